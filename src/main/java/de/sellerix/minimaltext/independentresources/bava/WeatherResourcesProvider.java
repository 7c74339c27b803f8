/*
 * Pairs all twelve WeatherResources constants listed here with a display word in the constructor,
 * using the inherited addValue, so a newly built provider holds each weather text for this
 * package.
 */
package de.sellerix.minimaltext.independentresources.bava;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    /**
     * Constructor
     */
    public WeatherResourcesProvider() {
        super();

        addValue(WeatherResources.Cloudy, "Woikig");
        addValue(WeatherResources.Fog, "Neblig");
        addValue(WeatherResources.PartlyCloudy, "Bissalwoikig");
        addValue(WeatherResources.Rain, "Regn");
        // Each Chance key has its own separate full word instead of one built from the Rain, Snow
        // or Storm text.
        addValue(WeatherResources.RainChance, "Kanntregna");
        addValue(WeatherResources.Snow, "Schnä");
        addValue(WeatherResources.SnowChance, "Kanntschneimn");
        addValue(WeatherResources.Storm, "Stuam");
        addValue(WeatherResources.StormChance, "Kanntstüama");
        addValue(WeatherResources.Sunny, "Sonnig");
        addValue(WeatherResources.Clear, "Kla");
        addValue(WeatherResources.Unknown, "Woasned");
    }
}
