/*
 * Slovak number words for the number keys are added through addValue in the constructor: one word
 * for each value from zero to twenty, the round tens up to ninety, and the words for hundred and
 * thousand.
 */
package de.sellerix.minimaltext.independentresources.sk;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources>{
	public NumberResourceProvider()
	{
		addValue(NumberResources.Zero, "Nula");
		addValue(NumberResources.One, "Jedna");
		addValue(NumberResources.Two, "Dve");
		addValue(NumberResources.Three, "Tri");
		addValue(NumberResources.Four, "Štyri");
		addValue(NumberResources.Five, "Päť");
		addValue(NumberResources.Six, "Šesť");
		addValue(NumberResources.Seven, "Sedem");
		addValue(NumberResources.Eight, "Osem");
		addValue(NumberResources.Nine, "Deväť");
		addValue(NumberResources.Ten, "Desať");
		addValue(NumberResources.Eleven, "Jedenásť");
		addValue(NumberResources.Twelve, "Dvanásť");
		addValue(NumberResources.Thirteen, "Trinásť");
		addValue(NumberResources.Fourteen, "Štrnásť");
		addValue(NumberResources.Fifteen, "Pätnásť");
		addValue(NumberResources.Sixteen, "Šestnásť");
		addValue(NumberResources.Seventeen, "Sedemnásť");
		addValue(NumberResources.Eighteen, "Osemnásť");
		addValue(NumberResources.Nineteen, "Devätnásť");
		// Past twenty only round tens have entries, so a value such as 21 has no single entry of
		// its own here.
		addValue(NumberResources.Twenty, "Dvadsať");
		addValue(NumberResources.Thirty, "Tridsať");
		addValue(NumberResources.Forty, "Štyridsať");
		addValue(NumberResources.Fifty, "Päťdesiat");
		addValue(NumberResources.Sixty, "Šesťdesiat");
		addValue(NumberResources.Seventy, "Sedemdesiat");
		addValue(NumberResources.Eighty, "Osemdesiat");
		addValue(NumberResources.Ninety, "Deväťdesiat");
		// Sto and Tisíc are the bare words for hundred and thousand; the same Sto text is also
		// given to TimeResources.MilitaryZeroMinutes in the time provider.
		addValue(NumberResources.Hundred, "Sto");
		addValue(NumberResources.Thousand, "Tisíc");
	}
}
