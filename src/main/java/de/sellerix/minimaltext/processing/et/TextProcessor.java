/*
 * Supplies only the "et" language key; all number and date wording is inherited from
 * BaseTextProcessor.
 */
package de.sellerix.minimaltext.processing.et;

import de.sellerix.minimaltext.processing.BaseTextProcessor;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "et";
    }
}
