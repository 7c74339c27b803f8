/*
 * Fills the German table for weekday and month keys in the constructor, pairing every full name
 * with its short form.
 */
package de.sellerix.minimaltext.independentresources.de;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // Days alternate between the full name and its two-letter abbreviation, starting with
        // Sunday, and the short forms have no trailing period.
        addValue(DateResources.Sunday, "Sonntag");
        addValue(DateResources.Sun, "So");
        addValue(DateResources.Monday, "Montag");
        addValue(DateResources.Mon, "Mo");
        addValue(DateResources.Tuesday, "Dienstag");
        addValue(DateResources.Tue, "Di");
        addValue(DateResources.Wednesday, "Mittwoch");
        addValue(DateResources.Wed, "Mi");
        addValue(DateResources.Thursday, "Donnerstag");
        addValue(DateResources.Thu, "Do");
        addValue(DateResources.Friday, "Freitag");
        addValue(DateResources.Fri, "Fr");
        addValue(DateResources.Saturday, "Samstag");
        addValue(DateResources.Sat, "Sa");

        // Full month names are registered in calendar order, January through December, before any
        // short form.
        addValue(DateResources.January, "Januar");
        addValue(DateResources.February, "Februar");
        addValue(DateResources.March, "März");
        addValue(DateResources.April, "April");
        addValue(DateResources.May, "Mai");
        addValue(DateResources.June, "Juni");
        addValue(DateResources.July, "Juli");
        addValue(DateResources.August, "August");
        addValue(DateResources.September, "September");
        addValue(DateResources.October, "Oktober");
        addValue(DateResources.November, "November");
        addValue(DateResources.December, "Dezember");
        // Month abbreviations are three letters without a period, and Mär keeps its umlaut.
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mär");
        addValue(DateResources.April_Short, "Apr");
        // May_Short has the same text as May because Mai already has three letters.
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
