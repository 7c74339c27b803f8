package de.sellerix.common.numbers;

/**
 * Roman numerals for hours and minutes. Roman numerals have no zero, so 0 gives an empty text.
 */
public class RomanConversion {
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private RomanConversion() {
    }

    /**
     * For example, 14 gives "XIV" and 59 gives "LIX".
     */
    public static String intToRoman(int number) {
        StringBuilder result = new StringBuilder();
        int rest = number;
        for (int i = 0; i < VALUES.length; i++) {
            while (rest >= VALUES[i]) {
                result.append(NUMERALS[i]);
                rest -= VALUES[i];
            }
        }
        return result.toString();
    }
}
