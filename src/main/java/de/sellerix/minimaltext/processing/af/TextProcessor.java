/*
 * Builds cardinal number text for the "af" key as a list of word parts, each obtained from
 * getSimpleNumberText, with a literal "En" joining units and tens. When language-specific
 * processing is off, it defers to the base implementation.
 */
package de.sellerix.minimaltext.processing.af;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
	
	@Override
	public String getLanguageKey() {
		return "af";
	}
	
	@Override
	public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean languageSpecific, NumberType numberType) {
		if(!languageSpecific) {
			return super.getNumberText(context, textContext, number, languageSpecific, numberType);
		}
		
		ArrayList<CharSequence> result = new ArrayList<CharSequence>();
		int rest = number;
		// Each branch either zeroes rest or removes its largest group, so the loop ends. For 2345
		// it yields 2, 1000, then 3, 100, then 5, "En", 40. For 1234 it yields 12, 100, 4, "En",
		// 30.
		while(rest > 0) {
        	// Values up to 20, and exactly 100 or 1000, have their own single word and finish the
        	// loop.
        	if(rest <= 20) {
        		result.add(getSimpleNumberText(context, textContext, rest, getLanguageKey(), languageSpecific));
        		rest = 0;
        	} else if(rest == 100) {
        		result.add(getSimpleNumberText(context, textContext, rest, getLanguageKey(), languageSpecific));
        		rest = 0;
        	} else if (rest == 1000) {
        		result.add(getSimpleNumberText(context, textContext, rest, getLanguageKey(), languageSpecific));
        		rest = 0;
        	} else if(rest >= 100) {
        		// Below 2000 the amount is counted in hundreds, so 1500 gives the parts for 15 and
        		// 100 rather than a thousands group.
        		if(rest < 2000) {
        			int hundreds = rest / 100;
        			result.add(getSimpleNumberText(context, textContext, hundreds, getLanguageKey(), languageSpecific));
        			result.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), languageSpecific));
        			rest -= hundreds * 100;
        		} else {
        			int thousands = rest / 1000;
        			result.add(getSimpleNumberText(context, textContext, thousands, getLanguageKey(), languageSpecific));
        			result.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), languageSpecific));
        			rest -= thousands * 1000;
        		}
        	} else {
        		// Only reached for 21 to 99; the unit comes first, then "En", then the tens word,
        		// which stands alone for exact multiples such as 40.
        		int singleNumber = rest % 10;
        		if(singleNumber != 0) {
        			result.add(getSimpleNumberText(context, textContext, singleNumber, getLanguageKey(), languageSpecific));
	        		result.add("En");
	        		
        		}
        		result.add(getSimpleNumberText(context, textContext, (rest / 10) * 10, getLanguageKey(), languageSpecific));
        		rest = 0;
        	}
        }
        // Zero skips the loop entirely, so its word is added here.
        if(number == 0) {
        	result.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), languageSpecific));
        }
        return result;
	}
	
	@Override
	protected boolean uesPositionNumbersForDate() {
		return false;
	}
}
