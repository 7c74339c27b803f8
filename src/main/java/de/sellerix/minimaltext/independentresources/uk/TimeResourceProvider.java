/*
 * Registers Ukrainian words for TimeResources keys via the inherited addValue in the constructor,
 * grouped in pairs of related keys.
 */
package de.sellerix.minimaltext.independentresources.uk;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {

        // Midnight_Mid and Midday_Mid share the text Пів, so the two phrases differ only by their
        // second word.
        this.addValue(TimeResources.Midnight_Mid, "Пів");
        this.addValue(TimeResources.Midnight_Night, "Ніч");

        this.addValue(TimeResources.Midday_Mid, "Пів");
        this.addValue(TimeResources.Day, "День");

        this.addValue(TimeResources.AM, "ДП");
        this.addValue(TimeResources.PM, "ПП");

        // Ante and Post are the leading words paired with the two _Meridiem keys, which both carry
        // the same text.
        this.addValue(TimeResources.Ante, "До");
        this.addValue(TimeResources.AM_Meridiem, "Полудня");

        this.addValue(TimeResources.Post, "Після");
        this.addValue(TimeResources.PM_Meridiem, "Полудня");

        this.addValue(TimeResources.Midday, "Полудень");
        this.addValue(TimeResources.Mid, "Полудень");

        // Afternoon and Evening share one word, and each abbreviated key such as Aftrn gets the
        // same text as its full key.
        this.addValue(TimeResources.Afternoon, "Вечір");
        this.addValue(TimeResources.Aftrn, "Вечір");

        this.addValue(TimeResources.Morning, "Ранок");
        this.addValue(TimeResources.Mrng, "Ранок");

        this.addValue(TimeResources.Evening, "Вечір");
        this.addValue(TimeResources.Evng, "Вечір");

        this.addValue(TimeResources.Nght, "Ніч");
        this.addValue(TimeResources.Night, "Ніч");

    }
}
