/*
 * Builds the spoken form of numbers for the "it" language key as a list of word pieces in spoken
 * order. Speech output is assembled from getSimpleNumberText lookups, and display text is left to
 * the base class. normalizeTens and isVocal trim the tens word before a units digit of 1 or 8. The
 * ordinal suffix is fixed, and dates do not use position numbers.
 */
package de.sellerix.minimaltext.processing.it;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {

    @Override
    public String getLanguageKey() {
        return "it";
    }

    /**
     * Each pass appends the words for the largest part and subtracts it. For example, 2305 gives
     * the text for 2, "Mila", the text for 3, the 100 word, and then the text for 5.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean texttospeak, NumberType nt) {
        if(!texttospeak)
            return super.getNumberText(context, textContext, number, texttospeak, nt);

        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainder = number;
        while (remainder > 0) {
            if(remainder <= 20) {
                // For NumberType.Hours, the value 1 is spoken with the fixed string "Una" instead
                // of the looked-up word.
                if(remainder == 1 && nt == NumberType.Hours) {
                    result.add("Una");
                } else {
                    result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), texttospeak));
                }
                remainder = 0;
            } else if(remainder < 100) {
                int tmpRemainder = remainder - (remainder % 10);
                int divisor = remainder - tmpRemainder;
                // The tens word goes through normalizeTens with the units digit. For 21 or 28, a
                // final lowercase vowel of the tens word is dropped before the units word is
                // added.
                result.add(normalizeTens(divisor, getSimpleNumberText(context, textContext, tmpRemainder, getLanguageKey(), texttospeak)));
                if(remainder != tmpRemainder) {
                    result.add(getSimpleNumberText(context, textContext, divisor, getLanguageKey(), texttospeak));
                }
                remainder = 0;
            } else if(remainder == 100) {
                result.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), texttospeak));
                remainder = 0;
            } else if(remainder < 1000) {
                int divisor = remainder / 100;
                // A hundreds count of one is left out, so 150 gives the 100 word then the text for
                // 50.
                if(divisor > 1) {
                    result.add(getSimpleNumberText(context, textContext, divisor, getLanguageKey(), texttospeak));                    
                }
                result.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), texttospeak));
                remainder -= (divisor * 100);
            } else if(remainder == 1000) {
                result.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), texttospeak));
                remainder = 0;
            } else {
                // From 2000 on, the count word is followed by the fixed string "Mila". From 1001
                // to 1999 the 1000 word stands alone, so 1200 gives the 1000 word then the words
                // for 200.
                int divisor = remainder / 1000;
                if(divisor > 1) {
                    result.add(getSimpleNumberText(context, textContext, divisor, getLanguageKey(), texttospeak));
                    result.add("Mila");
                } else {
                    result.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), texttospeak));                    
                }
                remainder -= (divisor * 1000);
            }
        }

        // Zero skips the loop and gets its own word here, while a negative number yields an empty
        // list.
        if(number == 0) {
            result.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), texttospeak));
        }
        return result;
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return false;
    }

    /**
     * Returns the degree sign for every number, date flag and type.
     */
    @Override
    public String getOrdinalSuffix(Context context, ITextContext textContext, int number, boolean isDate, NumberType nt) {
        return "°";
    }

    /**
     * Drops the last character of the tens word only when the units digit is 1 or 8 and that
     * character is a lowercase vowel. Otherwise it returns the word unchanged.
     */
    private CharSequence normalizeTens(int cardinalInTens, String tens) {
        if(cardinalInTens == 1
                || cardinalInTens == 8) {
            char lastChar = tens.charAt(tens.length() - 1);
            if(isVocal(lastChar)) {
                return tens.subSequence(0, tens.length() - 1);
            }
        }
        return tens;
    }

    /**
     * Only these five lowercase letters count. Uppercase and accented letters return false.
     */
    private boolean isVocal(char c) {
        return c == 'a'
                || c == 'e'
                || c == 'i'
                || c == 'o'
                || c == 'u';
    }

}
