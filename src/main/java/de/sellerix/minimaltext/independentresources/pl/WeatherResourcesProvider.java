/*
 * Polish weather conditions, directions and wind units: the constructor calls the inherited
 * addValue for 22 WeatherResources keys, the same keys as the Norwegian weather table.
 */
package de.sellerix.minimaltext.independentresources.pl;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Pochmurno");
        addValue(WeatherResources.Fog, "Mgła");
        // Multi-word conditions are written in camel case with no spaces, e.g.
        // "CzęścioweZachmurzenie" and "MożliwyŚnieg", unlike the spaced Norwegian texts.
        addValue(WeatherResources.PartlyCloudy, "CzęścioweZachmurzenie");
        addValue(WeatherResources.Rain, "Deszcz");
        addValue(WeatherResources.RainChance, "MożliwyDeszcz");
        addValue(WeatherResources.Snow, "Śnieg");
        addValue(WeatherResources.SnowChance, "MożliwyŚnieg");
        addValue(WeatherResources.Storm, "Burza");
        addValue(WeatherResources.StormChance, "MożliweBurze");
        addValue(WeatherResources.Sunny, "Słonecznie");
        addValue(WeatherResources.Unknown, "Nieznane");
        addValue(WeatherResources.Clear, "Bezchmurnie");
        // Directions are masculine adjectives such as "Północny" and "Wschodni". Their short keys
        // map to multi-letter abbreviations, "Pn", "Pd", "Zach" and "Wsch", rather than single
        // letters.
        addValue(WeatherResources.North, "Północny");
        addValue(WeatherResources.N, "Pn");
        addValue(WeatherResources.South, "Południowy");
        addValue(WeatherResources.S, "Pd");
        addValue(WeatherResources.West, "Zachodni");
        addValue(WeatherResources.W, "Zach");
        addValue(WeatherResources.East, "Wschodni");
        addValue(WeatherResources.E, "Wsch");
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "Mph");
    }
}
