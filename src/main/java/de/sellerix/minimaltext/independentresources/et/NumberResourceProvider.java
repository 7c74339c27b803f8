/*
 * Builds the Estonian number-word table. The constructor registers, through the inherited
 * addValue, words for zero to nineteen, each round ten from twenty to ninety, one hundred and one
 * thousand. Compound values such as 21 have no entry.
 */
package de.sellerix.minimaltext.independentresources.et;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        // Zero is Null, the Estonian word, not a Java null value.
        addValue(NumberResources.Zero, "Null");
        addValue(NumberResources.One, "Üks");
        addValue(NumberResources.Two, "Kaks");
        addValue(NumberResources.Three, "Kolm");
        addValue(NumberResources.Four, "Neli");
        addValue(NumberResources.Five, "Viis");
        addValue(NumberResources.Six, "Kuus");
        addValue(NumberResources.Seven, "Seitse");
        addValue(NumberResources.Eight, "Kaheksa");
        addValue(NumberResources.Nine, "Üheksa");
        addValue(NumberResources.Ten, "Kümme");
        // Eleven to nineteen add teist to the unit word: Üks plus teist gives Üksteist.
        addValue(NumberResources.Eleven, "Üksteist");
        addValue(NumberResources.Twelve, "Kaksteist");
        addValue(NumberResources.Thirteen, "Kolmteist");
        addValue(NumberResources.Fourteen, "Neliteist");
        addValue(NumberResources.Fifteen, "Viisteist");
        addValue(NumberResources.Sixteen, "Kuusteist");
        addValue(NumberResources.Seventeen, "Seitseteist");
        addValue(NumberResources.Eighteen, "Kaheksateist");
        addValue(NumberResources.Nineteen, "Üheksateist");

        // Round tens add kümmend to the unit word: Kaks plus kümmend gives Kakskümmend.
        addValue(NumberResources.Twenty, "Kakskümmend");
        addValue(NumberResources.Thirty, "Kolmkümmend");
        addValue(NumberResources.Forty, "Nelikümmend");
        addValue(NumberResources.Fifty, "Viiskümmend");
        addValue(NumberResources.Sixty, "Kuuskümmend");
        addValue(NumberResources.Seventy, "Seitsekümmend");
        addValue(NumberResources.Eighty, "Kaheksakümmend");
        addValue(NumberResources.Ninety, "Üheksakümmend");
        // Hundred and thousand are the plain words Sada and Tuhat.
        addValue(NumberResources.Hundred, "Sada");
        addValue(NumberResources.Thousand, "Tuhat");
    }
}
