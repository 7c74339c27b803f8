package de.sellerix.minimaltext.independentresources.cs;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

/**
 * Czech time-of-day and clock words.
 */
public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // The split keys join to whole words: "Půl" plus "noc" gives "Půlnoc", and "Pole" plus
        // "dne" gives "Poledne".
        addValue(TimeResources.Midnight_Mid, "Půl");
        addValue(TimeResources.Midnight_Night, "Noc");
        addValue(TimeResources.Midday_Mid, "Pole");
        addValue(TimeResources.Day, "Dne");

        addValue(TimeResources.AM, "Dop.");
        addValue(TimeResources.PM, "Odp.");
        // "Do Poledne" and "Od Poledne" (before and after noon) stand for dopoledne and odpoledne.
        addValue(TimeResources.Ante, "Do");
        addValue(TimeResources.AM_Meridiem, "Poledne");
        addValue(TimeResources.Post, "Od");
        addValue(TimeResources.PM_Meridiem, "Poledne");

        addValue(TimeResources.Midday, "Poledne");
        addValue(TimeResources.Mid, "Pol.");
        addValue(TimeResources.Afternoon, "Odpoledne");
        addValue(TimeResources.Aftrn, "Odpol.");
        addValue(TimeResources.Morning, "Ráno");
        addValue(TimeResources.Mrng, "Ráno");
        addValue(TimeResources.Evening, "Večer");
        addValue(TimeResources.Evng, "Večer");
        addValue(TimeResources.Night, "Noc");
        addValue(TimeResources.Nght, "Noc");

        // Czech reads 14:05 as "Čtrnáct Nula Pět" and 14:00 in military style as "Nula Nula".
        // "Hod." abbreviates the hour word, whose ending depends on the hour.
        addValue(TimeResources.OhMinutesZeroDigit, "Nula");
        addValue(TimeResources.MilitaryZeroMinutes, "Nula Nula");
        addValue(TimeResources.OClockZeroMinutes, "Hod.");
    }
}
