/*
 * Registers German text for weather conditions, compass directions and wind speed units, all in
 * the constructor.
 */
package de.sellerix.minimaltext.independentresources.de;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Bewölkt");
        addValue(WeatherResources.Fog, "Nebel");
        // Teilbewölkt and the three chance words are single compounds, so each condition needs one
        // key rather than a pair.
        addValue(WeatherResources.PartlyCloudy, "Teilbewölkt");
        addValue(WeatherResources.Rain, "Regen");
        addValue(WeatherResources.RainChance, "Regenchance");
        addValue(WeatherResources.Snow, "Schnee");
        addValue(WeatherResources.SnowChance, "Schneechance");
        addValue(WeatherResources.Storm, "Sturm");
        addValue(WeatherResources.StormChance, "Sturmchance");
        addValue(WeatherResources.Sunny, "Sonnig");
        addValue(WeatherResources.Clear, "Klar");
        addValue(WeatherResources.Unknown, "Unbekannt");
        // Each direction is followed by its one-letter form, and East becomes Ost, so its short
        // key E maps to O rather than E.
        addValue(WeatherResources.North, "Nord");
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.West, "West");
        addValue(WeatherResources.W, "W");
        addValue(WeatherResources.East, "Ost");
        addValue(WeatherResources.E, "O");
        addValue(WeatherResources.South, "Süd");
        addValue(WeatherResources.S, "S");

        // The unit strings are lower case and kept as the symbols km/h and mph.
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "mph");
    }
}
