/*
 * Builds the spoken form of numbers and day-of-month numbers for the "iw" language key as lists of
 * word pieces. getNumberText takes hundreds and thousands counts from the two fixed word tables
 * and looks the rest up through getSimpleNumberText. It adds the conjunction "ו" before a trailing
 * part, either as its own piece or joined to the units word. getDateNumberText passes days above
 * 20 to getNumberText and builds the others from position texts, returning the pieces in reversed
 * order. Display text, when texttospeak is false, comes from the base class in both methods.
 */
package de.sellerix.minimaltext.processing.iw;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {

    @Override
    public String getLanguageKey() {
        return "iw";
    }

    /**
     * Each pass appends the words for the largest part and subtracts it. For example, 1250 gives
     * the thousands word for 1, the hundreds word for 2 and then the text for 50, while exact 100
     * and 1000 are looked up directly.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean texttospeak, NumberType nt) {
        if(!texttospeak)
            return super.getNumberText(context, textContext, number, texttospeak, nt);            
        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainder = number;
        while (remainder > 0) {
            // When a part below 20 follows words already in the list, "ו" is added as its own
            // piece first. For example, 105 gives the hundreds word for 1, then "ו", then the text
            // for 5. A number below 20 on its own gets no conjunction, and neither does exactly
            // 20.
            if(remainder < 20 && result.size() > 0 && remainder > 0) {
                if(texttospeak) {
                    result.add("ו");
                }
            }
            if(remainder <= 20) {
                result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), texttospeak));
                remainder = 0;
            } else if(remainder == 100) {
                result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), texttospeak));
                remainder = 0;
            } else if(remainder == 1000) {
                result.add(getSimpleNumberText(context, textContext, remainder, getLanguageKey(), texttospeak));
                remainder = 0;
            } else if(remainder < 100) {
                int tenthes = remainder / 10;
                int tmpRemainder = tenthes * 10;
                int divisor = remainder % 10;
                // For 21–99 the tens word is added. A non-zero units word is then joined to "ו" in
                // a single string rather than added as a separate piece, so 45 gives the text for
                // 40 followed by "ו" plus the text for 5.
                result.add(getSimpleNumberText(context, textContext, tmpRemainder, getLanguageKey(), texttospeak));
                if(divisor != 0) {
                    String prefix = "";
                    if(texttospeak) {
                        result.remove("ו");
                        prefix = "ו";
                    }
                    result.add(prefix + getSimpleNumberText(context, textContext, divisor, getLanguageKey(), texttospeak));
                }
                remainder = 0;
            } else if(remainder < 1000) {
                // Here remainder lies between 101 and 999, so the hundreds count is always 1–9 and
                // always found in getHundredsText.
                int hundreds = remainder / 100;
                result.add(getHundredsText(hundreds));
                remainder -= hundreds * 100;
            } else {
                // The count is everything above the thousands place. A count of 1–9 gets a table
                // word, while a larger count gets an empty string from getThousandsText.
                int thousands = remainder / 1000;
                result.add(getThousandsText(thousands));
                remainder -= thousands * 1000;
            }
        }

        // Zero skips the loop and gets its own word here, while a negative number yields an empty
        // list.
        if(number == 0) {
            result.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), texttospeak));
        }
        return result;
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    /**
     * With speech output, a day above 20 is spoken as a plain number through getNumberText with
     * NumberType.Day, and that result is returned without reversing. Smaller values are built
     * here.
     */
    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext textContext, int number, boolean texttospeak) {
        if(!texttospeak)
            return super.getDateNumberText(context, textContext, number, texttospeak);
        if(number > 20) {
            return getNumberText(context, textContext, number, texttospeak, NumberType.Day);
        }

        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainder = number;
        // For 1–20 the first branch takes the whole value and ends the loop, so the list holds a
        // single position text. Zero or a negative number skips the loop and returns an empty
        // list.
        while(remainder > 0) {
            if(remainder <= 20 
                    || remainder == 100 
                    || remainder == 1000) {
                result.add(getSimplePositionText(context, textContext, remainder, getLanguageKey(), texttospeak));
                remainder = 0;                
            } else if(remainder < 100) {
                int tenthes = remainder / 10;
                int tmpRemainder = tenthes * 10;
                int divisor = remainder % 10;
                if(tmpRemainder != remainder) {
                    result.add(normalize(getSimpleNumberText(context, textContext, divisor, getLanguageKey(), texttospeak)));
                    if(texttospeak) {
                        result.add("ו");
                        result.add(" ");
                    }
                }
                result.add(getSimplePositionText(context, textContext, tmpRemainder, getLanguageKey(), texttospeak));
                remainder = 0;
            } else if(remainder < 1000) {
                int hundreds = remainder / 100;
                if(hundreds > 1) {
                    result.add(getSimpleNumberText(context, textContext, hundreds, getLanguageKey(), texttospeak));
                }
                remainder -= hundreds * 100;
            } else {
                int thousands = remainder / 1000;
                if(thousands > 1) {
                    result.add(getSimpleNumberText(context, textContext, thousands, getLanguageKey(), texttospeak));
                }
                remainder -= thousands * 1000;
            }
        }

        // Copies the pieces into a new list in reverse order and leaves result itself unchanged.
        List<CharSequence> correctDirection = new ArrayList<CharSequence>();
        for(int i = result.size() - 1; i >= 0; i--) {
            correctDirection.add(result.get(i));
        }

        return correctDirection;
    }

    /**
     * Returns its argument unchanged.
     */
    private String normalize(String simpleNumberText) {
        return simpleNumberText;
    }

    /**
     * Maps a hundreds count of 1–9 to a fixed word. Any other count falls through the switch and
     * returns an empty string.
     */
    private String getHundredsText(int hundreds) {
        switch(hundreds) {
            case 1:
                return "מאה";
            case 2:
                return "מאתיים";
            case 3:
                return "שלוש-מאות";
            case 4:
                return "ארבע-מאות";
            case 5:
                return "חמש-מאות";
            case 6:
                return "שש-מאות";
            case 7:
                return "שבע-מאות";
            case 8:
                return "שמונה-מאות";
            case 9:
                return "תשע-מאות";
        }
        return "";
    }

    /**
     * Maps a thousands count of 1–9 to a fixed word. Any other count returns an empty string.
     */
    private String getThousandsText(int thousands) {
        switch(thousands) {
            case 1:
                return "אלף";
            case 2:
                return "אלפיים";
            case 3:
                return "שלושת-אלפים";
            case 4:
                return "ארבעת-אלפים";
            case 5:
                return "חמשת-אלפים";
            case 6:
                return "ששת-אלפים";
            case 7:
                return "שבעת-אלפים";
            case 8:
                return "שמונת-אלפים";
            case 9:
                return "תשעת-אלפים";
        }
        return "";
    }
}
