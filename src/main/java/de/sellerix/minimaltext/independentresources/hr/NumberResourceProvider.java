/*
 * Fills the Croatian cardinal table in one constructor. It pairs NumberResources constants with
 * words for 0 to 20, the round tens from 20 to 90, 100 and 1000. The table holds one form per key,
 * so it has no feminine or case variants.
 */
package de.sellerix.minimaltext.independentresources.hr;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Croatian cardinal words keyed by NumberResources.
 */
public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Nula");
        // Jedan and Dva are the masculine forms. Since there is one entry per key, these are the
        // only forms available for 1 and 2.
        addValue(NumberResources.One, "Jedan");
        addValue(NumberResources.Two, "Dva");
        addValue(NumberResources.Three, "Tri");
        addValue(NumberResources.Four, "Četiri");
        addValue(NumberResources.Five, "Pet");
        addValue(NumberResources.Six, "Šest");
        addValue(NumberResources.Seven, "Sedam");
        addValue(NumberResources.Eight, "Osam");
        addValue(NumberResources.Nine, "Devet");
        addValue(NumberResources.Ten, "Deset");
        // 11 to 19 end in -naest on the unit's stem: Jedanaest, Četrnaest.
        addValue(NumberResources.Eleven, "Jedanaest");
        addValue(NumberResources.Twelve, "Dvanaest");
        addValue(NumberResources.Thirteen, "Trinaest");
        addValue(NumberResources.Fourteen, "Četrnaest");
        addValue(NumberResources.Fifteen, "Petnaest");
        addValue(NumberResources.Sixteen, "Šesnaest");
        addValue(NumberResources.Seventeen, "Sedamnaest");
        addValue(NumberResources.Eighteen, "Osamnaest");
        addValue(NumberResources.Nineteen, "Devetnaest");
        // The round tens end in -deset on the unit's stem: Dvadeset, Četrdeset, Šezdeset.
        addValue(NumberResources.Twenty, "Dvadeset");
        addValue(NumberResources.Thirty, "Trideset");
        addValue(NumberResources.Forty, "Četrdeset");
        addValue(NumberResources.Fifty, "Pedeset");
        addValue(NumberResources.Sixty, "Šezdeset");
        addValue(NumberResources.Seventy, "Sedamdeset");
        addValue(NumberResources.Eighty, "Osamdeset");
        addValue(NumberResources.Ninety, "Devedeset");
        // The processor leaves out a multiplier of 1, so these are the forms for one hundred and
        // one thousand.
        addValue(NumberResources.Hundred, "Sto");
        addValue(NumberResources.Thousand, "Tisuću");
    }
}
