/*
 * Supplies Serbian Cyrillic texts for the WeatherResources keys. The constructor passes each key
 * and its text to addValue inherited from ResourceProviderBase: first the weather conditions, then
 * the compass points, then the speed units.
 */
package de.sellerix.minimaltext.independentresources.sr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Облачно");
        addValue(WeatherResources.Fog, "Магла");
        // PartlyCloudy and the three chance keys hold compound words with no spaces between them.
        // The Swedish provider gives the same keys phrases that contain spaces.
        addValue(WeatherResources.PartlyCloudy, "ДелимичноОблачно");
        addValue(WeatherResources.Rain, "Киша");
        addValue(WeatherResources.RainChance, "ШансеЗаКишу");
        addValue(WeatherResources.Snow, "Снег");
        addValue(WeatherResources.SnowChance, "ШансеЗаСнег");
        addValue(WeatherResources.Storm, "Олуја");
        addValue(WeatherResources.StormChance, "ШансеЗаОлују");
        addValue(WeatherResources.Sunny, "Сунчано");
        addValue(WeatherResources.Unknown, "Непознато");
        addValue(WeatherResources.Clear, "Ведро");
        // Each full compass word is followed by its one-letter key, and that letter is the word's
        // first letter. For example, N gets "С", the initial of "Север".
        addValue(WeatherResources.North, "Север");
        addValue(WeatherResources.N, "С");
        addValue(WeatherResources.South, "Југ");
        addValue(WeatherResources.S, "Ј");
        addValue(WeatherResources.West, "Запад");
        addValue(WeatherResources.W, "З");
        addValue(WeatherResources.East, "Исток");
        addValue(WeatherResources.E, "И");
        // The two speed-unit keys hold Cyrillic abbreviations rather than the Latin forms.
        addValue(WeatherResources.Kmph, "Км/х");
        addValue(WeatherResources.Mph, "м/ч");
    }
}
