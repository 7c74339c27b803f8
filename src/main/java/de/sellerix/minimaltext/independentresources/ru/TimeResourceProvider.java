/*
 * Supplies Russian time-of-day words by pairing each TimeResources key with a string through
 * addValue in the constructor. Several keys share the same text, and three zero-minute keys have
 * entries here that the Portuguese time provider does not define.
 */
package de.sellerix.minimaltext.independentresources.ru;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider()
    {
        // Midnight_Mid and Midday_Mid both map to the prefix "Пол", and the Night and Day keys
        // complete each phrase.
        addValue(TimeResources.Midnight_Mid, "Пол");
        addValue(TimeResources.Midnight_Night, "Ночь");
        addValue(TimeResources.Midday_Mid, "Пол");
        addValue(TimeResources.Day, "День");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        // Ante and Post pair with AM_Meridiem and PM_Meridiem, and both meridiem keys map to the
        // lower-case "полудня".
        addValue(TimeResources.Ante, "До");
        addValue(TimeResources.AM_Meridiem, "полудня");
        addValue(TimeResources.Post, "После");
        addValue(TimeResources.PM_Meridiem, "полудня");
        addValue(TimeResources.Midday, "Полдень");
        // Mid holds the whole word "Полдень", the same text as Midday, unlike the short Midday_Mid
        // prefix.
        addValue(TimeResources.Mid, "Полдень");
        // Afternoon and Evening both map to "Вечер", and each abbreviated key repeats its full
        // word, so Aftrn, Mrng, Evng and Nght are not shortened.
        addValue(TimeResources.Afternoon, "Вечер");
        addValue(TimeResources.Aftrn, "Вечер");
        addValue(TimeResources.Morning, "Утро");
        addValue(TimeResources.Mrng, "Утро");
        addValue(TimeResources.Evening, "Вечер");
        addValue(TimeResources.Evng, "Вечер");
        addValue(TimeResources.Nght, "Ночь");
        addValue(TimeResources.Night, "Ночь");
        // These three keys give the text used for zero minutes in different time styles.
        addValue(TimeResources.OhMinutesZeroDigit, "О");
        addValue(TimeResources.MilitaryZeroMinutes, "Сто");
        addValue(TimeResources.OClockZeroMinutes, "Ровно");

    }
}
