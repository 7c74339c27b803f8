/*
 * Registers ordinal words for the position keys from First to Hundredth via the inherited
 * addValue, all inside the constructor. Much of the text duplicates strings in other providers of
 * this package as separate literals. Changing a string here leaves its twin elsewhere untouched.
 */
package de.sellerix.minimaltext.independentresources.iw;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider()
    {
        // First to Sixth carry exactly the strings of the short day keys Sun to Fri in
        // DateResourceProvider. Keeping them identical means editing both tables.
        this.addValue(PositionResources.First, "\u05e8\u05d0\u05e9\u05d5\u05df");
        this.addValue(PositionResources.Second, "\u05e9\u05e0\u05d9");
        this.addValue(PositionResources.Third, "\u05e9\u05dc\u05d9\u05e9\u05d9");
        this.addValue(PositionResources.Fourth, "\u05e8\u05d1\u05d9\u05e2\u05d9");
        this.addValue(PositionResources.Fifth, "\u05d7\u05de\u05d9\u05e9\u05d9");
        this.addValue(PositionResources.Sixth, "\u05e9\u05d9\u05e9\u05d9");
        this.addValue(PositionResources.Seventh, "\u05e9\u05d1\u05d9\u05e2\u05d9");
        this.addValue(PositionResources.Eighth, "\u05e9\u05de\u05d9\u05e0\u05d9");
        this.addValue(PositionResources.Ninth, "\u05ea\u05e9\u05e2\u05d9");
        this.addValue(PositionResources.Tenth, "\u05e2\u05e9\u05d9\u05e8\u05d9");
        this.addValue(PositionResources.Eleventh, "\u05d0\u05d7\u05d3 \u05e2\u05e9\u05e8\u05d4");
        // Twelfth to Nineteenth join two escaped words with an ASCII hyphen and share the second
        // word. That word is one character shorter than the shared second word of Eleven to
        // Nineteen in NumberResourceProvider.
        this.addValue(PositionResources.Twelfth, "\u05e9\u05e0\u05d9\u05dd-\u05e2\u05e9\u05e8");
        this.addValue(PositionResources.Thirteenth, "\u05e9\u05dc\u05d5\u05e9\u05d4-\u05e2\u05e9\u05e8");
        this.addValue(PositionResources.Fourteenth, "\u05d0\u05e8\u05d1\u05e2\u05d4-\u05e2\u05e9\u05e8");
        this.addValue(PositionResources.Fifteenth, "\u05d7\u05de\u05d9\u05e9\u05d4-\u05e2\u05e9\u05e8");
        this.addValue(PositionResources.Sixteenth, "\u05e9\u05d9\u05e9\u05d4-\u05e2\u05e9\u05e8");
        this.addValue(PositionResources.Seventeenth, "\u05e9\u05d1\u05e2\u05d4-\u05e2\u05e9\u05e8");
        this.addValue(PositionResources.Eighteenth, "\u05e9\u05de\u05d5\u05e0\u05d4-\u05e2\u05e9\u05e8");
        this.addValue(PositionResources.Nineteenth, "\u05ea\u05e9\u05e2\u05d4-\u05e2\u05e9\u05e8");
        // From Twentieth on, each string equals the text of the matching cardinal key in
        // NumberResourceProvider. For example, Twentieth and Twenty share one string, as do
        // Hundredth and Hundred.
        this.addValue(PositionResources.Twentieth, "\u05e2\u05e9\u05e8\u05d9\u05dd");
        this.addValue(PositionResources.Thirtieth, "\u05e9\u05dc\u05d5\u05e9\u05d9\u05dd");
        this.addValue(PositionResources.Fourtieth, "\u05d0\u05e8\u05d1\u05e2\u05d9\u05dd");
        this.addValue(PositionResources.Fiftieth, "\u05d7\u05de\u05d9\u05e9\u05d9\u05dd");
        this.addValue(PositionResources.Sixtieth, "\u05e9\u05d9\u05e9\u05d9\u05dd");
        this.addValue(PositionResources.Seventieth, "\u05e9\u05d1\u05e2\u05d9\u05dd");
        this.addValue(PositionResources.Eightieth, "\u05e9\u05de\u05d5\u05e0\u05d9\u05dd");
        this.addValue(PositionResources.Ninetieth, "\u05ea\u05e9\u05e2\u05d9\u05dd");
        this.addValue(PositionResources.Hundredth, "\u05de\u05d0\u05d4");
    }
}
