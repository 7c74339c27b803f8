/*
 * Supplies Afrikaans weather words, all without an option flag, for every WeatherResources key.
 * Multi-word conditions are written without spaces, for example "KansOpReën".
 */
package de.sellerix.minimaltext.independentresources.af;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources> {

	public WeatherResourcesProvider() {
		addValue(WeatherResources.Cloudy, "Bewolk");
		addValue(WeatherResources.Fog, "Mistig");
		addValue(WeatherResources.PartlyCloudy, "DeelsBewolk");
		addValue(WeatherResources.Rain, "Reën");
		addValue(WeatherResources.RainChance, "KansOpReën");
		addValue(WeatherResources.Snow, "Sneeu");
		addValue(WeatherResources.SnowChance, "KansOpSneeu");
		addValue(WeatherResources.Storm, "Storm");
		addValue(WeatherResources.StormChance, "KansOpStorm");
		addValue(WeatherResources.Sunny, "Sonnig");
		addValue(WeatherResources.Unknown, "Onbekend");
		addValue(WeatherResources.Clear, "Helder");
		// One-letter direction keys hold the Afrikaans letter, so East maps to "O" rather than
		// "E".
		addValue(WeatherResources.North, "Noord");
		addValue(WeatherResources.N, "N");
		addValue(WeatherResources.South, "Suid");
		addValue(WeatherResources.S, "S");
		addValue(WeatherResources.West, "West");
		addValue(WeatherResources.W, "W");
		addValue(WeatherResources.East, "Oost");
		addValue(WeatherResources.E, "O");
		
		// Wind-speed unit labels; the km/h label uses the Afrikaans "u" for hour.
		addValue(WeatherResources.Kmph, "Km/u");
		addValue(WeatherResources.Mph, "Mph");
	}
	
}
