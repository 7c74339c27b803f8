/*
 * Spells numbers as Croatian word parts, choosing between two builders by number type.
 * getNumberText sends years, days and months to getOrdinalText and every other type to
 * getCardinalText. Both builders split the value into thousands, hundreds, tens and a final part
 * in the same loop, omitting a multiplier of 1. getOrdinalText makes only the last part ordinal,
 * taking it from the getDayMonthOrdinalText table for days and months and from
 * getSimplePositionText for years. getOrdinalSuffix supplies a separate ending chosen from the
 * last digit.
 */
package de.sellerix.minimaltext.processing.hr;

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

    /**
     * Tens are added without a connector, and the unit follows on the next pass. Example 47 gives
     * the 40 text then the 7 text. Example 250 gives the 2 text, the 100 text, then the 50 text.
     * Zero returns the single 0 lookup, and negative input returns an empty list.
     */
    private List<CharSequence> getCardinalText(Context context, ITextContext textContext, int number, boolean usePositionNumbers, NumberType numberType) {
        List<CharSequence> ret = new ArrayList<>();

        int workNumber = number;
        while(workNumber > 0) {
            // Values under 20 and exactly 100 or 1000 are single lookups, so the later branches
            // see only 20 to 99, 101 to 999 and values over 1000.
            if(workNumber < 20 || workNumber == 100 || workNumber == 1000) {
                ret.add(getSimpleNumberText(context, textContext, workNumber, getLanguageKey(), usePositionNumbers));
                workNumber = 0;
            } else if(workNumber < 100) {
                int dvalue = (workNumber / 10) * 10;
                workNumber -= dvalue;
                ret.add(getSimpleNumberText(context, textContext, dvalue, getLanguageKey(), usePositionNumbers));
            } else if(workNumber < 1000) {
                int hvalue = workNumber / 100;
                workNumber -= (hvalue * 100);
                // A multiplier of 1 is left out, so 150 starts with the bare 100 text.
                if(hvalue > 1)
                    ret.add(getSimpleNumberText(context, textContext, hvalue, getLanguageKey(), usePositionNumbers));
                ret.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), usePositionNumbers));
           } else {
                // kvalue is passed whole to one lookup. Example 2019 gives the 2 text, the 1000
                // text, then 19.
                int kvalue = workNumber / 1000;
                workNumber -= (kvalue * 1000);
                if(kvalue > 1)
                    ret.add(getSimpleNumberText(context, textContext, kvalue, getLanguageKey(), usePositionNumbers));
                ret.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), usePositionNumbers));
            }
        }

        if(number == 0) {
            ret.add(getSimpleNumberText(context, textContext, 0, getLanguageKey(), usePositionNumbers));
        }

        return ret;
    }

    /**
     * Holds fixed ordinal words for days and months. getOrdinalText passes only 1 to 19, whole
     * tens from 20 to 90, 100 and 1000, and each of these has its own case.
     */
    private String getDayMonthOrdinalText(int val) {
        switch (val){
            case 1:
                return "Prvi";
            case 2:
                return "Drugi";
            case 3:
                return "Treći";
            case 4:
                return "Četvrti";
            case 5:
                return "Peti";
            case 6:
                return "Šesti";
            case 7:
                return "Sedmi";
            case 8:
                return "Osmi";
            case 9:
                return "Deveti";
            case 10:
                return "Deseti";
            case 11:
                return "Jedanaesti";
            case 12:
                return "Dvanaesti";
            case 13:
                return "Trinaesti";
            case 14:
                return "Četrnaesti";
            case 15:
                return "Petnaesti";
            case 16:
                return "Šesnaesti";
            case 17:
                return "Sedamnaesti";
            case 18:
                return "Osamnaesti";
            case 19:
                return "Devetnaesti";
            case 20:
                return "Dvadeseti";
            case 30:
                return "Trideseti";
            case 40:
                return "Četrdeseti";
            case 50:
                return "Pedeseti";
            case 60:
                return "Šezdeseti";
            case 70:
                return "Sedamdeseti";
            case 80:
                return "Osamdeseti";
            case 90:
                return "Devedeseti";
            case 100:
                return "Stoti";
            case 1000:
                return "Tisućiti";
            default:
                return "";
        }
    }

    /**
     * Earlier parts stay cardinal; a part becomes ordinal only when nothing remains after it.
     * Example 1990 as YearLong: kvalue 1 adds just the 1000 text, 990 adds the 9 and 100 texts,
     * and 90 leaves 0, so it takes the position text for 90. Example 23 as Day gives the cardinal
     * 20 text, then "Treći". Unlike getCardinalText, zero gives an empty list.
     */
    private List<CharSequence> getOrdinalText(Context context, ITextContext textContext, int number, boolean usePositionNumbers, NumberType numberType) {
        List<CharSequence> ret = new ArrayList<>();

        int workNumber = number;
        while(workNumber > 0) {
            if(workNumber < 20 || workNumber == 100 || workNumber == 1000) {
                // Days and months use the local table. The other types routed here, YearShort and
                // YearLong, use the position text lookup.
                if (numberType == NumberType.Day || numberType == NumberType.Month) {
                    ret.add(getDayMonthOrdinalText(workNumber));
                } else {
                    ret.add(getSimplePositionText(context, textContext, workNumber, getLanguageKey(), usePositionNumbers));
                }
                workNumber = 0;
            } else if(workNumber < 100) {
                int dvalue = (workNumber / 10) * 10;
                workNumber -= dvalue;
                // workNumber now holds the unit digit. Zero means the tens word is the last part
                // and must be ordinal.
                if(workNumber == 0) {
                    if (numberType == NumberType.Day || numberType == NumberType.Month) {
                        ret.add(getDayMonthOrdinalText(dvalue));
                    } else {
                        ret.add(getSimplePositionText(context, textContext, dvalue, getLanguageKey(), usePositionNumbers));
                    }
                } else {
                    ret.add(getSimpleNumberText(context, textContext, dvalue, getLanguageKey(), usePositionNumbers));
                }
            } else if(workNumber < 1000) {
                int hvalue = workNumber / 100;
                workNumber -= (hvalue * 100);
                // Multipliers above 1 stay cardinal; a multiplier of 1 is omitted.
                if(hvalue > 1)
                    ret.add(getSimpleNumberText(context, textContext, hvalue, getLanguageKey(), usePositionNumbers));
                if(workNumber == 0) {
                    if (numberType == NumberType.Day || numberType == NumberType.Month) {
                        ret.add(getDayMonthOrdinalText(100));
                    } else {
                        ret.add(getSimplePositionText(context, textContext, 100, getLanguageKey(), usePositionNumbers));
                    }
                } else {
                    ret.add(getSimpleNumberText(context, textContext, 100, getLanguageKey(), usePositionNumbers));
                }
            } else {
                int kvalue = workNumber / 1000;
                workNumber -= (kvalue * 1000);
                if(kvalue > 1)
                    ret.add(getSimpleNumberText(context, textContext, kvalue, getLanguageKey(), usePositionNumbers));
                // Same rule for thousands. Example: 2000 with type Day gives the cardinal 2, then
                // "Tisućiti".
                if(workNumber == 0) {
                    if (numberType == NumberType.Day || numberType == NumberType.Month) {
                        ret.add(getDayMonthOrdinalText(1000));
                    } else {
                        ret.add(getSimplePositionText(context, textContext, 1000, getLanguageKey(), usePositionNumbers));
                    }
                } else {
                    ret.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), usePositionNumbers));
                }
            }
        }

        return ret;
    }

    @Override
    public String getLanguageKey() {
        return "hr";
    }

    /**
     * Only YearShort, YearLong, Day and Month are ordinal; every other NumberType, such as Hours,
     * is cardinal.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean usePositionNumbers, NumberType numberType) {
        if(numberType == NumberType.YearShort || numberType == NumberType.YearLong || numberType == NumberType.Day || numberType == NumberType.Month) {
            return getOrdinalText(context, textContext, number, usePositionNumbers, numberType);
        }
        return getCardinalText(context, textContext, number, usePositionNumbers, numberType);
    }

    /**
     * Numbers from 20 upward are reduced to their last digit, while values below 20 are used
     * whole. Example 23 becomes 3 and returns "ći". 12 stays 12 and, like 20 with digit 0, falls
     * to the default "ti".
     */
    @Override
    public String getOrdinalSuffix(Context context, ITextContext textContext, int number, boolean usePositionNumbers, NumberType numberType) {
        int workNumber = number;
        if(workNumber >= 20) {
            workNumber = workNumber % 10;
        }

        switch(workNumber) {
            case 1:
                return "vi";
            case 2:
                return "gi";
            case 3:
                return "ći";
            case 4: case 5: case 6:
                return "ti";
            case 7: case 8:
                return "mi";
            default:
                return "ti";
        }
    }
}
