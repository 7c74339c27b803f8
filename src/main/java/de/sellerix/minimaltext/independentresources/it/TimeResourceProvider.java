/*
 * Supplies Italian time-of-day words: midnight and noon parts, AM/PM labels in both letter and
 * Latin form, day-part names, and wordings for zero minutes. All of them are registered through
 * the inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.it;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        addValue(TimeResources.Midnight_Mid, "Mezza");
        addValue(TimeResources.Midnight_Night, "Notte");
        addValue(TimeResources.Midday_Mid, "Mezzo");
        addValue(TimeResources.Day, "Giorno");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        // Ante and Post keep the Latin words, and AM_Meridiem and PM_Meridiem share "Meridiem", so
        // only the first word separates the two labels.
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Mezzogiorno");
        addValue(TimeResources.Mid, "Mezzodì");
        addValue(TimeResources.Afternoon, "Pomeriggio");
        addValue(TimeResources.Aftrn, "Pome");
        addValue(TimeResources.Morning, "Mattina");
        // Mrng, Evng and Nght repeat the long words for Morning, Evening and Night, while Aftrn
        // shortens "Pomeriggio" to "Pome".
        addValue(TimeResources.Mrng, "Mattina");
        addValue(TimeResources.Evening, "Sera");
        addValue(TimeResources.Evng, "Sera");
        addValue(TimeResources.Nght, "Notte");
        addValue(TimeResources.Night, "Notte");
        // Three keys give different wordings for zero minutes: a single "Zero", a doubled
        // "ZeroZero", and "InPunto", the Italian for on the dot.
        addValue(TimeResources.OhMinutesZeroDigit, "Zero");
        addValue(TimeResources.MilitaryZeroMinutes, "ZeroZero");
        addValue(TimeResources.OClockZeroMinutes, "InPunto");
    }


}
