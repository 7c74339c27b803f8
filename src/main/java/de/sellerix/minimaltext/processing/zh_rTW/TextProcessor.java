/*
 * Spells numbers for the "zh-rTW" key with the same two-way split as the "zh-rCN" processor: years
 * digit by digit, other numbers as counts followed by position words, each word fetched through
 * the base class's simple number text.
 */
package de.sellerix.minimaltext.processing.zh_rTW;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "zh-rTW";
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
        // first nonzero digit and keeps the loop going to the ones digit.
        int remainderPosValue = 1000;
        boolean writtenPreviousValue = false;
        // trailing zero digits of a year still have to be written once a digit was written
        while (remainder > 0 || (writtenPreviousValue && remainderPosValue > 0)) {
            if (numberType == NumberType.YearShort || numberType == NumberType.YearLong) {
                //in Chinese, years are processed differently - the numbers are written separately
                //2014 -> 二〇一四
                int currentPosValue = remainder / remainderPosValue;
                // Leading zeros are skipped while later zeros are written, so 1900 gives 1, 9, 0,
                // 0.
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
                    // Counts of one are dropped: 12 gives text 10 then text 2, and 99 gives text
                    // 9, text 10, text 9.
                    if (tens > 1) {
                        result.add(getSimpleNumberText(context, textContext, tens, getLanguageKey(), isLongFormat));
                    }
                    result.add(getSimpleNumberText(context, textContext, 10, getLanguageKey(), isLongFormat));
                    remainder -= tens * 10;
                } else if (remainder < 1000) {
                    // Hundreds follow the same scheme: 305 gives text 3, text 100, then text 5,
                    // with no word for the empty tens.
                    int hundreds = remainder / 100;
                    if (hundreds > 1) {
                        result.add(getSimpleNumberText(context, textContext, hundreds, getLanguageKey(), isLongFormat));
                    }
                    result.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), isLongFormat));
                    remainder -= hundreds * 100;
                } else {
                    int thousands = remainder / 1000;
                    if (thousands > 1) {
                        result.add(getSimpleNumberText(context, textContext, thousands, getLanguageKey(), isLongFormat));
                    }
                    result.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), isLongFormat));
                    remainder -= thousands * 1000;
                }
            }
        }

        // Zero never enters the loop and is written once here.
        if (number == 0) {
            result.add(getSimpleNumberText(context, textContext, 0, getLanguageKey(), isLongFormat));
        }

        return result;
    }
}
