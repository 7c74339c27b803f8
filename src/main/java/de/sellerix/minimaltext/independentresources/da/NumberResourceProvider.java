/*
 * Danish number words for the NumberResources keys, registered in the constructor through
 * addValue. Only single words are stored: each number from zero to twenty, the round tens, hundred
 * and thousand; the numbers in between are not listed here.
 */
package de.sellerix.minimaltext.independentresources.da;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Danish cardinal words keyed by NumberResources.
 */
public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Nul");
        // "En" is the common-gender form of one; the neuter "Et" is not held here, so every use of
        // the One key gets "En".
        addValue(NumberResources.One, "En");
        addValue(NumberResources.Two, "To");
        addValue(NumberResources.Three, "Tre");
        addValue(NumberResources.Four, "Fire");
        addValue(NumberResources.Five, "Fem");
        addValue(NumberResources.Six, "Seks");
        addValue(NumberResources.Seven, "Syv");
        addValue(NumberResources.Eight, "Otte");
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
        addValue(NumberResources.Twenty, "Tyve");
        addValue(NumberResources.Thirty, "Tredive");
        addValue(NumberResources.Forty, "Fyrre");
        // From fifty on the tens count in scores: "Halvtreds" is two and a half times twenty.
        addValue(NumberResources.Fifty, "Halvtreds");
        // "Tres" is three scores, 3 × 20 = 60, and "Firs" is four scores, 4 × 20 = 80; the half
        // forms count a half step below, so "Halvfems" is 4½ × 20 = 90.
        addValue(NumberResources.Sixty, "Tres");
        addValue(NumberResources.Seventy, "Halvfjerds");
        addValue(NumberResources.Eighty, "Firs");
        addValue(NumberResources.Ninety, "Halvfems");
        addValue(NumberResources.Hundred, "Hundrede");
        addValue(NumberResources.Thousand, "Tusind");
    }
}
