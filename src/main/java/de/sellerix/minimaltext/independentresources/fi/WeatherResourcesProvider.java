/*
 * Registers Finnish weather condition words, compass directions and speed units in the
 * constructor, one string per WeatherResources key.
 */
package de.sellerix.minimaltext.independentresources.fi;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {

    public WeatherResourcesProvider(){
        addValue(WeatherResources.Cloudy, "Pilvistä");
        addValue(WeatherResources.Fog, "Sumua");
        addValue(WeatherResources.PartlyCloudy, "Puolipilvistä");
        addValue(WeatherResources.Rain, "Sadetta");
        // Each chance key puts the condition noun in the genitive before "mahdollisuus"
        // (possibility), e.g. Sateen mahdollisuus for a chance of rain.
        addValue(WeatherResources.RainChance, "Sateen mahdollisuus");
        addValue(WeatherResources.Snow, "Lumisadetta");
        addValue(WeatherResources.SnowChance, "Lumisateen mahdollisuus");
        addValue(WeatherResources.Storm, "Ukkosta");
        addValue(WeatherResources.StormChance, "Ukkosen mahdollisuus");
        addValue(WeatherResources.Sunny, "Aurinkoista");
        addValue(WeatherResources.Unknown, "Tuntematon");
        addValue(WeatherResources.Clear, "Selkeää");
        addValue(WeatherResources.North, "Pohjoinen");
        // Single-letter direction keys take the first letter of the Finnish word, not the English
        // one: N gives P from Pohjoinen, S gives E, W gives L and E gives I.
        addValue(WeatherResources.N, "P");
        addValue(WeatherResources.South, "Etelä");
        addValue(WeatherResources.S, "E");
        addValue(WeatherResources.West, "Länsi");
        addValue(WeatherResources.W, "L");
        addValue(WeatherResources.East, "Itä");
        addValue(WeatherResources.E, "I");
        // Speed units stay as abbreviations, Km/h and Mph.
        addValue(WeatherResources.Kmph, "Km/h");
        addValue(WeatherResources.Mph, "Mph");
    }
}
