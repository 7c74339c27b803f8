/*
 * Fills the TimeResources table for this package in the constructor with 19 entries: the midnight
 * and midday parts, AM and PM with their separate Ante, Post and Meridiem halves, and full and
 * shortened names for times of day.
 */
package de.sellerix.minimaltext.independentresources.bava;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    /**
     * Constructor
     */
    public TimeResourceProvider() {
        super();

        addValue(TimeResources.Midnight_Mid, "Midda");
        addValue(TimeResources.Night, "Nochd");
        addValue(TimeResources.Midday_Mid, "Mid");
        addValue(TimeResources.Day, "Dog");
        // AM and PM keep the same letters as their keys.
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");

        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");

        addValue(TimeResources.Midday, "Middog");
        addValue(TimeResources.Mid, "Mdg");
        addValue(TimeResources.Afternoon, "Nachmiddog");
        addValue(TimeResources.Aftrn, "Nchmdg");
        addValue(TimeResources.Morning, "Fria");
        // Mrng, Evng and Nght reuse the full texts of Morning, Evening and Night, while Mid and
        // Aftrn get shortened spellings.
        addValue(TimeResources.Mrng, "Fria");
        addValue(TimeResources.Evening, "Ohmd");
        addValue(TimeResources.Evng, "Ohmd");
        addValue(TimeResources.Nght, "Nochd");
    }
}
