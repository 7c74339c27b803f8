/*
 * Supplies Italian number words through the inherited addValue. Each value from Zero to Nineteen
 * has its own entry, followed by the round tens, Hundred and Thousand.
 */
package de.sellerix.minimaltext.independentresources.it;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Zero");
        addValue(NumberResources.One, "Uno");
        addValue(NumberResources.Two, "Due");
        addValue(NumberResources.Three, "Tre");
        addValue(NumberResources.Four, "Quattro");
        addValue(NumberResources.Five, "Cinque");
        addValue(NumberResources.Six, "Sei");
        addValue(NumberResources.Seven, "Sette");
        addValue(NumberResources.Eight, "Otto");
        addValue(NumberResources.Nine, "Nove");
        addValue(NumberResources.Ten, "Dieci");
        // Eleven through Nineteen are registered one by one because their Italian forms are not a
        // plain join of "Dieci" and a unit word, e.g. 17 is "Diciassette" and 11 is "Undici".
        addValue(NumberResources.Eleven, "Undici");
        addValue(NumberResources.Twelve, "Dodici");
        addValue(NumberResources.Thirteen, "Tredici");
        addValue(NumberResources.Fourteen, "Quattordici");
        addValue(NumberResources.Fifteen, "Quindici");
        addValue(NumberResources.Sixteen, "Sedici");
        addValue(NumberResources.Seventeen, "Diciassette");
        addValue(NumberResources.Eighteen, "Diciotto");
        addValue(NumberResources.Nineteen, "Diciannove");
        // Tens are stored in their full form ending in a vowel, such as "Venti" and "Trenta".
        addValue(NumberResources.Twenty, "Venti");
        addValue(NumberResources.Thirty, "Trenta");
        addValue(NumberResources.Forty, "Quaranta");
        addValue(NumberResources.Fifty, "Cinquanta");
        addValue(NumberResources.Sixty, "Sessanta");
        addValue(NumberResources.Seventy, "Settanta");
        addValue(NumberResources.Eighty, "Ottanta");
        addValue(NumberResources.Ninety, "Novanta");
        // Hundred "Cento" and Thousand "Mille" are singular forms; the Italian plural for
        // thousands, "mila", has no entry here.
        addValue(NumberResources.Hundred, "Cento");
        addValue(NumberResources.Thousand, "Mille");
    }
}
