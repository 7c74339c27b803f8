/*
 * Supplies Dutch weekday and month text for DateResources keys, all added in the constructor
 * through the inherited addValue. Each weekday has a full and a short key, and each month has a
 * long and a _Short key.
 */
package de.sellerix.minimaltext.independentresources.nl;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // Short weekday keys take the first two letters of the full name, e.g. Sunday "Zondag"
        // gives Sun "Zo".
        addValue(DateResources.Sunday, "Zondag");
        addValue(DateResources.Sun, "Zo");

        addValue(DateResources.Monday, "Maandag");
        addValue(DateResources.Mon, "Ma");

        addValue(DateResources.Tuesday, "Dinsdag");
        addValue(DateResources.Tue, "Di");

        addValue(DateResources.Wednesday, "Woensdag");
        addValue(DateResources.Wed, "Wo");

        addValue(DateResources.Thursday, "Donderdag");
        addValue(DateResources.Thu, "Do");

        addValue(DateResources.Friday, "Vrijdag");
        addValue(DateResources.Fri, "Vr");

        addValue(DateResources.Saturday, "Zaterdag");
        addValue(DateResources.Sat, "Za");

        // Dutch month names are stored capitalised, as in the rest of this provider.
        addValue(DateResources.January, "Januari");
        addValue(DateResources.February, "Februari");
        addValue(DateResources.March, "Maart");
        addValue(DateResources.April, "April");
        addValue(DateResources.May, "Mei");
        addValue(DateResources.June, "Juni");
        addValue(DateResources.July, "Juli");
        addValue(DateResources.August, "Augustus");
        addValue(DateResources.September, "September");
        addValue(DateResources.October, "Oktober");
        addValue(DateResources.November, "November");
        addValue(DateResources.December, "December");

        // Most short months are the first three letters of the long name, but March is "Mrt" and
        // October "Okt". May keeps "Mei", since the full name is already three letters.
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mrt");
        addValue(DateResources.April_Short, "Apr");
        addValue(DateResources.May_Short, "Mei");
        addValue(DateResources.June_Short, "Jun");
        addValue(DateResources.July_Short, "Jul");
        addValue(DateResources.August_Short, "Aug");
        addValue(DateResources.September_Short, "Sep");
        addValue(DateResources.October_Short, "Okt");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Dec");
    }
}
