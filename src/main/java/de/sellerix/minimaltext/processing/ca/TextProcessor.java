package de.sellerix.minimaltext.processing.ca;

import android.content.Context;

import de.sellerix.minimaltext.processing.BaseTextProcessor;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalan number-to-words processor. Dates use cardinals ("U de Març"), hours take the feminine
 * "Una" and "Dues", and 21 to 29 join with "-i" ("Vint-i", "Dos").
 */
public class TextProcessor extends BaseTextProcessor {
    @Override
    public String getLanguageKey() {
        return "ca";
    }

    @Override
    protected boolean uesPositionNumbersForDate() {
        return false;
    }

    /**
     * Hours agree with the feminine "hora": "la Una", "les Dues", also inside "Vint-i-una".
     */
    private CharSequence getUnitText(Context context, ITextContext textContext, int number, boolean usePositionNumbers, NumberType numberType) {
        if(numberType == NumberType.Hours && number == 1)
            return "Una";
        if(numberType == NumberType.Hours && number == 2)
            return "Dues";
        return getSimpleNumberText(context, textContext, number, getLanguageKey(), usePositionNumbers);
    }

    @Override
    public List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, boolean usePositionNumbers, NumberType numberType) {
        List<CharSequence> ret = new ArrayList<>();
        int workNumber = number;
        while(workNumber > 0) {
            if(workNumber <= 20) {
                ret.add(getUnitText(context, textContext, workNumber, usePositionNumbers, numberType));
                workNumber = 0;
            } else if(workNumber < 100) {
                int dvalue = (workNumber / 10) * 10;
                CharSequence tensText = getSimpleNumberText(context, textContext, dvalue, getLanguageKey(), usePositionNumbers);
                // Only the twenties take "-i": vint-i-dos, but trenta-dos.
                if(dvalue == 20)
                    tensText = tensText + "-i";
                ret.add(tensText);
                if(workNumber != dvalue)
                    ret.add(getUnitText(context, textContext, workNumber - dvalue, usePositionNumbers, numberType));
                workNumber = 0;
            } else if(workNumber < 1000) {
                // 100 to 199 start with the bare "Cent"; from 200 the count comes first and the
                // hundred word takes the plural: 300 is "Tres", "Cents".
                int hvalue = workNumber / 100;
                CharSequence hundredText = getSimpleNumberText(context, textContext, 100, getLanguageKey(), usePositionNumbers);
                if(hvalue > 1) {
                    ret.add(getSimpleNumberText(context, textContext, hvalue, getLanguageKey(), usePositionNumbers));
                    hundredText = hundredText + "s";
                }
                ret.add(hundredText);
                workNumber -= hvalue * 100;
            } else {
                // "Mil" never takes a leading "U" or a plural: 2024 is "Dos", "Mil", "Vint-i",
                // "Quatre".
                int kvalue = workNumber / 1000;
                if(kvalue > 1)
                    ret.addAll(getNumberText(context, textContext, kvalue, usePositionNumbers, NumberType.Normal));
                ret.add(getSimpleNumberText(context, textContext, 1000, getLanguageKey(), usePositionNumbers));
                workNumber -= kvalue * 1000;
            }
        }

        // The loop never runs for 0, so zero needs its own lookup.
        if(number == 0)
            ret.add(getSimpleNumberText(context, textContext, number, getLanguageKey(), usePositionNumbers));

        return ret;
    }
}
