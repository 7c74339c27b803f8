/*
 * Turns numbers into lists of word entries for the language key de, and also repairs strings and
 * supplies a fixed ordinal suffix. When otherEditionNumbers is false, both number methods defer to
 * the base class. Otherwise they split the number into thousands, hundreds, tens and units, and
 * look each piece up through getSimpleNumberText or getSimplePositionText. Units come before tens,
 * joined by Und. normalize is shared by both methods, so a units or hundreds-digit entry reading
 * eins becomes Ein.
 */
package de.sellerix.minimaltext.processing.de;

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
		return "de";
	}

	@Override
	public String repairString(String input, TextStyleSettings settings,
			Context context) {
		
		// Replaces one code point with the two letters ss; settings and context are not read.
		input = input.replace("\u00df", "ss");
		
		return input;
	}

	/**
	 * The comparison ignores case, so eins or EINS both become Ein; other text passes through, and
	 * a null input throws from toLowerCase.
	 */
	private String normalize(String input) {
		if("eins".equals(input.toLowerCase()))
			return "Ein";
		else
			return input;
	}
	
	@Override
	public String getOrdinalSuffix(Context context, ITextContext textContext,
			int number, boolean otherEdition, NumberType numberType) {
		return ".";
	}

	@Override
	protected boolean uesPositionNumbersForDate() {
		return true;
	}

	@Override
	public List<CharSequence> getDateNumberText(Context context,
			ITextContext textContext, int number, boolean otherEditionNumbers) {
		
		if(!otherEditionNumbers)
			return super.getDateNumberText(context, textContext, number, otherEditionNumbers);

		List<CharSequence> result = new ArrayList<CharSequence>();

		// Zero or negative input skips the loop and returns an empty list.
		while(number > 0) {
			if(number <= 20 || number == 100 || number==1000) {
				result.add(getSimplePositionText(context, textContext, number, getLanguageKey(), otherEditionNumbers));
				number = 0;
			} else if(number < 100) {
				
				// Units come first, then Und, then the tens as a position word: 21 gives the 1
				// entry, Und and the position 20 entry, while 40 gives only the position 40 entry.
				int zehner = (number/10) * 10;
				if(zehner != number) {
					int einer = number - zehner;
					result.add(normalize(getSimpleNumberText(context, textContext, einer, getLanguageKey(), otherEditionNumbers)));
					result.add("Und");
				}
				
				result.add(getSimplePositionText(context, textContext, zehner, getLanguageKey(), otherEditionNumbers)); 
				number = 0;
			} else if(number < 1000) {
				// A count of 1 adds no count word. 345 adds the 3 entry, then the plain 100 word
				// because 45 remains, while 200 ends with 100 as a position word.
				int hunderter = number / 100;
				if(hunderter > 1)
					result.add(getSimpleNumberText(context, textContext, hunderter, getLanguageKey(), otherEditionNumbers));
				number -= hunderter * 100;
				if(number == 0)
					result.add(getSimplePositionText(context, textContext, 100, getLanguageKey(), otherEditionNumbers));
				else
					result.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), otherEditionNumbers));
			} else {
				// The thousands count is looked up whole, e.g. 25000 passes 25.
				int tausender = number / 1000;
				if(tausender  > 1)
					result.add(getSimpleNumberText(context, textContext, tausender, getLanguageKey(), otherEditionNumbers));
				number -= tausender * 1000;
				if(number == 0)
					result.add(getSimplePositionText(context, textContext, 1000, getLanguageKey(), otherEditionNumbers));
				else
					result.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), otherEditionNumbers));
			}
		}
		
		return result;
	}
	
	@Override
	public List<CharSequence> getNumberText(Context context,
			ITextContext textContext, int number, boolean otherEditionNumbers, NumberType numberType) {
		
		if(!otherEditionNumbers)
			return super.getNumberText(context, textContext, number, otherEditionNumbers, numberType);
		
		List<CharSequence> result = new ArrayList<CharSequence>();

		int workingNumber = number;
		
		while(workingNumber > 0) { 

			int numberTens = getRelevantDecimalPlaces(workingNumber);
			
			int numberTensShifted = numberTens - 1;

			int shiftedTens = (int)Math.pow(10, numberTensShifted);

			int processingNumber = workingNumber;

			// Below 20 the rest is one piece, so teens stay single words. From 20 up it is cut to
			// a multiple of shiftedTens, e.g. 345 with shiftedTens 100 gives 300 and leaves 45.
			if(workingNumber >= 20 ) {
				processingNumber = (workingNumber / shiftedTens);
				processingNumber = processingNumber * shiftedTens;
			}
			
			workingNumber = workingNumber - processingNumber;

			if(shiftedTens >= 100) {
				int firstDigit = processingNumber / shiftedTens;
				
				result.add(normalize(getSimpleNumberText(context, textContext, firstDigit, getLanguageKey(), otherEditionNumbers)));
				result.add(getSimpleNumberText(context, textContext, shiftedTens, getLanguageKey(), otherEditionNumbers));
			} else {
				// A final single unit that follows an earlier entry, when the last two digits are
				// 20 or more, is inserted with Und before the last entry, giving units, Und, tens.
				// For 105 the last two digits are below 20, so the 5 entry is simply appended.
				if(workingNumber == 0 && processingNumber < 10 && result.size() >= 1 && number % 100 >= 20) {
					result.add(result.size() - 1, normalize(getSimpleNumberText(context, textContext, processingNumber, getLanguageKey(), otherEditionNumbers)));
					result.add(result.size() - 1, "Und");
				} else {
					result.add(getSimpleNumberText(context, textContext, processingNumber, getLanguageKey(), otherEditionNumbers));
				}
			}
		}
		
		if(number == 0)
			result.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), otherEditionNumbers));
		
		return result;
	}
}
