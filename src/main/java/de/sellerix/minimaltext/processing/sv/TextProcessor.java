/*
 * Only sets the "sv" language key; all text handling is inherited.
 */
package de.sellerix.minimaltext.processing.sv;

import de.sellerix.minimaltext.processing.BaseTextProcessor;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "sv";
    }
}
