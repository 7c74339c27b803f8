/*
 * Fills the French date table in one constructor. It pairs each DateResources constant with a
 * capitalized word: the seven weekdays, each full name followed by its short form, then the twelve
 * full month names, then their short forms. No other logic runs, and each key is set once.
 */
package de.sellerix.minimaltext.independentresources.fr;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * French weekday and month names, full and short, keyed by DateResources.
 */
public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // A weekday's short form is the first three letters of its full name: Dimanche gives Dim
        // and Mercredi gives Mer.
        addValue(DateResources.Sunday, "Dimanche");
        addValue(DateResources.Sun, "Dim");
        addValue(DateResources.Monday, "Lundi");
        addValue(DateResources.Mon, "Lun");
        addValue(DateResources.Tuesday, "Mardi");
        addValue(DateResources.Tue, "Mar");
        addValue(DateResources.Wednesday, "Mercredi");
        addValue(DateResources.Wed, "Mer");
        addValue(DateResources.Thursday, "Jeudi");
        addValue(DateResources.Thu, "Jeu");
        addValue(DateResources.Friday, "Vendredi");
        addValue(DateResources.Fri, "Ven");
        addValue(DateResources.Saturday, "Samedi");
        addValue(DateResources.Sat, "Sam");

        // Month names are capitalized here, like every other entry, so they fit beside the
        // capitalized words of the other tables.
        addValue(DateResources.January, "Janvier");
        addValue(DateResources.February, "Février");
        addValue(DateResources.March, "Mars");
        addValue(DateResources.April, "Avril");
        addValue(DateResources.May, "Mai");
        addValue(DateResources.June, "Juin");
        addValue(DateResources.July, "Juillet");
        addValue(DateResources.August, "Août");
        addValue(DateResources.September, "Septembre");
        addValue(DateResources.October, "Octobre");
        addValue(DateResources.November, "Novembre");
        addValue(DateResources.December, "Décembre");
        // The usual French abbreviations, without the trailing period. Mars, Mai, Juin and Août
        // are not shortened.
        addValue(DateResources.January_Short, "Janv");
        // Février is cut to four letters, Févr, and keeps its accent.
        addValue(DateResources.February_Short, "Févr");
        addValue(DateResources.March_Short, "Mars");
        addValue(DateResources.April_Short, "Avr");
        addValue(DateResources.May_Short, "Mai");
        addValue(DateResources.June_Short, "Juin");
        addValue(DateResources.July_Short, "Juil");
        addValue(DateResources.August_Short, "Août");
        // Sept keeps four letters. The French number table also holds "Sept", for Seven, but the
        // two tables use separate keys, so they never clash.
        addValue(DateResources.September_Short, "Sept");
        addValue(DateResources.October_Short, "Oct");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Déc");
    }
}
