/*
 * Norwegian time-of-day words: the constructor calls the inherited addValue for 20 TimeResources
 * keys. They cover midnight and midday, the AM/PM markers with their Latin parts, and the parts of
 * the day in full and abbreviated form.
 */
package de.sellerix.minimaltext.independentresources.no;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midnight and midday are each split over two keys, "Mid" with "Natt" and "Midt" with "På
        // Dagen". These are separate from the single-string Midday key, "Midt på dagen".
        addValue(TimeResources.Midnight_Mid, "Mid");
        addValue(TimeResources.Midnight_Night, "Natt");
        addValue(TimeResources.Midday_Mid, "Midt");
        addValue(TimeResources.Day, "På Dagen");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Midt på dagen");
        addValue(TimeResources.Mid, "Midt");
        addValue(TimeResources.Afternoon, "Ettermiddag");
        addValue(TimeResources.Aftrn, "Etrmdg");
        addValue(TimeResources.Morning, "Morgen");
        addValue(TimeResources.Mrng, "Mrgn");
        addValue(TimeResources.Evening, "Kveld");
        addValue(TimeResources.Evng, "Kvld");
        addValue(TimeResources.Nght, "Natt");
        addValue(TimeResources.Night, "Natt");
    }
}
