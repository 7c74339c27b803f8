/*
 * Turns the calendar's minute into strings a template can insert: plain digits, a two-digit form,
 * Roman numerals, or number texts split into a first and a second half. getSequences returns early
 * for the digit and Roman keys. For the split keys it builds the number text, adds a leading-zero
 * text for MMT keys, and at minute 0 lets the settings' ZeroMode replace the whole text.
 * getTTSValueIdentifier maps each key to the one used for speech, and getUpdateMode ties every key
 * to minute changes.
 */
package de.sellerix.minimaltext.textvariables.time;

import android.content.Context;

import de.sellerix.common.numbers.RomanConversion;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.ZeroMode;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.independentresources.TimeResources;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.Calendar;
import java.util.List;

public class MinuteTextVariable extends TextVariableBase {
    /**
     * MT keys split the plain number text and MMT keys split the zero-prefixed one. M, MM and MR
     * each give a single string.
     */
    public static final String
            MT_1 = "MT_1",
            MT_2 = "MT_2",
            MMT_1 = "MMT_1",
            MMT_2 = "MMT_2",
            M = "M",
            MM = "MM",
            MR = "MR";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_m_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(MT_1, R.string.tv_mt_1_name, R.string.tv_mt_1_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(MT_2, R.string.tv_mt_2_name, R.string.tv_mt_2_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(MMT_1, R.string.tv_mmt_1_name, R.string.tv_mmt_1_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(MMT_2, R.string.tv_mmt_2_name, R.string.tv_mmt_2_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(M, R.string.tv_m_name, R.string.tv_m_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(MM, R.string.tv_mm_name, R.string.tv_mm_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(MR, R.string.tv_mr_name, R.string.tv_mr_desc, R.string.tv_group_clock)
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        int minute = textContext.getCalendar().get(Calendar.MINUTE);

        if(M.equals(identifier))
            return new CharSequence[]{ Integer.toString(minute) };

        if(MR.equals(identifier)) {
            return new CharSequence[] { RomanConversion.intToRoman(minute) };
        }

        // %02d pads minutes below ten, so 5 becomes 05. It reads the calendar again, which gives
        // the same minute as above.
        if(MM.equals(identifier))
            return new CharSequence[]{String.format("%02d", textContext.getCalendar().get(Calendar.MINUTE)) };

        List<CharSequence> numberTexts = TextProcessorManager.getNumberText(context, textContext, minute, settings, NumberType.Minutes);

        // Only MMT keys with minutes 0–9 get a prefix. Under ZeroMode.Oh it is a dedicated
        // zero-digit resource; otherwise it is the first entry of the number text for 0. Minute 5
        // therefore becomes that prefix followed by the five text.
        if((MMT_1.equals(identifier) || MMT_2.equals(identifier)) && minute < 10) {
            if(settings.getZeroMode() == ZeroMode.Oh)
                numberTexts.add(0, ResourceManager.getResourceValue(context, textContext, TimeResources.OhMinutesZeroDigit, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()));
            else
                numberTexts.add(0, TextProcessorManager.getNumberText(context, textContext, 0, settings, NumberType.Minutes).get(0));
        }

        // This runs after the prefix step and clears its result. At minute 0, any mode other than
        // Default leaves a single entry: the military text for Military, and the o'clock text for
        // every other mode, including Oh.
        if (minute == 0 && settings.getZeroMode() != ZeroMode.Default) {
            numberTexts.clear();
            if(settings.getZeroMode() == ZeroMode.Military) {
                numberTexts.add(ResourceManager.getResourceValue(context, textContext, TimeResources.MilitaryZeroMinutes, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()));
            } else {
                numberTexts.add(ResourceManager.getResourceValue(context, textContext, TimeResources.OClockZeroMinutes, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()));
            }
        }

        if(MT_1.equals(identifier) || MMT_1.equals(identifier)) {
            return getFirstHalf(numberTexts);
        } else if(MT_2.equals(identifier) || MMT_2.equals(identifier)) {
            return getSecondHalf(numberTexts);
        }

        // Keys not handled above, which means unknown ones, get an empty array.
        return new CharSequence[0];
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        // Second halves have no speech key. MT_1 and MR are spoken as M, MMT_1 as MM, and all
        // other keys as themselves.
        if(MT_2.equals(identifier)
                || MMT_2.equals(identifier))
            return null;
        if(MT_1.equals(identifier)) {
            return M;
        }
        if(MMT_1.equals(identifier)) {
            return MM;
        }
        if(MR.equals(identifier)) {
            return M;
        }
        return identifier;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.TIME_MINUTES;
    }

    @Override
    public boolean isAvailable(Context context, String identifier) {
        return super.isAvailable(context, identifier);
    }
}
