/*
 * Turns integers into Russian word sequences built from Android string resources, choosing
 * cardinal, ordinal or year-ordinal forms by NumberType. getNumberText is the entry point: year
 * types go to getYearNumberText, Day goes to getDateNumberText, and every other type is spelled as
 * cardinals. The three spellers share one loop shape that peels off thousands, then hundreds, then
 * tens and units. The three lookup methods map each such component (0–20, round tens, round
 * hundreds and round thousands up to 9000) to a resource id. In the two ordinal spellers every
 * component but the last is a cardinal, and only the final one takes the ordinal form.
 */
package de.sellerix.minimaltext.processing.ru;

import android.content.Context;
import android.content.res.Resources;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    @Override
    public String getLanguageKey() {
        return "ru";
    }

    /**
     * Resolves one cardinal component to its resource text. The male flag changes only 0, 1 and 2,
     * and every other value uses the single male-named resource. Only 0–20, the round tens 30–90,
     * the round hundreds and the round thousands up to 9000 are mapped, so callers must first
     * split a number into these pieces.
     */
    private String getNumberString(Context context, int number, boolean male) {
        Resources resources = context.getResources();
        int id = 0;
        switch(number) {
            case 0: id = (male ? R.string.ir_ru_num_male_card_0: R.string.ir_ru_num_female_card_0); break;
            case 1: id = (male ? R.string.ir_ru_num_male_card_1 : R.string.ir_ru_num_female_card_1); break;
            case 2: id = (male ? R.string.ir_ru_num_male_card_2 : R.string.ir_ru_num_female_card_2); break;
            case 3: id = R.string.ir_ru_num_male_card_3; break;
            case 4: id = R.string.ir_ru_num_male_card_4; break;
            case 5: id = R.string.ir_ru_num_male_card_5; break;
            case 6: id = R.string.ir_ru_num_male_card_6; break;
            case 7: id = R.string.ir_ru_num_male_card_7; break;
            case 8: id = R.string.ir_ru_num_male_card_8; break;
            case 9: id = R.string.ir_ru_num_male_card_9; break;
            case 10: id = R.string.ir_ru_num_male_card_10; break;
            case 11: id = R.string.ir_ru_num_male_card_11; break;
            case 12: id = R.string.ir_ru_num_male_card_12; break;
            case 13: id = R.string.ir_ru_num_male_card_13; break;
            case 14: id = R.string.ir_ru_num_male_card_14; break;
            case 15: id = R.string.ir_ru_num_male_card_15; break;
            case 16: id = R.string.ir_ru_num_male_card_16; break;
            case 17: id = R.string.ir_ru_num_male_card_17; break;
            case 18: id = R.string.ir_ru_num_male_card_18; break;
            case 19: id = R.string.ir_ru_num_male_card_19; break;
            case 20: id = R.string.ir_ru_num_male_card_20; break;

            case 30: id = R.string.ir_ru_num_male_card_30; break;
            case 40: id = R.string.ir_ru_num_male_card_40; break;
            case 50: id = R.string.ir_ru_num_male_card_50; break;
            case 60: id = R.string.ir_ru_num_male_card_60; break;
            case 70: id = R.string.ir_ru_num_male_card_70; break;
            case 80: id = R.string.ir_ru_num_male_card_80; break;
            case 90: id = R.string.ir_ru_num_male_card_90; break;

            case 100: id = R.string.ir_ru_num_male_card_100; break;
            case 200: id = R.string.ir_ru_num_male_card_200; break;
            case 300: id = R.string.ir_ru_num_male_card_300; break;
            case 400: id = R.string.ir_ru_num_male_card_400; break;
            case 500: id = R.string.ir_ru_num_male_card_500; break;
            case 600: id = R.string.ir_ru_num_male_card_600; break;
            case 700: id = R.string.ir_ru_num_male_card_700; break;
            case 800: id = R.string.ir_ru_num_male_card_800; break;
            case 900: id = R.string.ir_ru_num_male_card_900; break;

            case 1000: id = R.string.ir_ru_num_male_card_1000; break;
            case 2000: id = R.string.ir_ru_num_male_card_2000; break;
            case 3000: id = R.string.ir_ru_num_male_card_3000; break;
            case 4000: id = R.string.ir_ru_num_male_card_4000; break;
            case 5000: id = R.string.ir_ru_num_male_card_5000; break;
            case 6000: id = R.string.ir_ru_num_male_card_6000; break;
            case 7000: id = R.string.ir_ru_num_male_card_7000; break;
            case 8000: id = R.string.ir_ru_num_male_card_8000; break;
            case 9000: id = R.string.ir_ru_num_male_card_9000; break;
        }
        return resources.getString(id);
    }

    /**
     * Ordinal counterpart of getNumberString, accepting the same set of values but with no gender
     * choice. getDateNumberText uses it for the last component of a day number.
     */
    private String getOrdinalString(Context context, int number) {
        Resources resources = context.getResources();
        int id = 0;
        switch(number) {
            case 0: id = R.string.ir_ru_num_ord_0; break;
            case 1: id = R.string.ir_ru_num_ord_1; break;
            case 2: id = R.string.ir_ru_num_ord_2; break;
            case 3: id = R.string.ir_ru_num_ord_3; break;
            case 4: id = R.string.ir_ru_num_ord_4; break;
            case 5: id = R.string.ir_ru_num_ord_5; break;
            case 6: id = R.string.ir_ru_num_ord_6; break;
            case 7: id = R.string.ir_ru_num_ord_7; break;
            case 8: id = R.string.ir_ru_num_ord_8; break;
            case 9: id = R.string.ir_ru_num_ord_9; break;
            case 10: id = R.string.ir_ru_num_ord_10; break;
            case 11: id = R.string.ir_ru_num_ord_11; break;
            case 12: id = R.string.ir_ru_num_ord_12; break;
            case 13: id = R.string.ir_ru_num_ord_13; break;
            case 14: id = R.string.ir_ru_num_ord_14; break;
            case 15: id = R.string.ir_ru_num_ord_15; break;
            case 16: id = R.string.ir_ru_num_ord_16; break;
            case 17: id = R.string.ir_ru_num_ord_17; break;
            case 18: id = R.string.ir_ru_num_ord_18; break;
            case 19: id = R.string.ir_ru_num_ord_19; break;
            case 20: id = R.string.ir_ru_num_ord_20; break;

            case 30: id = R.string.ir_ru_num_ord_30; break;
            case 40: id = R.string.ir_ru_num_ord_40; break;
            case 50: id = R.string.ir_ru_num_ord_50; break;
            case 60: id = R.string.ir_ru_num_ord_60; break;
            case 70: id = R.string.ir_ru_num_ord_70; break;
            case 80: id = R.string.ir_ru_num_ord_80; break;
            case 90: id = R.string.ir_ru_num_ord_90; break;

            case 100: id = R.string.ir_ru_num_ord_100; break;
            case 200: id = R.string.ir_ru_num_ord_200; break;
            case 300: id = R.string.ir_ru_num_ord_300; break;
            case 400: id = R.string.ir_ru_num_ord_400; break;
            case 500: id = R.string.ir_ru_num_ord_500; break;
            case 600: id = R.string.ir_ru_num_ord_600; break;
            case 700: id = R.string.ir_ru_num_ord_700; break;
            case 800: id = R.string.ir_ru_num_ord_800; break;
            case 900: id = R.string.ir_ru_num_ord_900; break;

            case 1000: id = R.string.ir_ru_num_ord_1000; break;
            case 2000: id = R.string.ir_ru_num_ord_2000; break;
            case 3000: id = R.string.ir_ru_num_ord_3000; break;
            case 4000: id = R.string.ir_ru_num_ord_4000; break;
            case 5000: id = R.string.ir_ru_num_ord_5000; break;
            case 6000: id = R.string.ir_ru_num_ord_6000; break;
            case 7000: id = R.string.ir_ru_num_ord_7000; break;
            case 8000: id = R.string.ir_ru_num_ord_8000; break;
            case 9000: id = R.string.ir_ru_num_ord_9000; break;
        }
        return resources.getString(id);
    }

    /**
     * Accepts the same set of values as getOrdinalString but reads the year-specific ordinal
     * resources. getYearNumberText uses it for the final component of a year.
     */
    private String getYearOrdinalString(Context context, int number) {
        Resources resources = context.getResources();
        int id = 0;
        switch(number) {
            case 0: id = R.string.ir_ru_num_ord_year_0; break;
            case 1: id = R.string.ir_ru_num_ord_year_1; break;
            case 2: id = R.string.ir_ru_num_ord_year_2; break;
            case 3: id = R.string.ir_ru_num_ord_year_3; break;
            case 4: id = R.string.ir_ru_num_ord_year_4; break;
            case 5: id = R.string.ir_ru_num_ord_year_5; break;
            case 6: id = R.string.ir_ru_num_ord_year_6; break;
            case 7: id = R.string.ir_ru_num_ord_year_7; break;
            case 8: id = R.string.ir_ru_num_ord_year_8; break;
            case 9: id = R.string.ir_ru_num_ord_year_9; break;
            case 10: id = R.string.ir_ru_num_ord_year_10; break;
            case 11: id = R.string.ir_ru_num_ord_year_11; break;
            case 12: id = R.string.ir_ru_num_ord_year_12; break;
            case 13: id = R.string.ir_ru_num_ord_year_13; break;
            case 14: id = R.string.ir_ru_num_ord_year_14; break;
            case 15: id = R.string.ir_ru_num_ord_year_15; break;
            case 16: id = R.string.ir_ru_num_ord_year_16; break;
            case 17: id = R.string.ir_ru_num_ord_year_17; break;
            case 18: id = R.string.ir_ru_num_ord_year_18; break;
            case 19: id = R.string.ir_ru_num_ord_year_19; break;
            case 20: id = R.string.ir_ru_num_ord_year_20; break;

            case 30: id = R.string.ir_ru_num_ord_year_30; break;
            case 40: id = R.string.ir_ru_num_ord_year_40; break;
            case 50: id = R.string.ir_ru_num_ord_year_50; break;
            case 60: id = R.string.ir_ru_num_ord_year_60; break;
            case 70: id = R.string.ir_ru_num_ord_year_70; break;
            case 80: id = R.string.ir_ru_num_ord_year_80; break;
            case 90: id = R.string.ir_ru_num_ord_year_90; break;

            case 100: id = R.string.ir_ru_num_ord_year_100; break;
            case 200: id = R.string.ir_ru_num_ord_year_200; break;
            case 300: id = R.string.ir_ru_num_ord_year_300; break;
            case 400: id = R.string.ir_ru_num_ord_year_400; break;
            case 500: id = R.string.ir_ru_num_ord_year_500; break;
            case 600: id = R.string.ir_ru_num_ord_year_600; break;
            case 700: id = R.string.ir_ru_num_ord_year_700; break;
            case 800: id = R.string.ir_ru_num_ord_year_800; break;
            case 900: id = R.string.ir_ru_num_ord_year_900; break;

            case 1000: id = R.string.ir_ru_num_ord_year_1000; break;
            case 2000: id = R.string.ir_ru_num_ord_year_2000; break;
            case 3000: id = R.string.ir_ru_num_ord_year_3000; break;
            case 4000: id = R.string.ir_ru_num_ord_year_4000; break;
            case 5000: id = R.string.ir_ru_num_ord_year_5000; break;
            case 6000: id = R.string.ir_ru_num_ord_year_6000; break;
            case 7000: id = R.string.ir_ru_num_ord_year_7000; break;
            case 8000: id = R.string.ir_ru_num_ord_year_8000; break;
            case 9000: id = R.string.ir_ru_num_ord_year_9000; break;
        }
        return resources.getString(id);
    }

    /**
     * The same fixed string is returned for every field, gender and number type.
     */
    @Override
    public String getOrdinalSuffix(Context context, ITextContext timeProvider, int field, boolean grammaticalGender, NumberType numberType) {
        return "-e";
    }

    /**
     * Spells a day number as an ordinal. Leading components are female cardinals from
     * getNumberString with false, and only the last component becomes an ordinal. For example, 25
     * gives cardinal 20 then ordinal 5, and 1250 gives cardinal 1000, cardinal 200, then ordinal
     * 50. Zero and negative numbers yield an empty list, because the loop never runs and no zero
     * word is added afterwards.
     */
    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext timeProvider, int number, boolean grammaticalGender) {
        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainingNumber = number;

        while(remainingNumber > 0) {
            // Values up to 20, and exactly 100 and 1000, each have one ordinal resource, so they
            // finish in a single piece.
            if (remainingNumber <= 20) {
                result.add(getOrdinalString(context, remainingNumber));
                remainingNumber = 0;
            } else if(remainingNumber == 100) {
                result.add(getOrdinalString(context, remainingNumber));
                remainingNumber = 0;
            } else if(remainingNumber == 1000) {
                result.add(getOrdinalString(context, remainingNumber));
                remainingNumber = 0;
            } else {
                // For 101–999 the round hundreds are split off. When nothing remains (e.g. 300),
                // the hundreds are the last piece and take the ordinal form. Otherwise they become
                // a cardinal and the loop continues on the remainder.
                if(remainingNumber >= 100) {
                    if(remainingNumber < 1000) {
                        int remain = remainingNumber % 100;
                        int units = remainingNumber - remain;
                        if(remain == 0) {
                            result.add(getOrdinalString(context, units));
                            remainingNumber = 0;
                        } else {
                            result.add(getNumberString(context, units, false));
                            remainingNumber = remain;
                        }
                    } else {
                        // Numbers of 10000 or more are replaced by 9999 and run through the loop
                        // again, because the lookup tables stop at 9000.
                        if(remainingNumber >= 10000) {
                            remainingNumber = 9999;
                            continue;
                        }
                        // Thousands follow the same rule as hundreds: 4000 ends as an ordinal,
                        // while 4070 adds cardinal 4000 and continues with 70.
                        int remain = remainingNumber % 1000;
                        int units = remainingNumber - remain;
                        if(remain == 0) {
                            result.add(getOrdinalString(context, units));
                            remainingNumber = 0;
                        } else {
                            result.add(getNumberString(context, units, false));
                            remainingNumber = remain;
                        }
                    }
                } else {
                    // Only 21–99 reach this branch. A round ten such as 40 is itself the ordinal.
                    // Otherwise the ten is a cardinal and the units digit is the ordinal, so 37
                    // gives cardinal 30 then ordinal 7.
                    int uns = remainingNumber % 10;
                    if(uns == 0)
                        result.add(getOrdinalString(context, remainingNumber));
                    else
                        result.add(getNumberString(context, (remainingNumber / 10) * 10, false));
                    if (uns != 0)
                        result.add(getOrdinalString(context, uns));
                    remainingNumber = 0;
                }
            }
        }
        return result;
    }

    /**
     * Picks the speller by number type. In the cardinal loop below, the male forms of 0, 1 and 2
     * are used only for Hours, and the female forms for every other type.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext timeProvider, int number, boolean grammaticalGender, NumberType numberType) {
        // Year types and Day return early, so the cardinal loop below handles only the remaining
        // types.
        if(numberType == NumberType.YearShort || numberType == NumberType.YearLong) {
            return getYearNumberText(context, number);
        }
        if(numberType == NumberType.Day) {
            return getDateNumberText(context, timeProvider, number, grammaticalGender);
        }

        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainingNumber = number;

        while(remainingNumber > 0) {
            // The single-word case here stops below 20. So 20 falls to the tens branch, where its
            // units digit is zero and it still yields one piece.
            if (remainingNumber < 20) {
                result.add(getNumberString(context, remainingNumber, numberType == NumberType.Hours));
                remainingNumber = 0;
            } else if(remainingNumber == 100) {
                result.add(getNumberString(context, remainingNumber, numberType == NumberType.Hours));
                remainingNumber = 0;
            } else if(remainingNumber == 1000) {
                result.add(getNumberString(context, remainingNumber, numberType == NumberType.Hours));
                remainingNumber = 0;
            } else {
                // Unlike in the ordinal spellers, every component here is a cardinal. Round
                // hundreds and thousands are always emitted and the loop continues on the
                // remainder, so 1021 gives 1000, then 20 and 1, and 2005 gives 2000 and then 5.
                if(remainingNumber >= 100) {
                    if(remainingNumber < 1000) {
                        int remain = remainingNumber % 100;
                        int units = remainingNumber - remain;
                        result.add(getNumberString(context, units, numberType == NumberType.Hours));
                        remainingNumber = remain;
                    } else {
                        // As in the date speller, values of 10000 or more are rendered as 9999.
                        if(remainingNumber >= 10000) {
                            remainingNumber = 9999;
                            continue;
                        }
                        int remain = remainingNumber % 1000;
                        int units = remainingNumber - remain;
                        result.add(getNumberString(context, units, numberType == NumberType.Hours));
                        remainingNumber = remain;
                    }
                } else {
                    // Tens come first, then units: 56 gives 50 and 6. A round ten such as 30 gives
                    // only 30, because a zero units digit is skipped.
                    int uns = remainingNumber % 10;
                    result.add(getNumberString(context, (remainingNumber / 10) * 10, numberType == NumberType.Hours));
                    if (uns != 0)
                        result.add(getNumberString(context, uns, numberType == NumberType.Hours));
                    remainingNumber = 0;
                }
            }
        }

        // Zero never enters the loop, so its word is appended here. A negative number is left as
        // an empty list.
        if(number == 0)
            result.add(getNumberString(context, number, numberType == NumberType.Hours));
        return result;
    }

    /**
     * Spells a year using the same split as getDateNumberText, but the final component comes from
     * the year-ordinal resources. For example, 2024 gives cardinal 2000, cardinal 20, then year
     * ordinal 4, while 2000 is a single year ordinal. Leading components are female cardinals, and
     * zero or negative input yields an empty list.
     */
    public List<CharSequence> getYearNumberText(Context context, int number) {
        List<CharSequence> result = new ArrayList<CharSequence>();

        int remainingNumber = number;

        while(remainingNumber > 0) {
            if (remainingNumber <= 20) {
                result.add(getYearOrdinalString(context, remainingNumber));
                remainingNumber = 0;
            } else if(remainingNumber == 100) {
                result.add(getYearOrdinalString(context, remainingNumber));
                remainingNumber = 0;
            } else if(remainingNumber == 1000) {
                result.add(getYearOrdinalString(context, remainingNumber));
                remainingNumber = 0;
            } else {
                if(remainingNumber >= 100) {
                    if(remainingNumber < 1000) {
                        int remain = remainingNumber % 100;
                        int units = remainingNumber - remain;
                        // A zero remainder means this place is the last one, so it takes the
                        // year-ordinal form. In 1900, the 900 left after cardinal 1000 becomes a
                        // single year ordinal.
                        if(remain == 0) {
                            result.add(getYearOrdinalString(context, units));
                            remainingNumber = 0;
                        } else {
                            result.add(getNumberString(context, units, false));
                            remainingNumber = remain;
                        }
                    } else {
                        // Years of 10000 or more are rendered as 9999, as in the other spellers.
                        if(remainingNumber >= 10000) {
                            remainingNumber = 9999;
                            continue;
                        }
                        int remain = remainingNumber % 1000;
                        int units = remainingNumber - remain;
                        if(remain == 0) {
                            result.add(getYearOrdinalString(context, units));
                            remainingNumber = 0;
                        } else {
                            result.add(getNumberString(context, units, false));
                            remainingNumber = remain;
                        }
                    }
                } else {
                    // For 21–99 a round ten is itself the year ordinal. Otherwise the ten is a
                    // cardinal and the units digit takes the year-ordinal form.
                    int uns = remainingNumber % 10;
                    if(uns == 0)
                        result.add(getYearOrdinalString(context, remainingNumber));
                    else
                        result.add(getNumberString(context, (remainingNumber / 10) * 10, false));
                    if (uns != 0)
                        result.add(getYearOrdinalString(context, uns));
                    remainingNumber = 0;
                }
            }
        }
        return result;
    }
}
