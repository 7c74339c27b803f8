/*
 * Formats the battery temperature from the text context's BatteryData in Celsius or Fahrenheit.
 * Identifiers come in Celsius and Fahrenheit pairs: number with unit, number alone, unit alone,
 * and number words split into two halves. getSequences converts the raw reading once, decides the
 * scale from the identifier and then picks the output, and getTTSValueIdentifier sends speech to
 * the numeric identifier of the matching scale. All identifiers share one temperature update mode.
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
import de.sellerix.minimaltext.weather.Utilities;

import java.util.List;

public class BatteryTemperatureTextVariable extends TextVariableBase {
    /**
     * Identifiers without an F after BATT are Celsius; BATTF, BATTFT_1, BATTFT_2, BATTNUF and
     * BATTUF are the Fahrenheit counterparts.
     */
    public static final String BATT = "BATT";
    public static final String BATTF = "BATTF";
    public static final String BATTFT_1 = "BATTFT_1";
    public static final String BATTFT_2 = "BATTFT_2";
    public static final String BATTNUF = "BATTNUF";
    public static final String BATTUF = "BATTUF";
    public static final String BATTT_1 = "BATTT_1";
    public static final String BATTT_2 = "BATTT_2";
    public static final String BATTNU = "BATTNU";
    public static final String BATTU = "BATTU";

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
            new TextVariableIdentifier(BATT, R.string.tv_batt_name, R.string.tv_batt_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTF, R.string.tv_battf_name, R.string.tv_battf_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTT_1, R.string.tv_battt_1_name, R.string.tv_battt_1_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTT_2, R.string.tv_battt_2_name, R.string.tv_battt_2_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTFT_1, R.string.tv_battft_1_name, R.string.tv_battft_1_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTFT_2, R.string.tv_battft_2_name, R.string.tv_battft_2_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTNU, R.string.tv_battnu_name, R.string.tv_battnu_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTU, R.string.tv_battu_name, R.string.tv_battu_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTUF, R.string.tv_battuf_name, R.string.tv_battuf_desc, R.string.tv_group_battery),
            new TextVariableIdentifier(BATTNUF, R.string.tv_battnuf_name, R.string.tv_battnuf_desc, R.string.tv_group_battery)
        };
    }

    /**
     * Returns the resource Id of a human readable name of the group of the text variable
     * @return The string resource Id for the text variable group
     */
    public int getGroupNameResourceId() {
        return R.string.tv_batt_groupname;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier)
    {
        return UpdateMode.BATTERY_TEMPERATURE;
    }

    @Override
    public boolean isAvailable(Context context, String identifier) {
        // Only delegates to the base class; no identifier is restricted here.
        return super.isAvailable(context, identifier);
    }

    /**
     * The settings argument is not used; the unit depends only on the flag.
     */
    private static String getUnit(MinimalTextSettings settings, boolean temperatureIsCelsius) {
        return temperatureIsCelsius ? "\u00b0C" : "\u00b0F";
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier)
    {
        BatteryData batteryData = textContext.getBatteryData();
        if(batteryData == null) {
            return new CharSequence[0];
        }

        // The raw value is divided by 10 and then treated as degrees Celsius, e.g. a raw 315
        // becomes 31.5.
        float batteryTemperature = ((float)batteryData.getTemperature()) / 10f;

        // Only the Celsius identifiers are listed, so every other identifier, Fahrenheit or
        // unknown, takes the Fahrenheit branch.
        boolean isCelsius = BATT.equals(identifier) || BATTT_1.equals(identifier) || BATTT_2.equals(identifier) ||
                BATTNU.equals(identifier) || BATTU.equals(identifier);

        // Returns number and unit as two separate sequences; "%.1f" uses the default locale, so
        // 31.5 may be shown with a comma as its decimal separator.
        if(BATT.equals(identifier) || BATTF.equals(identifier)) {
            return new CharSequence[] {
                    String.format("%.1f", (isCelsius ? batteryTemperature : Utilities.celsiusToFahrenheit(batteryTemperature))),
                    getUnit(settings, isCelsius) };
        } else if(BATTNU.equals(identifier) || BATTNUF.equals(identifier)) {
            return new CharSequence[] { String.format("%.1f", (isCelsius ? batteryTemperature : Utilities.celsiusToFahrenheit(batteryTemperature))) };
        } else if(BATTU.equals(identifier) || BATTUF.equals(identifier)) {
            return new CharSequence[] { getUnit(settings, isCelsius) };
        } else {
            // Number words use the value truncated to whole degrees, e.g. 31.5 becomes 31; both
            // the Celsius and Fahrenheit lists are built on every call, although only one is used.
            List<CharSequence> temperatureTexts = TextProcessorManager.getNumberText(context, textContext, (int)batteryTemperature, settings, NumberType.Normal);
            List<CharSequence> temperatureTextsF = TextProcessorManager.getNumberText(context, textContext, (int)(Utilities.celsiusToFahrenheit(batteryTemperature)), settings, NumberType.Normal);

            if(BATTT_1.equals(identifier)) {
                return getFirstHalf(temperatureTexts);
            } else if(BATTT_2.equals(identifier)) {
                return getSecondHalf(temperatureTexts);
            } else if(BATTFT_1.equals(identifier)) {
                return getFirstHalf(temperatureTextsF);
            } else if(BATTFT_2.equals(identifier)) {
                return getSecondHalf(temperatureTextsF);
            } else {
                // Any identifier not handled above yields nothing.
                return new CharSequence[0];
            }
        }
    }

    /**
     * BATTT_2 and BATTFT_2 have no speech. Other Celsius identifiers are spoken from the Celsius
     * number BATTNU, other Fahrenheit identifiers from the Fahrenheit number BATTNUF.
     */
    @Override
    public String getTTSValueIdentifier(String identifier) {
        // Unknown identifiers reach the final branch and are spoken from BATTNU.
        if(BATTU.equals(identifier) || BATTUF.equals(identifier)) {
            //TTS can directly be used for the unit string (°C or °F)
            return identifier;
        } else if(BATTT_2.equals(identifier) || BATTFT_2.equals(identifier)) {
            //no TTS value for the second text half
            return null;
        } else if(BATTF.equals(identifier) || BATTFT_1.equals(identifier) || BATTNUF.equals(identifier)) {
            //use numeric Fahrenheit temperature value as TTS
            return BATTNUF;
        } else {
            //use numeric temperature value as TTS
            return BATTNU;
        }
    }
}
