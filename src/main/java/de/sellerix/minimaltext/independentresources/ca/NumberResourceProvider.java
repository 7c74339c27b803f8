/*
 * Supplies Catalan number words for NumberResources keys: one word for each value from zero to
 * nineteen, the tens from twenty to ninety, and the words for hundred and thousand. The
 * constructor calls the inherited addValue once per key. No key here covers a value such as 21 or
 * 150.
 */
package de.sellerix.minimaltext.independentresources.ca;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Zero");
        addValue(NumberResources.One, "U");
        addValue(NumberResources.Two, "Dos");
        addValue(NumberResources.Three, "Tres");
        addValue(NumberResources.Four, "Quatre");
        addValue(NumberResources.Five, "Cinc");
        addValue(NumberResources.Six, "Sis");
        addValue(NumberResources.Seven, "Set");
        addValue(NumberResources.Eight, "Vuit");
        addValue(NumberResources.Nine, "Nou");
        addValue(NumberResources.Ten, "Deu");
        addValue(NumberResources.Eleven, "Onze");
        addValue(NumberResources.Twelve, "Dotze");
        addValue(NumberResources.Thirteen, "Tretze");
        addValue(NumberResources.Fourteen, "Catorze");
        addValue(NumberResources.Fifteen, "Quinze");
        addValue(NumberResources.Sixteen, "Setze");
        addValue(NumberResources.Seventeen, "Disset");
        addValue(NumberResources.Eighteen, "Divuit");
        addValue(NumberResources.Nineteen, "Dinou");

        // Twenty stands apart from the other tens but is stored the same way, one word per key.
        addValue(NumberResources.Twenty, "Vint");

        addValue(NumberResources.Thirty, "Trenta");
        addValue(NumberResources.Forty, "Quaranta");
        addValue(NumberResources.Fifty, "Cinquanta");
        addValue(NumberResources.Sixty, "Seixanta");
        addValue(NumberResources.Seventy, "Setanta");
        addValue(NumberResources.Eighty, "Vuitanta");
        addValue(NumberResources.Ninety, "Noranta");

        // Hundred and Thousand are single-word units; multiples such as two hundred have no key of
        // their own here.
        addValue(NumberResources.Hundred, "Cent");
        addValue(NumberResources.Thousand, "Mil");
    }
}
