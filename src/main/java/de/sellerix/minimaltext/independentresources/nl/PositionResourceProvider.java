/*
 * Supplies Dutch ordinal words for PositionResources keys, all set in the constructor through the
 * inherited addValue. The entries cover First through Twentieth, the remaining multiples of ten up
 * to Ninetieth, and Hundredth.
 */
package de.sellerix.minimaltext.independentresources.nl;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // Most ordinals up to nineteen add "de" to the cardinal, e.g. "Vier" becomes "Vierde".
        // First, Third and Eighth are irregular: "Eerste", "Derde" and "Achtste".
        addValue(PositionResources.First, "Eerste");
        addValue(PositionResources.Second, "Tweede");
        addValue(PositionResources.Third, "Derde");
        addValue(PositionResources.Fourth, "Vierde");
        addValue(PositionResources.Fifth, "Vijfde");
        addValue(PositionResources.Sixth, "Zesde");
        addValue(PositionResources.Seventh, "Zevende");
        addValue(PositionResources.Eighth, "Achtste");
        addValue(PositionResources.Ninth, "Negende");
        addValue(PositionResources.Tenth, "Tiende");
        addValue(PositionResources.Eleventh, "Elfde");
        addValue(PositionResources.Twelfth, "Twaalfde");
        addValue(PositionResources.Thirteenth, "Dertiende");
        addValue(PositionResources.Fourteenth, "Veertiende");
        addValue(PositionResources.Fifteenth, "Vijftiende");
        addValue(PositionResources.Sixteenth, "Zestiende");
        addValue(PositionResources.Seventeenth, "Zeventiende");
        addValue(PositionResources.Eighteenth, "Achttiende");
        addValue(PositionResources.Nineteenth, "Negentiende");
        // From Twentieth on the suffix is "ste", e.g. "Twintig" becomes "Twintigste", and
        // Hundredth follows the same pattern with "Honderdste".
        addValue(PositionResources.Twentieth, "Twintigste");
        addValue(PositionResources.Thirtieth, "Dertigste");
        addValue(PositionResources.Fourtieth, "Veertigste");
        addValue(PositionResources.Fiftieth, "Vijftigste");
        addValue(PositionResources.Sixtieth, "Zestigste");
        addValue(PositionResources.Seventieth, "Zeventigste");
        addValue(PositionResources.Eightieth, "Tachtigste");
        addValue(PositionResources.Ninetieth, "Negentigste");
        addValue(PositionResources.Hundredth, "Honderdste");
    }
}
