/*
 * Builds number text for the "ar" key. Words from getSimpleNumberText and getSimplePositionText
 * are split on spaces into trimmed parts, and a connector literal is placed between groups.
 * getNumberText assembles thousands and hundreds groups in front of the lower part.
 * getDateNumberText builds ordinal text in its own loop, and getOrdinalSuffix picks a suffix from
 * the last digit. With languageSpecific false, the two text builders defer to the base class.
 */
package de.sellerix.minimaltext.processing.ar;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
	
	/**
	 * Splits on single spaces and trims each piece; two adjacent spaces produce an empty entry
	 * between them, while trailing empty pieces are dropped by split.
	 */
	private Collection<CharSequence> breakParts(String messageText) {
		String[] allParts = messageText.split(" ");
		ArrayList<CharSequence> result = new ArrayList<CharSequence>(allParts.length);
		for(int i=0; i<allParts.length; i++) {
			result.add(normalize(allParts[i]));
		}
		return result;
	}
	
	/**
	 * A count of 1 uses the hundred word alone and 2 uses a fixed literal. Other counts join the
	 * count word and the hundred word with a space.
	 */
	private String getHundreds(int hundredsNumber, Context context, ITextContext textContext, boolean languageSpecific) {
		switch(hundredsNumber) {
		case 1:
			return getSimpleNumberText(context, textContext, 100, getLanguageKey(), languageSpecific);
		case 2:
			return "\u0645\u0626\u062A\u0627\u0646";
		default:
			return getSimpleNumberText(context, textContext, hundredsNumber, getLanguageKey(), languageSpecific) + 
				   " " +
				   getSimpleNumberText(context, textContext, 100, getLanguageKey(), languageSpecific);
		}
	}
	
	/**
	 * Like getHundreds, the default case joins the count word and the thousand word with a space.
	 */
	private String getThousands(int thousandsNumber, Context context, ITextContext textContext, boolean languageSpecific) {
		switch(thousandsNumber) {
		case 1:
			return getSimpleNumberText(context, textContext, 1000, getLanguageKey(), languageSpecific);
		case 2:
			return "\u0623\u0644\u0641\u0627\u0646";
		default:
			return getSimpleNumberText(context, textContext, thousandsNumber, getLanguageKey(), languageSpecific) + 
				   " " +
				   getSimpleNumberText(context, textContext, 1000, getLanguageKey(), languageSpecific);
		}
	}
	
	/**
	 * A last digit of 1 uses a fixed literal; other values use the position text for
	 * getLanguageKey().
	 */
	private String getLastOrdinalPart(Context context, ITextContext textContext, int lastNumber, String languageKey, boolean languageSpecific) {
		if(lastNumber == 1)
			return "\u0627\u0644\u0648\u0627\u062D\u062F";
		return getSimplePositionText(context, textContext, lastNumber, getLanguageKey(), languageSpecific);
	}
	
	@Override
	public String getLanguageKey() {
		return "ar";
	}
	
	/**
	 * A null part is returned as null rather than trimmed.
	 */
	private String normalize(String part) {
		if(part != null)
			return part.trim();
		return part;
	}
	
	@Override
	public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean languageSpecific, NumberType numberType) {
		if(!languageSpecific) {
			return super.getNumberText(context, textContext, number, languageSpecific, numberType);
		}
		
		ArrayList<CharSequence> result = new ArrayList<CharSequence>();
		// Hundreds and thousands are collected in highLevelValues, one entry per group, and placed
		// in front of the lower part at the end, largest first.
		ArrayList<CharSequence> highLevelValues = new ArrayList<CharSequence>();
		
		int rest = number;
		
		while(rest > 0) {
			// When getRelevantDecimalPlaces yields 3, base is 100 and a rest of 345 takes 300,
			// leaving 45. From 20 downward the whole rest is taken at once, so 15 stays one word.
			int currentRelevantDigits = getRelevantDecimalPlaces(rest);
			int base = (int)Math.pow(10, currentRelevantDigits - 1);
			int currentRelevantNumber = rest >= 20 ? (rest / base) * base : rest;
			rest = rest - currentRelevantNumber;
			
			// currentRelevantNumber / 1000 counts thousands. With base 10000, a rest of 25000
			// takes 20000 and passes 20, leaving 5000 for a second thousands entry.
			if(base >= 1000) {
				highLevelValues.add(normalize(getThousands(currentRelevantNumber / 1000, context, textContext, languageSpecific)));
			} else if (base >= 100) {
				highLevelValues.add(normalize(getHundreds(currentRelevantNumber / base, context, textContext, languageSpecific)));
			}
			else {
				// A trailing unit after a tens word goes in front of the result's last part, with
				// the connector between them. For 25, the first pass adds the parts for 20, then 5
				// is inserted before it, giving 5, connector, 20.
				if(rest == 0
						&& currentRelevantNumber < 10
						&& result.size() >= 1) {
					result.addAll(Math.max(result.size() - 1, 0), breakParts(getSimpleNumberText(context, textContext, currentRelevantNumber, getLanguageKey(), languageSpecific)));
					result.add(result.size() - 1, "\u0648");
				} else {
					result.addAll(breakParts(getSimpleNumberText(context, textContext, currentRelevantNumber, getLanguageKey(), languageSpecific)));
				}
			}
		}
		
		// Zero skips the loop, so its word is added here.
		if(number == 0) {
        	result.addAll(breakParts(getSimpleNumberText(context, textContext, number, getLanguageKey(), languageSpecific)));
        }
        
        // Walking from the last entry and inserting at index 0 puts the first-collected group at
        // the front. For 1200 the hundreds entry goes in first, then a connector and the thousands
        // entry before it.
        for(int i = highLevelValues.size() - 1; i >= 0; i--) {
        	if(result.size() > 0)
            	result.add(0, "\u0648");
        	result.add(0, highLevelValues.get(i));
        }
		
		return result;
	}
	
	@Override
	protected boolean uesPositionNumbersForDate() {
		return true;
	}
	
	/* 
	 * Non default implementations 
	 */
	
	@Override
	public String getOrdinalSuffix(Context context, ITextContext textContext, int number,
			boolean languageSpecific, NumberType numberType) {
		
		// From 20 up only the last digit counts, so 21 gives "st", while 11 to 13 stay whole and
		// fall to "th", as do 0 and negatives.
		int lastPart;
		if(number >= 20) {
			lastPart = number % 10;
		}
		else
			lastPart = number;
		
		switch(lastPart) {
		case 1:
			return "st";
		case 2:
			return "nd";
		case 3:
			return "rd";
		default:
			return "th";
		}
	}
	
	@Override
	public List<CharSequence> getDateNumberText(Context context, ITextContext textContext, int number, boolean languageSpecific) {
		if(!languageSpecific) {
			return super.getDateNumberText(context, textContext, number, languageSpecific);
		}
		
		ArrayList<CharSequence> result = new ArrayList<CharSequence>();
		int rest = number;
		
		while(rest > 0) {
			
			// These values finish in one step, preceded by the connector when earlier parts exist.
			if (rest <= 20 || rest == 100 || rest == 1000) {
						
				if(result.size() > 0)
					result.add("\u0648");
				result.addAll(breakParts(getSimplePositionText(context, textContext, rest, getLanguageKey(), languageSpecific)));
				rest = 0;
				
			} else if(rest >= 100) {
				// Only the count word is added, and only for counts above 1; no separate hundred
				// or thousand word is appended, and the group is removed from rest either way.
				if(rest < 1000) {
					int hundreds = rest / 100;
					if (hundreds > 1)
						result.addAll(breakParts(getSimplePositionText(context, textContext, hundreds, getLanguageKey(), languageSpecific)));
						
					rest -= hundreds * 100;
					
				} else {
					int thousands = rest / 1000;
					if (thousands > 1)
						result.addAll(breakParts(getSimplePositionText(context, textContext, thousands, getLanguageKey(), languageSpecific)));
						
					rest -= thousands * 1000;
					
				}
			} else {
				
				// For 25, remainder is 20, so the unit part from getLastOrdinalPart comes first,
				// then the connector, then the position text for 20. An exact multiple like 40
				// skips the unit and connector.
				int remainder = (rest / 10) * 10;
				
				if (remainder != rest)
				{
					result.addAll(breakParts(getLastOrdinalPart(context, textContext, rest - remainder, getLanguageKey(), languageSpecific)));
					result.add("\u0648");
				}
				result.addAll(breakParts(getSimplePositionText(context, textContext, remainder, getLanguageKey(), languageSpecific)));
				rest = 0;
				
			}
		}
		
		return result;
		
	}

}
