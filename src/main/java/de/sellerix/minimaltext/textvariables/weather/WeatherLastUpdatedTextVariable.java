/*
 * Exposes the time of the last weather update as seven variables, one per calendar field: day,
 * month, year, 12-hour and 24-hour hour, minute and second. getSequences reads the update time
 * from the text context and returns the requested field as a one-element array. It returns an
 * empty array when no update time is known or the identifier is not one of the seven.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.Calendar;

public class WeatherLastUpdatedTextVariable extends TextVariableBase {

    public static final String WLUPDA = "WLUPDA";
    public static final String WLUPMO = "WLUPMO";
    public static final String WLUPYE = "WLUPYE";
    public static final String WLUPHO12 = "WLUPHO12";
    public static final String WLUPHO24 = "WLUPHO24";
    public static final String WLUPMI = "WLUPMI";
    public static final String WLUPSE = "WLUPSE";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wlup_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        TextVariableIdentifier[] result = new TextVariableIdentifier[]{
                new TextVariableIdentifier(WLUPDA, R.string.tv_wlupda_name, R.string.tv_wlupda_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WLUPMO, R.string.tv_wlupmo_name, R.string.tv_wlupmo_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WLUPYE, R.string.tv_wlupye_name, R.string.tv_wlupye_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WLUPHO12, R.string.tv_wlupho12_name, R.string.tv_wlupho12_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WLUPHO24, R.string.tv_wlupho24_name, R.string.tv_wlupho24_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WLUPMI, R.string.tv_wlupmi_name, R.string.tv_wlupmi_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WLUPSE, R.string.tv_wlupse_name, R.string.tv_wlupse_desc, R.string.tv_group_weather)
        };
        return result;
    }

    @Override
    public int getPriority(String identifier) {
        // Every variable here gets -1, below the 0 to 2 used by the forecast condition and
        // temperature variables.
        return -1;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.WEATHER_LAST_UPDATED;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings minimaltextSettings, ITextContext textContext, String identifier) {
        // A null calendar means no update time is available, and then every identifier yields an
        // empty array.
        Calendar cal = textContext.getLastWeatherUpdate();
        if(cal == null) {
            return new CharSequence[0];
        }

        String result = null;
        if(WLUPDA.equals(identifier)) {
            // All fields except the year are zero-padded to two digits, so the 5th of a month
            // gives "05".
            result = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
        }
        if(WLUPMO.equals(identifier)) {
            // Calendar.MONTH counts from 0, hence the +1: January is read as 0 and shown as "01".
            result = String.format("%02d", cal.get(Calendar.MONTH) + 1);
        }
        if(WLUPYE.equals(identifier)) {
            result = Integer.toString(cal.get(Calendar.YEAR));
        }
        if(WLUPHO24.equals(identifier)) {
            result = String.format("%02d", cal.get(Calendar.HOUR_OF_DAY));
        }
        if(WLUPHO12.equals(identifier)) {
            // Calendar.HOUR runs from 0 to 11, and 0 is shown as 12, so midnight and noon both
            // give "12" while 13:00 gives "01".
            int h12 = cal.get(Calendar.HOUR);
            result = String.format("%02d", h12 == 0 ? 12 : h12);
        }
        if(WLUPMI.equals(identifier)) {
            result = String.format("%02d", cal.get(Calendar.MINUTE));
        }
        if(WLUPSE.equals(identifier)) {
            result = String.format("%02d", cal.get(Calendar.SECOND));
        }

        // An identifier other than the seven constants leaves result null and yields no sequences.
        if(result == null) {
            return new CharSequence[0];
        }

        return new CharSequence[]{result};
    }
}
