/*
 * Gives Turkish text for WeatherResources keys in the constructor via addValue, covering sky
 * conditions, compass directions and wind-speed units.
 */
package de.sellerix.minimaltext.independentresources.tr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        super();

        addValue(WeatherResources.Cloudy, "Bulutlu");
        addValue(WeatherResources.Fog, "Sisli");
        addValue(WeatherResources.PartlyCloudy, "Parçalı bulutlu");
        addValue(WeatherResources.Rain, "Yağmur");
        // Each Chance key is its condition word plus "riski". For example, Rain "Yağmur" becomes
        // "Yağmur riski", and Snow and Storm follow the same pattern.
        addValue(WeatherResources.RainChance, "Yağmur riski");
        addValue(WeatherResources.Snow, "Kar");
        addValue(WeatherResources.SnowChance, "Kar riski");
        addValue(WeatherResources.Storm, "Fırtına");
        addValue(WeatherResources.StormChance, "Fırtına riski");
        addValue(WeatherResources.Sunny, "Güneşli");

        addValue(WeatherResources.Unknown, "Bilinmiyor");
        addValue(WeatherResources.Clear, "Güneşli"); //same as sunny

        // Single-letter directions take the first letter of the Turkish word, not the English one.
        // North is "Kuzey" so N is "K", and East is "Doğu" so E is "D".
        addValue(WeatherResources.North, "Kuzey");
        addValue(WeatherResources.N, "K");
        addValue(WeatherResources.South, "Güney");
        addValue(WeatherResources.S, "G");
        addValue(WeatherResources.West, "Batı");
        addValue(WeatherResources.W, "B");
        addValue(WeatherResources.East, "Doğu");
        addValue(WeatherResources.E, "D");

        // The speed unit symbols are kept in their Latin form rather than translated.
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "mph");
    }
}
