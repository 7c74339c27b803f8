/*
 * Fills the English weather table in one constructor by pairing each WeatherResources constant
 * with its display string. Conditions come first, then each compass point as a full word and a
 * one-letter form, then the two speed units.
 */
package de.sellerix.minimaltext.independentresources.en;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

/**
 * English weather conditions, compass directions and speed units.
 */
public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        // The chance entries are separate keys holding whole phrases, not the base word plus a
        // prefix.
        addValue(WeatherResources.Cloudy, "Cloudy");
        addValue(WeatherResources.Fog, "Fog");
        addValue(WeatherResources.PartlyCloudy, "Partly Cloudy");
        addValue(WeatherResources.Rain, "Rain");
        addValue(WeatherResources.RainChance, "Chance of Rain");
        addValue(WeatherResources.Snow, "Snow");
        addValue(WeatherResources.SnowChance, "Chance of Snow");
        addValue(WeatherResources.Storm, "Storm");
        addValue(WeatherResources.StormChance, "Chance of Storm");
        addValue(WeatherResources.Sunny, "Sunny");
        addValue(WeatherResources.Clear, "Clear");
        addValue(WeatherResources.Unknown, "Unknown");
        // Each direction has a full key and a one-letter key; in English the letter is the word's
        // initial.
        addValue(WeatherResources.North, "North");
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.West, "West");
        addValue(WeatherResources.W, "W");
        addValue(WeatherResources.East, "East");
        addValue(WeatherResources.E, "E");
        addValue(WeatherResources.South, "South");
        addValue(WeatherResources.S, "S");

        // The speed units stay lowercase abbreviations, unlike the capitalized words above.
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "mph");
    }
}
