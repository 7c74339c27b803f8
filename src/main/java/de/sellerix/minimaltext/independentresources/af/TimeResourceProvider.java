/*
 * Supplies Afrikaans time words for every TimeResources key, all without an option flag. Several
 * keys share a word: "Midder" for both midnight and midday prefixes, "Aand" for both evening
 * forms, "Nag" for the night forms, and "Uur" for both zero-minute words.
 */
package de.sellerix.minimaltext.independentresources.af;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {

    public TimeResourceProvider() {
        // Midnight is split into a prefix key and a word key, here "Midder" and "Nag".
        addValue(TimeResources.Midnight_Mid, "Midder");
        addValue(TimeResources.Midnight_Night, "Nag");
        addValue(TimeResources.Midday_Mid, "Midder");
        addValue(TimeResources.Day, "Dag");
        // AM and PM use Afrikaans abbreviations, while the Ante, Post and Meridiem keys keep the
        // Latin words.
        addValue(TimeResources.AM, "VM");
        addValue(TimeResources.PM, "NM");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Middag");
        addValue(TimeResources.Mid, "Mid");
        addValue(TimeResources.Afternoon, "Namiddag");
        addValue(TimeResources.Aftrn, "NMdg");
        addValue(TimeResources.Morning, "Oggend");
        addValue(TimeResources.Mrng, "Ognd");
        addValue(TimeResources.Evening, "Aand");
        addValue(TimeResources.Evng, "Aand");
        addValue(TimeResources.Nght, "Nag");
        addValue(TimeResources.Night, "Nag");
        // Zero-minute words: "Uur" for the o'clock forms and "Honderd" for the military form.
        addValue(TimeResources.OhMinutesZeroDigit, "Uur");
        addValue(TimeResources.MilitaryZeroMinutes, "Honderd");
        addValue(TimeResources.OClockZeroMinutes, "Uur");
    }
}
