/*
 * Provides German ordinal words for position keys, all added in the constructor and all in the
 * masculine nominative form ending in -ter or -ster.
 */
package de.sellerix.minimaltext.independentresources.de;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // First through Nineteenth take the suffix -ter, with the irregular stems Erster, Dritter
        // and Siebter instead of a regular number word plus suffix.
        addValue(PositionResources.First, "Erster");
        addValue(PositionResources.Second, "Zweiter");
        addValue(PositionResources.Third, "Dritter");
        addValue(PositionResources.Fourth, "Vierter");
        addValue(PositionResources.Fifth, "Fünfter");
        addValue(PositionResources.Sixth, "Sechster");
        addValue(PositionResources.Seventh, "Siebter");
        addValue(PositionResources.Eighth, "Achter");
        addValue(PositionResources.Ninth, "Neunter");
        addValue(PositionResources.Tenth, "Zehnter");
        addValue(PositionResources.Eleventh, "Elfter");
        addValue(PositionResources.Twelfth, "Zwölfter");
        addValue(PositionResources.Thirteenth, "Dreizehnter");
        addValue(PositionResources.Fourteenth, "Vierzehnter");
        addValue(PositionResources.Fifteenth, "Fünfzehnter");
        addValue(PositionResources.Sixteenth, "Sechzehnter");
        addValue(PositionResources.Seventeenth, "Siebzehnter");
        addValue(PositionResources.Eighteenth, "Achtzehnter");
        addValue(PositionResources.Nineteenth, "Neunzehnter");
        // From Twentieth on the suffix becomes -ster, which German uses for tens and above, and
        // only whole tens are listed, so a position such as 23 has no entry here.
        addValue(PositionResources.Twentieth, "Zwanzigster");
        addValue(PositionResources.Thirtieth, "Dreißigster");
        addValue(PositionResources.Fourtieth, "Vierzigster");
        addValue(PositionResources.Fiftieth, "Fünfzigster");
        addValue(PositionResources.Sixtieth, "Sechzigster");
        addValue(PositionResources.Seventieth, "Siebzigster");
        addValue(PositionResources.Eightieth, "Achtzigster");
        addValue(PositionResources.Ninetieth, "Neunzigster");
        // Hundredth is the last entry, and no key beyond it is registered in this table.
        addValue(PositionResources.Hundredth, "Hundertster");
    }
}
