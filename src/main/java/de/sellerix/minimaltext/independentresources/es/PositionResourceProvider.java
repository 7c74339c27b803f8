/*
 * Builds the Spanish ordinal table. The constructor registers, through the inherited addValue,
 * ordinal words from first to nineteenth, the round tens from twentieth to ninetieth, and
 * hundredth. All are masculine forms with a capital initial.
 */
package de.sellerix.minimaltext.independentresources.es;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // First to tenth are standalone words, several with accents (Séptimo, Décimo).
        addValue(PositionResources.First, "Primero");
        addValue(PositionResources.Second, "Segundo");
        addValue(PositionResources.Third, "Tercero");
        addValue(PositionResources.Fourth, "Cuarto");
        addValue(PositionResources.Fifth, "Quinto");
        addValue(PositionResources.Sixth, "Sexto");
        addValue(PositionResources.Seventh, "Séptimo");
        addValue(PositionResources.Eighth, "Octavo");
        addValue(PositionResources.Ninth, "Noveno");
        addValue(PositionResources.Tenth, "Décimo");
        // Eleventh to nineteenth are each written as one compound, Decimo plus the unit ordinal:
        // Decimo plus segundo gives Decimosegundo.
        addValue(PositionResources.Eleventh, "Decimoprimero");
        addValue(PositionResources.Twelfth, "Decimosegundo");
        addValue(PositionResources.Thirteenth, "Decimotercero");
        addValue(PositionResources.Fourteenth, "Decimocuarto");
        addValue(PositionResources.Fifteenth, "Decimoquinto");
        addValue(PositionResources.Sixteenth, "Decimosexto");
        addValue(PositionResources.Seventeenth, "Decimoséptimo");
        addValue(PositionResources.Eighteenth, "Decimoctavo");
        addValue(PositionResources.Nineteenth, "Decimonoveno");

        // Only the round tens follow, so values such as twenty-first have no entry.
        addValue(PositionResources.Twentieth, "Vigésimo");
        addValue(PositionResources.Thirtieth, "Trigésimo");
        addValue(PositionResources.Fourtieth, "Cuadragésimo");
        addValue(PositionResources.Fiftieth, "Quincuagésimo");
        addValue(PositionResources.Sixtieth, "Sexagésimo");
        addValue(PositionResources.Seventieth, "Septuagésimo");
        addValue(PositionResources.Eightieth, "Octogésimo");
        addValue(PositionResources.Ninetieth, "Nonagésimo");
        // Hundredth is the last entry; there is no thousandth.
        addValue(PositionResources.Hundredth, "Centésimo");
    }
}
