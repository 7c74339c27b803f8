/*
 * Fills a NumberResources-keyed table with Arabic cardinal words by calling addValue from
 * ResourceProviderBase, all in the constructor, so a new instance is complete once built. It
 * covers all 30 NumberResources constants: Zero to Twenty, the tens to Ninety, Hundred and
 * Thousand, in the enum's order.
 */
package de.sellerix.minimaltext.independentresources.ar;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Arabic cardinal words in the masculine counting form, keyed by NumberResources.
 */
public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "صفر");
        addValue(NumberResources.One, "واحد");
        addValue(NumberResources.Two, "اثنان");
        // Three to Ten end in "ة", the form Arabic uses when counting masculine nouns.
        addValue(NumberResources.Three, "ثلاثة");
        addValue(NumberResources.Four, "أربعة");
        addValue(NumberResources.Five, "خمسة");
        addValue(NumberResources.Six, "ستة");
        addValue(NumberResources.Seven, "سبعة");
        addValue(NumberResources.Eight, "ثمانية");
        addValue(NumberResources.Nine, "تسعة");
        addValue(NumberResources.Ten, "عشرة");
        // Eleven to Nineteen are two words; the Arabic processor splits them at the space.
        addValue(NumberResources.Eleven, "أحد عشر");
        // Twelve uses "اثنا", the shortened form of "اثنان" that stands before "عشر".
        addValue(NumberResources.Twelve, "اثنا عشر");
        addValue(NumberResources.Thirteen, "ثلاثة عشر");
        addValue(NumberResources.Fourteen, "أربعة عشر");
        addValue(NumberResources.Fifteen, "خمسة عشر");
        addValue(NumberResources.Sixteen, "ستة عشر");
        addValue(NumberResources.Seventeen, "سبعة عشر");
        addValue(NumberResources.Eighteen, "ثمانية عشر");
        addValue(NumberResources.Nineteen, "تسعة عشر");
        // The tens are given with the nominative ending "ون".
        addValue(NumberResources.Twenty, "عشرون");
        addValue(NumberResources.Thirty, "ثلاثون");
        addValue(NumberResources.Forty, "أربعون");
        addValue(NumberResources.Fifty, "خمسون");
        addValue(NumberResources.Sixty, "ستون");
        addValue(NumberResources.Seventy, "سبعون");
        addValue(NumberResources.Eighty, "ثمانون");
        addValue(NumberResources.Ninety, "تسعون");
        // Spelled "مئة" like the processor's dual "مئتان".
        addValue(NumberResources.Hundred, "مئة");
        addValue(NumberResources.Thousand, "ألف");
    }
}
