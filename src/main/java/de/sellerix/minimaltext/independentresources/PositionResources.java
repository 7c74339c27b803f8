package de.sellerix.minimaltext.independentresources;

/**
 * Ordinal number keys (1st-20th, the tens, Hundredth and Thousandth) that each language provider maps to its own word.
 */
public enum PositionResources {
	First,
	Second,
	Third,
	Fourth,
	Fifth,
	Sixth,
	Seventh,
	Eighth,
	Ninth,
	Tenth,
	Eleventh,
	Twelfth,
	Thirteenth,
	Fourteenth,
	Fifteenth,
	Sixteenth,
	Seventeenth,
	Eighteenth,
	Nineteenth,
	Twentieth,
	Thirtieth,
	Fourtieth,
	Fiftieth,
	Sixtieth,
	Seventieth,
	Eightieth,
	Ninetieth,
	Hundredth,
	Thousandth
}
