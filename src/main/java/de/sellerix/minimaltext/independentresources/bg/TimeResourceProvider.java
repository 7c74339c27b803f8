/*
 * Supplies Bulgarian words for the TimeResources keys used in spelled-out times. The constructor
 * hands each key and its string to the inherited addValue. Full and shortened forms of a day part
 * are separate keys, each set by its own call.
 */
package de.sellerix.minimaltext.independentresources.bg;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        addValue(TimeResources.Midnight_Mid, "Полу");
        addValue(TimeResources.Midnight_Night, "Нощ");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Преди");
        // AM_Meridiem, PM_Meridiem, Midday and Mid all map to the same word, so a reader of any of
        // these four keys gets identical text.
        addValue(TimeResources.AM_Meridiem, "Обед");
        addValue(TimeResources.Post, "След");
        addValue(TimeResources.PM_Meridiem, "Обед");
        addValue(TimeResources.Midday, "Обед");
        addValue(TimeResources.Mid, "Обед"); //obviously mid day
        addValue(TimeResources.Afternoon, "Следобед");
        // The short forms differ from the full words in case and punctuation, e.g. Afternoon is
        // capitalised while Aftrn starts lower-case and keeps its dots.
        addValue(TimeResources.Aftrn, "сл. об.");
        addValue(TimeResources.Morning, "Сутрин");
        addValue(TimeResources.Mrng, "Сутр.");
        addValue(TimeResources.Evening, "Вечер");
        addValue(TimeResources.Evng, "Вечер");
        addValue(TimeResources.Nght, "Нощ");
        addValue(TimeResources.Night, "Нощ");
        // Zero-minute wording uses three distinct keys with three distinct strings, so which one
        // appears is decided by whoever looks the key up.
        addValue(TimeResources.OhMinutesZeroDigit, "и");
        addValue(TimeResources.MilitaryZeroMinutes, "стотин");
        addValue(TimeResources.OClockZeroMinutes, "часа");
    }
}
