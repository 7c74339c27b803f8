/*
 * Maps WeatherResources keys to Slovene text in three groups: conditions, compass directions in
 * long and one-letter form, and wind-speed units. All are fixed literals handed to the inherited
 * addValue when the object is built.
 */
package de.sellerix.minimaltext.independentresources.sl;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider(){
        addValue(WeatherResources.Cloudy, "Oblačno");
        addValue(WeatherResources.Fog, "Megla");
        // Two-word conditions are written joined with no space, e.g. Delno and Oblačno become
        // DelnoOblačno.
        addValue(WeatherResources.PartlyCloudy, "DelnoOblačno");
        addValue(WeatherResources.Rain, "Dež");
        addValue(WeatherResources.RainChance, "MožnostDeža");
        addValue(WeatherResources.Snow, "Sneg");
        addValue(WeatherResources.SnowChance, "MožnostSnega");
        addValue(WeatherResources.Storm, "Nevihta");
        addValue(WeatherResources.StormChance, "MožnostNevihte");
        addValue(WeatherResources.Sunny, "Sončno");
        addValue(WeatherResources.Unknown, "Neznano");
        addValue(WeatherResources.Clear, "Jasno");

        addValue(WeatherResources.North, "Sever");
        // Each one-letter direction is the first letter of the Slovene long name, so key N maps to
        // S and key S maps to J.
        addValue(WeatherResources.N, "S");
        addValue(WeatherResources.South, "Jug");
        addValue(WeatherResources.S, "J");
        addValue(WeatherResources.West, "Zahod");
        addValue(WeatherResources.W, "Z");
        addValue(WeatherResources.East, "Vzhod");
        addValue(WeatherResources.E, "V");

        addValue(WeatherResources.Kmph, "Km/h");
        addValue(WeatherResources.Mph, "mph");
    }
}
