/*
 * Slovak weather conditions, compass directions and speed units are given to addValue in the
 * constructor, and each compass point appears as a full name followed by a one-letter short form.
 */
package de.sellerix.minimaltext.independentresources.sk;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.WeatherResources;

public class WeatherResourcesProvider extends ResourceProviderBase<WeatherResources>{
	public WeatherResourcesProvider()
	{
		addValue(WeatherResources.Cloudy, "Oblačno");
	    addValue(WeatherResources.Fog, "Hmla");
	    addValue(WeatherResources.PartlyCloudy, "Čiastočne oblačno");
	    addValue(WeatherResources.Rain, "Dážď");
	    // Each Chance key puts Možný, Možné or Možná before the condition, the form agreeing with
	    // the noun that follows.
	    addValue(WeatherResources.RainChance, "Možný dážď");
	    addValue(WeatherResources.Snow, "Sneženie");
	    addValue(WeatherResources.SnowChance, "Možné sneženie");
	    addValue(WeatherResources.Storm, "Búrka");
	    addValue(WeatherResources.StormChance, "Možná búrka");
	    addValue(WeatherResources.Sunny, "Slnečno");
	    addValue(WeatherResources.Unknown, "Nie je známe");
	    addValue(WeatherResources.Clear, "Jasno");
	    addValue(WeatherResources.North, "Sever");
	    // Short compass forms use Slovak initials, so the N key yields S while the S key yields J,
	    // and W and E yield Z and V.
	    addValue(WeatherResources.N, "S");
	    addValue(WeatherResources.South, "Juh");
	    addValue(WeatherResources.S, "J");
	    addValue(WeatherResources.West, "Západ");
	    addValue(WeatherResources.W, "Z");
	    addValue(WeatherResources.East, "Východ");
	    addValue(WeatherResources.E, "V");
	    addValue(WeatherResources.Kmph, "Km/h");
	    addValue(WeatherResources.Mph, "M/h");
	}
}
