/*
 * Supplies Serbian Cyrillic texts for the TimeResources keys. The constructor hands each key and
 * its text to addValue, which is inherited from ResourceProviderBase, so every text is set once
 * when an instance is built. Several keys share one text, and a few keep Latin words.
 */
package de.sellerix.minimaltext.independentresources.sr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midnight_Mid and Midnight_Night are set as two separate keys, each with its own text.
        addValue(TimeResources.Midnight_Mid, "По");
        addValue(TimeResources.Midnight_Night, "Ноћ");
        addValue(TimeResources.Midday_Mid, "Средина");
        addValue(TimeResources.Day, "Дана");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        // Ante, AM_Meridiem, Post and PM_Meridiem keep Latin words, and both meridiem keys receive
        // the identical text "Meridiem".
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Подне");
        // Mid repeats the text given to Midday just above.
        addValue(TimeResources.Mid, "Подне");
        addValue(TimeResources.Afternoon, "Послеподне");
        addValue(TimeResources.Aftrn, "Поподне");
        addValue(TimeResources.Morning, "Ујутро");
        addValue(TimeResources.Mrng, "Јутро");
        addValue(TimeResources.Evening, "Увече");
        addValue(TimeResources.Evng, "Вече");
        // Nght and Night get the same text as Midnight_Night.
        addValue(TimeResources.Nght, "Ноћ");
        addValue(TimeResources.Night, "Ноћ");
        addValue(TimeResources.OhMinutesZeroDigit, "Нула");
        addValue(TimeResources.MilitaryZeroMinutes, "Стотине");
        addValue(TimeResources.OClockZeroMinutes, "Тачно");
    }
}
