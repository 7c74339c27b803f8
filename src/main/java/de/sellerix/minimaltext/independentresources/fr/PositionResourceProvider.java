/*
 * Fills the French ordinal table in one constructor. It pairs PositionResources constants with
 * words for 1 to 20, the round tens from 20 to 90, 100 and 1000, the same set the French number
 * table covers. Every entry is capitalized like the other tables. Ordinals for other values have
 * no entry here.
 */
package de.sellerix.minimaltext.independentresources.fr;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * French ordinal words keyed by PositionResources. First is the masculine "Premier", which the
 * processor uses for the first day of the month.
 */
public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        addValue(PositionResources.First, "Premier");
        // From Second on, every ordinal is the cardinal with the "-ième" ending.
        addValue(PositionResources.Second, "Deuxième");
        addValue(PositionResources.Third, "Troisième");
        addValue(PositionResources.Fourth, "Quatrième");
        // Cinq gains a u before the ending: Cinquième.
        addValue(PositionResources.Fifth, "Cinquième");
        addValue(PositionResources.Sixth, "Sixième");
        addValue(PositionResources.Seventh, "Septième");
        addValue(PositionResources.Eighth, "Huitième");
        // Neuf turns its f into v before the ending: Neuvième.
        addValue(PositionResources.Ninth, "Neuvième");
        addValue(PositionResources.Tenth, "Dixième");
        addValue(PositionResources.Eleventh, "Onzième");
        // Onze, Douze, Treize, Quatorze, Quinze and Seize drop their final e before -ième.
        addValue(PositionResources.Twelfth, "Douzième");
        addValue(PositionResources.Thirteenth, "Treizième");
        addValue(PositionResources.Fourteenth, "Quatorzième");
        addValue(PositionResources.Fifteenth, "Quinzième");
        addValue(PositionResources.Sixteenth, "Seizième");
        addValue(PositionResources.Seventeenth, "Dix-septième");
        addValue(PositionResources.Eighteenth, "Dix-huitième");
        addValue(PositionResources.Nineteenth, "Dix-neuvième");
        addValue(PositionResources.Twentieth, "Vingtième");
        addValue(PositionResources.Thirtieth, "Trentième");
        addValue(PositionResources.Fourtieth, "Quarantième");
        addValue(PositionResources.Fiftieth, "Cinquantième");
        addValue(PositionResources.Sixtieth, "Soixantième");
        addValue(PositionResources.Seventieth, "Soixante-dixième");
        // The s of Quatre-vingts in the number table is dropped before the ordinal ending.
        addValue(PositionResources.Eightieth, "Quatre-vingtième");
        addValue(PositionResources.Ninetieth, "Quatre-vingt-dixième");
        addValue(PositionResources.Hundredth, "Centième");
        // Mille drops its final e: Millième.
        addValue(PositionResources.Thousandth, "Millième");
    }
}
