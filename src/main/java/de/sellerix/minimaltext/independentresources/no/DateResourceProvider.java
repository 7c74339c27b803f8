/*
 * Norwegian day and month names: the constructor calls the inherited addValue for 38 DateResources
 * keys. These are the seven weekdays in full and short form, followed by the twelve months in full
 * and three-letter form. Each key's text is fixed at construction, and nothing here depends on the
 * locale or on any date input.
 */
package de.sellerix.minimaltext.independentresources.no;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // Each weekday is registered twice, first the full name and then its first three letters,
        // e.g. "Søndag" and "Søn".
        addValue(DateResources.Sunday, "Søndag");
        addValue(DateResources.Sun, "Søn");
        addValue(DateResources.Monday, "Mandag");
        addValue(DateResources.Mon, "Man");
        addValue(DateResources.Tuesday, "Tirsdag");
        addValue(DateResources.Tue, "Tir");
        addValue(DateResources.Wednesday, "Onsdag");
        addValue(DateResources.Wed, "Ons");
        addValue(DateResources.Thursday, "Torsdag");
        addValue(DateResources.Thu, "Tor");
        addValue(DateResources.Friday, "Fredag");
        addValue(DateResources.Fri, "Fre");
        addValue(DateResources.Saturday, "Lørdag");
        addValue(DateResources.Sat, "Lør");
        addValue(DateResources.January, "Januar");
        addValue(DateResources.February, "Februar");
        addValue(DateResources.March, "Mars");
        addValue(DateResources.April, "April");
        // The full name "Mai" has only three letters, so it is the same as the May_Short text
        // registered below.
        addValue(DateResources.May, "Mai");
        addValue(DateResources.June, "Juni");
        addValue(DateResources.July, "Juli");
        addValue(DateResources.August, "August");
        addValue(DateResources.September, "September");
        addValue(DateResources.October, "Oktober");
        addValue(DateResources.November, "November");
        addValue(DateResources.December, "Desember");
        // Short month forms are the first three letters of the full names and keep the capital,
        // e.g. "Desember" becomes "Des".
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mar");
        addValue(DateResources.April_Short, "Apr");
        addValue(DateResources.May_Short, "Mai");
        addValue(DateResources.June_Short, "Jun");
        addValue(DateResources.July_Short, "Jul");
        addValue(DateResources.August_Short, "Aug");
        addValue(DateResources.September_Short, "Sep");
        addValue(DateResources.October_Short, "Okt");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Des");
    }
}
