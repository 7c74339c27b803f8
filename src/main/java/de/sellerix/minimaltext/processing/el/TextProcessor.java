/*
 * Turns numbers into lists of word entries for the language key el, choosing between cardinal and
 * ordinal words and between two gender forms. getNumberText and getDateNumberText both feed
 * getNumber, which splits the value into thousands, hundreds, tens and units. getNumber asks
 * getSingleNumber for each piece. getSingleNumber picks the base class's getSimpleNumberText or
 * getSimplePositionText, or the local getFemaleNumber or getMaleOrdinal tables. repairString
 * separately rewrites upper-case output.
 */
package de.sellerix.minimaltext.processing.el;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextProcessor extends BaseTextProcessor {

	@Override
	public String getLanguageKey() {
		return "el";
	}

	/**
	 * Has fixed entries for 1, 3, 4, 13 and 14 only; every other value falls back to
	 * getSimpleNumberText, so the two cardinal forms differ just for those five numbers.
	 */
	private CharSequence getFemaleNumber(Context context,
			ITextContext textContext, int number, boolean otherEditionNumbers) {
		switch(number) {
			case 1:
				return "\u0388\u03bd\u03b1";
			case 3:
				return "\u03a4\u03c1\u03af\u03b1";
			case 4:
				return "\u03a4\u03ad\u03c3\u03c3\u03b5\u03c1\u03b1";
			case 13:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03c1\u03af\u03b1";
			case 14:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03ad\u03c3\u03c3\u03b5\u03c1\u03b1";
			default:
				return getSimpleNumberText(context, textContext, number, getLanguageKey(), otherEditionNumbers);
		}

	}

	/**
	 * Covers 1 to 20, the tens 30 to 90 and 100; any other value, including 0 and 1000, returns an
	 * empty string, which getNumber adds as an empty entry.
	 */
	private CharSequence getMaleOrdinal(int number) {
		switch(number) {
			case 1:
				return "\u03a0\u03c1\u03c9\u03c4\u03bf\u03c2";
			case 2:
				return "\u0394\u03b5\u03c5\u03c4\u03b5\u03c1\u03bf\u03c2";
			case 3:
				return "\u03a4\u03c1\u03b9\u03c4\u03bf\u03c2";
			case 4:
				return "\u03a4\u03b5\u03c4\u03b1\u03c1\u03c4\u03bf\u03c2";
			case 5:
				return "\u03a0\u03b5\u03bc\u03c0\u03c4\u03bf\u03c2";
			case 6:
				return "\u0395\u03ba\u03c4\u03bf\u03c2";
			case 7:
				return "\u0395\u03b2\u03b4\u03bf\u03bc\u03bf\u03c2";
			case 8:
				return "\u039f\u03b3\u03b4\u03bf\u03bf\u03c2";
			case 9:
				return "\u0395\u03bd\u03bd\u03b1\u03c4\u03bf\u03c2";
			case 10:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2";
			case 11:
				return "\u0395\u03bd\u03b4\u03ad\u03ba\u03b1\u03c4\u03bf\u03c2";
			case 12:
				return "\u0394\u03c9\u03b4\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2";
			case 13:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2\u03c4\u03c1\u03b9\u03c4\u03bf\u03c2";
			case 14:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2\u03c4\u03b5\u03c4\u03b1\u03c1\u03c4\u03bf\u03c2";
			case 15:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2\u03c0\u03b5\u03bc\u03c0\u03c4\u03bf\u03c2";
			case 16:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2\u03b5\u03ba\u03c4\u03bf\u03c2";
			case 17:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2\u03b5\u03b2\u03b4\u03bf\u03bc\u03bf\u03c2";
			case 18:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2\u03bf\u03b3\u03b4\u03bf\u03bf\u03c2";
			case 19:
				return "\u0394\u03b5\u03ba\u03b1\u03c4\u03bf\u03c2\u03b5\u03bd\u03bd\u03b1\u03c4\u03bf\u03c2";
			case 20:
				return "\u0395\u03b9\u03ba\u03bf\u03c3\u03c4\u03bf\u03c2";
			case 30:
				return "\u03a4\u03c1\u03b9\u03b1\u03ba\u03bf\u03c3\u03c4\u03bf\u03c2";
			case 40:
				return "\u03a4\u03b5\u03c3\u03c3\u03b1\u03c1\u03b1\u03ba\u03bf\u03c3\u03c4\u03bf\u03c2";
			case 50:
				return "\u03a0\u03b5\u03bd\u03c4\u03b7\u03ba\u03bf\u03c3\u03c4\u03bf\u03c2";
			case 60:
				return "\u0395\u03be\u03b9\u03ba\u03bf\u03c3\u03c4\u03bf\u03c2";
			case 70:
				return "\u0395\u03b2\u03b4\u03bf\u03bc\u03b7\u03ba\u03bf\u03c3\u03c4\u03bf\u03c2";
			case 80:
				return "\u039f\u03b3\u03b4\u03bf\u03b7\u03ba\u03bf\u03c3\u03c4\u03bf\u03c2";
			case 90:
				return "\u0395\u03bd\u03bd\u03b5\u03bd\u03b7\u03ba\u03bf\u03c3\u03c4\u03bf\u03c2";
			case 100:
				return "\u0395\u03ba\u03b1\u03c4\u03bf\u03c3\u03c4\u03bf\u03c2";
			default:
				return "";
		}

	}

	private List<CharSequence> getNumber(Context context,
			ITextContext textContext, int number, boolean ordinal, boolean otherEditionNumbers, boolean useMaleGender) {
		List<CharSequence> result = new ArrayList<CharSequence>();

		int workingNumber = number;

		// Zero or negative input skips the loop. Values up to 20, and exactly 100 or 1000, become
		// one entry. Under 100 the tens come before the units, so 35 gives the 30 entry, then the
		// 5 entry.
		while(workingNumber > 0) {
			if(workingNumber <= 20 || workingNumber == 100 || workingNumber==1000) {
				result.add(getSingleNumber(context, textContext, workingNumber, ordinal, otherEditionNumbers, useMaleGender));
				workingNumber = 0;
			} else if(workingNumber < 100) {

				int zehner = (workingNumber/10) * 10;

				int einer = workingNumber - zehner;
				result.add(getSingleNumber(context, textContext, zehner, ordinal, otherEditionNumbers, useMaleGender));
				if(einer > 0)
					result.add(getSingleNumber(context, textContext, einer, ordinal, otherEditionNumbers, useMaleGender));

				workingNumber = 0;
			} else if(workingNumber < 1000) {
				// The one-character suffix goes only on cardinal hundreds below 200, so a cardinal
				// 150 gives the 100 entry plus suffix, then the 50 entry; ordinals never get it.
				String extension = "";
				if(!ordinal && workingNumber < 200)
					extension = "\u03bd";
				int hunderter = workingNumber / 100;
				// Only the hundreds count is emitted, or the entry for 100 when the count is 1; the
				// loop continues with the remainder, e.g. 250 adds the entry for 2 and goes on with 50.
				result.add(getSingleNumber(context, textContext, hunderter == 1 ? 100 : hunderter, ordinal, otherEditionNumbers, useMaleGender) + extension);
				workingNumber -= hunderter * 100;
			} else {
				// The thousands count is looked up as one piece, e.g. 1200 adds the entry for 1
				// and continues with 200.
				int tausender = workingNumber / 1000;
				result.add(getSingleNumber(context, textContext, tausender, ordinal, otherEditionNumbers, useMaleGender));
				workingNumber -= tausender * 1000;
			}
		}

		// Zero's single entry is added here; for a male ordinal this is the empty string from
		// getMaleOrdinal.
		if(number == 0)
			result.add(getSingleNumber(context, textContext, number, ordinal, otherEditionNumbers, useMaleGender));

		return result;
	}

	/**
	 * Picks one of four sources: getSimpleNumberText for male cardinals, getFemaleNumber for
	 * female cardinals, getMaleOrdinal for male ordinals, and getSimplePositionText for female
	 * ordinals.
	 */
	private CharSequence getSingleNumber(Context context, ITextContext textContext, int number, boolean ordinal, boolean otherEditionNumbers, boolean useMaleGender) {
		if(!ordinal) {
			if(useMaleGender)
				return getSimpleNumberText(context, textContext, number, getLanguageKey(), otherEditionNumbers);
			else
				return getFemaleNumber(context, textContext, number, otherEditionNumbers);
		} else {
			if(useMaleGender)
				return getMaleOrdinal(number);
			else
				return getSimplePositionText(context, textContext, number, getLanguageKey(), otherEditionNumbers);
		}
	}

	@Override
	public String repairString(String input, TextStyleSettings settings,
			Context context) {
		// Only UPPER_CASE is rewritten; every other style returns the input unchanged.
		if(settings.getCaseStyle() == TextStyleSettings.UPPER_CASE) {
			StringBuilder sb = new StringBuilder();

			// Upper-casing uses the device default locale. The index i counts over the whole
			// string, so only its very first character keeps an accent, not the first letter of
			// each word.
			String input2 = input.toUpperCase(Locale.getDefault());
			for(int i = 0; i < input2.length(); i++) {
				char currentChar = input2.charAt(i);
				char newChar = currentChar;
				// drop the accent on every capital letter but the first
				if(i > 0) {
					// Seven code points are mapped to plain counterparts; every other character is
					// copied as is.
					switch(currentChar) {
						case '\u0386': newChar = '\u0391'; break;
						case '\u0388': newChar = '\u0395'; break;
						case '\u0389': newChar = '\u0397'; break;
						case '\u038a': newChar = '\u0399'; break;
						case '\u038c': newChar = '\u039f'; break;
						case '\u038e': newChar = '\u03a5'; break;
						case '\u038f': newChar = '\u03a9'; break;
					}
				}
				sb.append(newChar);
			}

			return sb.toString();
		} else {
			return input;
		}

	}

	@Override
	protected boolean uesPositionNumbersForDate() {
		return true;
	}

	@Override
	public List<CharSequence> getDateNumberText(Context context,
			ITextContext textContext, int number, boolean otherEditionNumbers) {
		// Date numbers are always ordinal and non-male, so every piece comes from
		// getSimplePositionText.
		return getNumber(context, textContext, number, true, otherEditionNumbers, false);
	}

	@Override
	public List<CharSequence> getNumberText(Context context,
			ITextContext textContext, int number, boolean otherEditionNumbers, NumberType numberType) {
		// Ordinal is chosen for YearShort, Week, Month and Day, and the male form for every type
		// except Week, Day, Percentage and Minutes. So Month and YearShort use getMaleOrdinal,
		// Week and Day use getSimplePositionText, Percentage and Minutes use getFemaleNumber, and
		// all other types use getSimpleNumberText.
		return getNumber(context, textContext, number,
				numberType == NumberType.YearShort || numberType == NumberType.Week || numberType == NumberType.Month || numberType == NumberType.Day,
				otherEditionNumbers,
				numberType != NumberType.Week && numberType != NumberType.Day && numberType != NumberType.Percentage && numberType != NumberType.Minutes);
	}
}
