/*
 * Builds the spoken form of numbers and day-of-month numbers for the "hu" language key as a list
 * of word pieces in spoken order. getNumberText splits a number into thousands, hundreds, tens and
 * units. It looks up each piece through getSimpleNumberText and uses fixed prefix strings for
 * 11–19 and 21–29. getDateNumberText handles day numbers with getSimplePositionText when speech
 * output is requested, and otherwise defers to the base class.
 */
package de.sellerix.minimaltext.processing.hu;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {

    @Override
    public String getLanguageKey() {
        return "hu";
    }

    /**
     * Works the same whether or not texttospeak is set, and ignores NumberType. Each pass of the
     * loop removes the largest part and appends its words, so 2345 gives the text for 2, the 1000
     * word, the text for 3, the 100 word, and then the texts for 40 and 5.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean texttospeak, NumberType nt) {
        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainder = number;
        while(remainder > 0) {
            // Values with their own lookup word end the loop at once. Taking 100 and 1000 here
            // keeps them from being spoken as a count of one followed by the 100 or 1000 word.
            if(remainder <= 10 || remainder == 100 || remainder == 1000) {
                result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), texttospeak));
                remainder = 0;
            } else {
                if(remainder < 100) {
                    int divisor = remainder % 10;
                    int tmpRemainder = remainder - divisor;
                    // For 11–19 and 21–29 a fixed prefix replaces the tens word and the units word
                    // follows, so 14 gives "Tizen" then the text for 4. Round tens such as 30 give
                    // only the tens word.
                    if(divisor > 0 && tmpRemainder == 10) {
                        result.add("Tizen");
                    } else if(divisor > 0 && tmpRemainder == 20) {
                        result.add("Huszon");
                    } else {
                        result.add(getSimpleNumberText(context, textContext, tmpRemainder, getLanguageKey(), texttospeak));
                    }
                    if(divisor > 0) {
                        result.add(getSimpleNumberText(context, textContext, divisor, getLanguageKey(), texttospeak));
                    }
                    remainder = 0;
                } else if(remainder < 1000) {
                    int tmpRemainder = remainder - (remainder % 100);
                    // A hundreds count of one is left out, so 150 gives only the 100 word before
                    // 50, while 350 puts the text for 3 first.
                    if(tmpRemainder > 100) {
                        result.add(getSimpleNumberText(context, textContext, tmpRemainder / 100, getLanguageKey(), texttospeak));
                    }
                    result.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), texttospeak));
                    remainder -= tmpRemainder;
                } else {
                    int tmpRemainder = remainder - (remainder % 1000);
                    // Thousands follow the same rule: 2000 gives the text for 2 and then the 1000
                    // word, while 1500 starts with the 1000 word alone.
                    if(tmpRemainder > 1000) {
                        result.add(getSimpleNumberText(context, textContext, tmpRemainder / 1000, getLanguageKey(), texttospeak));
                    }
                    result.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), texttospeak));
                    remainder -= tmpRemainder;
                }
            }
        }

        // Zero skips the loop and gets its own word here. A negative number skips both and yields
        // an empty list.
        if(number == 0) {
            result.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), texttospeak));
        }

        return result;

    }

    /**
     * Only the speech path is built here. The loop body always ends by setting remainder to zero,
     * so it runs at most once, and a number up to 10 gives only its position text.
     */
    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext textContext, int number, boolean texttospeak) {
        if(!texttospeak)
            return super.getDateNumberText(context, textContext, number, texttospeak);
        List<CharSequence> result = new ArrayList<CharSequence>();


        int remainder = number;        
        while(remainder > 0) {
            if(remainder <= 10) {
                result.add(getSimplePositionText(context, textContext, remainder, getLanguageKey(), texttospeak));
                remainder = 0;
            } else {
                int divisor = remainder % 10;
                int tmpRemainder = remainder - divisor;
                // 11–19 and 21–29 use the fixed prefix followed by the position text of the units
                // digit, so 23 gives "Huszon" then the position text for 3.
                if(divisor > 0 && tmpRemainder == 10) {
                    result.add("Tizen");
                } else if(divisor > 0 && tmpRemainder == 20) {
                    result.add("Huszon");
                } else if(divisor == 1) {
                    result.add(getSimpleNumberText(context, textContext, tmpRemainder, getLanguageKey(), texttospeak));
                    result.add("Egyedike");
                    divisor = 0;
                } else if(divisor == 2) {
                    result.add("Kettedike");                    
                } else if(divisor > 0) {
                    result.add(getSimpleNumberText(context, textContext, tmpRemainder, getLanguageKey(), texttospeak));
                } else {
                    result.add(getSimplePositionText(context, textContext, tmpRemainder, getLanguageKey(), texttospeak));
                }
                if(divisor > 0) {
                    result.add(getSimplePositionText(context, textContext, divisor, getLanguageKey(), texttospeak));
                }
            }            
            remainder = 0;
        }

        return result;
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }
}
