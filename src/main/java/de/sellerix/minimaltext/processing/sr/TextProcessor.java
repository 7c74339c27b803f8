/*
 * Spells numbers for the "sr" key in every format by taking thousands, hundreds, tens and ones off
 * the left of the number. Thousands get a count word plus a plural word, exact hundreds come from
 * getHundredsValue, and everything else comes from the base class's simple number texts, so 2014
 * yields "Dve", "Hiljade" and the text for 14.
 */
package de.sellerix.minimaltext.processing.sr;

import android.content.Context;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    /**
     * Maps an exact hundred to one word, reading 400 and 600 from string resources and the rest
     * from fixed text; any other value gives null.
     */
    private String getHundredsValue(int hundredsValue, Context context) {
        switch(hundredsValue) {
            case 100:
                return "Sto";
            case 200:
                return "Dvesta";
            case 300:
                return "Trista";
            case 400:
                return context.getResources().getString(R.string.ir_sr_number_400);
            case 500:
                return "Petsto";
            case 600:
                return context.getResources().getString(R.string.ir_sr_number_600);
            case 700:
                return "Sedamsto";
            case 800:
                return "Osamsto";
            case 900:
                return "Devetsto";
            default:
                return null;
        }
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return false;
    }

    @Override
    public String getLanguageKey() {
        return "sr";
    }

    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean isLongFormat, NumberType numberType) {
        // isLongFormat is only passed on to the word lookups, so both formats take the same
        // splitting path.
        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainder = number;
        while(remainder > 0) {
            if(remainder <= 20) {
                result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), isLongFormat));
                remainder = 0;
            } else if(remainder == 100) {
                result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), isLongFormat));
                remainder = 0;
            } else if(remainder == 1000) {
                result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), isLongFormat));
                remainder = 0;
            } else if(remainder < 100) {
                // Between 21 and 99 the tens word comes first and the ones word follows only when
                // nonzero: 45 gives text 40 and text 5, 30 gives text 30.
                int tens = (remainder / 10) * 10;
                result.add(getSimpleNumberText(context, textContext, tens, getLanguageKey(), isLongFormat));
                remainder -= tens;
                int ones = (remainder % 10);
                if(ones != 0) {
                    result.add(getSimpleNumberText(context, textContext, ones, getLanguageKey(), isLongFormat));
                }
                remainder = 0;
            } else if(remainder < 1000) {
                // Rounds down to a hundred that is always 100 to 900 here, because exact 100 is
                // caught above, so getHundredsValue never returns null on this path; 345 gives
                // "Trista" and leaves 45.
                int hundreds = remainder - (remainder % 100);
                result.add(getHundredsValue(hundreds, context));
                remainder -= hundreds;
            } else {
                // thousands is remainder rounded down to a multiple of 1000 and thousandsMult its
                // count; 1500 writes the 1000 word and leaves 500.
                int thousands = remainder - (remainder % 1000);
                int thousandsMult = thousands / 1000;
                // A thousands count of 1 writes only "Hiljadu", 2 writes "Dve", and larger counts
                // write the number text, both followed by "Hiljade".
                if(thousandsMult == 2) {
                    result.add("Dve");
                } else if(thousandsMult > 2) {
                    result.add(getSimpleNumberText(context, textContext, thousandsMult, getLanguageKey(), isLongFormat));
                }
                result.add(thousandsMult > 1 ? "Hiljade" : getSimpleNumberText(context, textContext, 1000, getLanguageKey(), isLongFormat));
                remainder -= thousands;
            }
        }

        // Zero skips the loop and is added here; negative numbers give an empty list.
        if(number == 0){
            String txt = getSimpleNumberText(context, textContext, number, getLanguageKey(), isLongFormat);
            result.add(txt);
        }

        return result;
    }
}
