/*
 * Norwegian ordinal words: the constructor calls the inherited addValue for 28 PositionResources
 * keys. These cover first through twentieth, the tens from thirtieth to ninetieth, and hundredth.
 * Ordinals in between, such as twenty-first, have no key in this table.
 */
package de.sellerix.minimaltext.independentresources.no;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // First and Second use the irregular forms "Første" and "Andre"; from Third on, most words
        // end in -de or -te.
        addValue(PositionResources.First, "Første");
        addValue(PositionResources.Second, "Andre");
        addValue(PositionResources.Third, "Tredje");
        addValue(PositionResources.Fourth, "Fjerde");
        addValue(PositionResources.Fifth, "Femte");
        addValue(PositionResources.Sixth, "Sjette");
        addValue(PositionResources.Seventh, "Syvende");
        addValue(PositionResources.Eighth, "Åttende");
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
        // "Tyvende" and "Treddevte" are not formed from the cardinals "Tjue" and "Tretti" in the
        // number table. So the ordinals here can't be derived from those cardinals by adding a
        // suffix.
        addValue(PositionResources.Twentieth, "Tyvende");
        addValue(PositionResources.Thirtieth, "Treddevte");
        addValue(PositionResources.Fourtieth, "Førtiende");
        addValue(PositionResources.Fiftieth, "Femtiende");
        addValue(PositionResources.Sixtieth, "Sekstiende");
        addValue(PositionResources.Seventieth, "Syttiende");
        addValue(PositionResources.Eightieth, "Åttiende");
        addValue(PositionResources.Ninetieth, "Nittiende");
        addValue(PositionResources.Hundredth, "Hundrede");
    }
}
