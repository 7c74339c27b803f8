/*
 * Maps PositionResources keys to Slovene ordinal words: first to twentieth, the round tens up to
 * ninetieth, and hundredth. Each pair is handed to the inherited addValue during construction, and
 * every literal is capitalised and ends in i.
 */
package de.sellerix.minimaltext.independentresources.sl;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        addValue(PositionResources.First, "Prvi");
        addValue(PositionResources.Second, "Drugi");
        addValue(PositionResources.Third, "Tretji");
        addValue(PositionResources.Fourth, "Četrti");
        addValue(PositionResources.Fifth, "Peti");
        addValue(PositionResources.Sixth, "Šesti");
        addValue(PositionResources.Seventh, "Sedmi");
        addValue(PositionResources.Eighth, "Osmi");
        addValue(PositionResources.Ninth, "Deveti");
        addValue(PositionResources.Tenth, "Deseti");
        // From eleventh to ninetieth, each ordinal is the matching cardinal word from the Slovene
        // number provider with i appended. For example, Štirinajst gives Štirinajsti and Petdeset
        // gives Petdeseti.
        addValue(PositionResources.Eleventh, "Enajsti");
        addValue(PositionResources.Twelfth, "Dvanajsti");
        addValue(PositionResources.Thirteenth, "Trinajsti");
        addValue(PositionResources.Fourteenth, "Štirinajsti");
        addValue(PositionResources.Fifteenth, "Petnajsti");
        addValue(PositionResources.Sixteenth, "Šestnajsti");
        addValue(PositionResources.Seventeenth, "Sedemnajsti");
        addValue(PositionResources.Eighteenth, "Osemnajsti");
        addValue(PositionResources.Nineteenth, "Devetnajsti");
        addValue(PositionResources.Twentieth, "Dvajseti");
        addValue(PositionResources.Thirtieth, "Trideseti");
        addValue(PositionResources.Fourtieth, "Štirideseti");
        addValue(PositionResources.Fiftieth, "Petdeseti");
        addValue(PositionResources.Sixtieth, "Šestdeseti");
        addValue(PositionResources.Seventieth, "Sedemdeseti");
        addValue(PositionResources.Eightieth, "Osemdeseti");
        addValue(PositionResources.Ninetieth, "Devetdeseti");
        // Hundredth appends ti to Sto rather than just i. No thousandth entry is added, although
        // the number table has Thousand.
        addValue(PositionResources.Hundredth, "Stoti");
    }
}
