package de.sellerix.minimaltext.independentresources.fr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

/**
 * French time-of-day words. AM, PM and the Latin meridiem parts are kept as they are.
 */
public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // "Mi" plus "nuit" gives "Minuit", and "Mi" plus "di" (the old word for day, kept in
        // Lundi, Mardi, ...) gives "Midi", when joined without a space.
        addValue(TimeResources.Midnight_Mid, "Mi");
        addValue(TimeResources.Midnight_Night, "nuit");
        addValue(TimeResources.Midday_Mid, "Mi");
        addValue(TimeResources.Day, "di");

        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");

        addValue(TimeResources.Midday, "Midi");
        addValue(TimeResources.Mid, "Midi");
        addValue(TimeResources.Afternoon, "Après-midi");
        // "Aprèm" is the common spoken short form of "Après-midi".
        addValue(TimeResources.Aftrn, "Aprèm");
        addValue(TimeResources.Morning, "Matin");
        addValue(TimeResources.Mrng, "Matin");
        addValue(TimeResources.Evening, "Soir");
        addValue(TimeResources.Evng, "Soir");
        addValue(TimeResources.Night, "Nuit");
        addValue(TimeResources.Nght, "Nuit");

        addValue(TimeResources.OhMinutesZeroDigit, "Zéro");
        addValue(TimeResources.MilitaryZeroMinutes, "Cent");
        // Full hours read as e.g. "Cinq Heures".
        addValue(TimeResources.OClockZeroMinutes, "Heures");
    }
}
