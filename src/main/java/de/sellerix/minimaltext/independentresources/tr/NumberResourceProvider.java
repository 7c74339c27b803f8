/*
 * Maps NumberResources keys to Turkish number words through addValue in the constructor. Entries
 * exist for zero to twenty, the tens thirty to ninety, and the Hundred and Thousand keys. A value
 * such as 21 has no key here.
 */
package de.sellerix.minimaltext.independentresources.tr;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        super();

        addValue(NumberResources.Zero, "Sıfır");
        addValue(NumberResources.One, "Bir");
        addValue(NumberResources.Two, "İki");
        addValue(NumberResources.Three, "Üç");
        addValue(NumberResources.Four, "Dört");
        addValue(NumberResources.Five, "Beş");
        addValue(NumberResources.Six, "Altı");
        addValue(NumberResources.Seven, "Yedi");
        addValue(NumberResources.Eight, "Sekiz");
        addValue(NumberResources.Nine, "Dokuz");
        addValue(NumberResources.Ten, "On");
        // Teens are one compound word: "On" (ten) plus the unit with no space. For example, Eleven
        // is "On" + "Bir" = "Onbir" and Fifteen is "On" + "Beş" = "Onbeş". The capital İ of "İki"
        // becomes a lower-case i inside "Oniki".
        addValue(NumberResources.Eleven, "Onbir");
        addValue(NumberResources.Twelve, "Oniki");
        addValue(NumberResources.Thirteen, "Onüç");
        addValue(NumberResources.Fourteen, "Ondört");
        addValue(NumberResources.Fifteen, "Onbeş");
        addValue(NumberResources.Sixteen, "Onaltı");
        addValue(NumberResources.Seventeen, "Onyedi");
        addValue(NumberResources.Eighteen, "Onsekiz");
        addValue(NumberResources.Nineteen, "Ondokuz");
        addValue(NumberResources.Twenty, "Yirmi");
        addValue(NumberResources.Thirty, "Otuz");
        addValue(NumberResources.Forty, "Kırk");
        addValue(NumberResources.Fifty, "Elli");
        addValue(NumberResources.Sixty, "Altmış");
        addValue(NumberResources.Seventy, "Yetmiş");
        addValue(NumberResources.Eighty, "Seksen");
        addValue(NumberResources.Ninety, "Doksan");
        addValue(NumberResources.Hundred, "Yüz");
        addValue(NumberResources.Thousand, "Bin");
    }
}
