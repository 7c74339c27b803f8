/*
 * Supplies Portuguese weather words, compass directions and speed units by pairing each
 * WeatherResources key with a string through addValue in the constructor. Each compass point has a
 * full name and a one-letter form.
 */
package de.sellerix.minimaltext.independentresources.pt;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider()
    {
        addValue(WeatherResources.Cloudy, "Nublado");
        addValue(WeatherResources.Fog, "Neblina");
        // PartlyCloudy and each Chance key hold their phrase written without spaces, for example
        // "PossibilidadeDeChuva", while Clear holds "Tempo limpo" with a space.
        addValue(WeatherResources.PartlyCloudy, "ParcialmenteNublado");
        addValue(WeatherResources.Rain, "Chuva");
        addValue(WeatherResources.RainChance, "PossibilidadeDeChuva");
        addValue(WeatherResources.Snow, "Neve");
        addValue(WeatherResources.SnowChance, "PossibilidadeDeNeve");
        addValue(WeatherResources.Storm, "Tempestade");
        addValue(WeatherResources.StormChance, "PossibilidadeDeTempestade");
        addValue(WeatherResources.Sunny, "Ensolarado");
        addValue(WeatherResources.Unknown, "Desconhecido");
        addValue(WeatherResources.Clear, "Tempo limpo");
        // Each direction name is followed by its single-letter form.
        addValue(WeatherResources.North, "Norte");
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "Sul");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "Oeste");
        // W maps to "O" and E maps to "L", the first letters of "Oeste" and "Leste", so these
        // letters differ from the key names.
        addValue(WeatherResources.W, "O");
        addValue(WeatherResources.East, "Leste");
        addValue(WeatherResources.E, "L");
        // The speed unit keys map to lower-case "km/h" and "mph".
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "mph");
    }
}
