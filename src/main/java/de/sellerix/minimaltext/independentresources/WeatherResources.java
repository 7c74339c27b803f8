/*
 * Keys for weather conditions, compass directions in full and one-letter forms, and wind-speed
 * units.
 */
package de.sellerix.minimaltext.independentresources;

public enum WeatherResources {
	Sunny,
	Clear,
	Cloudy,
	PartlyCloudy,
	Snow,
	SnowChance,
	Storm,
	StormChance,
	Rain,
	RainChance,
	Fog,
	Unknown,
	North,
	N,
	West,
	W,
	South,
	S,
	East,
	E,
	Kmph,
	Mph,
}
