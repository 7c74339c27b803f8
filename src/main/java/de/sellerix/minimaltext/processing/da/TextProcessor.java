package de.sellerix.minimaltext.processing.da;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Danish: units come before the tens, joined by "og" (25 is "Fem og Tyve"), when language
 * specific processing is on; otherwise the base class builds the words.
 */
public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "da";
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext textContext, int number, boolean otherEditionNumbers) {
        if(!otherEditionNumbers)
            return super.getDateNumberText(context, textContext, number, otherEditionNumbers);

        List<CharSequence> result = new ArrayList<CharSequence>();
        // Only day numbers reach this. The tens take the ordinal: 21 gives "En", "og", "Tyvende".
        if(number <= 20) {
            result.add(getSimplePositionText(context, textContext, number, getLanguageKey(), otherEditionNumbers));
        } else {
            int tens = (number / 10) * 10;
            if(tens != number) {
                result.add(getSimpleNumberText(context, textContext, number - tens, getLanguageKey(), otherEditionNumbers));
                result.add("og");
            }
            result.add(getSimplePositionText(context, textContext, tens, getLanguageKey(), otherEditionNumbers));
        }
        return result;
    }

    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean otherEditionNumbers, NumberType numberType) {
        if(!otherEditionNumbers)
            return super.getNumberText(context, textContext, number, otherEditionNumbers, numberType);

        List<CharSequence> result = new ArrayList<CharSequence>();
        int remaining = number;

        while(remaining > 0) {
            if(remaining <= 20) {
                // The clock uses the neuter "Et": "klokken et".
                if(remaining == 1 && numberType == NumberType.Hours)
                    result.add("Et");
                else
                    result.add(getSimpleNumberText(context, textContext, remaining, getLanguageKey(), otherEditionNumbers));
                remaining = 0;
            } else if(remaining < 100) {
                int tens = (remaining / 10) * 10;
                if(tens != remaining) {
                    result.add(getSimpleNumberText(context, textContext, remaining - tens, getLanguageKey(), otherEditionNumbers));
                    result.add("og");
                }
                result.add(getSimpleNumberText(context, textContext, tens, getLanguageKey(), otherEditionNumbers));
                remaining = 0;
            } else {
                // A single hundred or thousand is written without a count: 100 is "Hundrede".
                int magnitude = remaining < 1000 ? 100 : 1000;
                int count = remaining / magnitude;
                if(count > 1)
                    result.addAll(getNumberText(context, textContext, count, otherEditionNumbers, NumberType.Normal));
                result.add(getSimpleNumberText(context, textContext, magnitude, getLanguageKey(), otherEditionNumbers));
                remaining -= count * magnitude;
                // "og" goes before the last part below a hundred: 2024 is "To Tusind og Fire og
                // Tyve", 345 is "Tre Hundrede og Fem og Fyrre".
                if(remaining > 0 && remaining < 100)
                    result.add("og");
            }
        }

        // Zero never enters the loop, so its word is added here.
        if(number == 0)
            result.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), otherEditionNumbers));

        return result;
    }
}
