/*
 * Supplies Catalan words for the TimeResources keys used in spelled-out times. The constructor
 * hands each key and its string to the inherited addValue. Day parts come in full and shortened
 * keys, and the Latin meridiem words are kept as they are.
 */
package de.sellerix.minimaltext.independentresources.ca;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        addValue(TimeResources.Midnight_Mid, "Mitja");
        addValue(TimeResources.Midnight_Night, "Nit");
        // Midday gets a two-part form here, Mig plus Dia, alongside the Mitja plus Nit pair for
        // midnight.
        addValue(TimeResources.Midday_Mid, "Mig");
        addValue(TimeResources.Day, "Dia");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        // Ante and Post are kept in Latin, so AM_Meridiem and PM_Meridiem both hold the same
        // string.
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem"); //translation from ante meridian
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem"); //translation from post meridian
        addValue(TimeResources.Midday, "Migdia");
        addValue(TimeResources.Mid, "Mitja"); //obviously mid day
        // Afternoon shares the string Migdia with Midday, and Aftrn shortens it to Migd.
        addValue(TimeResources.Afternoon, "Migdia");
        addValue(TimeResources.Aftrn, "Migd");
        addValue(TimeResources.Morning, "Matí");
        addValue(TimeResources.Mrng, "Matí");
        addValue(TimeResources.Evening, "Vesprada");
        addValue(TimeResources.Evng, "Vespr");
        addValue(TimeResources.Nght, "Nit");
        addValue(TimeResources.Night, "Nit");
        // Zero-minute wording uses three distinct keys with three distinct strings, so the choice
        // among them rests with whoever looks the key up.
        addValue(TimeResources.OhMinutesZeroDigit, "Zero");
        addValue(TimeResources.MilitaryZeroMinutes, "Cent");
        addValue(TimeResources.OClockZeroMinutes, "En punt");
    }
}
