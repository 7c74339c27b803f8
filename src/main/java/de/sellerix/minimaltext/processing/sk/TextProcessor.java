/*
 * Registers the "sk" language key and returns the same ordinal suffix for every number, format and
 * number type, so ordinals never vary by value.
 */
package de.sellerix.minimaltext.processing.sk;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "sk";
    }

    @Override
    public String getOrdinalSuffix(Context context, ITextContext textContext, int number, boolean isLongFormat, NumberType numberType) {
        return "-hý";
    }
}
