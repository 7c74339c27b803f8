/*
 * Polish time-of-day words: the constructor calls the inherited addValue for 21 TimeResources
 * keys. They cover midday, the AM/PM markers with their Latin parts, the parts of the day in full
 * and short form, and three zero-minute keys.
 */
package de.sellerix.minimaltext.independentresources.pl;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midday_Mid and Day split one word: "Po" followed by "łudnie" spells "Południe", which is
        // the text of the Midday key.
        addValue(TimeResources.Midday_Mid, "Po");
        addValue(TimeResources.Day, "łudnie");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Południe");
        addValue(TimeResources.Mid, "Po");
        addValue(TimeResources.Afternoon, "Popołudnie");
        // Short forms cut off the end of the full word, e.g. "Popo" from "Popołudnie" and
        // "Przedpo" from "Przedpołudnie".
        addValue(TimeResources.Aftrn, "Popo");
        addValue(TimeResources.Morning, "Przedpołudnie");
        addValue(TimeResources.Mrng, "Przedpo");
        addValue(TimeResources.Evening, "Wieczór");
        addValue(TimeResources.Evng, "Wiec");
        addValue(TimeResources.Nght, "Noc");
        addValue(TimeResources.Night, "Noc");
        addValue(TimeResources.OhMinutesZeroDigit, "Oh");
        addValue(TimeResources.MilitaryZeroMinutes, "Hundred");
        addValue(TimeResources.OClockZeroMinutes, "O'Clock");
    }
}
