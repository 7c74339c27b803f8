/*
 * Sets the "tr" key and returns false from both uesPositionNumbersForDate and writeOnes, leaving
 * all other number and date text to the base class.
 */
package de.sellerix.minimaltext.processing.tr;

import de.sellerix.minimaltext.processing.BaseTextProcessor;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "tr";
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return false;
    }

    @Override
    protected boolean writeOnes() {
        return false;
    }
}
