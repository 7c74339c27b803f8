/*
 * Builds the Spanish time-word table. The constructor registers, through the inherited addValue,
 * parts of the day, AM/PM wording and the words used for zero minutes. CustomTimeResourceProvider
 * extends this class and reuses the table.
 */
package de.sellerix.minimaltext.independentresources.es;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midnight and midday are each split into two keys: a Mid part, then a Night or a Day
        // part.
        addValue(TimeResources.Midnight_Mid, "Media");
        addValue(TimeResources.Midnight_Night, "Noche");
        addValue(TimeResources.Midday_Mid, "Medio");
        addValue(TimeResources.Day, "Día");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Mediodía");
        addValue(TimeResources.Mid, "Med");
        // Afternoon and Evening share Tarde, and their short forms share Tar.
        addValue(TimeResources.Afternoon, "Tarde");
        addValue(TimeResources.Aftrn, "Tar");
        addValue(TimeResources.Morning, "Mañana");
        addValue(TimeResources.Mrng, "Mañ");
        addValue(TimeResources.Evening, "Tarde");
        addValue(TimeResources.Evng, "Tar");
        addValue(TimeResources.Nght, "Noc");
        addValue(TimeResources.Night, "Noche");

        addValue(TimeResources.OhMinutesZeroDigit, "Cero");
        // Cientos is the plural default; CustomTimeResourceProvider puts Cien in its place for
        // 01:00.
        addValue(TimeResources.MilitaryZeroMinutes, "Cientos");
        addValue(TimeResources.OClockZeroMinutes, "En punto");
    }
}
