/*
 * Supplies Hungarian words for weather conditions, for compass directions in full and in one- or
 * two-letter form, and for speed unit labels. All of them are registered in the constructor
 * through the inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.hu;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {

    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Felhős");
        addValue(WeatherResources.Fog, "Ködös");
        // Multi-word phrases are written as one capitalized compound without spaces, e.g.
        // "RészbenFelhős". The Chance keys follow the same pattern with "Esélye".
        addValue(WeatherResources.PartlyCloudy, "RészbenFelhős");
        addValue(WeatherResources.Rain, "Esik");
        addValue(WeatherResources.RainChance, "EsőEsélye");
        addValue(WeatherResources.Snow, "Havazik");
        addValue(WeatherResources.SnowChance, "HavazásEsélye");
        addValue(WeatherResources.Storm, "Vihar");
        addValue(WeatherResources.StormChance, "ViharEsélye");
        addValue(WeatherResources.Sunny, "Napos");
        addValue(WeatherResources.Unknown, "Ismeretlen");
        addValue(WeatherResources.Clear, "Tiszta");
        addValue(WeatherResources.North, "Észak");
        addValue(WeatherResources.N, "É");
        // South "Dél" is the same word used for the noon keys in the Hungarian time provider.
        addValue(WeatherResources.South, "Dél");
        addValue(WeatherResources.S, "D");
        addValue(WeatherResources.West, "Nyugat");
        // West shortens to two letters, "Ny", so short direction text is not always a single
        // character.
        addValue(WeatherResources.W, "Ny");
        addValue(WeatherResources.East, "Kelet");
        addValue(WeatherResources.E, "K");
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "m/h");
    }
}
