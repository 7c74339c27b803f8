/*
 * Builds the Spanish number-word table. The constructor registers, through the inherited addValue,
 * words for zero to nineteen, each ten from twenty to ninety, one hundred and one thousand. Values
 * such as 21 or 200 have no entry of their own.
 */
package de.sellerix.minimaltext.independentresources.es;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        // Zero through nineteen each get a single word, including the irregular forms Once to
        // Quince.
        addValue(NumberResources.Zero, "Cero");
        addValue(NumberResources.One, "Uno");
        addValue(NumberResources.Two, "Dos");
        addValue(NumberResources.Three, "Tres");
        addValue(NumberResources.Four, "Cuatro");
        addValue(NumberResources.Five, "Cinco");
        addValue(NumberResources.Six, "Seis");
        addValue(NumberResources.Seven, "Siete");
        addValue(NumberResources.Eight, "Ocho");
        addValue(NumberResources.Nine, "Nueve");
        addValue(NumberResources.Ten, "Diez");
        addValue(NumberResources.Eleven, "Once");
        addValue(NumberResources.Twelve, "Doce");
        addValue(NumberResources.Thirteen, "Trece");
        addValue(NumberResources.Fourteen, "Catorce");
        addValue(NumberResources.Fifteen, "Quince");
        addValue(NumberResources.Sixteen, "Dieciseis");
        addValue(NumberResources.Seventeen, "Diecisiete");
        addValue(NumberResources.Eighteen, "Dieciocho");
        addValue(NumberResources.Nineteen, "Diecinueve");

        // Only the round tens are stored, from Veinte to Noventa.
        addValue(NumberResources.Twenty, "Veinte");
        addValue(NumberResources.Thirty, "Treinta");
        addValue(NumberResources.Forty, "Cuarenta");
        addValue(NumberResources.Fifty, "Cincuenta");
        addValue(NumberResources.Sixty, "Sesenta");
        addValue(NumberResources.Seventy, "Setenta");
        addValue(NumberResources.Eighty, "Ochenta");
        addValue(NumberResources.Ninety, "Noventa");
        // Hundred is Cien, the same word CustomTimeResourceProvider returns for 01:00 in small
        // form.
        addValue(NumberResources.Hundred, "Cien");
        addValue(NumberResources.Thousand, "Mil");
    }
}
