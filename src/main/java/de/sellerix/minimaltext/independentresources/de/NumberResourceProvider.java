/*
 * Supplies the German words for number keys, registered once in the constructor: zero through
 * twenty, the remaining tens, hundred and thousand.
 */
package de.sellerix.minimaltext.independentresources.de;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {

    public NumberResourceProvider() {
        // Eins is the form of one that stands alone when counting, not the ein that German uses
        // inside compounds such as einundzwanzig.
        addValue(NumberResources.Zero, "Null");
        addValue(NumberResources.One, "Eins");
        addValue(NumberResources.Two, "Zwei");
        addValue(NumberResources.Three, "Drei");
        addValue(NumberResources.Four, "Vier");
        addValue(NumberResources.Five, "Fünf");
        addValue(NumberResources.Six, "Sechs");
        addValue(NumberResources.Seven, "Sieben");
        addValue(NumberResources.Eight, "Acht");
        addValue(NumberResources.Nine, "Neun");
        addValue(NumberResources.Ten, "Zehn");
        addValue(NumberResources.Eleven, "Elf");
        addValue(NumberResources.Twelve, "Zwölf");
        addValue(NumberResources.Thirteen, "Dreizehn");
        addValue(NumberResources.Fourteen, "Vierzehn");
        addValue(NumberResources.Fifteen, "Fünfzehn");
        addValue(NumberResources.Sixteen, "Sechzehn");
        addValue(NumberResources.Seventeen, "Siebzehn");
        addValue(NumberResources.Eighteen, "Achtzehn");
        addValue(NumberResources.Nineteen, "Neunzehn");
        // From twenty up only whole tens appear, so the table holds no entry for values such as 21
        // or 57, whose German words put the unit before the ten.
        addValue(NumberResources.Twenty, "Zwanzig");
        addValue(NumberResources.Thirty, "Dreißig");
        addValue(NumberResources.Forty, "Vierzig");
        addValue(NumberResources.Fifty, "Fünfzig");
        addValue(NumberResources.Sixty, "Sechzig");
        addValue(NumberResources.Seventy, "Siebzig");
        addValue(NumberResources.Eighty, "Achtzig");
        addValue(NumberResources.Ninety, "Neunzig");
        addValue(NumberResources.Hundred, "Hundert");
        // Hundert and Tausend are the bare words, with no ein prefix.
        addValue(NumberResources.Thousand, "Tausend");
    }
}
