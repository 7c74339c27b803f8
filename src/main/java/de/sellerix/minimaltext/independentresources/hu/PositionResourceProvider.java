/*
 * Supplies Hungarian ordinal words, registered in the constructor through the inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.hu;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // Keys run from First through Tenth, then only Twentieth and Thirtieth. No ordinal for
        // Eleventh to Nineteenth, or beyond Thirtieth, is registered in this provider.
        addValue(PositionResources.First, "Elseje");
        addValue(PositionResources.Second, "Másodika");
        addValue(PositionResources.Third, "Harmadika");
        addValue(PositionResources.Fourth, "Negyedike");
        addValue(PositionResources.Fifth, "Ötödike");
        addValue(PositionResources.Sixth, "Hatodika");
        addValue(PositionResources.Seventh, "Hetedike");
        addValue(PositionResources.Eighth, "Nyolcadika");
        addValue(PositionResources.Ninth, "Kilencedike");
        addValue(PositionResources.Tenth, "Tizedike");
        addValue(PositionResources.Twentieth, "Huszadika");
        addValue(PositionResources.Thirtieth, "Harmincadika");
    }
}
