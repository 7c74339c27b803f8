/*
 * Supplies Bulgarian strings for WeatherResources keys in three groups: weather conditions,
 * compass directions and wind speed units. The constructor passes each key and its text to
 * addValue from ResourceProviderBase, one call per key, so a new key needs one more call here.
 */
package de.sellerix.minimaltext.independentresources.bg;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Облачно");
        addValue(WeatherResources.Fog, "Мъгла");
        addValue(WeatherResources.PartlyCloudy, "Предимно облачно");
        addValue(WeatherResources.Rain, "Дъжд");
        addValue(WeatherResources.RainChance, "Възможни валежи");
        addValue(WeatherResources.Snow, "Сняг");
        addValue(WeatherResources.SnowChance, "Възможни валежи от сняг");
        addValue(WeatherResources.Storm, "Буря");
        addValue(WeatherResources.StormChance, "Възможна буря");
        addValue(WeatherResources.Sunny, "Слънчево");
        addValue(WeatherResources.Unknown, "Неизвестно");
        addValue(WeatherResources.Clear, "Ясно");

        // Each direction has a full word and a one-letter key, and the letter is the first letter
        // of the word, e.g. Север gives С.
        addValue(WeatherResources.North, "Север");
        addValue(WeatherResources.N, "С");
        addValue(WeatherResources.South, "Юг");
        addValue(WeatherResources.S, "Ю");
        addValue(WeatherResources.West, "Запад");
        addValue(WeatherResources.W, "З");
        addValue(WeatherResources.East, "Изток");
        addValue(WeatherResources.E, "И");

        // Units are stored as ready-made labels; no conversion happens here, only the text tied to
        // each key.
        addValue(WeatherResources.Kmph, "Км/ч");
        addValue(WeatherResources.Mph, "М/ч");
    }
}
