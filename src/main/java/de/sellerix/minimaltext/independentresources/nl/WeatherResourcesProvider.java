/*
 * Supplies Dutch weather, compass and speed-unit text for WeatherResources keys. The constructor
 * adds the pairs one at a time after the explicit base call.
 */
package de.sellerix.minimaltext.independentresources.nl;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {

    public WeatherResourcesProvider() {
        super();

        addValue(WeatherResources.Cloudy, "Bewolkt");
        addValue(WeatherResources.Fog, "Mist");
        // Multi-word conditions are joined without spaces, each word starting with a capital, e.g.
        // "DeelsBewolkt" and "KansOpRegen".
        addValue(WeatherResources.PartlyCloudy, "DeelsBewolkt");
        addValue(WeatherResources.Rain, "Regen");
        addValue(WeatherResources.RainChance, "KansOpRegen");
        addValue(WeatherResources.Snow, "Sneeuw");
        addValue(WeatherResources.SnowChance, "KansOpSneeuw");
        addValue(WeatherResources.Storm, "Storm");
        addValue(WeatherResources.StormChance, "KansOpStorm");
        addValue(WeatherResources.Sunny, "Zonnig");
        addValue(WeatherResources.Unknown, "Onbekend");
        // Clear has its own word "Helder", separate from Sunny's "Zonnig".
        addValue(WeatherResources.Clear, "Helder");
        addValue(WeatherResources.North, "Noord");
        // The short compass keys are single Latin letters.
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "Zuid");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "West");
        addValue(WeatherResources.W, "W");
        addValue(WeatherResources.East, "Oost");
        addValue(WeatherResources.E, "E");
        // Kmph uses "u" for the hour, while Mph keeps the same text as in the Korean provider.
        addValue(WeatherResources.Kmph, "Km/u");
        addValue(WeatherResources.Mph, "Mph");
    }
}
