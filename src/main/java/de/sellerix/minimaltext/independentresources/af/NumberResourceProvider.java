/*
 * Supplies Afrikaans number words for zero to nineteen, for the tens from twenty to ninety, and
 * for hundred and thousand. No entry is stored for a compound value such as 21, so hasValue is
 * false for any number key not added here.
 */
package de.sellerix.minimaltext.independentresources.af;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {

    public NumberResourceProvider() {
    	// Zero through nineteen each have a word of their own.
    	addValue(NumberResources.Zero, "Nul");
    	addValue(NumberResources.One, "Een");
    	addValue(NumberResources.Two, "Twee");
    	addValue(NumberResources.Three, "Drie");
    	addValue(NumberResources.Four, "Vier");
    	addValue(NumberResources.Five, "Vyf");
    	addValue(NumberResources.Six, "Ses");
    	addValue(NumberResources.Seven, "Sewe");
    	addValue(NumberResources.Eight, "Agt");
    	addValue(NumberResources.Nine, "Nege");
    	addValue(NumberResources.Ten, "Tien");
    	addValue(NumberResources.Eleven, "Elf");
    	addValue(NumberResources.Twelve, "Twaalf");
    	addValue(NumberResources.Thirteen, "Dertien");
    	addValue(NumberResources.Fourteen, "Veertien");
    	addValue(NumberResources.Fifteen, "Vyftien");
    	addValue(NumberResources.Sixteen, "Sestien");
    	addValue(NumberResources.Seventeen, "Sewentien");
    	addValue(NumberResources.Eighteen, "Agtien");
    	addValue(NumberResources.Nineteen, "Negentien");
    	// Tens from twenty to ninety.
    	addValue(NumberResources.Twenty, "Twintig");
    	addValue(NumberResources.Thirty, "Dertig");
    	addValue(NumberResources.Forty, "Veertig");
    	addValue(NumberResources.Fifty, "Vyftig");
    	addValue(NumberResources.Sixty, "Sestig");
    	addValue(NumberResources.Seventy, "Sewentig");
    	addValue(NumberResources.Eighty, "Tagtig");
    	addValue(NumberResources.Ninety, "Negentig");
    	
    	// Hundred and thousand are the scale words.
    	addValue(NumberResources.Hundred, "Honderd");
        addValue(NumberResources.Thousand, "Duisend");
    }
}
