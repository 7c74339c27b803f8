/*
 * Maps all 29 PositionResources constants to Arabic ordinals through addValue, all registered in
 * the constructor. In the teens only the first word takes the article ("الحادي عشر"). Hundredth
 * and Thousandth are the cardinal nouns "مئة" and "ألف" with the article, with the same spelling
 * of hundred as the cardinal table.
 */
package de.sellerix.minimaltext.independentresources.ar;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Arabic ordinals in the masculine, with the article "ال" as in "اليوم الخامس". The processor
 * joins a unit and a tens ordinal with "و", e.g. "الخامس و العشرون".
 */
public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        // First is "الأول", but the unit word of Eleventh is "الحادي", so the two keys do not
        // share a stem.
        addValue(PositionResources.First, "الأول");
        addValue(PositionResources.Second, "الثاني");
        addValue(PositionResources.Third, "الثالث");
        addValue(PositionResources.Fourth, "الرابع");
        addValue(PositionResources.Fifth, "الخامس");
        addValue(PositionResources.Sixth, "السادس");
        addValue(PositionResources.Seventh, "السابع");
        addValue(PositionResources.Eighth, "الثامن");
        addValue(PositionResources.Ninth, "التاسع");
        addValue(PositionResources.Tenth, "العاشر");
        // The other teens reuse the ordinal of their unit before "عشر", e.g. "الثالث عشر" for
        // Thirteenth.
        addValue(PositionResources.Eleventh, "الحادي عشر");
        addValue(PositionResources.Twelfth, "الثاني عشر");
        addValue(PositionResources.Thirteenth, "الثالث عشر");
        addValue(PositionResources.Fourteenth, "الرابع عشر");
        addValue(PositionResources.Fifteenth, "الخامس عشر");
        addValue(PositionResources.Sixteenth, "السادس عشر");
        addValue(PositionResources.Seventeenth, "السابع عشر");
        addValue(PositionResources.Eighteenth, "الثامن عشر");
        addValue(PositionResources.Nineteenth, "التاسع عشر");
        // The tens ordinals are the cardinal tens with the article.
        addValue(PositionResources.Twentieth, "العشرون");
        addValue(PositionResources.Thirtieth, "الثلاثون");
        addValue(PositionResources.Fourtieth, "الأربعون");
        addValue(PositionResources.Fiftieth, "الخمسون");
        addValue(PositionResources.Sixtieth, "الستون");
        addValue(PositionResources.Seventieth, "السبعون");
        addValue(PositionResources.Eightieth, "الثمانون");
        addValue(PositionResources.Ninetieth, "التسعون");
        // Hundredth and Thousandth are nouns with the article, not ordinal adjectives built from a
        // root.
        addValue(PositionResources.Hundredth, "المئة");
        addValue(PositionResources.Thousandth, "الألف");
    }
}
