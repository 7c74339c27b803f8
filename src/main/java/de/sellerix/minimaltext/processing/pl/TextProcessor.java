/*
 * Builds Polish number words from three hard-coded tables (cardinal, masculine ordinal and
 * feminine ordinal) instead of the base lookup. Both getNumberText and getDateNumberText split the
 * value into hundreds (101 to 999), thousands (1000 and up) and a final part of 1 to 20 or tens
 * plus units, and pass each piece to addNumberTextFor, which picks the table from its flags. Dates
 * end in masculine ordinals. General numbers end in feminine ordinals for hours, masculine
 * ordinals for countable years and cardinals otherwise. Zero is added only by getNumberText.
 */
package de.sellerix.minimaltext.processing.pl;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "pl";
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return true;
    }

    /**
     * Overload that appends nothing to the table word.
     */
    private void addNumberTextFor(List<CharSequence> target, int number, boolean hour, boolean al, boolean isYear, boolean isLast, boolean isCountable) {
        addNumberTextFor(target, number, hour, al, isYear, isLast, isCountable, "");
    }

    /**
     * The flags are checked in order: a last word of an hour takes the feminine ordinal, a last
     * word that is a countable year or has al set takes the masculine ordinal, and every other
     * word is cardinal. The addon is appended to the table word. Each table returns an empty
     * string for values it does not list, so such a value contributes just the addon.
     */
    private void addNumberTextFor(List<CharSequence> target, int number, boolean hour, boolean al, boolean isYear, boolean isLast, boolean isCountable, String stringAddon) {
        CharSequence text;
        if(isLast && hour) {
            text = getFemaleOrdinalNumberResource(number) + stringAddon;
        } else if (isLast && ((isYear && isCountable) || al)) {
            text = getMaleOrdinalNumberResource(number) + stringAddon;
        } else {
            text = getCardinalNumberResource(number) + stringAddon;
        }
        target.add(text);
    }

    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext tContext, int number, boolean tryPositionBased) {
        List<CharSequence> result = new ArrayList<CharSequence>();
        int remaining = number;

        while(remaining > 0) {
            if(remaining <= 20) {
                addNumberTextFor(result, remaining, false, true, false, true, tryPositionBased);
                remaining = 0;
            } else {
                // Values from 100 up are split off first, hundreds below 1000 and whole thousands
                // from 1000 on; the final pass handles 1 to 20 or tens plus units.
                if(remaining >= 100) {
                    if(remaining < 1000) {
                        int value = (remaining / 100) * 100;
                        remaining -= value;
                        addNumberTextFor(result, value, false, true, false, remaining == 0, tryPositionBased);
                    } else {
                        // The rounded thousand is looked up as one whole value: a masculine
                        // ordinal when nothing follows, a cardinal table entry otherwise.
                        int value = (remaining / 1000) * 1000;
                        remaining -= value;
                        addNumberTextFor(result, value, false, true, false, remaining == 0, tryPositionBased);
                    }
                } else {
                    int modVal = remaining % 10;
                    int vals10 = remaining - modVal;
                    // Both the tens word and the unit word are passed as last, so both become
                    // ordinals.
                    addNumberTextFor(result, vals10, false, true, false, true, tryPositionBased);
                    if(modVal != 0) {
                        addNumberTextFor(result, modVal, false, true, false, true, tryPositionBased);
                    }
                    remaining = 0;
                }
            }
        }
        return result;
    }

    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext tContext, int number, boolean tryPositionBased, NumberType uType) {
        List<CharSequence> result = new ArrayList<CharSequence>();
        int remaining = number;

        while(remaining > 0) {
            // isHour and isYear depend only on uType and stay the same on every pass.
            boolean isHour = (uType == NumberType.Hours);
            boolean isYear = (uType == NumberType.YearLong || uType == NumberType.YearShort);
            // Numbers up to 20 are one table word, e.g. 13 as part of a countable year becomes
            // "Trzynasty", and as a non-countable year "Trzynaście".
            if(remaining <= 20) {
                addNumberTextFor(result, remaining, isHour, false, isYear, true, tryPositionBased);
                remaining = 0;
            } else {
                if(remaining >= 100) {
                    if(remaining < 1000) {
                        int value = (remaining / 100) * 100;
                        remaining -= value;
                        // The hundreds word is last only when no remainder follows: hour 200 gives
                        // "Dwusetna", but 250 gives "Dwieście" and then "Pięćdziesiąta" from the
                        // tens pass.
                        boolean isLast = remaining == 0;
                        addNumberTextFor(result, value, isHour, false, isYear, isLast, tryPositionBased);
                    } else {
                        //thounsands
                        int value = (remaining / 1000) * 1000;
                        remaining -= value;
                        if(remaining == 0 && isYear && tryPositionBased) {
                            // A whole thousand of a countable year is a single ordinal word.
                            addNumberTextFor(result, value, isHour, false, isYear, true, tryPositionBased);
                            // remaining is 0 here, so continue ends the loop and skips the split
                            // into count and thousand word below; 2000 gives "Dwutysięczny".
                            continue;
                        }
                        // Otherwise the count of thousands is one cardinal word, followed by the
                        // thousand word with the addon appended. Counts 2 to 4 add "e" and 5 and
                        // up add "y", so 2500 starts "Dwa", "Tysiące", and 5000 (neither hour nor
                        // countable year) gives "Pięć", "Tysiący".
                        addNumberTextFor(result, value / 1000, isHour, false, isYear, false, tryPositionBased);
                        String addon = "";
                        if(value > 1000) {
                            addon = "e";
                        }
                        if(value > 4000) {
                            addon = "y";
                        }
                        addNumberTextFor(result, 1000, isHour, false, isYear, remaining == 0, tryPositionBased, addon);
                    }
                } else {
                    int modVal = remaining % 10;
                    int vals10 = remaining - modVal;
                    // As in the date variant, both tens and unit are marked last. An hour of 21
                    // gives "Dwudziesta", "Pierwsza", while a non-countable year keeps cardinals
                    // such as "Dwadzieścia", "Jeden".
                    addNumberTextFor(result, vals10, isHour, false, isYear, true, tryPositionBased);
                    if(modVal != 0) {
                        addNumberTextFor(result, modVal, isHour, false, isYear, true, tryPositionBased);
                    }
                    remaining = 0;
                }
            }
        }
        // Zero skips the loop and is always the cardinal "Zero"; negative numbers give an empty
        // list.
        if(number == 0) {
            CharSequence zeroText = getCardinalNumberResource(number);
            result.add(zeroText);
        }
        return result;
    }

    /**
     * Lists 0 to 20, round tens to 90, round hundreds to 900 and 1000. Any other value returns an
     * empty string, so callers split numbers into these parts first.
     */
    private String getCardinalNumberResource(int number) {
        switch(number) {
            case 0:
                return "Zero";
            case 1:
                return "Jeden";
            case 2:
                return "Dwa";
            case 3:
                return "Trzy";
            case 4:
                return "Cztery";
            case 5:
                return "Pięć";
            case 6:
                return "Sześć";
            case 7:
                return "Siedem";
            case 8:
                return "Osiem";
            case 9:
                return "Dziewięć";
            case 10:
                return "Dziesięć";
            case 11:
                return "Jedenaście";
            case 12:
                return "Dwanaście";
            case 13:
                return "Trzynaście";
            case 14:
                return "Czternaście";
            case 15:
                return "Piętnaście";
            case 16:
                return "Szesnaście";
            case 17:
                return "Siedemnaście";
            case 18:
                return "Osiemnaście";
            case 19:
                return "Dziewiętnaście";
            case 20:
                return "Dwadzieścia";
            case 30:
                return "Trzydzieści";
            case 40:
                return "Czterdzieści";
            case 50:
                return "Pięćdziesiąt";
            case 60:
                return "Sześćdziesiąt";
            case 70:
                return "Siedemdziesiąt";
            case 80:
                return "Osiemdziesiąt";
            case 90:
                return "Dziewięćdziesiąt";
            case 100:
                return "Sto";
            case 200:
                return "Dwieście";
            case 300:
                return "Trzysta";
            case 400:
                return "Czterysta";
            case 500:
                return "Pięćset";
            case 600:
                return "Sześćset";
            case 700:
                return "Siedemset";
            case 800:
                return "Osiemset";
            case 900:
                return "Dziewięćset";
            case 1000:
                return "Tysiąc";
            default:
                return "";
        }
    }

    /**
     * Lists 1 to 20, round tens, round hundreds and round thousands from 1000 to 9000, with no
     * entry for 0; other values return an empty string.
     */
    private String getMaleOrdinalNumberResource(int number) {
        switch(number) {
            case 1:
                return "Pierwszy";
            case 2:
                return "Drugi";
            case 3:
                return "Trzeci";
            case 4:
                return "Czwarty";
            case 5:
                return "Piąty";
            case 6:
                return "Szósty";
            case 7:
                return "Siódmy";
            case 8:
                return "Ósmy";
            case 9:
                return "Dziewiąty";
            case 10:
                return "Dziesiąty";
            case 11:
                return "Jedenasty";
            case 12:
                return "Dwunasty";
            case 13:
                return "Trzynasty";
            case 14:
                return "Czternasty";
            case 15:
                return "Piętnasty";
            case 16:
                return "Szesnasty";
            case 17:
                return "Siedemnasty";
            case 18:
                return "Osiemnasty";
            case 19:
                return "Dziewiętnasty";
            case 20:
                return "Dwudziesty";
            case 30:
                return "Trzydziesty";
            case 40:
                return "Czterdziesty";
            case 50:
                return "Pięćdziesiąty";
            case 60:
                return "Sześćdziesiąty";
            case 70:
                return "Siedemdziesiąty";
            case 80:
                return "Osiemdziesiąty";
            case 90:
                return "Dziewięćdziesiąty";
            case 100:
                return "Setny";
            case 200:
                return "Dwusetny";
            case 300:
                return "Trzysetny";
            case 400:
                return "Czterysetny";
            case 500:
                return "Pięćsetny";
            case 600:
                return "Sześćsetny";
            case 700:
                return "Siedemsetny";
            case 800:
                return "Osiemsetny";
            case 900:
                return "Dziewięćsetny";
            case 1000:
                return "Tysięczny";
            case 2000:
                return "Dwutysięczny";
            case 3000:
                return "Trzytysięczny";
            case 4000:
                return "Czterotysięczny";
            case 5000:
                return "Pięciotysięczny";
            case 6000:
                return "Sześciotysięczny";
            case 7000:
                return "Siedmiotysięczny";
            case 8000:
                return "Ośmiotysięczny";
            case 9000:
                return "Dziewięciotysięczny";
            default:
                return "";
        }
    }

    /**
     * Feminine counterparts with the same set of listed values as the masculine table, and an
     * empty string for anything else.
     */
    private String getFemaleOrdinalNumberResource(int number) {
        switch(number) {
            case 1:
                return "Pierwsza";
            case 2:
                return "Druga";
            case 3:
                return "Trzecia";
            case 4:
                return "Czwarta";
            case 5:
                return "Piąta";
            case 6:
                return "Szósta";
            case 7:
                return "Siódma";
            case 8:
                return "Ósma";
            case 9:
                return "Dziewiąta";
            case 10:
                return "Dziesiąta";
            case 11:
                return "Jedenasta";
            case 12:
                return "Dwunasta";
            case 13:
                return "Trzynasta";
            case 14:
                return "Czternasta";
            case 15:
                return "Piętnasta";
            case 16:
                return "Szesnasta";
            case 17:
                return "Siedemnasta";
            case 18:
                return "Osiemnasta";
            case 19:
                return "Dziewiętnasta";
            case 20:
                return "Dwudziesta";
            case 30:
                return "Trzydziesta";
            case 40:
                return "Czterdziesta";
            case 50:
                return "Pięćdziesiąta";
            case 60:
                return "Sześćdziesiąta";
            case 70:
                return "Siedemdziesiąta";
            case 80:
                return "Osiemdziesiąta";
            case 90:
                return "Dziewięćdziesiaŧa";
            case 100:
                return "Setna";
            case 200:
                return "Dwusetna";
            case 300:
                return "Trzysetna";
            case 400:
                return "Czterysetna";
            case 500:
                return "Pięćsetna";
            case 600:
                return "Sześćsetna";
            case 700:
                return "Siedemsetna";
            case 800:
                return "Osiemsetna";
            case 900:
                return "Dziewięćsetna";
            case 1000:
                return "Tysięczna";
            case 2000:
                return "Dwutysięczna";
            case 3000:
                return "Trzytysięczna";
            case 4000:
                return "Czterotysięczna";
            case 5000:
                return "Pięciotysięczna";
            case 6000:
                return "Sześciotysięczna";
            case 7000:
                return "Siedmiotysięczna";
            case 8000:
                return "Ośmiotysięczna";
            case 9000:
                return "Dziewięciotysięczna";
            default:
                return "";
        }
    }
}
