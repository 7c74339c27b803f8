/*
 * Fills the DateResources table for this package with 38 entries in the constructor through the
 * inherited addValue: a full and a short form for each of the seven weekdays, then the twelve
 * month names, then the twelve short month names.
 */
package de.sellerix.minimaltext.independentresources.bava;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {

    /**
     * Constructor
     */
    public DateResourceProvider() {
        super();

        // Each weekday is followed by its three-letter short form, for example Sonndog and then
        // Son.
        addValue(DateResources.Sunday, "Sonndog");
        addValue(DateResources.Sun, "Son");
        addValue(DateResources.Monday, "Mondog");
        addValue(DateResources.Mon, "Mon");
        addValue(DateResources.Tuesday, "Deansdog");
        addValue(DateResources.Tue, "Dea");
        addValue(DateResources.Wednesday, "Midwoch");
        addValue(DateResources.Wed, "Mid");
        addValue(DateResources.Thursday, "Donnersdog");
        addValue(DateResources.Thu, "Don");
        addValue(DateResources.Friday, "Freidog");
        addValue(DateResources.Fri, "Fre");
        addValue(DateResources.Saturday, "Samsdog");
        addValue(DateResources.Sat, "Sam");

        // Months run in calendar order from January to December, twelve entries with no short
        // forms mixed in.
        addValue(DateResources.January, "Januar");
        addValue(DateResources.February, "Februar");
        addValue(DateResources.March, "März");
        addValue(DateResources.April, "Obril");
        addValue(DateResources.May, "Mai");
        addValue(DateResources.June, "Juni");
        addValue(DateResources.July, "Juli");
        addValue(DateResources.August, "August");
        addValue(DateResources.September, "Septemba");
        addValue(DateResources.October, "Oktoba");
        addValue(DateResources.November, "Novemba");
        addValue(DateResources.December, "Dezemba");

        // Each short month is three characters long, and May_Short repeats the full May text Mai
        // because that name already has three letters.
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mär");
        addValue(DateResources.April_Short, "Apr");
        addValue(DateResources.May_Short, "Mai");
        addValue(DateResources.June_Short, "Jun");
        addValue(DateResources.July_Short, "Jul");
        addValue(DateResources.August_Short, "Aug");
        addValue(DateResources.September_Short, "Sep");
        addValue(DateResources.October_Short, "Okt");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Dez");
    }
}
