package de.sellerix.minimaltext.independentresources.cs;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Czech weekday and month names. Each weekday is followed by its short key, and the full months
 * come before the short ones.
 */
public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        addValue(DateResources.Sunday, "Neděle");
        // Short weekdays are the usual two-letter Czech abbreviations.
        addValue(DateResources.Sun, "Ne");
        addValue(DateResources.Monday, "Pondělí");
        addValue(DateResources.Mon, "Po");
        addValue(DateResources.Tuesday, "Úterý");
        addValue(DateResources.Tue, "Út");
        addValue(DateResources.Wednesday, "Středa");
        addValue(DateResources.Wed, "St");
        addValue(DateResources.Thursday, "Čtvrtek");
        addValue(DateResources.Thu, "Čt");
        addValue(DateResources.Friday, "Pátek");
        addValue(DateResources.Fri, "Pá");
        addValue(DateResources.Saturday, "Sobota");
        addValue(DateResources.Sat, "So");

        // Month names are in the nominative.
        addValue(DateResources.January, "Leden");
        addValue(DateResources.February, "Únor");
        addValue(DateResources.March, "Březen");
        addValue(DateResources.April, "Duben");
        addValue(DateResources.May, "Květen");
        addValue(DateResources.June, "Červen");
        addValue(DateResources.July, "Červenec");
        addValue(DateResources.August, "Srpen");
        addValue(DateResources.September, "Září");
        addValue(DateResources.October, "Říjen");
        addValue(DateResources.November, "Listopad");
        addValue(DateResources.December, "Prosinec");
        // Short months are three letters. Červen and Červenec share a stem, so they become "Čvn"
        // and "Čvc".
        addValue(DateResources.January_Short, "Led");
        addValue(DateResources.February_Short, "Úno");
        addValue(DateResources.March_Short, "Bře");
        addValue(DateResources.April_Short, "Dub");
        addValue(DateResources.May_Short, "Kvě");
        addValue(DateResources.June_Short, "Čvn");
        addValue(DateResources.July_Short, "Čvc");
        addValue(DateResources.August_Short, "Srp");
        addValue(DateResources.September_Short, "Zář");
        addValue(DateResources.October_Short, "Říj");
        addValue(DateResources.November_Short, "Lis");
        addValue(DateResources.December_Short, "Pro");
    }
}
