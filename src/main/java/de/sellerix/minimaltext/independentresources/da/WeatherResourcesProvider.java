package de.sellerix.minimaltext.independentresources.da;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

/**
 * Danish weather conditions, compass directions and speed units.
 */
public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Overskyet");
        addValue(WeatherResources.Fog, "Tåge");
        addValue(WeatherResources.PartlyCloudy, "Delvis skyet");
        addValue(WeatherResources.Rain, "Regn");
        addValue(WeatherResources.RainChance, "Risiko for regn");
        addValue(WeatherResources.Snow, "Sne");
        addValue(WeatherResources.SnowChance, "Risiko for sne");
        addValue(WeatherResources.Storm, "Storm");
        addValue(WeatherResources.StormChance, "Risiko for storm");
        addValue(WeatherResources.Sunny, "Solrigt");
        addValue(WeatherResources.Clear, "Klart");
        addValue(WeatherResources.Unknown, "Ukendt");
        addValue(WeatherResources.North, "Nord");
        addValue(WeatherResources.N, "N");
        // West is "Vest" and East is "Øst", so their short keys are "V" and "Ø".
        addValue(WeatherResources.West, "Vest");
        addValue(WeatherResources.W, "V");
        addValue(WeatherResources.South, "Syd");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.East, "Øst");
        addValue(WeatherResources.E, "Ø");

        // Danish writes kilometres per hour as "km/t" (time = hour).
        addValue(WeatherResources.Kmph, "km/t");
        addValue(WeatherResources.Mph, "mph");
    }
}
