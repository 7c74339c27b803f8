/*
 * Fills the Croatian weather table in one constructor. It pairs each WeatherResources condition,
 * compass point and speed unit with a Croatian string. The one-letter compass values differ from
 * the English letters, so N maps to S and S maps to J.
 */
package de.sellerix.minimaltext.independentresources.hr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

/**
 * Croatian weather conditions, compass directions and speed units.
 */
public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Oblačno");
        addValue(WeatherResources.Fog, "Magla");
        addValue(WeatherResources.PartlyCloudy, "Djelomično oblačno");
        addValue(WeatherResources.Rain, "Kiša");
        // Moguća agrees with the feminine kiša and oluja, and Moguć agrees with the masculine
        // snijeg.
        addValue(WeatherResources.RainChance, "Moguća kiša");
        addValue(WeatherResources.Snow, "Snijeg");
        addValue(WeatherResources.SnowChance, "Moguć snijeg");
        addValue(WeatherResources.Storm, "Oluja");
        addValue(WeatherResources.StormChance, "Moguća oluja");
        addValue(WeatherResources.Sunny, "Sunčano");
        addValue(WeatherResources.Clear, "Vedro");
        addValue(WeatherResources.Unknown, "Nepoznato");
        // Each single-letter compass key is the initial of the Croatian direction word above it.
        addValue(WeatherResources.North, "Sjever");
        addValue(WeatherResources.N, "S");
        addValue(WeatherResources.West, "Zapad");
        addValue(WeatherResources.W, "Z");
        addValue(WeatherResources.South, "Jug");
        addValue(WeatherResources.S, "J");
        addValue(WeatherResources.East, "Istok");
        addValue(WeatherResources.E, "I");
        // The unit strings match the English and French tables.
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "mph");
    }
}
