/*
 * Supplies Turkish strings for TimeResources keys through addValue in the constructor: day-part
 * words, AM and PM markers, and a word for zero minutes. Several keys share one text. For example,
 * Night, Nght and Midnight_Night all give "Gece", and Midday and Mid both give "Öğle".
 */
package de.sellerix.minimaltext.independentresources.tr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        super();

        addValue(TimeResources.Midnight_Mid, "G.Yrs.");
        addValue(TimeResources.Midnight_Night, "Gece");

        addValue(TimeResources.Midday_Mid, "G.Ots.");
        addValue(TimeResources.Day, "Gün");

        addValue(TimeResources.AM, "ÖÖ");
        addValue(TimeResources.PM, "ÖS");
        // Ante, Post and the two Meridiem keys keep their Latin words, so AM_Meridiem and
        // PM_Meridiem return the same string.
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Öğle");
        addValue(TimeResources.Mid, "Öğle");
        addValue(TimeResources.Afternoon, "Öğle'den sonra");
        addValue(TimeResources.Aftrn, "Ö.snra");
        addValue(TimeResources.Morning, "Sabah");
        addValue(TimeResources.Mrng, "Sbh");
        addValue(TimeResources.Evening, "Akşam üstü");
        addValue(TimeResources.Evng, "A.üstü");
        addValue(TimeResources.Nght, "Gece");
        addValue(TimeResources.Night, "Gece");
        // Zero minutes reads as "Yüz", the same word NumberResourceProvider maps to Hundred.
        addValue(TimeResources.MilitaryZeroMinutes, "Yüz");
    }
}
