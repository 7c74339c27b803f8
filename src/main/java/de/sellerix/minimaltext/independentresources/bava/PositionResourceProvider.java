/*
 * Registers 28 ordinal words under PositionResources keys in the constructor through the inherited
 * addValue: first to tenth, eleventh to nineteenth, the round tens from twentieth to ninetieth,
 * and hundredth.
 */
package de.sellerix.minimaltext.independentresources.bava;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {

    /**
     * Constructor
     */
    public PositionResourceProvider() {
        super();

        // Ordinals here mostly end in -de, and Eighth gets Achde, which is the same text the
        // number provider in this package stores for Eight.
        addValue(PositionResources.First, "Ersde");
        addValue(PositionResources.Second, "Zwoade");
        addValue(PositionResources.Third, "Dritde");
        addValue(PositionResources.Fourth, "Fiàde");
        addValue(PositionResources.Fifth, "Fümfde");
        addValue(PositionResources.Sixth, "Sexde");
        addValue(PositionResources.Seventh, "Simmde");
        addValue(PositionResources.Eighth, "Achde");
        addValue(PositionResources.Ninth, "Nainde");
        addValue(PositionResources.Tenth, "Zende");

        addValue(PositionResources.Eleventh, "Äifde");
        addValue(PositionResources.Twelfth, "Zweifde");
        addValue(PositionResources.Thirteenth, "Dreizende");
        addValue(PositionResources.Fourteenth, "Fiàzende");
        addValue(PositionResources.Fifteenth, "Fuchzende");
        addValue(PositionResources.Sixteenth, "Sechzende");
        addValue(PositionResources.Seventeenth, "Sibbzende");
        addValue(PositionResources.Eighteenth, "Achzende");
        addValue(PositionResources.Nineteenth, "Nainzende");

        // The tens ordinals end in -sde and come straight after Nineteenth, so no key here covers
        // twenty-first, for example.
        addValue(PositionResources.Twentieth, "Zwanzigsde");
        addValue(PositionResources.Thirtieth, "Draissigsde");
        addValue(PositionResources.Fourtieth, "Fiàzigsde");
        addValue(PositionResources.Fiftieth, "Fuchzigsde");
        addValue(PositionResources.Sixtieth, "Sechzigsde");
        addValue(PositionResources.Seventieth, "Sibbzigsde");
        addValue(PositionResources.Eightieth, "Achzigsde");
        addValue(PositionResources.Ninetieth, "Nainzigsde");

        // Hundredth is the last and largest ordinal in this table, and there is no entry for
        // thousandth.
        addValue(PositionResources.Hundredth, "Hundadsde");
    }
}
