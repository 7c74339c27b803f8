/*
 * Supplies Catalan strings for WeatherResources keys in three groups: weather conditions, compass
 * directions and wind speed units. The constructor passes each key and its text to addValue from
 * ResourceProviderBase, one call per key, so a new key needs one more call here.
 */
package de.sellerix.minimaltext.independentresources.ca;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Ennuvolat");
        addValue(WeatherResources.Fog, "Boira");
        addValue(WeatherResources.PartlyCloudy, "Parcialment ennuvolat");
        addValue(WeatherResources.Rain, "Pluja");
        addValue(WeatherResources.RainChance, "Possible pluja");
        addValue(WeatherResources.Snow, "Neu");
        addValue(WeatherResources.SnowChance, "Possible neu");
        addValue(WeatherResources.Storm, "Tempesta");
        addValue(WeatherResources.StormChance, "Possible tempesta");
        addValue(WeatherResources.Sunny, "Assolellat");
        addValue(WeatherResources.Unknown, "Desconegut");
        addValue(WeatherResources.Clear, "Clar");

        addValue(WeatherResources.North, "Nord");
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "Sud");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "Oest");
        // The one-letter west key is O, the first letter of Oest, not W; each short direction is
        // the first letter of its full word.
        addValue(WeatherResources.W, "O");
        addValue(WeatherResources.East, "Est");
        addValue(WeatherResources.E, "E");

        // Units are stored as ready-made labels; no conversion happens here, only the text tied to
        // each key.
        addValue(WeatherResources.Kmph, "Km/h");
        addValue(WeatherResources.Mph, "Mph");
    }
}
