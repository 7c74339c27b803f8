/*
 * Supplies the Greek words for number keys in the constructor, covering the same keys as the
 * German number table, from zero up to thousand.
 */
package de.sellerix.minimaltext.independentresources.el;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Μηδέν");
        // One, Three and Four use forms that agree with feminine nouns: Μία is feminine only,
        // while Τρεις and Τέσσερις serve both masculine and feminine.
        addValue(NumberResources.One, "Μία");
        addValue(NumberResources.Two, "Δύο");
        addValue(NumberResources.Three, "Τρεις");
        addValue(NumberResources.Four, "Τέσσερις");
        addValue(NumberResources.Five, "Πέντε");
        addValue(NumberResources.Six, "Έξι");
        addValue(NumberResources.Seven, "Εφτά");
        addValue(NumberResources.Eight, "Οχτώ");
        addValue(NumberResources.Nine, "Εννέα");
        addValue(NumberResources.Ten, "Δέκα");
        addValue(NumberResources.Eleven, "Έντεκα");
        addValue(NumberResources.Twelve, "Δώδεκα");
        // Thirteen and Fourteen follow the same masculine and feminine agreement, unlike the fixed
        // forms from Δεκαπέντε onward.
        addValue(NumberResources.Thirteen, "Δεκατρείς");
        addValue(NumberResources.Fourteen, "Δεκατέσσερις");
        addValue(NumberResources.Fifteen, "Δεκαπέντε");
        addValue(NumberResources.Sixteen, "Δεκαέξι");
        addValue(NumberResources.Seventeen, "Δεκαεφτά");
        addValue(NumberResources.Eighteen, "Δεκαοχτώ");
        addValue(NumberResources.Nineteen, "Δεκαεννέα");
        // Above twenty only whole tens are present.
        addValue(NumberResources.Twenty, "Είκοσι");
        addValue(NumberResources.Thirty, "Τριάντα");
        addValue(NumberResources.Forty, "Σαράντα");
        addValue(NumberResources.Fifty, "Πενήντα");
        addValue(NumberResources.Sixty, "Εξήντα");
        addValue(NumberResources.Seventy, "Εβδομήντα");
        addValue(NumberResources.Eighty, "Ογδόντα");
        addValue(NumberResources.Ninety, "Εννενήντα");
        addValue(NumberResources.Hundred, "Εκατό");
        // Thousand is stored in the plural form Χιλιάδες, not the singular χίλια.
        addValue(NumberResources.Thousand, "Χιλιάδες");
    }
}
