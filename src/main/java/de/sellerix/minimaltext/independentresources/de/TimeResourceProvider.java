/*
 * Fills the German table for time-of-day keys in the constructor: split words, meridiem markers,
 * day periods with their abbreviations, and words for a zero minute value.
 */
package de.sellerix.minimaltext.independentresources.de;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Mitter and Nacht are the two halves of Mitternacht, and Mit with Tag spell Mittag, with
        // each half under its own key.
        addValue(TimeResources.Midnight_Mid, "Mitter");
        addValue(TimeResources.Midnight_Night, "Nacht");
        addValue(TimeResources.Midday_Mid, "Mit");
        addValue(TimeResources.Day, "Tag");

        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        // Ante, Post and both Meridiem keys stay in Latin, and AM_Meridiem and PM_Meridiem share
        // one text.
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");

        addValue(TimeResources.Midday, "Mittag");
        addValue(TimeResources.Mid, "Mtg");
        addValue(TimeResources.Afternoon, "Nachmittag");
        addValue(TimeResources.Aftrn, "Nchmtg");
        addValue(TimeResources.Morning, "Morgen");
        addValue(TimeResources.Mrng, "Mrgn");
        addValue(TimeResources.Evening, "Abend");
        addValue(TimeResources.Evng, "Abnd");
        addValue(TimeResources.Night, "Nacht");
        addValue(TimeResources.Nght, "Ncht");

        // Two of the three zero-minute keys map to Uhr, while MilitaryZeroMinutes maps to Hundert.
        addValue(TimeResources.OhMinutesZeroDigit, "Uhr");
        addValue(TimeResources.MilitaryZeroMinutes, "Hundert");
        addValue(TimeResources.OClockZeroMinutes, "Uhr");
    }
}
