/*
 * Supplies Slovene text for DateResources keys in three groups: weekdays, full month names and
 * short month names. The constructor passes each pair to the inherited addValue. Nothing is
 * computed; each key gets one fixed capitalised literal.
 */
package de.sellerix.minimaltext.independentresources.sl;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // Weekdays alternate a full name and a three-letter form, starting at Sunday. Each short
        // form is the first three letters of the full one, e.g. Četrtek gives Čet.
        addValue(DateResources.Sunday, "Nedelja");
        addValue(DateResources.Sun, "Ned");
        addValue(DateResources.Monday, "Ponedeljek");
        addValue(DateResources.Mon, "Pon");
        addValue(DateResources.Tuesday, "Torek");
        addValue(DateResources.Tue, "Tor");
        addValue(DateResources.Wednesday, "Sreda");
        addValue(DateResources.Wed, "Sre");
        addValue(DateResources.Thursday, "Četrtek");
        addValue(DateResources.Thu, "Čet");
        addValue(DateResources.Friday, "Petek");
        addValue(DateResources.Fri, "Pet");
        addValue(DateResources.Saturday, "Sobota");
        addValue(DateResources.Sat, "Sob");

        addValue(DateResources.January, "Januar");
        addValue(DateResources.February, "Februar");
        addValue(DateResources.March, "Marec");
        addValue(DateResources.April, "April");
        addValue(DateResources.May, "Maj");
        addValue(DateResources.June, "Junij");
        addValue(DateResources.July, "Julij");
        addValue(DateResources.August, "Avgust");
        addValue(DateResources.September, "September");
        addValue(DateResources.October, "Oktober");
        addValue(DateResources.November, "November");
        addValue(DateResources.December, "December");

        // Every short month is the first three letters of the full name, e.g. Avgust gives Avg.
        // May_Short repeats Maj because the full name already has only three letters.
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mar");
        addValue(DateResources.April_Short, "Apr");
        addValue(DateResources.May_Short, "Maj");
        addValue(DateResources.June_Short, "Jun");
        addValue(DateResources.July_Short, "Jul");
        addValue(DateResources.August_Short, "Avg");
        addValue(DateResources.September_Short, "Sep");
        addValue(DateResources.October_Short, "Okt");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Dec");
    }
}
