/*
 * Supplies Simplified Chinese weather conditions, compass directions and wind-speed units, each
 * registered by the inherited addValue in the constructor.
 */
package de.sellerix.minimaltext.independentresources.zh_rCN;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        // Each chance key is 可能有 followed by its condition, so Rain 雨 gives RainChance 可能有雨.
        addValue(WeatherResources.Cloudy, "阴");
        addValue(WeatherResources.Fog, "雾");
        addValue(WeatherResources.PartlyCloudy, "局部多云");
        addValue(WeatherResources.Rain, "雨");
        addValue(WeatherResources.RainChance, "可能有雨");
        addValue(WeatherResources.Snow, "雪");
        addValue(WeatherResources.SnowChance, "可能有雪");
        addValue(WeatherResources.Storm, "暴雨");
        addValue(WeatherResources.StormChance, "可能有暴雨");
        addValue(WeatherResources.Sunny, "晴");

        addValue(WeatherResources.Unknown, "未知");

        // Clear has the same text, 晴, as Sunny.
        addValue(WeatherResources.Clear, "晴");

        addValue(WeatherResources.North, "北");
        // The one-letter direction keys keep the Latin letters N, S, W and E, while the full
        // direction names are Chinese characters.
        addValue(WeatherResources.N, "N");
        addValue(WeatherResources.South, "南");
        addValue(WeatherResources.S, "S");
        addValue(WeatherResources.West, "西");
        addValue(WeatherResources.W, "W");
        addValue(WeatherResources.East, "东");
        addValue(WeatherResources.E, "E");

        // Speed units are written out in Chinese as distance over hour, 公里/小时 for Kmph and 英里/小时
        // for Mph.
        addValue(WeatherResources.Kmph, "公里/小时");
        addValue(WeatherResources.Mph, "英里/小时");


    }
}
