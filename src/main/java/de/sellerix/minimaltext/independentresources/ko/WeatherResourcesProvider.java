/*
 * Supplies Korean weather, compass and speed-unit text for WeatherResources keys. The constructor
 * adds the pairs one at a time after the explicit base call.
 */
package de.sellerix.minimaltext.independentresources.ko;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {

    public WeatherResourcesProvider() {
        super();

        addValue(WeatherResources.Cloudy, "흐림");
        addValue(WeatherResources.Fog, "안개");
        addValue(WeatherResources.PartlyCloudy, "조금흐림");
        addValue(WeatherResources.Rain, "비");
        // The chance keys hold phrases with spaces, so their text is longer than the single word
        // for the matching plain condition.
        addValue(WeatherResources.RainChance, "비 올 수 있음");
        addValue(WeatherResources.Snow, "눈");
        addValue(WeatherResources.SnowChance, "눈 올 수 있음");
        addValue(WeatherResources.Storm, "번개");
        addValue(WeatherResources.StormChance, "번개 칠 수 있음");
        addValue(WeatherResources.Sunny, "맑음");
        addValue(WeatherResources.Unknown, "알 수 없음");
        // Clear gets the same string as Sunny, "맑음".
        addValue(WeatherResources.Clear, "맑음");
        // Each compass direction has a long form ending in 쪽 and a one-syllable short key, e.g.
        // North "북쪽" and N "북".
        addValue(WeatherResources.North, "북쪽");
        addValue(WeatherResources.N, "북");
        addValue(WeatherResources.South, "남쪽");
        addValue(WeatherResources.S, "남");
        addValue(WeatherResources.West, "서쪽");
        addValue(WeatherResources.W, "서");
        addValue(WeatherResources.East, "동쪽");
        addValue(WeatherResources.E, "동");
        // The speed units keep Latin text.
        addValue(WeatherResources.Kmph, "km/h");
        addValue(WeatherResources.Mph, "Mph");

    }
}
