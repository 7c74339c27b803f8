/*
 * Builds Dutch number words as a list of tokens for countable numbers and leaves non-countable
 * ones to the base class. The loop in getNumberText splits the remaining value into hundreds
 * (below 2000), thousands (from 2000) and a final part of 1 to 99, looking each piece up with
 * getSimpleNumberText. For 21 to 99 the unit comes first and is joined to the tens by the literal
 * token "En".
 */
package de.sellerix.minimaltext.processing.nl;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "nl";
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return false;
    }

    @Override
    public List<CharSequence> getNumberText(Context androidContext, ITextContext context, int number, boolean isCountable, NumberType type) {
        // Non-countable numbers use the base class decomposition unchanged.
        if(!isCountable) {
            return super.getNumberText(androidContext, context, number, isCountable, type);
        }

        List<CharSequence> result = new ArrayList<CharSequence>();
        int remaining = number;

        // Each branch either sets remaining to 0 or subtracts the largest whole hundred or
        // thousand, so the loop ends; a value of 0 or less never enters it.
        while(remaining > 0) {
            // Values up to 20 and the exact values 100 and 1000 below are each a single lookup,
            // e.g. 17 yields one token.
            if(remaining <= 20) {
                //10er: 1:1
                CharSequence nText = getSimpleNumberText(androidContext, context, remaining, getLanguageKey(), isCountable);
                result.add(nText);
                remaining = 0;
            } else if (remaining == 100) {
                CharSequence nText = getSimpleNumberText(androidContext, context, remaining, getLanguageKey(), isCountable);
                result.add(nText);
                remaining = 0;
            } else if (remaining == 1000) {
                CharSequence nText = getSimpleNumberText(androidContext, context, remaining, getLanguageKey(), isCountable);
                result.add(nText);
                remaining = 0;
            } else {
                if(remaining >= 100) {
                    // Values below 2000 are counted in hundreds, so 1234 gives the tokens for 12
                    // and 100, and the remaining 34 then gives 4, "En", 30 on the next pass.
                    if(remaining < 2000) {
                        int hundrets = (remaining / 100);
                        int valueHundrets = hundrets * 100;
                        CharSequence nText = getSimpleNumberText(androidContext, context, hundrets, getLanguageKey(), isCountable);
                        result.add(nText);
                        CharSequence nHundretText = getSimpleNumberText(androidContext, context, 100, getLanguageKey(), isCountable);
                        result.add(nHundretText);
                        remaining -= valueHundrets;
                    } else {
                        // The whole count of thousands is looked up as one value, e.g. 2345 gives
                        // 2 and 1000, then 3 and 100, then 5, "En", 40.
                        int thousands = (remaining / 1000);
                        int valueThousands = thousands * 1000;
                        CharSequence nText = getSimpleNumberText(androidContext, context, thousands, getLanguageKey(), isCountable);
                        result.add(nText);
                        CharSequence nThousandsText = getSimpleNumberText(androidContext, context, 1000, getLanguageKey(), isCountable);
                        result.add(nThousandsText);
                        remaining -= valueThousands;
                    }
                } else {
                    //10er: 20-99;
                    int remaining10 = remaining % 10;
                    // Round tens such as 40 skip both the unit and the "En" joiner and yield a
                    // single token.
                    if(remaining10 != 0) {
                        CharSequence nRemaining10Text = getSimpleNumberText(androidContext, context, remaining10, getLanguageKey(), isCountable);
                        result.add(nRemaining10Text);
                        result.add("En");
                    }
                    int d10 = (remaining / 10);
                    int value10 = d10 * 10;
                    CharSequence nText = getSimpleNumberText(androidContext, context, value10, getLanguageKey(), isCountable);
                    result.add(nText);
                    remaining = 0;
                }
            }
        }
        // Zero never enters the loop, so its word is added here; a negative number returns an
        // empty list.
        if(number == 0) {
            CharSequence zeroText = getSimpleNumberText(androidContext, context, number, getLanguageKey(), isCountable);
            result.add(zeroText);
        }
        return result;
    }
}
