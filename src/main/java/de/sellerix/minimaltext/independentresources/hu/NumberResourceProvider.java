/*
 * Supplies Hungarian number words, registered in the constructor through the inherited addValue.
 * The keys cover Zero to Ten, the round tens from Twenty to Ninety, Hundred and Thousand. No
 * entries for Eleven to Nineteen are added in this provider.
 */
package de.sellerix.minimaltext.independentresources.hu;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Nulla");
        addValue(NumberResources.One, "Egy");
        addValue(NumberResources.Two, "Kettő");
        addValue(NumberResources.Three, "Három");
        addValue(NumberResources.Four, "Négy");
        addValue(NumberResources.Five, "Öt");
        addValue(NumberResources.Six, "Hat");
        addValue(NumberResources.Seven, "Hét");
        addValue(NumberResources.Eight, "Nyolc");
        addValue(NumberResources.Nine, "Kilenc");
        // Each ten has its own stem rather than a form built from a unit word, e.g. Twenty is
        // "Húsz" and not derived from Two "Kettő", so every round ten needs its own entry.
        addValue(NumberResources.Ten, "Tíz");
        addValue(NumberResources.Twenty, "Húsz");
        addValue(NumberResources.Thirty, "Harminc");
        addValue(NumberResources.Forty, "Negyven");
        addValue(NumberResources.Fifty, "Ötven");
        addValue(NumberResources.Sixty, "Hatvan");
        addValue(NumberResources.Seventy, "Hetven");
        addValue(NumberResources.Eighty, "Nyolcvan");
        addValue(NumberResources.Ninety, "Kilencven");
        addValue(NumberResources.Hundred, "Száz");
        addValue(NumberResources.Thousand, "Ezer");
    }
}
