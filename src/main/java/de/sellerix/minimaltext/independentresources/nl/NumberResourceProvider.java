/*
 * Supplies Dutch cardinal number words for NumberResources keys, all filled in the constructor
 * through the inherited addValue. The entries cover zero to nineteen, each multiple of ten, and
 * hundred and thousand.
 */
package de.sellerix.minimaltext.independentresources.nl;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Nul");
        addValue(NumberResources.One, "Een");
        addValue(NumberResources.Two, "Twee");
        addValue(NumberResources.Three, "Drie");
        addValue(NumberResources.Four, "Vier");
        addValue(NumberResources.Five, "Vijf");
        addValue(NumberResources.Six, "Zes");
        addValue(NumberResources.Seven, "Zeven");
        addValue(NumberResources.Eight, "Acht");
        addValue(NumberResources.Nine, "Negen");
        addValue(NumberResources.Ten, "Tien");
        // Eleven and Twelve are standalone words. From Thirteen on, each teen is the unit word
        // plus "tien", and any spelling change is stored whole, e.g. "Vier" becomes "Veertien".
        addValue(NumberResources.Eleven, "Elf");
        addValue(NumberResources.Twelve, "Twaalf");
        addValue(NumberResources.Thirteen, "Dertien");
        addValue(NumberResources.Fourteen, "Veertien");
        addValue(NumberResources.Fifteen, "Vijftien");
        addValue(NumberResources.Sixteen, "Zestien");
        addValue(NumberResources.Seventeen, "Zeventien");
        addValue(NumberResources.Eighteen, "Achttien");
        addValue(NumberResources.Nineteen, "Negentien");
        // Each multiple of ten ends in "tig" and is stored as a full literal, e.g. Eighty
        // "Tachtig", which does not start with Eight "Acht".
        addValue(NumberResources.Twenty, "Twintig");
        addValue(NumberResources.Thirty, "Dertig");
        addValue(NumberResources.Forty, "Veertig");
        addValue(NumberResources.Fifty, "Vijftig");
        addValue(NumberResources.Sixty, "Zestig");
        addValue(NumberResources.Seventy, "Zeventig");
        addValue(NumberResources.Eighty, "Tachtig");
        addValue(NumberResources.Ninety, "Negentig");
        // Hundred and Thousand are plain words with no unit prefix.
        addValue(NumberResources.Hundred, "Honderd");
        addValue(NumberResources.Thousand, "Duizend");
    }
}
