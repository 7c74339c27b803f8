/*
 * Supplies Swedish ordinal words for the PositionResources keys through the addValue method
 * inherited from ResourceProviderBase. The keys follow the same pattern as the number provider:
 * First to Nineteenth one by one, then the round tens, then Hundredth.
 */
package de.sellerix.minimaltext.independentresources.sv;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // Every ordinal from First to Nineteenth has its own entry.
        addValue(PositionResources.First, "Första");
        addValue(PositionResources.Second, "Andra");
        addValue(PositionResources.Third, "Tredje");
        addValue(PositionResources.Fourth, "Fjärde");
        addValue(PositionResources.Fifth, "Femte");
        addValue(PositionResources.Sixth, "Sjätte");
        addValue(PositionResources.Seventh, "Sjunde");
        addValue(PositionResources.Eighth, "Åttonde");
        addValue(PositionResources.Ninth, "Nionde");
        addValue(PositionResources.Tenth, "Tionde");
        addValue(PositionResources.Eleventh, "Elfte");
        addValue(PositionResources.Twelfth, "Tolfte");
        addValue(PositionResources.Thirteenth, "Trettonde");
        addValue(PositionResources.Fourteenth, "Fjortonde");
        addValue(PositionResources.Fifteenth, "Femtonde");
        addValue(PositionResources.Sixteenth, "Sextonde");
        addValue(PositionResources.Seventeenth, "Sjuttonde");
        addValue(PositionResources.Eighteenth, "Artonde");
        addValue(PositionResources.Nineteenth, "Nittonde");
        // From Twentieth onward only round tens are set, each ending in "-nde". For example,
        // Thirtieth is "Trettionde".
        addValue(PositionResources.Twentieth, "Tjugonde");
        addValue(PositionResources.Thirtieth, "Trettionde");
        addValue(PositionResources.Fourtieth, "Fyrtionde");
        addValue(PositionResources.Fiftieth, "Femtionde");
        addValue(PositionResources.Sixtieth, "Sextionde");
        addValue(PositionResources.Seventieth, "Sjuttionde");
        addValue(PositionResources.Eightieth, "Åttionde");
        addValue(PositionResources.Ninetieth, "Nittionde");
        // Hundredth is the last and largest ordinal set here.
        addValue(PositionResources.Hundredth, "Hundrade");
    }
}
