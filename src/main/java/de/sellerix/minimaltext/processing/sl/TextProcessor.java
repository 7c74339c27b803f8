/*
 * Spells numbers and date numbers for the "sl" key in long format by splitting them into
 * thousands, hundreds, tens and ones and fetching each word from the base class, while short
 * format goes to the base class. Both methods return word parts in reading order, with ones placed
 * before tens and joined by "In", and route counts through normalize to turn "Dva" into "Dve".
 */
package de.sellerix.minimaltext.processing.sl;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "sl";
    }

    /**
     * With isHundreds false and -1 as the number, neither condition of the full overload can hold,
     * so this form never converts "Dva".
     */
    private String normalize(String value) {
        return normalize(value, false, -1);
    }

    /**
     * Converts only an exact "Dva", and only when it counts hundreds or the whole number spelled
     * is 2; other text and null come back unchanged.
     */
    private String normalize(String value, boolean isHundreds, int originalNumber) {
        if((isHundreds || originalNumber == 2) && "Dva".equals(value)) {
            return "Dve";
        }
        return value;
    }

    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext textContext, int number, boolean isLongFormat) {
        if(!isLongFormat) {
            return super.getDateNumberText(context, textContext, number, isLongFormat);
        }

        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainder = number;
        // Teens, exact 100 and exact 1000 end the loop with one position word; 21 to 99 end it
        // with ones, "In" and the tens position word, so 23 gives number text 3, "In", position
        // text 20.
        while(remainder > 0) {
            if(remainder <= 20 || remainder == 100 || remainder == 1000) {
                result.add(getSimplePositionText(context, textContext, remainder, getLanguageKey(), isLongFormat));
                remainder = 0;
            } else if(remainder < 100) {
                int tens = (remainder / 10) * 10;
                if(tens != remainder) {
                    int ones = remainder - tens;
                    result.add(normalize(getSimpleNumberText(context, textContext, ones, getLanguageKey(), isLongFormat)));
                    result.add("In");
                }
                result.add(getSimplePositionText(context, textContext, tens, getLanguageKey(), isLongFormat));
                remainder = 0;
            } else if(remainder < 1000) {
                int hundreds = remainder / 100;
                // A count above one writes the count word and leaves exactly 100 in remainder for
                // the next pass: 250 writes count 2, keeps 150, then number text 100, then
                // position text 50.
                if(hundreds > 1) {
                    result.add(normalize(getSimpleNumberText(context, textContext, hundreds, getLanguageKey(), isLongFormat), true, number));
                    hundreds--;
                } else {
                    result.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), isLongFormat));
                }
                remainder -= hundreds * 100;
            } else {
                int thousands = remainder / 1000;
                if(thousands > 1) {
                    result.add(getSimpleNumberText(context, textContext, thousands, getLanguageKey(), isLongFormat));
                    thousands--;
                } else {
                    result.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), isLongFormat));
                }
                remainder -= thousands * 1000;
            }
        }

        return result;
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    @Override
    public String repairString(String text, TextStyleSettings settings, Context context) {
        return text;
    }

    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean isLongFormat, NumberType numberType) {
        if(!isLongFormat) {
            return super.getNumberText(context, textContext, number, isLongFormat, numberType);
        }
        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainder = number;
        while(remainder > 0) {
            int posCount = getRelevantDecimalPlaces(remainder);
            // multiplier is ten to the power posCount-1; from 20 up value keeps only the part at
            // that position (multiplier 100 on 245 gives value 200, remainder 45), below 20 the
            // whole rest is taken so teens stay one word.
            int multiplier = (int)Math.pow(10.0, posCount - 1);

            int value = remainder >= 20 ? (remainder / multiplier) * multiplier : remainder;

            remainder -= value;

            if(multiplier >= 100) {
                // A count of one writes only the multiplier word; larger counts write count then
                // multiplier, with "Dve" only before 100.
                if(value / multiplier <= 1) {
                    result.add(getSimpleNumberText(context, textContext, multiplier, getLanguageKey(), isLongFormat));
                } else {
                    String multTxt = getSimpleNumberText(context, textContext, value / multiplier, getLanguageKey(), isLongFormat);
                    result.add(normalize(multTxt, multiplier == 100, number));
                    result.add(getSimpleNumberText(context, textContext, multiplier, getLanguageKey(), isLongFormat));
                }
            } else if(value < 10 && remainder == 0 && result.size() >= 1 && number % 100 > 20) {
                // only the remaining last number
                String lastText = getSimpleNumberText(context, textContext, value, getLanguageKey(), isLongFormat);
                // The ones word and "In" are inserted before the tens word already in the list: 23
                // goes from [text 20] to [text 3, text 20] to [text 3, "In", text 20].
                result.add(result.size() - 1, normalize(lastText, false, number));
                result.add(result.size() - 1, "In");
            } else {
                String text = getSimpleNumberText(context, textContext, value, getLanguageKey(), isLongFormat);
                result.add(normalize(text, false, number));
            }
        }

        // Zero never enters the loop and is added here; a negative number returns an empty list.
        if(number == 0){
            String txt = getSimpleNumberText(context, textContext, number, getLanguageKey(), isLongFormat);
            result.add(txt);
        }

        return result;
    }
}
