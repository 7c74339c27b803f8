/*
 * Supplies Hungarian words for time-of-day keys such as midnight, noon, AM/PM and parts of the
 * day, registered through the inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.hu;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midnight_Mid and Nght both read "Éj".
        addValue(TimeResources.Midnight_Mid, "Éj");
        addValue(TimeResources.Midnight_Night, "Fél");
        // Five keys share "Dél": Midday_Mid, Ante, Post, Midday and Mid. The morning and afternoon
        // meanings come from the paired AM_Meridiem "Előtt" and PM_Meridiem "Után".
        addValue(TimeResources.Midday_Mid, "Dél");
        addValue(TimeResources.AM, "de");
        addValue(TimeResources.PM, "du");
        addValue(TimeResources.Ante, "Dél");
        addValue(TimeResources.AM_Meridiem, "Előtt");
        addValue(TimeResources.Post, "Dél");
        addValue(TimeResources.PM_Meridiem, "Után");
        addValue(TimeResources.Midday, "Dél");
        addValue(TimeResources.Mid, "Dél");
        // The long day-part words are capitalized compounds such as "DélUtán". Their short keys
        // Aftrn and Mrng use the uppercase "DU" and "DE", while AM and PM stay lowercase.
        addValue(TimeResources.Afternoon, "DélUtán");
        addValue(TimeResources.Aftrn, "DU");
        addValue(TimeResources.Morning, "DélElőtt");
        addValue(TimeResources.Mrng, "DE");
        addValue(TimeResources.Evening, "Este");
        addValue(TimeResources.Evng, "Est");
        addValue(TimeResources.Nght, "Éj");
        addValue(TimeResources.Night, "Éjjel");
    }

}
