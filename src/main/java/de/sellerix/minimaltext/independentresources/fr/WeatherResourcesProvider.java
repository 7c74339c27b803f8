/*
 * Fills the French weather table in one constructor. It pairs each WeatherResources condition,
 * compass point and speed unit with a French string. The compass points come in the order north,
 * west, south, east, each followed by its one-letter key.
 */
package de.sellerix.minimaltext.independentresources.fr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

/**
 * French weather conditions, compass directions and speed units.
 */
public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Nuageux");
        addValue(WeatherResources.Fog, "Brouillard");
        // Partly cloudy is a two-word phrase under one key.
        addValue(WeatherResources.PartlyCloudy, "Partiellement nuageux");
        addValue(WeatherResources.Rain, "Pluie");
        // The chance entries put "Risque de" before the noun. Before the vowel of orage it becomes
        // d', as in "Risque d'orage".
        addValue(WeatherResources.RainChance, "Risque de pluie");
        addValue(WeatherResources.Snow, "Neige");
        addValue(WeatherResources.SnowChance, "Risque de neige");
        addValue(WeatherResources.Storm, "Orage");
        addValue(WeatherResources.StormChance, "Risque d'orage");
        // Sunny and Clear get distinct words, Ensoleillé and Dégagé.
        addValue(WeatherResources.Sunny, "Ensoleillé");
        addValue(WeatherResources.Clear, "Dégagé");
        addValue(WeatherResources.Unknown, "Inconnu");
        addValue(WeatherResources.North, "Nord");
        addValue(WeatherResources.N, "N");
        // West is "Ouest", so its short key W maps to "O".
        addValue(WeatherResources.West, "Ouest");
        addValue(WeatherResources.W, "O");
        addValue(WeatherResources.South, "Sud");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.East, "Est");
        addValue(WeatherResources.E, "E");
        // The speed-unit strings are the same as in the English table.
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "mph");
    }
}
