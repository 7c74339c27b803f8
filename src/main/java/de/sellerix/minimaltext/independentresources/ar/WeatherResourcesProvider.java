/*
 * Registers Arabic words for weather conditions, the four compass directions with one-letter short
 * forms, and two speed units, all through addValue in the constructor.
 */
package de.sellerix.minimaltext.independentresources.ar;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

/**
 * Arabic weather conditions, compass directions and speed units.
 */
public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "غائم");
        addValue(WeatherResources.Fog, "ضباب");
        // PartlyCloudy is two words: "غائم" followed by "جزئياً" (partly).
        addValue(WeatherResources.PartlyCloudy, "غائم جزئياً");
        addValue(WeatherResources.Rain, "مطر");
        // The chance keys pair "احتمال" (chance of) with a plural noun: rains, snows, storms.
        addValue(WeatherResources.RainChance, "احتمال أمطار");
        addValue(WeatherResources.Snow, "ثلج");
        addValue(WeatherResources.SnowChance, "احتمال ثلوج");
        addValue(WeatherResources.Storm, "عاصفة");
        addValue(WeatherResources.StormChance, "احتمال عواصف");
        addValue(WeatherResources.Sunny, "مشمس");
        addValue(WeatherResources.Clear, "صحو");
        // Unknown is the same "غير معروف" as the ringer mode's unknown.
        addValue(WeatherResources.Unknown, "غير معروف");
        // The usual Arabic compass letters. East takes "ق", the last letter of "شرق", because
        // "ش" already stands for North.
        addValue(WeatherResources.North, "شمال");
        addValue(WeatherResources.N, "ش");
        addValue(WeatherResources.West, "غرب");
        addValue(WeatherResources.W, "غ");
        addValue(WeatherResources.South, "جنوب");
        addValue(WeatherResources.S, "ج");
        addValue(WeatherResources.East, "شرق");
        addValue(WeatherResources.E, "ق");
        // The speed units put "س", short for "ساعة" (hour), after a slash: kilometres per hour and
        // miles per hour.
        addValue(WeatherResources.Kmph, "كم/س");
        addValue(WeatherResources.Mph, "ميل/س");
    }
}
