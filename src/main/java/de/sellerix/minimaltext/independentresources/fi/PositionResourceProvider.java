/*
 * Registers Finnish ordinal words for PositionResources in the constructor. It covers first to
 * nineteenth one by one, then the tens from twentieth to ninetieth, and finally hundredth.
 */
package de.sellerix.minimaltext.independentresources.fi;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {

    public PositionResourceProvider(){
        // First and second are irregular (Ensimmäinen, Toinen), and from third on each ordinal
        // ends in "s", e.g. Kolme becomes Kolmas.
        addValue(PositionResources.First, "Ensimmäinen");
        addValue(PositionResources.Second, "Toinen");
        addValue(PositionResources.Third, "Kolmas");
        addValue(PositionResources.Fourth, "Neljäs");
        addValue(PositionResources.Fifth, "Viides");
        addValue(PositionResources.Sixth, "Kuudes");
        addValue(PositionResources.Seventh, "Seitsemäs");
        addValue(PositionResources.Eighth, "Kahdeksas");
        addValue(PositionResources.Ninth, "Yhdeksäs");
        addValue(PositionResources.Tenth, "Kymmenes");
        // Eleventh to nineteenth join the ordinal stem with "toista", e.g. Yhdes plus toista gives
        // Yhdestoista.
        addValue(PositionResources.Eleventh, "Yhdestoista");
        addValue(PositionResources.Twelfth, "Kahdestoista");
        addValue(PositionResources.Thirteenth, "Kolmastoista");
        addValue(PositionResources.Fourteenth, "Neljästoista");
        addValue(PositionResources.Fifteenth, "Viidestoista");
        addValue(PositionResources.Sixteenth, "Kuudestoista");
        addValue(PositionResources.Seventeenth, "Seitsemästoista");
        addValue(PositionResources.Eighteenth, "Kahdeksastoista");
        addValue(PositionResources.Nineteenth, "Yhdeksästoista");
        // Tens join an ordinal prefix with "kymmenes", e.g. Kahdes plus kymmenes gives
        // Kahdeskymmenes for twentieth.
        addValue(PositionResources.Twentieth, "Kahdeskymmenes");
        addValue(PositionResources.Thirtieth, "Kolmaskymmenes");
        addValue(PositionResources.Fourtieth, "Neljäskymmenes");
        addValue(PositionResources.Fiftieth, "Viideskymmenes");
        addValue(PositionResources.Sixtieth, "Kuudeskymmenes");
        addValue(PositionResources.Seventieth, "Seitsemäskymmenes");
        addValue(PositionResources.Eightieth, "Kahdeksaskymmenes");
        addValue(PositionResources.Ninetieth, "Yhdeksäskymmenes");
        addValue(PositionResources.Hundredth, "Sadas");
    }
}
