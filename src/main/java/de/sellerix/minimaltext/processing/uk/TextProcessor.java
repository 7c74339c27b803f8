/*
 * Only sets the "uk" language key; everything else is inherited.
 */
package de.sellerix.minimaltext.processing.uk;

import de.sellerix.minimaltext.processing.BaseTextProcessor;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "uk";
    }
}
