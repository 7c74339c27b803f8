/*
 * Turns integers into lists of word pieces for the "bg" language key, choosing word forms by
 * NumberType. getNumberText peels the number from the top: thousands, then a round hundred, then a
 * multiple of ten, ending with a single word for 0 to 20 or a round hundred. Each piece goes
 * through getOrdinalIfLastAndNumberType, which uses the position form only for the last piece of a
 * Day and otherwise asks getSimpleCardinalText. That method returns fixed spellings for year
 * endings, certain small units and round hundreds, and otherwise falls back to the base lookup.
 * With useLanguage set, a conjunction is inserted before the last piece once enough pieces exist.
 */
package de.sellerix.minimaltext.processing.bg;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    protected boolean uesPositionNumbersForDate() {
        // Answers the base-class flag with false; day ordinals are produced inside getNumberText
        // instead.
        return false;
    }

    /**
     * restNumber is what remains after this piece, and zero marks it as the last one, so for a Day
     * 40 alone gives the position text of 40 while the 40 inside 45 stays cardinal.
     */
    private String getOrdinalIfLastAndNumberType(Context context, ITextContext textContext, int number, int restNumber, boolean useLanguage, NumberType type) {
        if(type == NumberType.Day && restNumber == 0) {
            //day
            return getSimpleOrdinalText(context, textContext, number, useLanguage, type);
        }
        return getSimpleCardinalText(context, textContext, number, restNumber, useLanguage, type);
    }

    /**
     * Unlike the bava processor, this override does not defer to the base class when useLanguage
     * is false; the flag is only passed on and gates the conjunction.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean useLanguage, NumberType numberType) {
        List<CharSequence> result = new ArrayList<CharSequence>();
        int restNumber = number;
        // set once a hundreds or thousands part has been written
        boolean hadHundredsOrThousands = false;
        while(restNumber > 0){
            // Values 1 to 20 and exact hundreds up to 1000 can finish in one word; if that lookup
            // returns null the code falls through to the splitting steps below.
            if(restNumber <= 20 || (restNumber >= 100 && restNumber <= 1000 && restNumber % 100 == 0)){
                String lastAndNumberTypeText = getOrdinalIfLastAndNumberType(context, textContext, restNumber, 0, useLanguage, numberType);
                if(lastAndNumberTypeText != null) {
                    result.add(lastAndNumberTypeText);
                    restNumber = 0;
                    continue;
                }
            }
            // Tens step, e.g. 47 adds the word for 40 with rest 7 and the next pass emits 7; it
            // continues without setting hadHundredsOrThousands.
            if (restNumber < 100) {
                int fifties = (restNumber / 10) * 10;
                int rest = restNumber - fifties;
                restNumber = rest;
                result.add(getOrdinalIfLastAndNumberType(context, textContext, fifties, rest, useLanguage, numberType));
                continue;
            }
            if(restNumber < 1000) {
                // E.g. 345 adds the word for 300 with rest 45, which getSimpleCardinalText maps to
                // a fixed spelling.
                int hundreds = (restNumber / 100) * 100;
                int rest = restNumber - hundreds;
                restNumber = rest;
                result.add(getOrdinalIfLastAndNumberType(context, textContext, hundreds, rest, useLanguage, numberType));
            } else {
                int thousands = restNumber / 1000;
                int rest = restNumber - (thousands * 1000);
                restNumber = rest;
                // A multiplier above one is written as its own word followed by the fixed plural
                // word, e.g. 2024 gives the text of 2 first; passing thousands as restNumber keeps
                // this piece non-final, so neither the Day ordinal nor the year forms apply.
                if(thousands > 1) {
                    result.add(getOrdinalIfLastAndNumberType(context, textContext, thousands, thousands, useLanguage, numberType));
                    result.add("Хиляди");
                } else {
                    // A single thousand is written as the word for 1000, e.g. 1999 adds the text
                    // of 1000 with rest 999.
                    result.add(getOrdinalIfLastAndNumberType(context, textContext, 1000, rest, useLanguage, numberType));
                }
            }
            hadHundredsOrThousands = true;
        }
        // Zero skips the loop, so it is added here with restNumber 1, which forces the cardinal
        // path even for a Day.
        if(number == 0) {
            result.add(getOrdinalIfLastAndNumberType(context, textContext, 0, 1, useLanguage, numberType));
        }
        // The threshold is two pieces after a hundreds or thousands part, otherwise one: 47
        // becomes 40, и, 7 and 345 becomes 300, 40, и, 5, while 340 and 305 get no conjunction.
        if(result.size() > (hadHundredsOrThousands ? 2 : 1) && useLanguage) {
            result.add(result.size() - 1, "и");
        }
        return result;
    }

    @Override
    public String getLanguageKey() {
        return "bg";
    }

    /**
     * numberType is ignored; the result is the base position text for this language key.
     */
    String getSimpleOrdinalText(Context context, ITextContext textContext, int number, boolean useLanguage, NumberType numberType){
        return getSimplePositionText(context, textContext, number, getLanguageKey(), useLanguage);
    }

    String getSimpleCardinalText(Context context, ITextContext textContext, int number, int restNumber, boolean useLanguage, NumberType numberType){
        // When the piece is the last one of a YearLong or YearShort, 1 to 20, the tens and 100
        // have fixed spellings; other values continue to the checks below.
        if((numberType == NumberType.YearLong || numberType == NumberType.YearShort) && restNumber == 0){
            if(number == 1) return "\u041f\u044a\u0440\u0432\u0430";
            if(number == 2) return "\u0412\u0442\u043e\u0440\u0430";
            if(number == 3) return "\u0422\u0440\u0435\u0442\u0430";
            if(number == 4) return "\u0427\u0435\u0442\u0432\u044a\u0440\u0442\u0430";
            if(number == 5) return "\u041f\u0435\u0442\u0430";
            if(number == 6) return "\u0428\u0435\u0441\u0442\u0430";
            if(number == 7) return "\u0421\u0435\u0434\u043c\u0430";
            if(number == 8) return "\u041e\u0441\u043c\u0430";
            if(number == 9) return "\u0414\u0435\u0432\u0435\u0442\u0430";
            if(number == 10) return "\u0414\u0435\u0441\u0435\u0442\u0430";
            if(number == 11) return "\u0415\u0434\u0438\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 12) return "\u0414\u0432\u0430\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 13) return "\u0422\u0440\u0438\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 14) return "\u0427\u0435\u0442\u0438\u0440\u0438\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 15) return "\u041f\u0435\u0442\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 16) return "\u0428\u0435\u0441\u0442\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 17) return "\u0421\u0435\u0434\u0435\u043c\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 18) return "\u041e\u0441\u0435\u043c\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 19) return "\u0414\u0435\u0432\u0435\u0442\u043d\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 20) return "\u0414\u0432\u0430\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 30) return "\u0422\u0440\u0438\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 40) return "\u0427\u0435\u0442\u0438\u0440\u0438\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 50) return "\u041f\u0435\u0442\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 60) return "\u0428\u0435\u0441\u0442\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 70) return "\u0421\u0435\u0434\u0435\u043c\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 80) return "\u041e\u0441\u0435\u043c\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 90) return "\u0414\u0435\u0432\u0435\u0442\u0434\u0435\u0441\u0435\u0442\u0430";
            if(number == 100) return "\u0421\u0442\u043e\u0442\u043d\u0430";
        }
        // For these measurement types 1 and 2 have fixed forms, and Minutes has its own fixed form
        // for 1 only.
        if(numberType == NumberType.Percentage || numberType == NumberType.Temperature || numberType == NumberType.Hours || numberType == NumberType.Voltage) {
            if(number == 1) return "Един";
            if (number == 2) return "Два";
        }
        if(numberType == NumberType.Minutes && number == 1)return "Една";
        // Round hundreds 200 to 900 have fixed spellings for every type; 100 outside the year case
        // and all other values come from the base lookup.
        if(number == 200) return "Двеста";
        if(number == 300) return "Триста";
        if(number == 400) return "Четиристотин";
        if(number == 500) return "Петстотин";
        if(number == 600) return "Шестстотин";
        if(number == 700) return "Седемстотин";
        if(number == 800) return "Осемстотин";
        if(number == 900) return "Деветстотин";

        return getSimpleNumberText(context, textContext, number, getLanguageKey(), useLanguage);
    }
}
