/*
 * Spells numbers as French word parts. getDateNumberText sends day 1 to the position text and
 * every other date number to getNumberText with NumberType.Day. getNumberText reduces the value in
 * a loop, appending lookups and literal parts. Hundreds and thousands are subtracted and looped
 * again, while every range below 100 finishes in one pass. The connector parts "Et" and "-" are
 * added only when usePositionNumbers is true.
 */
package de.sellerix.minimaltext.processing.fr;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    /**
     * Day 1 returns a one-element list holding the position text for 1. Other values, including 0,
     * go through getNumberText with usePositionNumbers passed unchanged.
     */
    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext textContext, int number, boolean usePositionNumbers) {
        if(number == 1) {
            //special case
            List<CharSequence> ret = new ArrayList<>();
            ret.add(getSimplePositionText(context, textContext, 1, getLanguageKey(), usePositionNumbers));
            return ret;
        } else {
            return getNumberText(context, textContext, number, usePositionNumbers, NumberType.Day);
        }
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    @Override
    public String getLanguageKey() {
        return "fr";
    }

    /**
     * Negative input returns an empty list, and zero returns the single 0 lookup added after the
     * loop.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean usePositionNumbers, NumberType numberType) {
        List<CharSequence> ret = new ArrayList<>();
        int workNumber = number;
        // Branch order matters: 100 and 1000 are matched before the hundreds and thousands ranges,
        // and 80 to 99 reach only the final else.
        while(workNumber > 0) {
            if(workNumber <= 16) {
                //simple cases that means 1 to 16
                ret.add(getSimpleNumberText(context, textContext, workNumber, getLanguageKey(), usePositionNumbers));
                workNumber = 0;
            } else if(workNumber == 17) {
                // 17 to 19 are split into "Dix" and the unit instead of being looked up as one
                // value.
                ret.add("Dix");
                ret.add("Sept");
                workNumber = 0;
            } else if(workNumber == 18) {
                ret.add("Dix");
                ret.add("Huit");
                workNumber = 0;
            } else if(workNumber == 19) {
                ret.add("Dix");
                ret.add("Neuf");
                workNumber = 0;
            } else if(workNumber <= 70) {
                //standard case between 20 and 70: tens value followed by the rest
                int rest = workNumber % 10;
                // rest is the unit digit, so workNumber - rest is the whole ten, and 70 adds only
                // the 70 text. Example 21 with usePositionNumbers gives the 20 text, "Et" and the
                // 1 text. Without usePositionNumbers the "Et" part is left out.
                ret.add(getSimpleNumberText(context, textContext, workNumber - rest, getLanguageKey(), usePositionNumbers));
                if(rest == 1) {
                    //special case 21, 31, 41, 51, 61 -> e.g. vingt et un
                    if(usePositionNumbers)
                        ret.add("Et");
                    ret.add(getSimpleNumberText(context, textContext, 1, getLanguageKey(), usePositionNumbers));
                } else if(rest > 1) {
                    //standard case: e.g. vingt deux
                    ret.add(getSimpleNumberText(context, textContext, rest, getLanguageKey(), usePositionNumbers));
                }
                workNumber = 0;
            } else if(workNumber < 80) {
                //special case 71 to 79 -> e.g. soixante-et-onze
                int rest = workNumber - 60;

                // 71 to 79 are written as 60 plus 11 to 19, so rest > 1 holds for every value
                // except 11. Example 75 with usePositionNumbers gives the 60 text, "-" and the 15
                // text. Here 17 to 19 are single lookups, not the "Dix" split above.
                ret.add(getSimpleNumberText(context, textContext, 60, getLanguageKey(), usePositionNumbers));
                if(rest == 11) {
                    if(usePositionNumbers)
                        ret.add("Et");
                    ret.add(getSimpleNumberText(context, textContext, 11, getLanguageKey(), usePositionNumbers));
                } else if(rest > 1) {
                    if(usePositionNumbers)
                        ret.add("-");
                    ret.add(getSimpleNumberText(context, textContext, rest, getLanguageKey(), usePositionNumbers));
                }
                workNumber = 0;
            } else if(workNumber == 100) {
                //exactly 100
                ret.add(getSimpleNumberText(context, textContext, workNumber, getLanguageKey(), usePositionNumbers));
                workNumber = 0;
            } else if(workNumber == 1000) {
                //exactly 1000
                ret.add(getSimpleNumberText(context, textContext, workNumber, getLanguageKey(), usePositionNumbers));
                workNumber = 0;
            } else if(workNumber >= 100 && workNumber < 1000){
                //hundreds: 101 to 999
                int hvalue = (workNumber / 100);
                // For 101 to 199 hvalue is 1, and the 1 text is still added before the 100 text.
                // Example 350 adds the 3 text and the 100 text, leaving 50 for the next pass.
                int rest = workNumber - (hvalue * 100);
                if(rest > 0) {
                    ret.add(getSimpleNumberText(context, textContext, hvalue, getLanguageKey(), usePositionNumbers));
                    ret.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), usePositionNumbers));
                    workNumber -= (hvalue * 100);
                } else {
                    //e.g. deux cents
                    ret.add(getSimpleNumberText(context, textContext, hvalue, getLanguageKey(), usePositionNumbers));
                    // An exact multiple gets "s" appended to the 100 text. Exactly 100 was matched
                    // earlier, so hvalue is at least 2 here.
                    ret.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), usePositionNumbers) + "s");
                    workNumber = 0;
                }
            } else if(workNumber >= 1000) {
                //e.g. deux mille
                int kvalue = workNumber / 1000;
                // Thousands get no plural ending. Example 2005 adds the 2 text and the 1000 text,
                // then 5 on the next pass.
                ret.add(getSimpleNumberText(context, textContext, kvalue, getLanguageKey(), usePositionNumbers));
                ret.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), usePositionNumbers));
                workNumber -= (kvalue * 1000);
            } else {
                //remaining case 80 - 99
                int rest = workNumber % 10;
                // Only 80 to 99 reach this branch. When rest is 0 (80, 90), that value is looked up
                // directly.
                if(rest == 0) {
                    ret.add(getSimpleNumberText(context, textContext, workNumber - rest, getLanguageKey(), usePositionNumbers));
                } else {
                    // subval is 1 to 19. Example 93 with usePositionNumbers gives "Quatre-vingt",
                    // "-" and the 13 text. Example 81 gives "Quatre-vingt" and the 1 text, with no
                    // "Et".
                    int subval = workNumber - 80;
                    ret.add("Quatre-vingt");
                    if(usePositionNumbers)
                        ret.add("-");
                    ret.add(getSimpleNumberText(context, textContext, subval, getLanguageKey(), usePositionNumbers));
                }

                workNumber = 0;
            }
        }

        if(number == 0) {
            ret.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), usePositionNumbers));
        }

        return ret;
    }
}
