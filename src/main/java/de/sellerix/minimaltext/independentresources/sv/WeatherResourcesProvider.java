/*
 * Supplies Swedish texts for the WeatherResources keys through the addValue method inherited from
 * ResourceProviderBase. The constructor sets the weather conditions first, then the compass
 * points, each followed by its one-letter key, and last the speed units.
 */
package de.sellerix.minimaltext.independentresources.sv;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Molnigt");
        addValue(WeatherResources.Fog, "Dimma");
        // PartlyCloudy and the three chance keys hold phrases that contain spaces. For example,
        // RainChance is "Risk för regn".
        addValue(WeatherResources.PartlyCloudy, "Delvis molnigt");
        addValue(WeatherResources.Rain, "Regn");
        addValue(WeatherResources.RainChance, "Risk för regn");
        addValue(WeatherResources.Snow, "Snö");
        addValue(WeatherResources.SnowChance, "Risk för snö");
        addValue(WeatherResources.Storm, "Storm");
        addValue(WeatherResources.StormChance, "Risk för storm");
        addValue(WeatherResources.Sunny, "Soligt");
        addValue(WeatherResources.Unknown, "Okänd");
        addValue(WeatherResources.Clear, "Klart");
        addValue(WeatherResources.North, "Norr");
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "Söder");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "Väster");
        // W is "V" and E is "Ö", because each letter is the initial of the Swedish word rather
        // than of the English key name.
        addValue(WeatherResources.W, "V");
        addValue(WeatherResources.East, "Öster");
        addValue(WeatherResources.E, "Ö");
        // Both speed units keep their Latin abbreviations.
        addValue(WeatherResources.Kmph, "Km/h");
        addValue(WeatherResources.Mph, "Mph");
    }
}
