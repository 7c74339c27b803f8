/*
 * Supplies Italian ordinal words in masculine singular form through the inherited addValue. Each
 * ordinal from First to Twentieth has its own entry, then every round ten up to Ninetieth, then
 * Hundredth.
 */
package de.sellerix.minimaltext.independentresources.it;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // The values are masculine ordinals, e.g. "Primo"; no feminine forms such as "Prima" are
        // registered.
        addValue(PositionResources.First, "Primo");
        addValue(PositionResources.Second, "Secondo");
        addValue(PositionResources.Third, "Terzo");
        addValue(PositionResources.Fourth, "Quarto");
        addValue(PositionResources.Fifth, "Quinto");
        addValue(PositionResources.Sixth, "Sesto");
        addValue(PositionResources.Seventh, "Settimo");
        addValue(PositionResources.Eighth, "Ottavo");
        addValue(PositionResources.Ninth, "Nono");
        addValue(PositionResources.Tenth, "Decimo");
        // From Eleventh on, each ordinal drops the cardinal's final vowel and adds "-esimo", e.g.
        // "Undici" becomes "Undicesimo", matching the Eleven entry in the Italian number provider.
        addValue(PositionResources.Eleventh, "Undicesimo");
        addValue(PositionResources.Twelfth, "Dodicesimo");
        addValue(PositionResources.Thirteenth, "Tredicesimo");
        addValue(PositionResources.Fourteenth, "Quattordicesimo");
        addValue(PositionResources.Fifteenth, "Quindicesimo");
        addValue(PositionResources.Sixteenth, "Sedicesimo");
        addValue(PositionResources.Seventeenth, "Diciassettesimo");
        addValue(PositionResources.Eighteenth, "Diciottesimo");
        addValue(PositionResources.Nineteenth, "Diciannovesimo");
        addValue(PositionResources.Twentieth, "Ventesimo");
        // The round tens from Thirtieth to Ninetieth follow the same -esimo pattern, e.g. "Trenta"
        // becomes "Trentesimo".
        addValue(PositionResources.Thirtieth, "Trentesimo");
        addValue(PositionResources.Fourtieth, "Quarantesimo");
        addValue(PositionResources.Fiftieth, "Cinquantesimo");
        addValue(PositionResources.Sixtieth, "Sessantesimo");
        addValue(PositionResources.Seventieth, "Settantesimo");
        addValue(PositionResources.Eightieth, "Ottantesimo");
        addValue(PositionResources.Ninetieth, "Novantesimo");
        addValue(PositionResources.Hundredth, "Centesimo");
    }
}
