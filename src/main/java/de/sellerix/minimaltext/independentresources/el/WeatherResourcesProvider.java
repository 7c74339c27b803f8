/*
 * Greek words for the WeatherResources keys, registered in the constructor through addValue:
 * weather conditions, then the four compass directions each paired with a one-letter short key,
 * then two speed units.
 */
package de.sellerix.minimaltext.independentresources.el;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

/**
 * Greek weather conditions, compass directions and speed units.
 */
public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {
    public WeatherResourcesProvider() {
        addValue(WeatherResources.Cloudy, "Συννεφιά");
        addValue(WeatherResources.Fog, "Ομίχλη");
        addValue(WeatherResources.PartlyCloudy, "Μερική συννεφιά");
        addValue(WeatherResources.Rain, "Βροχή");
        // The chance entries put "Πιθανή" or "Πιθανό" before the noun, its ending agreeing with
        // that noun's gender: feminine "βροχή" and "καταιγίδα", neuter "χιόνι".
        addValue(WeatherResources.RainChance, "Πιθανή βροχή");
        addValue(WeatherResources.Snow, "Χιόνι");
        addValue(WeatherResources.SnowChance, "Πιθανό χιόνι");
        addValue(WeatherResources.Storm, "Καταιγίδα");
        addValue(WeatherResources.StormChance, "Πιθανή καταιγίδα");
        addValue(WeatherResources.Sunny, "Ηλιοφάνεια");
        addValue(WeatherResources.Clear, "Αίθριος");
        addValue(WeatherResources.Unknown, "Άγνωστο");
        // The short directions are the initials of the Greek names: Βορράς, Δύση, Νότος, Ανατολή.
        addValue(WeatherResources.North, "Βορράς");
        addValue(WeatherResources.N, "Β");
        addValue(WeatherResources.West, "Δύση");
        addValue(WeatherResources.W, "Δ");
        addValue(WeatherResources.South, "Νότος");
        addValue(WeatherResources.S, "Ν");
        addValue(WeatherResources.East, "Ανατολή");
        addValue(WeatherResources.E, "Α");

        // Both units are an abbreviated distance over "ώ", the hour, so km/h becomes "χλμ/ώ" and
        // mph becomes "μίλια/ώ".
        addValue(WeatherResources.Kmph, "χλμ/ώ");
        addValue(WeatherResources.Mph, "μίλια/ώ");
    }
}
