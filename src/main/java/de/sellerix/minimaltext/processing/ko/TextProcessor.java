/*
 * Turns numbers into Korean word tokens. getNumberText takes the base class output and, for hours
 * only, swaps Sino-Korean numeral tokens for native Korean counting forms using a fixed lookup map
 * built in the constructor. getOrdinalSuffix computes an English-style suffix from the last one or
 * two digits, and uesPositionNumbersForDate returns false.
 */
package de.sellerix.minimaltext.processing.ko;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextProcessor extends BaseTextProcessor {

    /**
     * Keyed by whole tokens from the base number text, not single characters. Twenty has two
     * native forms, so the key "TWENTY" is an internal alias that only
     * replaceNumeralsByPureKoreanNumerals produces: numbers above 20 get "스물" while a bare 20
     * keeps "스무".
     */
    private Map<CharSequence, CharSequence> numeralsToPureNumeralsMap;

    @Override
    public String getLanguageKey() {
        return "ko";
    }

    @Override
    protected boolean uesPositionNumbersForDate() { return false; }

    public TextProcessor() {
        numeralsToPureNumeralsMap = new HashMap<CharSequence, CharSequence>();
        numeralsToPureNumeralsMap.put("일", "한");  
        numeralsToPureNumeralsMap.put("이", "두");
        numeralsToPureNumeralsMap.put("삼", "세");
        numeralsToPureNumeralsMap.put("사", "네");
        numeralsToPureNumeralsMap.put("오", "다섯");
        numeralsToPureNumeralsMap.put("육", "여섯");
        numeralsToPureNumeralsMap.put("칠", "일곱");
        numeralsToPureNumeralsMap.put("팔", "여덟");
        numeralsToPureNumeralsMap.put("구", "아홉");
        numeralsToPureNumeralsMap.put("십", "열");
        numeralsToPureNumeralsMap.put("십일", "열한");
        numeralsToPureNumeralsMap.put("십이", "열두");
        numeralsToPureNumeralsMap.put("십삼", "열세");
        numeralsToPureNumeralsMap.put("십사", "열네");
        numeralsToPureNumeralsMap.put("십오", "열다섯");
        numeralsToPureNumeralsMap.put("십육", "열여섯");
        numeralsToPureNumeralsMap.put("십칠", "열일곱");
        numeralsToPureNumeralsMap.put("십팔", "열여덟");
        numeralsToPureNumeralsMap.put("십구", "열아홉");
        numeralsToPureNumeralsMap.put("이십", "스무");
        numeralsToPureNumeralsMap.put("TWENTY", "스물");
    }

    /**
     * Rewrites the given list in place and returns that same list. Tokens without a map entry stay
     * as they are, and a match needs a token equal to a String key, so two-character keys such as
     * "십일" only apply if the base emits them as one element.
     */
    private List<CharSequence> replaceNumeralsByPureKoreanNumerals(int number, List<CharSequence> numberText) {
        for(int i = 0; i < numberText.size(); i++) {
            CharSequence character = numberText.get(i);
            // The key is switched only for the lookup below; the list still holds the original
            // token if no replacement happens.
            if(number > 20 && "이십".equals(character))
                character = "TWENTY";
            if(numeralsToPureNumeralsMap.containsKey(character))
                numberText.set(i, numeralsToPureNumeralsMap.get(character));
        }
        return numberText;
    }


    @Override
    public List<CharSequence> getNumberText(Context androidContext, ITextContext context, int number, boolean isCountable, NumberType numberType) {
        List<CharSequence> result = super.getNumberText(androidContext, context, number, isCountable, numberType);

        // Only hours are converted; minutes, dates and every other number type keep the base
        // tokens unchanged.
        if(numberType == NumberType.Hours)
          result = replaceNumeralsByPureKoreanNumerals(number, result);
        return result;
    }

    @Override
    public String getOrdinalSuffix(Context androidContext, ITextContext context, int number, boolean isCountable, NumberType numberType) {
        int ordinalNumber = number;
        // From 20 up the last digit decides: 21 -> st, 22 -> nd, 30 -> th, except when the last two
        // digits are 11 to 13 (111, 212), which get th. 11 to 13 stay below 20 and get th.
        if(number >= 20) {
            int mod = number % 100 >= 11 && number % 100 <= 13 ? number % 100 : number % 10;
            ordinalNumber = mod;
        }
        // Below 20 the number itself is switched on: 1, 2 and 3 get st, nd and rd, while 0, 4 to
        // 19 and negative values fall through to th.
        switch(ordinalNumber) {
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
}
