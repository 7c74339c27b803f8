package de.sellerix.minimaltext.processing.en;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

/**
 * English, the fallback language: the base class builds the words, and only the ordinal suffix
 * differs (1st, 2nd, 3rd, 4th).
 */
public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "en";
    }

    @Override
    public String getOrdinalSuffix(Context context, ITextContext textContext, int number, boolean abbreviateMagnitude, NumberType numberType) {
        int lastPart = number;
        // From 20 up the last digit decides: 21 -> st, 22 -> nd, 30 -> th, except when the last two
        // digits are 11 to 13 (111, 212), which get th. 11 to 13 stay below 20 and get th.
        if(number >= 20) {
            lastPart = number % 100 >= 11 && number % 100 <= 13 ? number % 100 : number % 10;
        }
        switch(lastPart) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
