/*
 * Supplies Afrikaans ordinal words, registered without an option flag: first to twentieth, each
 * tens ordinal up to ninetieth, and hundredth. Each word is the number word with a "de" or "ste"
 * ending, for example "Twintigste" for twentieth. No entry is stored for a compound ordinal such
 * as twenty-first.
 */
package de.sellerix.minimaltext.independentresources.af;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {

    public PositionResourceProvider() {
    	// First through twentieth, each with its own entry.
    	addValue(PositionResources.First, "Eerste");
    	addValue(PositionResources.Second, "Tweede");
    	addValue(PositionResources.Third, "Derde");
    	addValue(PositionResources.Fourth, "Vierde");
    	addValue(PositionResources.Fifth, "Vyfde");
    	addValue(PositionResources.Sixth, "Sesde");
    	addValue(PositionResources.Seventh, "Sewende");
    	addValue(PositionResources.Eighth, "Agtste");
    	addValue(PositionResources.Ninth, "Negende");
    	addValue(PositionResources.Tenth, "Tiende");
    	addValue(PositionResources.Eleventh, "Elfde");
    	addValue(PositionResources.Twelfth, "Twaalfde");
    	addValue(PositionResources.Thirteenth, "Dertiende");
    	addValue(PositionResources.Fourteenth, "Veertiende");
    	addValue(PositionResources.Fifteenth, "Vyftiende");
    	addValue(PositionResources.Sixteenth, "Sestiende");
    	addValue(PositionResources.Seventeenth, "Sewentiende");
    	addValue(PositionResources.Eighteenth, "Agtiende");
    	addValue(PositionResources.Nineteenth, "Negentiende");
    	addValue(PositionResources.Twentieth, "Twintigste");
    	// Tens ordinals from thirtieth to ninetieth, then hundredth; the key names are used as
    	// they stand.
    	addValue(PositionResources.Thirtieth, "Dertigste");
    	addValue(PositionResources.Fourtieth, "Veertigste");
    	addValue(PositionResources.Fiftieth, "Vyftigste");
    	addValue(PositionResources.Sixtieth, "Sestigste");
    	addValue(PositionResources.Seventieth, "Sewentigste");
    	addValue(PositionResources.Eightieth, "Tagtigste");
    	addValue(PositionResources.Ninetieth, "Negentigste");
    	addValue(PositionResources.Hundredth, "Honderdste");
    }
}
