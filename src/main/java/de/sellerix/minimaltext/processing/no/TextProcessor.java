/*
 * Builds Norwegian number words as token lists in two forms: getNumberText yields cardinal words,
 * and getDateNumberText yields words whose final token is a position (ordinal) form from
 * getSimplePositionText, with earlier tokens as plain number words. Both use the same loop: 1 to
 * 20, exactly 100 and exactly 1000 are single lookups; 101 to 999 and 1000 and up are split into a
 * count plus the word for 100 or 1000; and 21 to 99 is split into tens plus units. The literal
 * token "og" follows a hundreds or thousands part when more follows and the countable flag
 * (tryPositionBased for dates) is set.
 */
package de.sellerix.minimaltext.processing.no;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {

    @Override
    public String getLanguageKey() {
        return "no";
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext tContext, int number, boolean tryPositionBased) {
        List<CharSequence> result = new ArrayList<CharSequence>();
        int remaining = number;

        while(remaining > 0) {
            // Numbers up to 20 and the exact values 100 and 1000 are looked up whole as position
            // words, so 17 or 100 are one token each.
            if(remaining <= 20) {
                //10er: 1:1
                CharSequence nText = getSimplePositionText(context, tContext, remaining, getLanguageKey(), tryPositionBased);
                result.add(nText);
                remaining = 0;
            } else if (remaining == 100) {
                CharSequence nText = getSimplePositionText(context, tContext, remaining, getLanguageKey(), tryPositionBased);
                result.add(nText);
                remaining = 0;
            } else if(remaining == 1000) {
                CharSequence nText = getSimplePositionText(context, tContext, remaining, getLanguageKey(), tryPositionBased);
                result.add(nText);
                remaining = 0;
            } else {
                if(remaining >= 100) {
                    if(remaining < 1000) {
                        int value = (remaining / 100) * 100;
                        remaining -= value;
                        // The multiplier here is a plain number word; tryPositionBased is passed
                        // where getSimpleNumberText takes its countable flag.
                        CharSequence numberText = getSimpleNumberText(context, tContext, value / 100, getLanguageKey(), tryPositionBased);
                        result.add(numberText);
                        // The word for 100 takes the position form only when nothing follows it,
                        // e.g. 300 gives number 3 and position 100.
                        if(remaining > 0) {
                            CharSequence nText = getSimpleNumberText(context, tContext, 100, getLanguageKey(), tryPositionBased);
                            result.add(nText);
                        } else {
                            //as last word
                            CharSequence nText = getSimplePositionText(context, tContext, 100, getLanguageKey(), tryPositionBased);
                            result.add(nText);
                        }
                        if(remaining > 0 && tryPositionBased) {
                            result.add("og");
                        }
                    } else {
                        //thousands
                        int value = (remaining / 1000) * 1000;
                        remaining -= value;
                        CharSequence numberText = getSimpleNumberText(context, tContext, value / 1000, getLanguageKey(), tryPositionBased);
                        result.add(numberText);
                        if(remaining > 0) {
                            CharSequence nText = getSimpleNumberText(context, tContext, 1000, getLanguageKey(), tryPositionBased);
                            result.add(nText);
                        } else {
                            //as last word
                            CharSequence nText = getSimplePositionText(context, tContext, 1000, getLanguageKey(), tryPositionBased);
                            result.add(nText);
                        }
                        if(remaining > 0 && tryPositionBased) {
                            result.add("og");
                        }
                    }
                } else {
                    //10er: 20-99;
                    int value = (remaining / 10) * 10;
                    int modValue = remaining % 10;
                    // With a unit digit, the tens stay a number word and the unit carries the
                    // position form (47: number 40, position 7); round tens are a single position
                    // word.
                    if(modValue != 0) {
                        //10-1
                        CharSequence numberText = getSimpleNumberText(context, tContext, value, getLanguageKey(), tryPositionBased);
                        result.add(numberText);
                        CharSequence positionText = getSimplePositionText(context, tContext, modValue, getLanguageKey(), tryPositionBased);
                        result.add(positionText);
                    } else {
                        CharSequence nText = getSimplePositionText(context, tContext, value, getLanguageKey(), tryPositionBased);
                        result.add(nText);
                    }
                    remaining = 0;
                }
            }
        }
        return result;
    }

    @Override
    public List<CharSequence> getNumberText(Context androidContext, ITextContext context, int number, boolean isCountable, NumberType numberType) {
        List<CharSequence> result = new ArrayList<CharSequence>();
        int remaining = number;

        while(remaining > 0) {
            if(remaining <= 20) {
                //1-20
                CharSequence nText = getSimpleNumberText(androidContext, context, remaining, getLanguageKey(), isCountable);
                result.add(nText);
                remaining = 0;
            } else if (remaining == 100) {
                //100
                CharSequence nText = getSimpleNumberText(androidContext, context, remaining, getLanguageKey(), isCountable);
                result.add(nText);
                remaining = 0;
            } else if(remaining == 1000) {
                CharSequence nText = getSimpleNumberText(androidContext, context, remaining, getLanguageKey(), isCountable);
                result.add(nText);
                remaining = 0;
            } else {
                if(remaining >= 100) {
                    if(remaining < 1000) {
                        //101-999
                        int value = (remaining / 100) * 100;
                        remaining -= value;
                        CharSequence numberText = getSimpleNumberText(androidContext, context, value / 100, getLanguageKey(), isCountable);
                        result.add(numberText);
                        CharSequence hundert = getSimpleNumberText(androidContext, context, 100, getLanguageKey(), isCountable);
                        result.add(hundert);
                        if(remaining > 0 && isCountable) {
                            result.add("og");
                        }
                    } else {
                        //1000 and more
                        int value = (remaining / 1000) * 1000;
                        remaining -= value;
                        CharSequence numberText = getSimpleNumberText(androidContext, context, value / 1000, getLanguageKey(), isCountable);
                        result.add(numberText);
                        CharSequence hundert = getSimpleNumberText(androidContext, context, 1000, getLanguageKey(), isCountable);
                        result.add(hundert);
                        if(remaining > 0 && isCountable) {
                            result.add("og");
                        }
                    }
                } else {
                    //20-99;
                    int value = (remaining / 10) * 10;
                    int modValue = remaining % 10;
                    CharSequence numberText = getSimpleNumberText(androidContext, context, value, getLanguageKey(), isCountable);
                    result.add(numberText);
                    if(modValue != 0) {
                        CharSequence modNumberText = getSimpleNumberText(androidContext, context, modValue, getLanguageKey(), isCountable);
                        result.add(modNumberText);
                    }
                    remaining = 0;
                }
            }
        }
        // Zero skips the loop and is looked up here; negative numbers return an empty list.
        if(number == 0) {
            CharSequence zeroText = getSimpleNumberText(androidContext, context, number, getLanguageKey(), isCountable);
            result.add(zeroText);
        }
        return result;
    }
}
