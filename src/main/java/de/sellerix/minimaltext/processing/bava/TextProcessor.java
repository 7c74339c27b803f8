/*
 * Turns integers into lists of word pieces for the "bava" language key. There is one path for date
 * numbers and one for general numbers, and output strings have each ß replaced by "ss". Both
 * number methods share one loop. Amounts of 100 or more are reduced to their multiplier, and
 * values from 21 to 99 are split into a unit word, a link from getSpecial, then the tens word.
 * Anything else becomes a single word. normalize swaps in fixed spellings for several unit values,
 * and when useLanguage is false both methods defer to the base class.
 */
package de.sellerix.minimaltext.processing.bava;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    /**
     * Builds the date form with the same split as getNumberText, but the link from getSpecial gets
     * a trailing "d" and the tens or single word comes from getSimplePositionText. For 0 or a
     * negative number the loop never runs and an empty list is returned.
     */
    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext textContext, int number, boolean useLanguage) {
        if(!useLanguage){
            return super.getDateNumberText(context, textContext, number, useLanguage);
        }
        List<CharSequence> result = new ArrayList<CharSequence>();
        int restNumber = number;
        while(restNumber > 0) {
            // Values up to 20 and exactly 100 or 1000 skip the splitting and fall to the else
            // branch, which emits one word.
            if (restNumber > 20 && restNumber != 100 && restNumber != 1000) {
                if(restNumber >= 100) {
                    if(restNumber < 1000) {
                        // For 101 to 999 only a multiplier above one adds a word, e.g. 250 adds
                        // normalize(text of 2, 2) and leaves 50, which the next pass emits through
                        // the tens branch.
                        int hundreds = restNumber / 100;
                        if(hundreds > 1) {
                            result.add(normalize(getSimpleNumberText(context, textContext, hundreds, getLanguageKey(), useLanguage), hundreds));
                        }
                        restNumber = restNumber - (hundreds * 100);
                        continue;
                    } else {
                        // From 1001 up the thousands multiplier is taken the same way, e.g. 1250
                        // gives thousands 1, which adds no word, and 250 is handled on the next
                        // pass.
                        int thousands = restNumber / 1000;
                        if(thousands > 1) {
                            result.add(normalize(getSimpleNumberText(context, textContext, thousands, getLanguageKey(), useLanguage), thousands));
                        }
                        restNumber = restNumber - (thousands * 1000);
                        continue;
                    }
                } else {
                    // fifties is restNumber rounded down to a multiple of ten; e.g. 34 gives
                    // fifties 30 and rest 4, emitted as the unit text, "ra" plus "d", then the
                    // position text for 30, while a round 30 skips the unit part.
                    int fifties = (restNumber / 10) * 10;
                    if(fifties != restNumber) {
                        int rest = restNumber - fifties;
                        result.add(normalize(getSimpleNumberText(context, textContext, rest, getLanguageKey(), useLanguage), rest));
                        String special = getSpecial(rest);
                        if(special != null) {
                            result.add(special + "d");
                        }
                    }
                    result.add(getSimplePositionText(context, textContext, fifties, getLanguageKey(), useLanguage));
                }
            } else {
                result.add(getSimplePositionText(context, textContext, restNumber, getLanguageKey(), useLanguage));
            }
            // Each branch that does not continue has finished the number, so this ends the loop.
            restNumber = 0;
        }
        return result;
    }

    /**
     * Replaces the looked-up text with a fixed spelling for 1 and for 4 to 9; any other number,
     * including 2 and 3, keeps input unchanged.
     */
    private String normalize(String input, int number) {
        if(number == 1) {
            return "Oan";
        }
        if(number == 4) {
            return "Fi\u00e0";
        }
        if(number == 5) {
            return "F\u00fcmf";
        }
        if(number == 6) {
            return "Sex";
        }
        if(number == 7) {
            return "Sim";
        }
        if(number == 8) {
            return "Achd";
        }
        if(number == 9) {
            return "Nain";
        }
        return input;
    }

    /**
     * Link placed between the unit and tens words: "ra" for 2 and 4, "a" for 1, 3 and 5 to 9, and
     * null otherwise, in which case callers add nothing.
     */
    private String getSpecial(int number) {
        switch(number) {
            case 2:
            case 4:
                return "ra";
            case 1:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return "a";
        }
        return null;
    }

    /**
     * Same decomposition as getDateNumberText but with plain getSimpleNumberText words and the
     * bare link, e.g. 34 gives the unit text, "ra", then the text for 30.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean useLanguage, NumberType numberType) {
        if(!useLanguage){
            return super.getNumberText(context, textContext, number, useLanguage, numberType);
        }

        List<CharSequence> result = new ArrayList<CharSequence>();
        int restNumber = number;
        while(restNumber > 0) {
            if (restNumber > 20 && restNumber != 100 && restNumber != 1000) {
                if(restNumber >= 100) {
                    if(restNumber < 1000) {
                        int hundreds = restNumber / 100;
                        if(hundreds > 1) {
                            result.add(normalize(getSimpleNumberText(context, textContext, hundreds, getLanguageKey(), useLanguage), hundreds));
                        }
                        restNumber = restNumber - (hundreds * 100);
                        continue;
                    } else {
                        int thousands = restNumber / 1000;
                        if(thousands > 1) {
                            result.add(normalize(getSimpleNumberText(context, textContext, thousands, getLanguageKey(), useLanguage), thousands));
                        }
                        restNumber = restNumber - (thousands * 1000);
                        continue;
                    }
                } else {
                    int fifties = (restNumber / 10) * 10;
                    if(fifties != restNumber) {
                        int rest = restNumber - fifties;
                        result.add(normalize(getSimpleNumberText(context, textContext, rest, getLanguageKey(), useLanguage), rest));
                        String special = getSpecial(rest);
                        if(special != null) {
                            result.add(special);
                        }
                    }
                    result.add(getSimpleNumberText(context, textContext, fifties, getLanguageKey(), useLanguage));
                }
            } else {
                result.add(getSimpleNumberText(context, textContext, restNumber, getLanguageKey(), useLanguage));
            }
            restNumber = 0;
        }
        // The loop never runs for 0, so zero gets its own word here; negative numbers still return
        // an empty list.
        if(number == 0) {
            result.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), useLanguage));
        }
        return result;
    }

    @Override
    public String getLanguageKey() {
        return "bava";
    }

    /**
     * Only replaces each ß with "ss"; textStyleSettings and context are not used.
     */
    @Override
    public String repairString(String input, TextStyleSettings textStyleSettings, Context context) {
        input = input.replace("\u00df", "ss");
        return input;
    }
}
