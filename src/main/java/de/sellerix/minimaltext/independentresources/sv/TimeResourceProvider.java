/*
 * Supplies Swedish texts for the TimeResources keys through the addValue method inherited from
 * ResourceProviderBase. The constructor walks the same keys in the same order as the Serbian
 * provider. Several keys share one text, and the shortened keys get clipped forms.
 */
package de.sellerix.minimaltext.independentresources.sv;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midnight_Mid, Midday_Mid and Mid all receive the same text, "Mid".
        addValue(TimeResources.Midnight_Mid, "Mid");
        addValue(TimeResources.Midnight_Night, "Natt");
        addValue(TimeResources.Midday_Mid, "Mid");
        addValue(TimeResources.Day, "Dag");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Middag");
        addValue(TimeResources.Mid, "Mid");
        addValue(TimeResources.Afternoon, "Eftermiddag");
        // Each shortened key pairs with its full form: Aftrn becomes "EM", Mrng "Mor" and Evng
        // "Kvä".
        addValue(TimeResources.Aftrn, "EM");
        addValue(TimeResources.Morning, "Morgon");
        addValue(TimeResources.Mrng, "Mor");
        addValue(TimeResources.Evening, "Kväll");
        addValue(TimeResources.Evng, "Kvä");
        addValue(TimeResources.Nght, "Natt");
        // Night, Nght and Midnight_Night all share "Natt".
        addValue(TimeResources.Night, "Natt");
        // The last three keys cover zero-minute wording, one per style of reading the minutes.
        addValue(TimeResources.OhMinutesZeroDigit, "Noll");
        addValue(TimeResources.MilitaryZeroMinutes, "Hundra");
        addValue(TimeResources.OClockZeroMinutes, "Prick");
    }
}
