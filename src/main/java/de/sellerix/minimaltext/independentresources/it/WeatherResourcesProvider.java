/*
 * Supplies Italian words for weather conditions, for compass directions in full and one-letter
 * form, and for speed unit labels. All of them are registered in the constructor through the
 * inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.it;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {

    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Nuvoloso");
        addValue(WeatherResources.Fog, "Nebbia");
        addValue(WeatherResources.PartlyCloudy, "ParzialmenteNuvoloso");
        addValue(WeatherResources.Rain, "Pioggia");
        // The Chance keys use "Possibili" plus a plural noun, written as one compound without
        // spaces, e.g. "PossibiliTemporali".
        addValue(WeatherResources.RainChance, "PossibiliRovesci");
        addValue(WeatherResources.Snow, "Neve");
        addValue(WeatherResources.SnowChance, "PossibiliNevicate");
        addValue(WeatherResources.Storm, "Temporale");
        addValue(WeatherResources.StormChance, "PossibiliTemporali");
        addValue(WeatherResources.Sunny, "Soleggiato");
        addValue(WeatherResources.Unknown, "Sconosciuto");
        addValue(WeatherResources.Clear, "Sereno");
        addValue(WeatherResources.North, "Nord");
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "Sud");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "Ovest");
        // West shortens to "O" from "Ovest", so the W key yields a letter that differs from the
        // key name.
        addValue(WeatherResources.W, "O");
        addValue(WeatherResources.East, "Est");
        addValue(WeatherResources.E, "E");
        // The two speed labels differ in case style: Kmph gives "Km/h" with a slash, and Mph gives
        // "Mph" with none.
        addValue(WeatherResources.Kmph, "Km/h");
        addValue(WeatherResources.Mph, "Mph");
    }
}
