/*
 * Norwegian cardinal number words: the constructor calls the inherited addValue for 30
 * NumberResources keys. These cover zero through twenty, the tens from thirty to ninety, hundred
 * and thousand. Values such as 21 or 345 have no key of their own in this table.
 */
package de.sellerix.minimaltext.independentresources.no;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        // Every word is stored capitalised, e.g. "Null" for Zero and "Tusen" for Thousand.
        addValue(NumberResources.Zero, "Null");
        addValue(NumberResources.One, "En");
        addValue(NumberResources.Two, "To");
        addValue(NumberResources.Three, "Tre");
        addValue(NumberResources.Four, "Fire");
        addValue(NumberResources.Five, "Fem");
        addValue(NumberResources.Six, "Seks");
        addValue(NumberResources.Seven, "Syv");
        addValue(NumberResources.Eight, "Åtte");
        addValue(NumberResources.Nine, "Ni");
        addValue(NumberResources.Ten, "Ti");
        addValue(NumberResources.Eleven, "Elleve");
        addValue(NumberResources.Twelve, "Tolv");
        addValue(NumberResources.Thirteen, "Tretten");
        addValue(NumberResources.Fourteen, "Fjorten");
        addValue(NumberResources.Fifteen, "Femten");
        addValue(NumberResources.Sixteen, "Seksten");
        addValue(NumberResources.Seventeen, "Sytten");
        addValue(NumberResources.Eighteen, "Atten");
        addValue(NumberResources.Nineteen, "Nitten");
        // Twenty is "Tjue", while the tens above it end in -ti, e.g. "Tretti" for Thirty and
        // "Nitti" for Ninety.
        addValue(NumberResources.Twenty, "Tjue");
        addValue(NumberResources.Thirty, "Tretti");
        addValue(NumberResources.Forty, "Førti");
        addValue(NumberResources.Fifty, "Femti");
        addValue(NumberResources.Sixty, "Seksti");
        addValue(NumberResources.Seventy, "Sytti");
        addValue(NumberResources.Eighty, "Åtti");
        addValue(NumberResources.Ninety, "Nitti");
        addValue(NumberResources.Hundred, "Hundre");
        addValue(NumberResources.Thousand, "Tusen");
    }
}
