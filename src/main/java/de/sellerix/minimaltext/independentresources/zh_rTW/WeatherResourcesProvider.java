/*
 * Supplies Traditional Chinese weather conditions, compass directions and wind-speed units, each
 * registered by addValue from ResourceProviderBase in the constructor.
 */
package de.sellerix.minimaltext.independentresources.zh_rTW;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "多雲");
        addValue(WeatherResources.Fog, "霧");
        addValue(WeatherResources.PartlyCloudy, "局部多雲");
        // Chance keys are 可能有 plus a condition, so Storm 風暴 gives StormChance 可能有風暴. Rain is the
        // two-character 有雨.
        addValue(WeatherResources.Rain, "有雨");
        addValue(WeatherResources.RainChance, "可能有雨");
        addValue(WeatherResources.Snow, "雪");
        addValue(WeatherResources.SnowChance, "可能有雪");
        addValue(WeatherResources.Storm, "風暴");
        addValue(WeatherResources.StormChance, "可能有風暴");
        addValue(WeatherResources.Sunny, "陽光普照");

        addValue(WeatherResources.Unknown, "未知");

        addValue(WeatherResources.Clear, "放晴");

        addValue(WeatherResources.North, "北");
        // Each one-letter direction key holds the same Chinese character as its full name, so N
        // and North both give 北.
        addValue(WeatherResources.N, "北");
        addValue(WeatherResources.South, "南");
        addValue(WeatherResources.S, "南");
        addValue(WeatherResources.West, "西");
        addValue(WeatherResources.W, "西");
        addValue(WeatherResources.East, "東");
        addValue(WeatherResources.E, "東");

        // Speed units are written out in Traditional Chinese, 公里/小時 for Kmph and 英里/小時 for Mph.
        addValue(WeatherResources.Kmph, "公里/小時");
        addValue(WeatherResources.Mph, "英里/小時");


    }
}
