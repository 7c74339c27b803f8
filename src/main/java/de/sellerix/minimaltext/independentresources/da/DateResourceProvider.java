/*
 * Danish day and month names for the DateResources keys, all registered by the constructor through
 * the inherited addValue. Each key gets exactly one word here, and the weekday list starts with
 * Sunday.
 */
package de.sellerix.minimaltext.independentresources.da;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Danish weekday and month names. Each weekday is followed by its short key, and the full months
 * come before the short ones.
 */
public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    /**
     * Entries are only added here. A new DateResources key needs its Danish word added in this
     * constructor too, or this provider has no entry for it.
     */
    public DateResourceProvider() {
        // Every value is capitalized, unlike weekdays and months in running Danish text, which
        // matches the capitalized style of the other language providers.
        addValue(DateResources.Sunday, "Søndag");
        // Short weekdays are the first three letters.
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
        addValue(DateResources.March, "Marts");
        addValue(DateResources.April, "April");
        addValue(DateResources.May, "Maj");
        addValue(DateResources.June, "Juni");
        addValue(DateResources.July, "Juli");
        addValue(DateResources.August, "August");
        addValue(DateResources.September, "September");
        addValue(DateResources.October, "Oktober");
        addValue(DateResources.November, "November");
        addValue(DateResources.December, "December");
        // Short months are three letters; "Maj" is already that short.
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mar");
        addValue(DateResources.April_Short, "Apr");
        addValue(DateResources.May_Short, "Maj");
        addValue(DateResources.June_Short, "Jun");
        addValue(DateResources.July_Short, "Jul");
        addValue(DateResources.August_Short, "Aug");
        addValue(DateResources.September_Short, "Sep");
        // Each short key is cut from the Danish word, not the English one, so October gives "Okt"
        // rather than "Oct", and May gives "Maj".
        addValue(DateResources.October_Short, "Okt");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Dec");
    }
}
