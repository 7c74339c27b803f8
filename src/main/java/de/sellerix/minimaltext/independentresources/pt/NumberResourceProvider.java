/*
 * Supplies Portuguese number words by pairing each NumberResources key with a string through
 * addValue in the constructor. It lists each value from zero through twenty, then each multiple of
 * ten up to ninety, then Hundred and Thousand. Composite values such as twenty-one have no entry,
 * so only these parts are available.
 */
package de.sellerix.minimaltext.independentresources.pt;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider()
    {
        // Zero through Nineteen each get their own word because these values have no
        // tens-plus-units form in this table.
        addValue(NumberResources.Zero, "Zero");
        addValue(NumberResources.One, "Um");
        addValue(NumberResources.Two, "Dois");
        addValue(NumberResources.Three, "Três");
        addValue(NumberResources.Four, "Quatro");
        addValue(NumberResources.Five, "Cinco");
        addValue(NumberResources.Six, "Seis");
        addValue(NumberResources.Seven, "Sete");
        addValue(NumberResources.Eight, "Oito");
        addValue(NumberResources.Nine, "Nove");
        addValue(NumberResources.Ten, "Dez");
        addValue(NumberResources.Eleven, "Onze");
        addValue(NumberResources.Twelve, "Doze");
        addValue(NumberResources.Thirteen, "Treze");
        addValue(NumberResources.Fourteen, "Quatorze");
        addValue(NumberResources.Fifteen, "Quinze");
        addValue(NumberResources.Sixteen, "Dezesseis");
        addValue(NumberResources.Seventeen, "Dezessete");
        addValue(NumberResources.Eighteen, "Dezoito");
        addValue(NumberResources.Nineteen, "Dezenove");
        // From Twenty on, only the multiples of ten are listed, from "Vinte" up to "Noventa".
        addValue(NumberResources.Twenty, "Vinte");
        addValue(NumberResources.Thirty, "Trinta");
        addValue(NumberResources.Forty, "Quarenta");
        addValue(NumberResources.Fifty, "Cinquenta");
        addValue(NumberResources.Sixty, "Sessenta");
        addValue(NumberResources.Seventy, "Setenta");
        addValue(NumberResources.Eighty, "Oitenta");
        addValue(NumberResources.Ninety, "Noventa");
        // Hundred maps to "Cem", and Thousand to "Mil" follows it.
        addValue(NumberResources.Hundred, "Cem");
        addValue(NumberResources.Thousand, "Mil");
    }
}
