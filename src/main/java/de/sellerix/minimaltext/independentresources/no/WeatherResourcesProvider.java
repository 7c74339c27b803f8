/*
 * Norwegian weather conditions, compass directions and wind-speed units: the constructor calls the
 * inherited addValue for 22 WeatherResources keys. Multi-word conditions keep normal spacing, e.g.
 * "Delvis overskyet".
 */
package de.sellerix.minimaltext.independentresources.no;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Overskyet");
        addValue(WeatherResources.Fog, "Tåke");
        addValue(WeatherResources.PartlyCloudy, "Delvis overskyet");
        addValue(WeatherResources.Rain, "Regn");
        addValue(WeatherResources.RainChance, "Sjanse for regn");
        addValue(WeatherResources.Snow, "Snø");
        addValue(WeatherResources.SnowChance, "Sjanse for snø");
        addValue(WeatherResources.Storm, "Storm");
        addValue(WeatherResources.StormChance, "Sjanse for storm");
        addValue(WeatherResources.Sunny, "Sol");
        addValue(WeatherResources.Unknown, "Ukjent");
        addValue(WeatherResources.Clear, "Klart");
        // Each direction has a full name followed by a one-letter key. The letter is the first
        // letter of the Norwegian word, so W gives "V" from "Vest" and E gives "Ø" from "Øst".
        addValue(WeatherResources.North, "Nord");
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "Sør");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "Vest");
        addValue(WeatherResources.W, "V");
        addValue(WeatherResources.East, "Øst");
        addValue(WeatherResources.E, "Ø");
        // Speed units stay as symbols, "Km/h" and "Mph".
        addValue(WeatherResources.Kmph, "Km/h");
        addValue(WeatherResources.Mph, "Mph");
    }
}
