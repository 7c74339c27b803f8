/*
 * English ordinal words for the PositionResources keys, registered once by the constructor through
 * addValue. The table holds first to twentieth, each round tens ordinal up to ninetieth, and
 * hundredth and thousandth; other ordinals are not listed.
 */
package de.sellerix.minimaltext.independentresources.en;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * English ordinal words keyed by PositionResources.
 */
public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // "First", "Second" and "Third" are irregular; from "Fourth" on most are the cardinal plus
        // "th".
        addValue(PositionResources.First, "First");
        addValue(PositionResources.Second, "Second");
        addValue(PositionResources.Third, "Third");
        addValue(PositionResources.Fourth, "Fourth");
        addValue(PositionResources.Fifth, "Fifth");
        addValue(PositionResources.Sixth, "Sixth");
        addValue(PositionResources.Seventh, "Seventh");
        addValue(PositionResources.Eighth, "Eighth");
        // Some ordinals change the cardinal's spelling: "Nine" drops its "e" in "Ninth", "Five"
        // becomes "Fifth", "Twelve" becomes "Twelfth" and "Eight" adds only "h".
        addValue(PositionResources.Ninth, "Ninth");
        addValue(PositionResources.Tenth, "Tenth");
        addValue(PositionResources.Eleventh, "Eleventh");
        addValue(PositionResources.Twelfth, "Twelfth");
        addValue(PositionResources.Thirteenth, "Thirteenth");
        addValue(PositionResources.Fourteenth, "Fourteenth");
        addValue(PositionResources.Fifteenth, "Fifteenth");
        addValue(PositionResources.Sixteenth, "Sixteenth");
        addValue(PositionResources.Seventeenth, "Seventeenth");
        addValue(PositionResources.Eighteenth, "Eighteenth");
        addValue(PositionResources.Nineteenth, "Nineteenth");
        // Round tens turn their final "y" into "ie" before "th", so "Twenty" gives "Twentieth" and
        // "Ninety" gives "Ninetieth".
        addValue(PositionResources.Twentieth, "Twentieth");
        addValue(PositionResources.Thirtieth, "Thirtieth");
        // The key is spelled Fourtieth; the word is "Fortieth".
        addValue(PositionResources.Fourtieth, "Fortieth");
        addValue(PositionResources.Fiftieth, "Fiftieth");
        addValue(PositionResources.Sixtieth, "Sixtieth");
        addValue(PositionResources.Seventieth, "Seventieth");
        addValue(PositionResources.Eightieth, "Eightieth");
        addValue(PositionResources.Ninetieth, "Ninetieth");
        addValue(PositionResources.Hundredth, "Hundredth");
        addValue(PositionResources.Thousandth, "Thousandth");
    }
}
