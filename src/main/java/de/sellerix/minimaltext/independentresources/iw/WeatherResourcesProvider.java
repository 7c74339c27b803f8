/*
 * Registers weather conditions, compass directions and wind speed units through the inherited
 * addValue in the constructor. Several entries are built from others. The chance entries extend
 * the plain condition text, and the compass abbreviations are cut from the full direction names.
 */
package de.sellerix.minimaltext.independentresources.iw;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider()
    {
        this.addValue(WeatherResources.Cloudy, "\u05de\u05e2\u05d5\u05e0\u05df");
        this.addValue(WeatherResources.Fog, "\u05e2\u05e8\u05e4\u05dc");
        // PartlyCloudy is Cloudy's string followed by a space and a second word.
        this.addValue(WeatherResources.PartlyCloudy, "\u05de\u05e2\u05d5\u05e0\u05df \u05d7\u05dc\u05e7\u05d9\u05ea");
        this.addValue(WeatherResources.Rain, "\u05d2\u05e9\u05dd");
        // Each chance entry is one shared first word, a space, one added character, then the plain
        // condition's string; for example, Rain's string follows that character here.
        this.addValue(WeatherResources.RainChance, "\u05e1\u05d9\u05db\u05d5\u05d9 \u05dc\u05d2\u05e9\u05dd");
        this.addValue(WeatherResources.Snow, "\u05e9\u05dc\u05d2");
        this.addValue(WeatherResources.SnowChance, "\u05e1\u05d9\u05db\u05d5\u05d9 \u05dc\u05e9\u05dc\u05d2");
        this.addValue(WeatherResources.Storm, "\u05e1\u05d5\u05e4\u05d4");
        this.addValue(WeatherResources.StormChance, "\u05e1\u05d9\u05db\u05d5\u05d9 \u05dc\u05e1\u05d5\u05e4\u05d4");
        this.addValue(WeatherResources.Sunny, "\u05e0\u05d0\u05d4");
        this.addValue(WeatherResources.Unknown, "\u05dc\u05d0 \u05d9\u05d3\u05d5\u05e2");
        this.addValue(WeatherResources.Clear, "\u05d1\u05d4\u05d9\u05e8");
        this.addValue(WeatherResources.North, "\u05e6\u05e4\u05d5\u05df");
        // Each abbreviation is the start of the full name followed by a stored backslash and
        // apostrophe. West and East begin with the same character, so W and E keep two characters
        // to stay distinct.
        this.addValue(WeatherResources.N, "\u05e6\\'");
        this.addValue(WeatherResources.South, "\u05d3\u05e8\u05d5\u05dd");
        this.addValue(WeatherResources.S, "\u05d3\\'");
        this.addValue(WeatherResources.West, "\u05de\u05e2\u05e8\u05d1");
        this.addValue(WeatherResources.W, "\u05de\u05e2\\'");
        this.addValue(WeatherResources.East, "\u05de\u05d6\u05e8\u05d7");
        this.addValue(WeatherResources.E, "\u05de\u05d6\\'");

        // Both units hold a literal backslash before the double quote in the stored text.
        this.addValue(WeatherResources.Kmph, "\u05e7\u05de\\\"\u05e9");
        this.addValue(WeatherResources.Mph, "\u05de\u05dc\\\"\u05e9");
    }
}
