/*
 * Operations a language's text processor provides: a string post-processing step that takes style
 * settings, an ordinal suffix, spelling a number or a date number as a list of word pieces, and
 * its language key.
 */
package de.sellerix.minimaltext.processing;

import android.content.Context;

import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.List;

public interface TextProcessor {
    String repairString(String input, TextStyleSettings textStyleSettings, Context ctx);
    String getOrdinalSuffix(Context ctx, ITextContext currentTextContext, int number, boolean abbreviateMagnitude, NumberType numberType);
    List<CharSequence> getNumberText(Context context, ITextContext currentTextContext, int number, boolean mixCase, NumberType numberType);
    List<CharSequence> getDateNumberText(Context context, ITextContext currentTextContext, int number, boolean mixCase);
    String getLanguageKey();
}
