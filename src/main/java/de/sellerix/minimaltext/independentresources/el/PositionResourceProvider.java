/*
 * Greek ordinals for the PositionResources keys, registered through addValue in the constructor.
 * Every entry ends in "-η" or the accented "-ή", so a new key should take the same ending to
 * match; 13th to 19th are stored as one two-word string each rather than built from parts.
 */
package de.sellerix.minimaltext.independentresources.el;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Greek ordinal words in the feminine nominative, the form a date takes ("Πρώτη Μαρτίου"),
 * keyed by PositionResources.
 */
public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        addValue(PositionResources.First, "Πρώτη");
        addValue(PositionResources.Second, "Δεύτερη");
        addValue(PositionResources.Third, "Τρίτη");
        addValue(PositionResources.Fourth, "Τέταρτη");
        addValue(PositionResources.Fifth, "Πέμπτη");
        // Greek writes the accent even on a capital initial vowel, which is why "Έκτη", "Έβδομη",
        // "Όγδοη" and "Ένατη" carry it on their first letter.
        addValue(PositionResources.Sixth, "Έκτη");
        addValue(PositionResources.Seventh, "Έβδομη");
        addValue(PositionResources.Eighth, "Όγδοη");
        addValue(PositionResources.Ninth, "Ένατη");
        addValue(PositionResources.Tenth, "Δέκατη");
        // Eleventh and twelfth are single words, "Ενδέκατη" and "Δωδέκατη", so the two-word
        // pattern only starts at thirteenth.
        addValue(PositionResources.Eleventh, "Ενδέκατη");
        addValue(PositionResources.Twelfth, "Δωδέκατη");
        // From 13th to 19th the ordinal is two words, "Δέκατη" followed by the unit ordinal.
        addValue(PositionResources.Thirteenth, "Δέκατη τρίτη");
        addValue(PositionResources.Fourteenth, "Δέκατη τέταρτη");
        addValue(PositionResources.Fifteenth, "Δέκατη πέμπτη");
        addValue(PositionResources.Sixteenth, "Δέκατη έκτη");
        addValue(PositionResources.Seventeenth, "Δέκατη έβδομη");
        addValue(PositionResources.Eighteenth, "Δέκατη όγδοη");
        addValue(PositionResources.Nineteenth, "Δέκατη ένατη");
        // From twentieth on each round ordinal is one word ending in the accented "-ή", e.g.
        // "Εικοστή" for 20th and "Εκατοστή" for 100th.
        addValue(PositionResources.Twentieth, "Εικοστή");
        addValue(PositionResources.Thirtieth, "Τριακοστή");
        addValue(PositionResources.Fourtieth, "Τεσσαρακοστή");
        addValue(PositionResources.Fiftieth, "Πεντηκοστή");
        addValue(PositionResources.Sixtieth, "Εξηκοστή");
        addValue(PositionResources.Seventieth, "Εβδομηκοστή");
        addValue(PositionResources.Eightieth, "Ογδοηκοστή");
        addValue(PositionResources.Ninetieth, "Ενενηκοστή");
        addValue(PositionResources.Hundredth, "Εκατοστή");
        addValue(PositionResources.Thousandth, "Χιλιοστή");
    }
}
