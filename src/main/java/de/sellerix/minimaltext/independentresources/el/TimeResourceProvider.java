package de.sellerix.minimaltext.independentresources.el;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

/**
 * Greek time-of-day and clock words.
 */
public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // The split keys read as "Μέσα Νύχτας" (middle of the night) and "Μέσο Ημέρας" (middle of
        // the day).
        addValue(TimeResources.Midnight_Mid, "Μέσα");
        addValue(TimeResources.Midnight_Night, "Νύχτας");
        addValue(TimeResources.Midday_Mid, "Μέσο");
        addValue(TimeResources.Day, "Ημέρας");

        addValue(TimeResources.AM, "π.μ.");
        addValue(TimeResources.PM, "μ.μ.");
        // π.μ. and μ.μ. stand for "Προ Μεσημβρίας" and "Μετά Μεσημβρίας", so the meridiem word is
        // shared and only Ante or Post tells them apart.
        addValue(TimeResources.Ante, "Προ");
        addValue(TimeResources.AM_Meridiem, "Μεσημβρίας");
        addValue(TimeResources.Post, "Μετά");
        addValue(TimeResources.PM_Meridiem, "Μεσημβρίας");

        addValue(TimeResources.Midday, "Μεσημέρι");
        addValue(TimeResources.Mid, "Μεσημ.");
        addValue(TimeResources.Afternoon, "Απόγευμα");
        addValue(TimeResources.Aftrn, "Απόγ.");
        addValue(TimeResources.Morning, "Πρωί");
        addValue(TimeResources.Mrng, "Πρωί");
        addValue(TimeResources.Evening, "Βράδυ");
        addValue(TimeResources.Evng, "Βράδυ");
        addValue(TimeResources.Night, "Νύχτα");
        addValue(TimeResources.Nght, "Νύχτα");

        // Greek reads 14:05 as "Δεκατέσσερις Μηδέν Πέντε", 14:00 in military style as "Μηδέν
        // Μηδέν", and a full hour as "Ακριβώς" (exactly).
        addValue(TimeResources.OhMinutesZeroDigit, "Μηδέν");
        addValue(TimeResources.MilitaryZeroMinutes, "Μηδέν Μηδέν");
        addValue(TimeResources.OClockZeroMinutes, "Ακριβώς");
    }
}
