/*
 * Turns an int into a list of Spanish word parts, built from simple-number lookups plus a few
 * literal fragments. getNumberText reduces the value in a loop from the largest range down. Each
 * pass appends parts, then either subtracts the hundreds or thousands it consumed or ends the loop
 * by setting the remainder to zero. Every lookup receives the language key "es".
 */
package de.sellerix.minimaltext.processing.es;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "es";
    }

    /**
     * Answers false here, while the fi and fr processors answer true.
     */
    @Override
    protected boolean uesPositionNumbersForDate() {
        return false;
    }

    /**
     * Negative input skips the loop and, not being zero, returns an empty list. Zero gets the
     * single lookup after the loop. Example 271: the 200 to 899 branch adds the 2 text and the 100
     * text with "tos", leaving 71, which adds the 70 text, "y" and the 1 text.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean usePositionNumbers, NumberType numberType) {
        List<CharSequence> ret = new ArrayList<>();
        int workNumber = number;
        // Each test assumes every smaller range was caught above, so the branches cannot be
        // reordered freely.
        while(workNumber > 0) {
            // "Una" is used only when the remainder reaching this branch is exactly 1. So 101 as
            // Hours yields "ciento" then "Una", while 21 as Hours goes through the 21 to 29 branch
            // with the plain lookup.
            if(workNumber <= 20) {
                //simple cases that means 1 to 20
                if(workNumber == 1 && numberType == NumberType.Hours) {
                    //special case: hours need the feminine form
                    ret.add("Una");
                } else {
                    ret.add(getSimpleNumberText(context, textContext, workNumber, getLanguageKey(), usePositionNumbers));
                }
                workNumber = 0;
            } else if(workNumber < 30) {
                int dvalue = (workNumber / 10) * 10;
                // dvalue is always 20 here, and its text loses its last character before "i" is
                // appended, forming one part, with the unit text as a separate part.
                CharSequence oneText = getSimpleNumberText(context, textContext, dvalue, getLanguageKey(), usePositionNumbers);
                if(workNumber == dvalue) {
                    //Should never happen because this is covered above
                } else {
                    //something like veinti + i + dos
                    ret.add(oneText.subSequence(0, oneText.length() - 1).toString() + "i");
                    ret.add(getSimpleNumberText(context, textContext, workNumber - dvalue, getLanguageKey(), usePositionNumbers));
                }
                workNumber = 0;
            } else if(workNumber < 100) {
                //something like treinta y dos
                int dvalue = (workNumber / 10) * 10;
                CharSequence oneText = getSimpleNumberText(context, textContext, dvalue, getLanguageKey(), usePositionNumbers);
                ret.add(oneText);
                if(workNumber == dvalue) {
                    //exact tens need no further part
                } else {
                    //something like treinta + y + dos
                    ret.add("y");
                    ret.add(getSimpleNumberText(context, textContext, workNumber - dvalue, getLanguageKey(), usePositionNumbers));
                }
                workNumber = 0;
            } else if(workNumber == 100) {
                ret.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), usePositionNumbers));
                workNumber = 0;
            } else if(workNumber < 200) {
                //something like ciento treinta y uno
                ret.add("ciento");
                // Leaves 1 to 99 for the next pass; e.g. 131 becomes "ciento", then 31 adds the 30
                // text, "y" and the 1 text.
                workNumber -= 100;
            } else if(workNumber < 900) {
                //something like doscientos setenta y uno
                int hvalue = (workNumber / 100);
                ret.add(getSimpleNumberText(context, textContext, hvalue, getLanguageKey(), usePositionNumbers));
                // The hundreds word is the multiplier text followed by the 100 text with "tos"; an
                // exact multiple such as 300 leaves 0 and the loop ends.
                ret.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), usePositionNumbers) + "tos");
                workNumber -= (hvalue * 100);
            } else if(workNumber < 1000) {
                //cases between 900 and 1000 (novecientos noventa y nueve)
                ret.add("nove");
                // 900 to 999 use fixed fragments instead of lookups, and the remainder below 100
                // continues on the next pass.
                ret.add("cientos");
                workNumber -= 900;
            } else if(workNumber == 1000) {
                //exactly 1000
                ret.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), usePositionNumbers));
                workNumber = 0;
            } else {
                //standard case: e.g. three thousand is "tres mil"
                int kvalue = workNumber / 1000;
                // kvalue is the whole count of thousands and is passed to one lookup rather than
                // split again. Example 3025 adds the 3 text and the 1000 text, then 25 goes
                // through the 21 to 29 branch.
                ret.add(getSimpleNumberText(context, textContext, kvalue, getLanguageKey(), usePositionNumbers));
                ret.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), usePositionNumbers));
                workNumber -= (kvalue * 1000);
            }
        }

        // Only zero reaches this point with an empty list, because the loop never runs for it.
        if(number == 0) {
            ret.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), usePositionNumbers));
        }

        return ret;
    }
}
