/*
 * Builds the Estonian time-word table for parts of the day and AM/PM wording, through the
 * inherited addValue. It registers no text for the zero-minute keys that the Spanish table fills,
 * so those lookups get whatever ResourceProviderBase gives for an absent key.
 */
package de.sellerix.minimaltext.independentresources.et;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midnight_Mid and Midday_Mid share kesk.
        addValue(TimeResources.Midnight_Mid, "kesk");
        addValue(TimeResources.Midnight_Night, "öö");
        addValue(TimeResources.Midday_Mid, "kesk");
        addValue(TimeResources.Day, "päev");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "keskpäev");
        addValue(TimeResources.Mid, "kp");
        addValue(TimeResources.Afternoon, "pealelõuna");
        addValue(TimeResources.Aftrn, "pl");
        addValue(TimeResources.Morning, "hommik");
        addValue(TimeResources.Mrng, "h");
        addValue(TimeResources.Evening, "õhtu");
        addValue(TimeResources.Evng, "õ");
        // Nght, Night and Midnight_Night all give öö.
        addValue(TimeResources.Nght, "öö");
        addValue(TimeResources.Night, "öö");
    }
}
