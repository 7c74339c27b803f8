/*
 * Builds the Estonian ordinal table. The constructor registers, through the inherited addValue,
 * ordinals from first to nineteenth, the round tens up to ninetieth, and hundredth, each
 * capitalised.
 */
package de.sellerix.minimaltext.independentresources.et;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // First and second are irregular; every ordinal from third onwards ends in s.
        addValue(PositionResources.First, "Esimene");
        addValue(PositionResources.Second, "Teine");
        addValue(PositionResources.Third, "Kolmas");
        addValue(PositionResources.Fourth, "Neljas");
        addValue(PositionResources.Fifth, "Viies");
        addValue(PositionResources.Sixth, "Kuues");
        addValue(PositionResources.Seventh, "Seitsmes");
        addValue(PositionResources.Eighth, "Kaheksas");
        addValue(PositionResources.Ninth, "Üheksas");
        addValue(PositionResources.Tenth, "Kümnes");
        // Eleventh to nineteenth are a unit stem plus teistkümnes: Ühe plus teistkümnes gives
        // Üheteistkümnes.
        addValue(PositionResources.Eleventh, "Üheteistkümnes");
        addValue(PositionResources.Twelfth, "Kaheteistkümnes");
        addValue(PositionResources.Thirteenth, "Kolmeteistkümnes");
        addValue(PositionResources.Fourteenth, "Neljateistkümnes");
        addValue(PositionResources.Fifteenth, "Viieteistkümnes");
        addValue(PositionResources.Sixteenth, "Kuueteistkümnes");
        addValue(PositionResources.Seventeenth, "Seitsmeteistkümnes");
        addValue(PositionResources.Eighteenth, "Kaheksateistkümnes");
        addValue(PositionResources.Nineteenth, "Üheksateistkümnes");

        // Round tens are a stem plus kümnes: Kahe plus kümnes gives Kahekümnes. Ordinals such as
        // twenty-first are absent.
        addValue(PositionResources.Twentieth, "Kahekümnes");
        addValue(PositionResources.Thirtieth, "Kolmekümnes");
        addValue(PositionResources.Fourtieth, "Neljakümnes");
        addValue(PositionResources.Fiftieth, "Viiekümnes");
        addValue(PositionResources.Sixtieth, "Kuuekümnes");
        addValue(PositionResources.Seventieth, "Seitsmekümnes");
        addValue(PositionResources.Eightieth, "Kaheksakümnes");
        addValue(PositionResources.Ninetieth, "Üheksakümnes");
        // Sajas, for hundredth, ends the table; there is no thousandth.
        addValue(PositionResources.Hundredth, "Sajas");
    }
}
