/*
 * Maps NumberResources keys to capitalised Slovene number words, each passed as a literal to the
 * inherited addValue in the constructor. It covers zero to nineteen, the tens from twenty to
 * ninety, hundred and thousand. No other number has its own entry here.
 */
package de.sellerix.minimaltext.independentresources.sl;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Nič");
        addValue(NumberResources.One, "Ena");
        addValue(NumberResources.Two, "Dva");
        addValue(NumberResources.Three, "Tri");
        addValue(NumberResources.Four, "Štiri");
        addValue(NumberResources.Five, "Pet");
        addValue(NumberResources.Six, "Šest");
        addValue(NumberResources.Seven, "Sedem");
        addValue(NumberResources.Eight, "Osem");
        addValue(NumberResources.Nine, "Devet");
        addValue(NumberResources.Ten, "Deset");
        // From twelve on, each teen is the unit word plus najst, e.g. Štiri gives Štirinajst.
        // Enajst for eleven does not follow that pattern.
        addValue(NumberResources.Eleven, "Enajst");
        addValue(NumberResources.Twelve, "Dvanajst");
        addValue(NumberResources.Thirteen, "Trinajst");
        addValue(NumberResources.Fourteen, "Štirinajst");
        addValue(NumberResources.Fifteen, "Petnajst");
        addValue(NumberResources.Sixteen, "Šestnajst");
        addValue(NumberResources.Seventeen, "Sedemnajst");
        addValue(NumberResources.Eighteen, "Osemnajst");
        addValue(NumberResources.Nineteen, "Devetnajst");
        // Tens from thirty on are the unit word plus deset, e.g. Tri gives Trideset. Dvajset for
        // twenty is the exception.
        addValue(NumberResources.Twenty, "Dvajset");
        addValue(NumberResources.Thirty, "Trideset");
        addValue(NumberResources.Forty, "Štirideset");
        addValue(NumberResources.Fifty, "Petdeset");
        addValue(NumberResources.Sixty, "Šestdeset");
        addValue(NumberResources.Seventy, "Sedemdeset");
        addValue(NumberResources.Eighty, "Osemdeset");
        addValue(NumberResources.Ninety, "Devetdeset");
        addValue(NumberResources.Hundred, "Sto");
        addValue(NumberResources.Thousand, "Tisoč");
    }
}
