/*
 * Supplies Simplified Chinese number words for NumberResources, each registered by addValue from
 * ResourceProviderBase when the object is built.
 */
package de.sellerix.minimaltext.independentresources.zh_rCN;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        // Only Zero through Ten get entries of their own, plus the place words Hundred (百) and
        // Thousand (千). No key exists here for eleven or for ten thousand.
        addValue(NumberResources.Zero, "零");
        addValue(NumberResources.One, "一");
        addValue(NumberResources.Two, "二");
        addValue(NumberResources.Three, "三");
        addValue(NumberResources.Four, "四");
        addValue(NumberResources.Five, "五");
        addValue(NumberResources.Six, "六");
        addValue(NumberResources.Seven, "七");
        addValue(NumberResources.Eight, "八");
        addValue(NumberResources.Nine, "九");
        addValue(NumberResources.Ten, "十");
        addValue(NumberResources.Hundred, "百");
        addValue(NumberResources.Thousand, "千");


    }
}
