/*
 * Supplies Portuguese ordinal words by pairing each PositionResources key with a string through
 * addValue in the constructor. It covers First through Tenth, then each tens ordinal up to
 * Hundredth, for nineteen entries in all.
 */
package de.sellerix.minimaltext.independentresources.pt;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {

    public PositionResourceProvider()
    {
        // Ordinals one to ten each have their own entry.
        addValue(PositionResources.First, "Primeiro");
        addValue(PositionResources.Second, "Segundo");
        addValue(PositionResources.Third, "Terceiro");
        addValue(PositionResources.Fourth, "Quarto");
        addValue(PositionResources.Fifth, "Quinto");
        addValue(PositionResources.Sixth, "Sexto");
        addValue(PositionResources.Seventh, "Sétimo");
        addValue(PositionResources.Eighth, "Oitavo");
        addValue(PositionResources.Ninth, "Nono");
        addValue(PositionResources.Tenth, "Décimo");
        // After Tenth, only the tens ordinals are listed, and there is no entry for eleventh
        // through nineteenth.
        addValue(PositionResources.Twentieth, "Vigésimo");
        addValue(PositionResources.Thirtieth, "Trigésimo");
        // The key name Fourtieth is used as written in PositionResources.
        addValue(PositionResources.Fourtieth, "Quadragésimo");
        addValue(PositionResources.Fiftieth, "Quinquagésimo");
        addValue(PositionResources.Sixtieth, "Sexagésimo");
        addValue(PositionResources.Seventieth, "Septuagésimo");
        addValue(PositionResources.Eightieth, "Octogésimo");
        addValue(PositionResources.Ninetieth, "Nonagésimo");
        addValue(PositionResources.Hundredth, "Centésimo");
    }
}
