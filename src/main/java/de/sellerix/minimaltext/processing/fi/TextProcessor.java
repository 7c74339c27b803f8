/*
 * Supplies the "fi" language key, answers true from uesPositionNumbersForDate, and replaces the
 * position text for 2 with a fixed word.
 */
package de.sellerix.minimaltext.processing.fi;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.textvariables.ITextContext;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "fi";
    }

    /**
     * Only 2 is answered here, and it ignores languageKey and usePositionNumbers. Every other
     * number goes to the base lookup with the same arguments.
     */
    @Override
    protected String getSimplePositionText(Context context, ITextContext textContext, int number, String languageKey, boolean usePositionNumbers) {
        String ret;

        switch (number) {
            case 2:
                ret = "Kahdennes";
                break;
            default:
                ret = super.getSimplePositionText(context, textContext, number, languageKey, usePositionNumbers);
        }

        return ret;
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }
}
