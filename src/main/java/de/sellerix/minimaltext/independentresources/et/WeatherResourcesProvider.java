/*
 * Builds the Estonian weather table. The constructor registers, through the inherited addValue,
 * condition names and chance phrases, compass points in full and one-letter form, and wind-speed
 * units.
 */
package de.sellerix.minimaltext.independentresources.et;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Pilvine");
        addValue(WeatherResources.Fog, "Udu");
        // Several values are phrases of more than one word, such as Pilves selgimistega and the
        // Kohati sajab phrases.
        addValue(WeatherResources.PartlyCloudy, "Pilves selgimistega");
        addValue(WeatherResources.Rain, "Vihm");
        addValue(WeatherResources.RainChance, "Kohati sajab vihma");
        addValue(WeatherResources.Snow, "Lumi");
        addValue(WeatherResources.SnowChance, "Kohati sajab lund");
        addValue(WeatherResources.Storm, "Torm");
        addValue(WeatherResources.StormChance, "Tormioht");
        addValue(WeatherResources.Sunny, "Päikseline");
        addValue(WeatherResources.Unknown, "Pole teada");
        addValue(WeatherResources.Clear, "Selge");
        addValue(WeatherResources.North, "Põhi");
        // The one-letter compass keys keep their English letters, so W stays W even though West is
        // Lääs, unlike the O in the Spanish table.
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "Lõuna");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "Lääs");
        addValue(WeatherResources.W, "W");
        addValue(WeatherResources.East, "Ida");
        addValue(WeatherResources.E, "E");
        addValue(WeatherResources.Kmph, "Km/h");
        addValue(WeatherResources.Mph, "Mph");
    }
}
