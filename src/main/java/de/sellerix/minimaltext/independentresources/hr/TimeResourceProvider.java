package de.sellerix.minimaltext.independentresources.hr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

/**
 * Croatian time-of-day words. AM, PM and the Latin meridiem parts are kept as they are.
 */
public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // "Po" plus "noć" gives "Ponoć", and "Po" plus "dne" gives "Podne", when joined without a
        // space.
        addValue(TimeResources.Midnight_Mid, "Po");
        addValue(TimeResources.Midnight_Night, "noć");
        addValue(TimeResources.Midday_Mid, "Po");
        addValue(TimeResources.Day, "dne");

        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");

        // The full forms are the adverbs ("in the morning"), the short ones the plain nouns.
        addValue(TimeResources.Midday, "Podne");
        addValue(TimeResources.Mid, "Podne");
        addValue(TimeResources.Afternoon, "Poslijepodne");
        addValue(TimeResources.Aftrn, "Popodne");
        addValue(TimeResources.Morning, "Ujutro");
        addValue(TimeResources.Mrng, "Jutro");
        addValue(TimeResources.Evening, "Navečer");
        addValue(TimeResources.Evng, "Večer");
        addValue(TimeResources.Night, "Noću");
        addValue(TimeResources.Nght, "Noć");

        addValue(TimeResources.OhMinutesZeroDigit, "Nula");
        addValue(TimeResources.MilitaryZeroMinutes, "Sto");
        addValue(TimeResources.OClockZeroMinutes, "Točno");
    }
}
