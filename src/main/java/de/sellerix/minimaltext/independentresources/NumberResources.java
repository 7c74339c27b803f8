package de.sellerix.minimaltext.independentresources;

/**
 * Cardinal number keys (0-20, the tens, Hundred and Thousand) that each language provider maps to its own word.
 */
public enum NumberResources {
	Zero,
	One,
	Two,
	Three,
	Four,
	Five,
	Six,
	Seven,
	Eight,
	Nine,
	Ten,
	Eleven,
	Twelve,
	Thirteen,
	Fourteen,
	Fifteen,
	Sixteen,
	Seventeen,
	Eighteen,
	Nineteen,
	Twenty,
	Thirty,
	Forty,
	Fifty,
	Sixty,
	Seventy,
	Eighty,
	Ninety,
	Hundred,
	Thousand
}
