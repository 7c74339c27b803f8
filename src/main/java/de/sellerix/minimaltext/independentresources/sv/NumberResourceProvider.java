/*
 * Supplies Swedish number words for the NumberResources keys through the addValue method inherited
 * from ResourceProviderBase. Every value from Zero to Nineteen has its own key. After that come
 * only the tens, Hundred and Thousand, so any other number has to be built from these parts.
 */
package de.sellerix.minimaltext.independentresources.sv;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        // Zero to Nineteen each map to a single word.
        addValue(NumberResources.Zero, "Noll");
        addValue(NumberResources.One, "Ett");
        addValue(NumberResources.Two, "Två");
        addValue(NumberResources.Three, "Tre");
        addValue(NumberResources.Four, "Fyra");
        addValue(NumberResources.Five, "Fem");
        addValue(NumberResources.Six, "Sex");
        addValue(NumberResources.Seven, "Sju");
        addValue(NumberResources.Eight, "Åtta");
        addValue(NumberResources.Nine, "Nio");
        addValue(NumberResources.Ten, "Tio");
        addValue(NumberResources.Eleven, "Elva");
        addValue(NumberResources.Twelve, "Tolv");
        addValue(NumberResources.Thirteen, "Tretton");
        addValue(NumberResources.Fourteen, "Fjorton");
        addValue(NumberResources.Fifteen, "Femton");
        addValue(NumberResources.Sixteen, "Sexton");
        addValue(NumberResources.Seventeen, "Sjutton");
        addValue(NumberResources.Eighteen, "Arton");
        addValue(NumberResources.Nineteen, "Nitton");
        // Only the round tens from Twenty to Ninety are set. No keys for values such as 21 appear
        // here.
        addValue(NumberResources.Twenty, "Tjugo");
        addValue(NumberResources.Thirty, "Trettio");
        addValue(NumberResources.Forty, "Fyrtio");
        addValue(NumberResources.Fifty, "Femtio");
        addValue(NumberResources.Sixty, "Sextio");
        addValue(NumberResources.Seventy, "Sjuttio");
        addValue(NumberResources.Eighty, "Åttio");
        addValue(NumberResources.Ninety, "Nittio");
        // Hundred and Thousand are the largest values set here, and they end the constructor.
        addValue(NumberResources.Hundred, "Hundra");
        addValue(NumberResources.Thousand, "Tusen");
    }
}
