package de.sellerix.minimaltext.independentresources.da;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

/**
 * Danish time-of-day and clock words.
 */
public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // The split keys join to whole words: "Mid" plus "nat" gives "Midnat", and "Mid" plus
        // "dag" gives "Middag".
        addValue(TimeResources.Midnight_Mid, "Mid");
        addValue(TimeResources.Midnight_Night, "Nat");
        addValue(TimeResources.Midday_Mid, "Mid");
        addValue(TimeResources.Day, "Dag");

        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        // "For" plus "Middag" and "Efter" plus "Middag" give "Formiddag" and "Eftermiddag".
        addValue(TimeResources.Ante, "For");
        addValue(TimeResources.AM_Meridiem, "Middag");
        addValue(TimeResources.Post, "Efter");
        addValue(TimeResources.PM_Meridiem, "Middag");

        addValue(TimeResources.Midday, "Middag");
        addValue(TimeResources.Mid, "Mdg");
        addValue(TimeResources.Afternoon, "Eftermiddag");
        addValue(TimeResources.Aftrn, "Eftmdg");
        addValue(TimeResources.Morning, "Morgen");
        addValue(TimeResources.Mrng, "Mrgn");
        addValue(TimeResources.Evening, "Aften");
        addValue(TimeResources.Evng, "Aftn");
        addValue(TimeResources.Night, "Nat");
        addValue(TimeResources.Nght, "Nat");

        // Danish reads 14:05 as "Fjorten Nul Fem", 14:00 in military style as "Fjorten Hundrede",
        // and a full hour as "Præcis" (exactly).
        addValue(TimeResources.OhMinutesZeroDigit, "Nul");
        addValue(TimeResources.MilitaryZeroMinutes, "Hundrede");
        addValue(TimeResources.OClockZeroMinutes, "Præcis");
    }
}
