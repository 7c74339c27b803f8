/*
 * Registers Ukrainian text for WeatherResources keys through the inherited addValue in the
 * constructor, covering weather conditions, the four compass directions and two speed units.
 */
package de.sellerix.minimaltext.independentresources.uk;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Хмарно");
        addValue(WeatherResources.Fog, "Туман");
        addValue(WeatherResources.PartlyCloudy, "Мінлива хмарність");
        addValue(WeatherResources.Rain, "Дощ");
        // Each Chance key is its base condition preceded by Можливий, so these three texts have to
        // be kept in step with Rain, Snow and Storm.
        addValue(WeatherResources.RainChance, "Можливий дощ");
        addValue(WeatherResources.Snow, "Сніг");
        addValue(WeatherResources.SnowChance, "Можливий сніг");
        addValue(WeatherResources.Storm, "Шторм");
        addValue(WeatherResources.StormChance, "Можливий шторм");
        addValue(WeatherResources.Sunny, "Сонячно");
        addValue(WeatherResources.Unknown, "Невідомо");
        addValue(WeatherResources.Clear, "Ясно");
        // Each direction has a full key and a one-letter key; the short texts for North and South
        // are two letters, those for West and East one.
        addValue(WeatherResources.North, "Північ");
        addValue(WeatherResources.N, "Пн");
        addValue(WeatherResources.South, "Південь");
        addValue(WeatherResources.S, "Пв");
        addValue(WeatherResources.West, "Захід");
        addValue(WeatherResources.W, "З");
        addValue(WeatherResources.East, "Схід");
        addValue(WeatherResources.E, "С");
        addValue(WeatherResources.Kmph, "км/год");
        addValue(WeatherResources.Mph, "миль/год");
    }
}
