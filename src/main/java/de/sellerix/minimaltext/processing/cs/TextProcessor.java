/*
 * Turns numbers into lists of Czech words, one word per element in reading order. getNumberText
 * splits a value into thousands, hundreds, tens and units. getDateNumberText reuses it for any
 * whole hundreds, then switches to ordinals for the last two digits. The words come from two
 * switch methods plus the hundred and thousand forms written inline. Each call builds a fresh list
 * and no state is shared.
 */
package de.sellerix.minimaltext.processing.cs;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Czech processor. The language registers no number or position resources, so the words come
 * from the switch tables in this class. Hours and minutes take the feminine "Jedna" and "Dvě"
 * (hodina, minuta); dates are masculine ordinals ("Dvacátý", "První").
 */
public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "cs";
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        // Returning true marks dates as ordinal in this language. The ordinal words come from
        // getDateNumberText below.
        return true;
    }

    /**
     * For 123, remaining is 23, so the result is "Sto", "Dvacátý", "Třetí". When the last two
     * digits are 0, no ordinal is added: 0 gives an empty list and 200 gives only "Dvě", "Stě".
     */
    @Override
    public List<CharSequence> getDateNumberText(Context context, ITextContext textContext, int number, boolean tryPositionBased) {
        List<CharSequence> result = new ArrayList<CharSequence>();
        int remaining = number % 100;
        // Any hundreds stay cardinal; only the last two digits are ordinal.
        if(number >= 100)
            result.addAll(getNumberText(context, textContext, number - remaining, tryPositionBased, NumberType.Normal));
        if(remaining <= 20) {
            if(remaining > 0)
                result.add(getOrdinalNumberResource(remaining));
        } else {
            // Tens and units are both ordinal: 23 gives "Dvacátý", "Třetí".
            int units = remaining % 10;
            result.add(getOrdinalNumberResource(remaining - units));
            if(units != 0)
                result.add(getOrdinalNumberResource(units));
        }
        return result;
    }

    /**
     * Peels off the largest part on each pass and loops until remaining reaches 0. 2345 gives
     * "Dva", "Tisíce", "Tři", "Sta", "Čtyřicet", "Pět". A negative number never enters the loop
     * and is not 0, so it returns an empty list. tryPositionBased is only passed on to the
     * recursive call and does not change the words.
     */
    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean tryPositionBased, NumberType numberType) {
        List<CharSequence> result = new ArrayList<CharSequence>();
        // The flag only changes 1 and 2: 21 minutes gives "Dvacet", "Jedna".
        boolean female = numberType == NumberType.Hours || numberType == NumberType.Minutes;
        int remaining = number;

        while(remaining > 0) {
            if(remaining <= 20) {
                result.add(getCardinalNumberResource(remaining, female));
                remaining = 0;
            } else if(remaining < 100) {
                // Tens come first with no joiner: 45 gives "Čtyřicet", "Pět".
                int units = remaining % 10;
                result.add(getCardinalNumberResource(remaining - units, female));
                if(units != 0)
                    result.add(getCardinalNumberResource(units, female));
                remaining = 0;
            } else if(remaining < 1000) {
                // The hundred word follows the count: Sto, Dvě Stě, Tři Sta, Pět Set.
                int count = remaining / 100;
                if(count == 1) {
                    result.add("Sto");
                } else {
                    // count is 2 to 9 here. Passing count == 2 as the gender flag yields "Dvě" for
                    // 200, while 300 still gives "Tři".
                    result.add(getCardinalNumberResource(count, count == 2));
                    if(count == 2)
                        result.add("Stě");
                    else if(count <= 4)
                        result.add("Sta");
                    else
                        result.add("Set");
                }
                remaining -= count * 100;
            } else {
                // Tisíc is masculine: Tisíc, Dva Tisíce, Pět Tisíc.
                int count = remaining / 1000;
                // The count is spelled as masculine whatever numberType is, and a count of 1 is
                // left out, so 1000 is just "Tisíc".
                if(count > 1)
                    result.addAll(getNumberText(context, textContext, count, tryPositionBased, NumberType.Normal));
                // Only counts 2 to 4 take "Tisíce". A count of 21 gives "Dvacet", "Jeden",
                // "Tisíc".
                if(count >= 2 && count <= 4)
                    result.add("Tisíce");
                else
                    result.add("Tisíc");
                remaining -= count * 1000;
            }
        }

        // The loop never runs for 0, so the zero word is added here.
        if(number == 0)
            result.add(getCardinalNumberResource(0, female));
        return result;
    }

    /**
     * Covers 0 to 20 and the round tens; only 1 and 2 differ by gender. Any other value gives "".
     */
    private String getCardinalNumberResource(int number, boolean female) {
        // getNumberText splits off the units first, so it only passes 0 to 20 or a round ten. The
        // default case is never reached from it.
        switch(number) {
            case 0:
                return "Nula";
            case 1:
                return female ? "Jedna" : "Jeden";
            case 2:
                return female ? "Dvě" : "Dva";
            case 3:
                return "Tři";
            case 4:
                return "Čtyři";
            case 5:
                return "Pět";
            case 6:
                return "Šest";
            case 7:
                return "Sedm";
            case 8:
                return "Osm";
            case 9:
                return "Devět";
            case 10:
                return "Deset";
            case 11:
                return "Jedenáct";
            case 12:
                return "Dvanáct";
            case 13:
                return "Třináct";
            case 14:
                return "Čtrnáct";
            case 15:
                return "Patnáct";
            case 16:
                return "Šestnáct";
            case 17:
                return "Sedmnáct";
            case 18:
                return "Osmnáct";
            case 19:
                return "Devatenáct";
            case 20:
                return "Dvacet";
            case 30:
                return "Třicet";
            case 40:
                return "Čtyřicet";
            case 50:
                return "Padesát";
            case 60:
                return "Šedesát";
            case 70:
                return "Sedmdesát";
            case 80:
                return "Osmdesát";
            case 90:
                return "Devadesát";
            default:
                return "";
        }
    }

    /**
     * Masculine nominative ordinals for 1 to 20 and the round tens. Any other value gives "".
     */
    private String getOrdinalNumberResource(int number) {
        // getDateNumberText passes only 1 to 20, a round ten or a unit from 1 to 9, so neither 0
        // nor the default case arises from it.
        switch(number) {
            case 1:
                return "První";
            case 2:
                return "Druhý";
            case 3:
                return "Třetí";
            case 4:
                return "Čtvrtý";
            case 5:
                return "Pátý";
            case 6:
                return "Šestý";
            case 7:
                return "Sedmý";
            case 8:
                return "Osmý";
            case 9:
                return "Devátý";
            case 10:
                return "Desátý";
            case 11:
                return "Jedenáctý";
            case 12:
                return "Dvanáctý";
            case 13:
                return "Třináctý";
            case 14:
                return "Čtrnáctý";
            case 15:
                return "Patnáctý";
            case 16:
                return "Šestnáctý";
            case 17:
                return "Sedmnáctý";
            case 18:
                return "Osmnáctý";
            case 19:
                return "Devatenáctý";
            case 20:
                return "Dvacátý";
            case 30:
                return "Třicátý";
            case 40:
                return "Čtyřicátý";
            case 50:
                return "Padesátý";
            case 60:
                return "Šedesátý";
            case 70:
                return "Sedmdesátý";
            case 80:
                return "Osmdesátý";
            case 90:
                return "Devadesátý";
            default:
                return "";
        }
    }
}
