/*
 * Builds the Spanish weather table. The constructor registers, through the inherited addValue,
 * condition names, chance phrases, compass points in full and one-letter form, and wind-speed
 * units.
 */
package de.sellerix.minimaltext.independentresources.es;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Nublado");
        addValue(WeatherResources.Fog, "Niebla");
        // Several values are phrases of more than one word, such as Parcialmente nublado and the
        // Probabilidad de phrases.
        addValue(WeatherResources.PartlyCloudy, "Parcialmente nublado");
        addValue(WeatherResources.Rain, "Lluvia");
        addValue(WeatherResources.RainChance, "Probabilidad de lluvia");
        addValue(WeatherResources.Snow, "Nieve");
        addValue(WeatherResources.SnowChance, "Probabilidad de nevada");
        addValue(WeatherResources.Storm, "Tormenta");
        addValue(WeatherResources.StormChance, "Probabilidad de tormenta");
        addValue(WeatherResources.Sunny, "Soleado");
        addValue(WeatherResources.Unknown, "Desconocido");
        addValue(WeatherResources.Clear, "Despejado");
        addValue(WeatherResources.North, "Norte");
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "Sur");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "Oeste");
        // W maps to O, the initial of Oeste, so the one-letter keys do not all keep their English
        // letter.
        addValue(WeatherResources.W, "O");
        addValue(WeatherResources.East, "Este");
        addValue(WeatherResources.E, "E");
        // Kmph is written Km/h, while Mph keeps its English form.
        addValue(WeatherResources.Kmph, "Km/h");
        addValue(WeatherResources.Mph, "Mph");
    }
}
