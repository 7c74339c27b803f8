/*
 * Supplies Russian weather words, compass directions and speed units by pairing each
 * WeatherResources key with a string through addValue in the constructor. Each compass point has a
 * full name and a one-letter form.
 */
package de.sellerix.minimaltext.independentresources.ru;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider()
    {
        addValue(WeatherResources.Cloudy, "Облачно");
        addValue(WeatherResources.Fog, "Туман");
        // PartlyCloudy and each Chance key hold phrases with spaces, for example "Возможен дождь".
        addValue(WeatherResources.PartlyCloudy, "Переменная облачность");
        addValue(WeatherResources.Rain, "Дождь");
        addValue(WeatherResources.RainChance, "Возможен дождь");
        addValue(WeatherResources.Snow, "Снег");
        addValue(WeatherResources.SnowChance, "Возможен снег");
        addValue(WeatherResources.Storm, "Шторм");
        addValue(WeatherResources.StormChance, "Возможен шторм");
        addValue(WeatherResources.Sunny, "Солнечно");
        addValue(WeatherResources.Unknown, "Неизвестно");
        addValue(WeatherResources.Clear, "Ясно");
        addValue(WeatherResources.North, "Север");
        // Each single-letter direction is the first Cyrillic letter of its full name, for example
        // N maps to "С" from "Север".
        addValue(WeatherResources.N, "С");
        addValue(WeatherResources.South, "Юг");
        addValue(WeatherResources.S, "Ю");
        addValue(WeatherResources.West, "Запад");
        addValue(WeatherResources.W, "З");
        addValue(WeatherResources.East, "Восток");
        addValue(WeatherResources.E, "В");
        // Both speed units are written in Cyrillic, "км/ч" and "миль/ч".
        addValue(WeatherResources.Kmph, "км/ч");
        addValue(WeatherResources.Mph, "миль/ч");
    }
}
