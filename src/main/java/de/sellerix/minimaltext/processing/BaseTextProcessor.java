/*
 * Spells integers as lists of word pieces. Each word is fetched from ResourceManager by a
 * NumberResources or PositionResources key together with the subclass's getLanguageKey.
 * getNumberText breaks a number into magnitude pieces sized by getRelevantDecimalPlaces and looks
 * each piece up with getSimpleNumberText. getDateNumberText breaks it into tens and units instead
 * and takes the ordinal word from getSimplePositionText for the last piece. Subclasses must supply
 * getLanguageKey and can adjust behaviour through the hooks uesPositionNumbersForDate and
 * writeOnes, or by overriding getOrdinalSuffix and repairString. The class keeps no fields, so one
 * instance can serve any number of calls.
 */
package de.sellerix.minimaltext.processing;

import android.content.Context;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTextProcessor implements TextProcessor {
    /**
     * Splits a date number into a tens word and an ordinal units word, because only the last piece
     * turns ordinal. For example, 23 becomes [Twenty, Third] and 20 becomes [Twentieth]. mixCase
     * is forwarded as the lookup's abbreviateMagnitude flag.
     */
    public List<CharSequence> getDateNumberText(Context context, ITextContext currentTextContext, int number, boolean mixCase) {
        // When a subclass turns position numbers off, the cardinal path with NumberType.Day is
        // used instead and none of the logic below runs.
        if(!uesPositionNumbersForDate())
            return getNumberText(context, currentTextContext, number, mixCase, NumberType.Day);
        List<CharSequence> result = new ArrayList<>();
        // Zero and negative numbers skip the loop and give an empty list.
        while(number > 0) {
            int currentRound = 0;
            // From 20 up, the piece is the number cut down to its round tens. Below 20 the number
            // is taken whole, since 11 to 19 each have a single word; for example, 15 gives
            // [Fifteenth].
            if(number >= 20)
                currentRound = (number / 10) * 10;
            else
                currentRound = number;
            number -= currentRound;
            CharSequence text = null;
            // A remainder left after subtracting means more pieces follow, so this piece stays
            // cardinal. The piece that brings number to zero is the last and is written as an
            // ordinal.
            if(number > 0)
                text = getSimpleNumberText(context, currentTextContext, currentRound, getLanguageKey(), mixCase);
            else
                text = getSimplePositionText(context, currentTextContext, currentRound, getLanguageKey(), mixCase);
            result.add(text);
        }
        return result;
    }

    /**
     * Language key passed to every ResourceManager lookup in this class, selecting which language
     * the words come from.
     */
    public abstract String getLanguageKey();

    /**
     * Returns the digit count for values up to 9999, then coarse steps. Examples: 5 gives 1, 42
     * gives 2, 999 gives 3, 1234 and 12345 give 4, 1234567 gives 7, and 123456789 gives 4. Zero and
     * negatives give 1. The final return is not reached for int input, which stays below 10^10.
     */
    protected static int getRelevantDecimalPlaces(int number) {
        // Candidate digit counts, tried in rising order; the first whose power of ten exceeds the
        // number decides, unless the range check below returns 4 instead.
        int[] steps = new int[] {
               1,
               2,
               3,
               4,
               7,
               10
        };
        for(int i = 0; i < steps.length; i++) {
            if(number < Math.pow(10, steps[i])) {
                // Below the step's own place value (10000 to 999999, 10^7 to 10^9) the number is
                // read in thousands.
                if(number > 0 && number < Math.pow(10, steps[i] - 1))
                    return 4;
                return steps[i];
            }
        }
        return 10;
    }

    /**
     * Reads the number from its highest magnitude down. For example, 1234 gives [One, Thousand,
     * Two, Hundred, Thirty, Four]: 1000 is split off as count One plus Thousand, then 200 as Two
     * plus Hundred, then 30 and 4 as whole words. mixCase is forwarded as the lookup's
     * abbreviateMagnitude flag.
     */
    public List<CharSequence> getNumberText(Context context, ITextContext currentTextContext, int number, boolean mixCase, NumberType numberType) {
        List<CharSequence> result = new ArrayList<>();
        int currentNumber = number;
        while(currentNumber > 0) {
            // The multiplier is the place value of the leading piece: 4 places give 1000, 3 give
            // 100, 2 give 10 and 1 gives 1.
            int currentDecimalPlaces = getRelevantDecimalPlaces(currentNumber);
            int currentMultiplier = (int)Math.pow(10, currentDecimalPlaces - 1);
            int currentRound = 0;
            // Below 20 the remainder is taken whole, so 15 becomes one Fifteen rather than Ten and
            // Five.
            if(currentNumber >= 20)
                currentRound = (currentNumber / currentMultiplier) * currentMultiplier;
            else
                currentRound = currentNumber;
            currentNumber -= currentRound;
            // Hundreds and thousands are written as a count word followed by the magnitude word;
            // smaller magnitudes give a single word such as Thirty.
            if(currentMultiplier >= 100) {
                // The count is the leading part divided by the place value. For example, 12345
                // gives count 12, so the result is [Twelve, Thousand, Three, Hundred, Forty,
                // Five].
                int currentlyNeeded = currentRound / currentMultiplier;
                // A count of 1 is written only if writeOnes allows it; with writeOnes off, 1100
                // gives [Thousand, Hundred] instead of [One, Thousand, One, Hundred].
                if(currentlyNeeded > 1 || writeOnes())
                    result.add(getSimpleNumberText(context, currentTextContext, currentlyNeeded, getLanguageKey(), mixCase));
                result.add(getSimpleNumberText(context, currentTextContext, currentMultiplier, getLanguageKey(), mixCase));
            } else {
                result.add(getSimpleNumberText(context, currentTextContext, currentRound, getLanguageKey(), mixCase));
            }
        }
        // The loop adds nothing for 0, so zero gets its own Zero word here; negative numbers still
        // return an empty list.
        if(number == 0)
            result.add(getSimpleNumberText(context, currentTextContext, number, getLanguageKey(), mixCase));
        return result;
    }

    /**
     * Every number and type gets "." here, so 3 gives "."; a subclass can override this method
     * where its language uses another suffix.
     */
    public String getOrdinalSuffix(Context ctx, ITextContext currentTextContext, int number, boolean abbreviateMagnitude, NumberType numberType) {
        //For the most languages this is correct:
        return ".";
    }

    /**
     * Looks up the cardinal word for 0 to 20, the round tens 30 to 90, 100 and 1000, forwarding
     * abbreviateMagnitude to ResourceManager.
     */
    protected String getSimpleNumberText(
            Context ctx,
            ITextContext currentTextContext,
            int number,
            String languageKey,
            boolean abbreviateMagnitude) {
        switch(number) {
            case 0: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Zero, languageKey, abbreviateMagnitude);
            case 1: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.One, languageKey, abbreviateMagnitude);
            case 2: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Two, languageKey, abbreviateMagnitude);
            case 3: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Three, languageKey, abbreviateMagnitude);
            case 4: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Four, languageKey, abbreviateMagnitude);
            case 5: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Five, languageKey, abbreviateMagnitude);
            case 6: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Six, languageKey, abbreviateMagnitude);
            case 7: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Seven, languageKey, abbreviateMagnitude);
            case 8: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Eight, languageKey, abbreviateMagnitude);
            case 9: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Nine, languageKey, abbreviateMagnitude);
            case 10: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Ten, languageKey, abbreviateMagnitude);
            case 11: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Eleven, languageKey, abbreviateMagnitude);
            case 12: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Twelve, languageKey, abbreviateMagnitude);
            case 13: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Thirteen, languageKey, abbreviateMagnitude);
            case 14: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Fourteen, languageKey, abbreviateMagnitude);
            case 15: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Fifteen, languageKey, abbreviateMagnitude);
            case 16: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Sixteen, languageKey, abbreviateMagnitude);
            case 17: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Seventeen, languageKey, abbreviateMagnitude);
            case 18: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Eighteen, languageKey, abbreviateMagnitude);
            case 19: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Nineteen, languageKey, abbreviateMagnitude);
            case 20: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Twenty, languageKey, abbreviateMagnitude);
            case 30: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Thirty, languageKey, abbreviateMagnitude);
            case 40: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Forty, languageKey, abbreviateMagnitude);
            case 50: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Fifty, languageKey, abbreviateMagnitude);
            case 60: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Sixty, languageKey, abbreviateMagnitude);
            case 70: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Seventy, languageKey, abbreviateMagnitude);
            case 80: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Eighty, languageKey, abbreviateMagnitude);
            case 90: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Ninety, languageKey, abbreviateMagnitude);
            case 100: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Hundred, languageKey, abbreviateMagnitude);
            case 1000: return ResourceManager.getInstance().getValue(ctx, currentTextContext, NumberResources.Thousand, languageKey, abbreviateMagnitude);
        }
        // Values outside the table, such as 25 or 200, return null instead of a word.
        return null;
    }

    /**
     * Looks up the ordinal word for 1 to 20, the round tens, 100 and 1000, using the same key
     * scheme as getSimpleNumberText.
     */
    protected String getSimplePositionText(
            Context ctx,
            ITextContext currentTextContext,
            int number,
            String languageKey,
            boolean abbreviateMagnitude) {
        switch(number) {
            case 1: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.First, languageKey, abbreviateMagnitude);
            case 2: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Second, languageKey, abbreviateMagnitude);
            case 3: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Third, languageKey, abbreviateMagnitude);
            case 4: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Fourth, languageKey, abbreviateMagnitude);
            case 5: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Fifth, languageKey, abbreviateMagnitude);
            case 6: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Sixth, languageKey, abbreviateMagnitude);
            case 7: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Seventh, languageKey, abbreviateMagnitude);
            case 8: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Eighth, languageKey, abbreviateMagnitude);
            case 9: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Ninth, languageKey, abbreviateMagnitude);
            case 10: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Tenth, languageKey, abbreviateMagnitude);
            case 11: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Eleventh, languageKey, abbreviateMagnitude);
            case 12: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Twelfth, languageKey, abbreviateMagnitude);
            case 13: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Thirteenth, languageKey, abbreviateMagnitude);
            case 14: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Fourteenth, languageKey, abbreviateMagnitude);
            case 15: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Fifteenth, languageKey, abbreviateMagnitude);
            case 16: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Sixteenth, languageKey, abbreviateMagnitude);
            case 17: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Seventeenth, languageKey, abbreviateMagnitude);
            case 18: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Eighteenth, languageKey, abbreviateMagnitude);
            case 19: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Nineteenth, languageKey, abbreviateMagnitude);
            case 20: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Twentieth, languageKey, abbreviateMagnitude);
            case 30: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Thirtieth, languageKey, abbreviateMagnitude);
            case 40: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Fourtieth, languageKey, abbreviateMagnitude);
            case 50: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Fiftieth, languageKey, abbreviateMagnitude);
            case 60: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Sixtieth, languageKey, abbreviateMagnitude);
            case 70: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Seventieth, languageKey, abbreviateMagnitude);
            case 80: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Eightieth, languageKey, abbreviateMagnitude);
            case 90: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Ninetieth, languageKey, abbreviateMagnitude);
            case 100: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Hundredth, languageKey, abbreviateMagnitude);
            case 1000: return ResourceManager.getInstance().getValue(ctx, currentTextContext, PositionResources.Thousandth, languageKey, abbreviateMagnitude);
        }
        // Any other value, 0 included, falls back to the cardinal lookup, so 0 yields the Zero
        // word and 25 yields null.
        return getSimpleNumberText(ctx, currentTextContext, number, languageKey, abbreviateMagnitude);
    }

    /**
     * Hook read at the start of getDateNumberText; a subclass returning false gets date numbers
     * spelled as cardinals.
     */
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    /**
     * Hook read by getNumberText before it writes a count of 1 in front of Hundred or Thousand.
     */
    protected boolean writeOnes() {
        return true;
    }

    /**
     * The base passes the string through unchanged, ignoring the style settings and context.
     */
    @Override
    public String repairString(String input, TextStyleSettings textStyleSettings, Context ctx) {
        return input;
    }
}
