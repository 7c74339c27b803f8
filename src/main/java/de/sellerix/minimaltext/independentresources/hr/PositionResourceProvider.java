/*
 * Fills the Croatian ordinal table in one constructor. It pairs PositionResources constants with
 * words for 1 to 20, the round tens from 20 to 90, 100 and 1000, matching the keys of the Croatian
 * number table. Every value ends in -i.
 */
package de.sellerix.minimaltext.independentresources.hr;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Croatian ordinals in the masculine nominative, the same words the Croatian processor uses for
 * days and months.
 */
public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // Prvi, Drugi and Treći are irregular. From Četvrti on, most ordinals are the cardinal
        // stem plus -i.
        addValue(PositionResources.First, "Prvi");
        addValue(PositionResources.Second, "Drugi");
        addValue(PositionResources.Third, "Treći");
        addValue(PositionResources.Fourth, "Četvrti");
        addValue(PositionResources.Fifth, "Peti");
        addValue(PositionResources.Sixth, "Šesti");
        // Sedmi and Osmi drop the vowel before the final consonant of Sedam and Osam.
        addValue(PositionResources.Seventh, "Sedmi");
        addValue(PositionResources.Eighth, "Osmi");
        addValue(PositionResources.Ninth, "Deveti");
        addValue(PositionResources.Tenth, "Deseti");
        // The teens add -i to the cardinal: Jedanaest gives Jedanaesti.
        addValue(PositionResources.Eleventh, "Jedanaesti");
        addValue(PositionResources.Twelfth, "Dvanaesti");
        addValue(PositionResources.Thirteenth, "Trinaesti");
        addValue(PositionResources.Fourteenth, "Četrnaesti");
        addValue(PositionResources.Fifteenth, "Petnaesti");
        addValue(PositionResources.Sixteenth, "Šesnaesti");
        addValue(PositionResources.Seventeenth, "Sedamnaesti");
        addValue(PositionResources.Eighteenth, "Osamnaesti");
        addValue(PositionResources.Nineteenth, "Devetnaesti");
        addValue(PositionResources.Twentieth, "Dvadeseti");
        addValue(PositionResources.Thirtieth, "Trideseti");
        addValue(PositionResources.Fourtieth, "Četrdeseti");
        addValue(PositionResources.Fiftieth, "Pedeseti");
        addValue(PositionResources.Sixtieth, "Šezdeseti");
        addValue(PositionResources.Seventieth, "Sedamdeseti");
        addValue(PositionResources.Eightieth, "Osamdeseti");
        addValue(PositionResources.Ninetieth, "Devedeseti");
        // Stoti is built on Sto and Tisućiti on the stem Tisuć-.
        addValue(PositionResources.Hundredth, "Stoti");
        addValue(PositionResources.Thousandth, "Tisućiti");
    }
}
