/*
 * Spells numbers for the "zh-rCN" key in one of two ways chosen by numberType: years digit by
 * digit, and all other numbers as counts followed by position words for ten, hundred and thousand.
 * Each word comes from the base class's simple number text and words are collected in reading
 * order, and the ordinal suffix is chosen from the last digit.
 */
package de.sellerix.minimaltext.processing.zh_rCN;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "zh-rCN";
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return false;
    }

    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean isLongFormat, NumberType numberType) {
        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainder = number;
        // For years remainderPosValue walks 1000, 100, 10, 1; writtenPreviousValue turns on at the
        // first nonzero digit and keeps the loop running down to the ones digit.
        int remainderPosValue = 1000;
        boolean writtenPreviousValue = false;
        // trailing zero digits of a year still have to be written once a digit was written
        while (remainder > 0 || (writtenPreviousValue && remainderPosValue > 0)) {
            if (numberType == NumberType.YearShort || numberType == NumberType.YearLong) {
                //in Chinese, years are processed differently - the numbers are written separately
                //2014 -> 二〇一四
                int currentPosValue = remainder / remainderPosValue;
                // Leading zeros are skipped but inner and trailing zeros are written: 2000 gives
                // 2, 0, 0, 0 and a short year 14 gives 1, 4.
                if (currentPosValue > 0 || writtenPreviousValue) {
                    result.add(getSimpleNumberText(context, textContext, currentPosValue, getLanguageKey(), isLongFormat));
                    writtenPreviousValue = true;
                }
                remainder -= currentPosValue * remainderPosValue;
                remainderPosValue /= 10;
            } else {
                //in all other casees (time, dates as written numbers, etc)
                //the positions have their own words - the numbers are combined
                //2014 -> 二千十四

                if (remainder <= 10) {
                    result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), isLongFormat));
                    remainder = 0;
                } else if (remainder < 100) {
                    int tens = remainder / 10;
                    // A count of one is left out and the ones digit is written by the next pass,
                    // so 14 gives text 10, text 4, and 35 gives text 3, text 10, text 5.
                    if (tens > 1) {
                        result.add(getSimpleNumberText(context, textContext, tens, getLanguageKey(), isLongFormat));
                    }
                    result.add(getSimpleNumberText(context, textContext, 10, getLanguageKey(), isLongFormat));
                    remainder -= tens * 10;
                } else if (remainder < 1000) {
                    int hundreds = remainder / 100;
                    if (hundreds > 1) {
                        result.add(getSimpleNumberText(context, textContext, hundreds, getLanguageKey(), isLongFormat));
                    }
                    result.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), isLongFormat));
                    remainder -= hundreds * 100;
                } else {
                    // Empty positions add no word: 2005 gives text 2, text 1000, then text 5.
                    int thousands = remainder / 1000;
                    if (thousands > 1) {
                        result.add(getSimpleNumberText(context, textContext, thousands, getLanguageKey(), isLongFormat));
                    }
                    result.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), isLongFormat));
                    remainder -= thousands * 1000;
                }
            }
        }

        // Zero skips the loop in both ways and is written once here.
        if (number == 0) {
            result.add(getSimpleNumberText(context, textContext, 0, getLanguageKey(), isLongFormat));
        }

        return result;
    }

    @Override
    public String getOrdinalSuffix(Context context, ITextContext textContext, int number, boolean isLongFormat, NumberType type) {
        // Below 20 the whole number picks the suffix, so 11 to 13 fall to "th"; from 20 up the
        // last digit decides: 21 "st", 22 "nd", 30 "th".
        switch (number >= 20 ? number % 10 : number) {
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
