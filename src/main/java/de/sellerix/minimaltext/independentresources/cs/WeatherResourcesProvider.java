/*
 * Czech words for the WeatherResources keys, registered once in the constructor through addValue
 * from ResourceProviderBase, so the set of entries is fixed when the object is built. Conditions
 * come first, then each compass direction followed by its one-letter short key, then the two speed
 * units.
 */
package de.sellerix.minimaltext.independentresources.cs;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

/**
 * Czech weather conditions, compass directions and speed units.
 */
public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Oblačno");
        addValue(WeatherResources.Fog, "Mlha");
        addValue(WeatherResources.PartlyCloudy, "Polojasno");
        addValue(WeatherResources.Rain, "Déšť");
        addValue(WeatherResources.RainChance, "Možný déšť");
        addValue(WeatherResources.Snow, "Sněžení");
        addValue(WeatherResources.SnowChance, "Možné sněžení");
        addValue(WeatherResources.Storm, "Bouřka");
        addValue(WeatherResources.StormChance, "Možná bouřka");
        addValue(WeatherResources.Sunny, "Slunečno");
        addValue(WeatherResources.Clear, "Jasno");
        addValue(WeatherResources.Unknown, "Neznámé");
        // The short keys follow the Czech names, not the key names: N maps to "S" (Sever), W to
        // "Z" (Západ), S to "J" (Jih) and E to "V" (Východ).
        addValue(WeatherResources.North, "Sever");
        addValue(WeatherResources.N, "S");
        addValue(WeatherResources.West, "Západ");
        addValue(WeatherResources.W, "Z");
        addValue(WeatherResources.South, "Jih");
        addValue(WeatherResources.S, "J");
        addValue(WeatherResources.East, "Východ");
        addValue(WeatherResources.E, "V");

        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "mph");
    }
}
