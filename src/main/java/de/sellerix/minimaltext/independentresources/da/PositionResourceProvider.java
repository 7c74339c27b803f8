/*
 * Danish ordinal words for the PositionResources keys, filled in by the constructor through
 * addValue. The table covers first to twentieth, each round tens ordinal up to ninetieth, and
 * hundredth and thousandth, the same set of keys as the other shown ordinal providers.
 */
package de.sellerix.minimaltext.independentresources.da;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Danish ordinal words keyed by PositionResources.
 */
public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        addValue(PositionResources.First, "Første");
        // "Første" and "Anden" are separate words, not formed from the cardinals "En" and "To".
        addValue(PositionResources.Second, "Anden");
        addValue(PositionResources.Third, "Tredje");
        addValue(PositionResources.Fourth, "Fjerde");
        addValue(PositionResources.Fifth, "Femte");
        addValue(PositionResources.Sixth, "Sjette");
        addValue(PositionResources.Seventh, "Syvende");
        addValue(PositionResources.Eighth, "Ottende");
        addValue(PositionResources.Ninth, "Niende");
        addValue(PositionResources.Tenth, "Tiende");
        addValue(PositionResources.Eleventh, "Ellevte");
        addValue(PositionResources.Twelfth, "Tolvte");
        addValue(PositionResources.Thirteenth, "Trettende");
        addValue(PositionResources.Fourteenth, "Fjortende");
        addValue(PositionResources.Fifteenth, "Femtende");
        addValue(PositionResources.Sixteenth, "Sekstende");
        addValue(PositionResources.Seventeenth, "Syttende");
        addValue(PositionResources.Eighteenth, "Attende");
        addValue(PositionResources.Nineteenth, "Nittende");
        addValue(PositionResources.Twentieth, "Tyvende");
        // "Tredivte" is "Tredive" with its final "e" replaced by the ordinal ending "te", while
        // "Tyvende" adds "nde" to "Tyve".
        addValue(PositionResources.Thirtieth, "Tredivte");
        // From fortieth on the ordinals keep the full score forms, e.g. "Halvtredsindstyvende".
        addValue(PositionResources.Fourtieth, "Fyrretyvende");
        // "Halvtredsindstyvende" is "halvtreds" plus "indstyvende", the score count 2½ × 20 = 50
        // written out in full, whereas the cardinal for fifty is the shortened "Halvtreds".
        addValue(PositionResources.Fiftieth, "Halvtredsindstyvende");
        addValue(PositionResources.Sixtieth, "Tresindstyvende");
        addValue(PositionResources.Seventieth, "Halvfjerdsindstyvende");
        addValue(PositionResources.Eightieth, "Firsindstyvende");
        addValue(PositionResources.Ninetieth, "Halvfemsindstyvende");
        // Hundredth and thousandth sound like the cardinals: "Den Hundrede", "Den Tusinde".
        addValue(PositionResources.Hundredth, "Hundrede");
        addValue(PositionResources.Thousandth, "Tusinde");
    }
}
