/*
 * Spells out a non-negative integer as a list of Portuguese word pieces. Most pieces come from the
 * base class's getSimpleNumberText under the key "pt", but hundreds above one hundred come from
 * the local getHundreds table. One loop consumes the number from the largest place down, and the
 * connector "e" is inserted only in the adverbial form.
 */
package de.sellerix.minimaltext.processing.pt;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    protected boolean uesPositionNumbersForDate() {
        return false;
    }

    @Override
    public String getLanguageKey() {
        return "pt";
    }

     /**
      * Each loop pass emits the pieces for the highest remaining place and subtracts it, so 2345
      * is handled as thousands, then hundreds, then tens and units. A negative number yields an
      * empty list, and zero gets its word only after the loop.
      */
     @Override
    public List<CharSequence> getNumberText(Context context, ITextContext timeProvider, int number, boolean isInAdverbialForm, NumberType numberType) {
        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainingNumber = number;

        while(remainingNumber > 0) {
            // Every number up to 20 has its own word, so it ends the loop in a single piece.
            if (remainingNumber <= 20) {
                result.add(getSimpleNumberText(context, timeProvider, remainingNumber, getLanguageKey(), isInAdverbialForm));
                remainingNumber = 0;
            } else if (remainingNumber < 100) {
                // For 21–99 the tens are split from the units: 47 gives splitNumber 40 and then 7,
                // with "e" between them only in the adverbial form. An exact ten such as 40 gives
                // one piece.
                int splitNumber = (remainingNumber / 10) * 10;
                result.add(getSimpleNumberText(context, timeProvider, splitNumber, getLanguageKey(), isInAdverbialForm));
                if (remainingNumber != splitNumber) {
                    if (isInAdverbialForm) {
                        result.add("e");
                    }
                    result.add(getSimpleNumberText(context, timeProvider, remainingNumber - splitNumber, getLanguageKey(), isInAdverbialForm));
                }
                remainingNumber = 0;
            } else {
                // Exactly 100 uses the simple word, while 101–199 take getHundreds(1). For 200–999
                // the table word is added and the rest is kept, so 245 adds the word for two
                // hundreds, then "e" if adverbial, then loops on 45.
                if (remainingNumber == 100) {
                    result.add(getSimpleNumberText(context, timeProvider, 100, getLanguageKey(), isInAdverbialForm));
                    remainingNumber = 0;
                } else if (remainingNumber < 1000) {
                    //200 300 400 500 ...
                    int splitNumber = (remainingNumber / 100);
                    result.add(getHundreds(splitNumber));
                    remainingNumber = remainingNumber - splitNumber * 100;
                    if(remainingNumber > 0 && isInAdverbialForm) {
                        result.add("e");
                    }
                } else {
                    if (remainingNumber == 1000) {
                        result.add(getSimpleNumberText(context, timeProvider, 1000, getLanguageKey(), isInAdverbialForm));
                        remainingNumber = 0;
                    } else {
                        // Above 1000 the thousands count is spoken only when it is greater than 1.
                        // So 1500 yields the thousand word and then 500, while 3500 yields the
                        // word for 3, the thousand word, then 500. No "e" follows the thousands.
                        int splitNumber = remainingNumber / 1000;
                        if (splitNumber > 1)
                            result.add(getSimpleNumberText(context, timeProvider, splitNumber, getLanguageKey(), isInAdverbialForm));
                        result.add(getSimpleNumberText(context, timeProvider, 1000, getLanguageKey(), isInAdverbialForm));
                        remainingNumber = remainingNumber - splitNumber * 1000;
                    }
                }
            }
        }

        // The loop never runs for zero, so without this step zero would give an empty list.
        if(number == 0) {
            //add zero
            result.add(getSimpleNumberText(context, timeProvider, number, getLanguageKey(), isInAdverbialForm));
        }
        return result;
    }

    /**
     * Maps a hundreds digit from 1 to 9 to its word, and any other value to an empty string.
     * getNumberText calls it only for 101–999, so the digit is always in range there.
     */
    private String getHundreds(int hundreds) {
        switch (hundreds) {
            case 1: return "Cento";
            case 2: return "Duzentos";
            case 3: return "Trezentos";
            case 4: return "Quatrocentos";
            case 5: return "Quinhentos";
            case 6: return "Seiscentos";
            case 7: return "Setecentos";
            case 8: return "Oitocentos";
            case 9: return "Novecentos";
            default: return "";
        }
    }
}
