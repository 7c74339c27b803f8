/*
 * Shows the battery voltage from the text context's BatteryData as a number with an "mV" unit, as
 * the number or the unit alone, or as number words split into two halves. getSequences reads the
 * voltage once and picks the output by identifier. getTTSValueIdentifier speaks the unit
 * identifier as itself, gives the second word half no speech, and uses the plain number for all
 * others. Every identifier shares a single voltage update mode.
 */
package de.sellerix.minimaltext.textvariables.battery;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.List;

public class BatteryVoltageTextVariable extends TextVariableBase {
    /**
     * BATV gives number and unit, BATVNU and BATVU each part alone, and BATVT_1 and BATVT_2 the
     * two halves of the number words.
     */
    public static final String BATV = "BATV";
    public static final String BATVT_1 = "BATVT_1";
    public static final String BATVT_2 = "BATVT_2";
    public static final String BATVNU = "BATVNU";
    public static final String BATVU = "BATVU";

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(BATV, R.string.tv_batv_name, R.string.tv_batv_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATVT_1, R.string.tv_batvt_1_name, R.string.tv_batvt_1_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATVT_2, R.string.tv_batvt_2_name, R.string.tv_batvt_2_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATVNU, R.string.tv_batvnu_name, R.string.tv_batvnu_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATVU, R.string.tv_batvu_name, R.string.tv_batvu_desc, R.string.tv_group_battery)
        };
    }

    /**
     * Returns the resource Id of a human readable name of the group of the text variable
     * @return The string resource Id for the text variable group
     */
    public int getGroupNameResourceId() {
        return R.string.tv_batv_groupname;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier)
    {
        // One mode for all identifiers, so the argument is ignored.
        return UpdateMode.BATTERY_VOLTAGE;
    }

    /**
     * The settings argument is not used; the unit is always the same constant.
     */
    private static String getUnit(MinimalTextSettings settings) {
        return "mV";
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier)
    {
        BatteryData batteryData = textContext.getBatteryData();
        if(batteryData == null) {
            return new CharSequence[0];
        }

        // The integer from BatteryData is used without scaling and labelled "mV", e.g. 4123 gives
        // "4123" and "mV".
        int batteryVoltage = batteryData.getVoltage();

        if(BATV.equals(identifier)) {
            // Number and unit are returned as two separate sequences rather than one joined
            // string.
            return new CharSequence[] { Integer.toString(batteryVoltage), getUnit(settings) };
        } else if(BATVNU.equals(identifier)) {
            return new CharSequence[] { Integer.toString(batteryVoltage) };
        } else if(BATVU.equals(identifier)) {
            return new CharSequence[] { getUnit(settings) };
        } else {
            // Number words come from the text processor with the Voltage number type, using the
            // whole integer value.
            List<CharSequence> voltageTexts = TextProcessorManager.getNumberText(context, textContext, batteryVoltage, settings, NumberType.Voltage);

            if(BATVT_1.equals(identifier)) {
                return getFirstHalf(voltageTexts);
            } else if(BATVT_2.equals(identifier)) {
                return getSecondHalf(voltageTexts);
            } else {
                // Any identifier not handled above yields nothing.
                return new CharSequence[0];
            }
        }
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        // Unknown identifiers reach the final branch and are spoken from BATVNU.
        if(BATVU.equals(identifier)) {
            //TTS can directly be used for the unit string (mV)
            return identifier;
        } else if(BATVT_2.equals(identifier)) {
            //no TTS value for the second text half
            return null;
        } else {
            //use numeric voltage value as TTS
            return BATVNU;
        }
    }
}
