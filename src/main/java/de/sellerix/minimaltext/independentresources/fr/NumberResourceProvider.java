/*
 * Fills the French cardinal table in one constructor. It pairs NumberResources constants with
 * words for 0 to 20, the round tens from 20 to 90, 100 and 1000. No other number has an entry of
 * its own, so any other value has to be spelled from these parts.
 */
package de.sellerix.minimaltext.independentresources.fr;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * French cardinal words keyed by NumberResources.
 */
public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        // Zéro keeps its accent. The French time table stores its own "Zéro" under a separate
        // TimeResources key.
        addValue(NumberResources.Zero, "Zéro");
        addValue(NumberResources.One, "Un");
        addValue(NumberResources.Two, "Deux");
        addValue(NumberResources.Three, "Trois");
        addValue(NumberResources.Four, "Quatre");
        addValue(NumberResources.Five, "Cinq");
        addValue(NumberResources.Six, "Six");
        addValue(NumberResources.Seven, "Sept");
        addValue(NumberResources.Eight, "Huit");
        addValue(NumberResources.Nine, "Neuf");
        addValue(NumberResources.Ten, "Dix");
        addValue(NumberResources.Eleven, "Onze");
        addValue(NumberResources.Twelve, "Douze");
        addValue(NumberResources.Thirteen, "Treize");
        addValue(NumberResources.Fourteen, "Quatorze");
        addValue(NumberResources.Fifteen, "Quinze");
        addValue(NumberResources.Sixteen, "Seize");
        // 17 to 19 are hyphenated ten-plus-unit compounds, Dix-sept, while 11 to 16 are single
        // words.
        addValue(NumberResources.Seventeen, "Dix-sept");
        addValue(NumberResources.Eighteen, "Dix-huit");
        addValue(NumberResources.Nineteen, "Dix-neuf");
        // Twenty to sixty are single words. The entries for 70 to 90 are built from Soixante and
        // Quatre-vingt.
        addValue(NumberResources.Twenty, "Vingt");
        addValue(NumberResources.Thirty, "Trente");
        addValue(NumberResources.Forty, "Quarante");
        addValue(NumberResources.Fifty, "Cinquante");
        addValue(NumberResources.Sixty, "Soixante");
        // 70, 80 and 90 are compounds in French: sixty-ten, four-twenties and four-twenty-ten.
        addValue(NumberResources.Seventy, "Soixante-dix");
        addValue(NumberResources.Eighty, "Quatre-vingts");
        addValue(NumberResources.Ninety, "Quatre-vingt-dix");
        // Singular forms; the processor appends the "s" of "Cents" for exact multiples of 100.
        addValue(NumberResources.Hundred, "Cent");
        addValue(NumberResources.Thousand, "Mille");
    }
}
