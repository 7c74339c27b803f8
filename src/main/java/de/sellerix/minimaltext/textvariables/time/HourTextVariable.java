/*
 * Turns the calendar's hour of day into strings a text template can insert, in 24- or 12-hour
 * form, as digits, zero-padded digits, Roman numerals or number texts. getIdentifier lists the
 * thirteen keys with their name, description and group resources. getSequences resolves one key
 * against the ITextContext calendar: it first converts to 12-hour form when the key calls for it,
 * then picks the output form, taking number texts from TextProcessorManager.getNumberText with a
 * zero prefix for hours below ten. getTTSValueIdentifier maps each key to the one whose value is
 * used when the text is spoken.
 */
package de.sellerix.minimaltext.textvariables.time;

import android.content.Context;

import de.sellerix.common.numbers.RomanConversion;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HourTextVariable extends TextVariableBase {
    /**
     * Keys ending in _1 and _2 come in pairs that split one number text across two slots. Keys
     * containing 12 use the 12-hour clock, while HHT_1 and HHT_2 stay on the 24-hour clock.
     */
    public static final String
            HT_1 = "HT_1",
            HT_2 = "HT_2",
            HT12 = "HT12",
            H = "H",
            H12 = "H12",
            HH12 = "HH12",
            HHT_1 = "HHT_1",
            HHT_2 = "HHT_2",
            HHT12_1 = "HHT12_1",
            HHT12_2 = "HHT12_2",
            HH = "HH",
            HR = "HR",
            H12R = "H12R";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_h_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(HT_1, R.string.tv_ht_1_name, R.string.tv_ht_1_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HT_2, R.string.tv_ht_2_name, R.string.tv_ht_2_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HT12, R.string.tv_ht12_name, R.string.tv_ht12_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(H, R.string.tv_h_name, R.string.tv_h_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(H12, R.string.tv_h12_name, R.string.tv_h12_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HH12, R.string.tv_hh12_name, R.string.tv_hh12_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HHT_1, R.string.tv_hht_1_name, R.string.tv_hht_1_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HHT_2, R.string.tv_hht_2_name, R.string.tv_hht_2_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HHT12_1, R.string.tv_hht12_1_name, R.string.tv_hht12_1_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HHT12_2, R.string.tv_hht12_2_name, R.string.tv_hht12_2_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HH, R.string.tv_hh_name, R.string.tv_hh_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(HR, R.string.tv_hr_name, R.string.tv_hr_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(H12R, R.string.tv_h12r_name, R.string.tv_h12r_desc, R.string.tv_group_clock)
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        int hour = textContext.getCalendar().get(Calendar.HOUR_OF_DAY);

        // Only these six keys use the 12-hour clock. HT_1, HT_2, HHT_1, HHT_2, HH, H and HR keep
        // the 0–23 range of HOUR_OF_DAY.
        Boolean h12 = HT12.equals(identifier)
                || H12.equals(identifier)
                || HH12.equals(identifier)
                || HHT12_1.equals(identifier)
                || HHT12_2.equals(identifier)
                || H12R.equals(identifier);
        // Hours 13–23 become 1–11 and 12 stays 12, so 15:00 yields 3.
        if(h12) {
            if (hour > 12) {
                hour = hour - 12;
            }
        }
        // Midnight, hour 0, is shown as 12. This runs after the subtraction, which never produces
        // 0, so together the two checks give 1–12 for the whole day.
        if(h12) {
            if(hour == 0)
                hour = 12;
        }

        if(H.equals(identifier)
                || H12.equals(identifier))
            return new CharSequence[] { Integer.toString(hour) };

        if(HR.equals(identifier)
                || H12R.equals(identifier)) {
            // The Roman form uses the hour after any 12-hour conversion, so H12R at 15:00 converts
            // 3 while HR converts 15.
            return new CharSequence[]{ RomanConversion.intToRoman(hour) };
        }

        // Both lists are built for every key that reaches this point, even though HT12 and the HH
        // variants use only one list or neither.
        List<CharSequence> numberTexts = TextProcessorManager.getNumberText(context, textContext, hour, settings, NumberType.Hours);

        List<CharSequence> numberTextsWithPrefix = new ArrayList<CharSequence>();

        // Hours below ten get the number text for 0 in front, so 7 becomes the zero text followed
        // by the seven text. From 10 upward both lists hold the same entries.
        if(hour < 10) {
            numberTextsWithPrefix.addAll(TextProcessorManager.getNumberText(context, textContext, 0, settings, NumberType.Hours));
        }

        numberTextsWithPrefix.addAll(numberTexts);

        // HT_1 and HT_2 hand the unprefixed list to getFirstHalf and getSecondHalf, so 7 is shown
        // without a leading zero text.
        if(HT_1.equals(identifier)) {
            return getFirstHalf(numberTexts);
        } else if(HT_2.equals(identifier)) {
            return getSecondHalf(numberTexts);
        } else if (HT12.equals(identifier)) {
            return numberTexts.toArray(new CharSequence[0]);
        } else if(HH.equals(identifier)
                || HH12.equals(identifier)) {
            // %02d pads to two digits: 7 gives 07, and HH12 at 13:00 gives 01.
            return new CharSequence[] { String.format("%02d", hour) };
        } else if(HHT12_1.equals(identifier)
                || HHT_1.equals(identifier)) {
            return getFirstHalf(numberTextsWithPrefix);
        } else if(HHT12_2.equals(identifier)
                || HHT_2.equals(identifier)) {
            return getSecondHalf(numberTextsWithPrefix);
        }

        // Any key not handled above, such as an unknown one, yields an empty array rather than
        // null.
        return new CharSequence[0];
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        // Second-half keys return null, so only the first key of a split pair maps to a spoken
        // value.
        if(HT_2.equals(identifier)
                || HHT_2.equals(identifier)
                || HHT12_2.equals(identifier))
            return null;
        if(HT_1.equals(identifier)) {
            return H;
        }
        if(HT12.equals(identifier)) {
            return H12;
        }
        // Roman and split keys map to the digit key of the same clock: HR and HHT_1 to the 24-hour
        // HH, and H12R and HHT12_1 to HH12. Keys not listed, such as H or HH, map to themselves.
        if(HHT_1.equals(identifier)
                || HR.equals(identifier)) {
            return HH;
        }
        if(HHT12_1.equals(identifier)
            || H12R.equals(identifier)) {
            return HH12;
        }
        return identifier;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        // Every key changes only when the hour changes, so all keys share one update mode.
        return UpdateMode.TIME_HOURS;
    }

    @Override
    public boolean isAvailable(Context context, String identifier) {
        return super.isAvailable(context, identifier);
    }
}
