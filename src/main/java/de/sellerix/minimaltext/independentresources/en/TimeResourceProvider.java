package de.sellerix.minimaltext.independentresources.en;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

/**
 * English time-of-day and clock words. The short forms drop vowels, as the key names do.
 */
public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // "Mid" plus "Night" gives "Midnight", "Mid" plus "Day" gives "Midday".
        addValue(TimeResources.Midnight_Mid, "Mid");
        addValue(TimeResources.Midnight_Night, "Night");
        addValue(TimeResources.Midday_Mid, "Mid");
        addValue(TimeResources.Day, "Day");

        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");

        addValue(TimeResources.Midday, "Midday");
        addValue(TimeResources.Mid, "Mid");
        addValue(TimeResources.Afternoon, "Afternoon");
        addValue(TimeResources.Aftrn, "Aftrn");
        addValue(TimeResources.Morning, "Morning");
        addValue(TimeResources.Mrng, "Mrng");
        addValue(TimeResources.Evening, "Evening");
        addValue(TimeResources.Evng, "Evng");
        addValue(TimeResources.Night, "Night");
        addValue(TimeResources.Nght, "Nght");

        // 5:05 reads "Five Oh Five", 13:00 in military mode "Thirteen Hundred", and 5:00 "Five
        // O'Clock".
        addValue(TimeResources.OhMinutesZeroDigit, "Oh");
        addValue(TimeResources.MilitaryZeroMinutes, "Hundred");
        addValue(TimeResources.OClockZeroMinutes, "O'Clock");
    }
}
