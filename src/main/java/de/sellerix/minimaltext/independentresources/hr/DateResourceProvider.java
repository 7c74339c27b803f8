/*
 * Fills the Croatian date table in one constructor. It pairs each DateResources constant with a
 * capitalized word: the seven weekdays, each full name followed by its short form, then the twelve
 * full month names, then their short forms. Several values carry Croatian diacritics such as č and
 * ž, so callers should not assume ASCII text.
 */
package de.sellerix.minimaltext.independentresources.hr;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Croatian weekday and month names, full and short, keyed by DateResources. The months are the
 * Croatian names in the nominative, not the Latin ones.
 */
public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        addValue(DateResources.Sunday, "Nedjelja");
        // A weekday's short form is the first three letters of its full name. Čet keeps the caron
        // of Četvrtak.
        addValue(DateResources.Sun, "Ned");
        addValue(DateResources.Monday, "Ponedjeljak");
        addValue(DateResources.Mon, "Pon");
        addValue(DateResources.Tuesday, "Utorak");
        addValue(DateResources.Tue, "Uto");
        addValue(DateResources.Wednesday, "Srijeda");
        addValue(DateResources.Wed, "Sri");
        addValue(DateResources.Thursday, "Četvrtak");
        addValue(DateResources.Thu, "Čet");
        addValue(DateResources.Friday, "Petak");
        addValue(DateResources.Fri, "Pet");
        addValue(DateResources.Saturday, "Subota");
        addValue(DateResources.Sat, "Sub");

        addValue(DateResources.January, "Siječanj");
        addValue(DateResources.February, "Veljača");
        addValue(DateResources.March, "Ožujak");
        addValue(DateResources.April, "Travanj");
        addValue(DateResources.May, "Svibanj");
        addValue(DateResources.June, "Lipanj");
        addValue(DateResources.July, "Srpanj");
        addValue(DateResources.August, "Kolovoz");
        addValue(DateResources.September, "Rujan");
        addValue(DateResources.October, "Listopad");
        addValue(DateResources.November, "Studeni");
        // Prosinac, like the other month names, is a distinct Croatian word with no shared stem to
        // derive the short form from, so each short form is written out.
        addValue(DateResources.December, "Prosinac");
        // The usual Croatian abbreviations, without the trailing period.
        addValue(DateResources.January_Short, "Sij");
        // Velj is the only short month with four letters; every other one has three.
        addValue(DateResources.February_Short, "Velj");
        // Ožu keeps the diacritic of Ožujak.
        addValue(DateResources.March_Short, "Ožu");
        addValue(DateResources.April_Short, "Tra");
        addValue(DateResources.May_Short, "Svi");
        addValue(DateResources.June_Short, "Lip");
        addValue(DateResources.July_Short, "Srp");
        addValue(DateResources.August_Short, "Kol");
        addValue(DateResources.September_Short, "Ruj");
        addValue(DateResources.October_Short, "Lis");
        addValue(DateResources.November_Short, "Stu");
        addValue(DateResources.December_Short, "Pro");
    }
}
