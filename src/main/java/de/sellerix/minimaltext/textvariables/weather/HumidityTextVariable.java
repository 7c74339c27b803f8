/*
 * Supplies the weather humidity as text under two identifiers: WHUM appends a percent sign and
 * WHUMU gives the bare value. getSequences reads the humidity string from the text context's
 * weather model and returns it as one sequence. When there is no model or no humidity, the result
 * is an empty string with no unit. Both identifiers share priority 2, the weather group and the
 * humidity update mode, and isAvailable returns true for them.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.weather.WeatherModel;

public class HumidityTextVariable extends TextVariableBase {
    public static final String WHUM = "WHUM";
    public static final String WHUMU = "WHUMU";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_whum_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(WHUM, R.string.tv_whum_name, R.string.tv_whum_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WHUMU, R.string.tv_whumu_name, R.string.tv_whumu_desc, R.string.tv_group_weather)
        };
    }

    @Override
    public int getPriority(String identifier) {
        return 2;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings s, ITextContext textContext, String additionalIdentifier) {
        String value = "";
        // Example: humidity "65" gives "65%" for WHUM and "65" for WHUMU. Any identifier other
        // than WHUMU gets the percent sign.
        String unit = WHUMU.equals(additionalIdentifier) ? "" : "%";
        WeatherModel model = textContext.getWeatherModel();
        if (model != null) {
            String modelHumidity = model.getHumidity();

            if (modelHumidity != null) {
                value = modelHumidity;
            } else {
                // Clearing the unit stops a missing value from showing as a lone "%", so the
                // result is then the empty string.
                unit = "";
            }
        } else {
            unit = "";
        }

        return new CharSequence[] {
                value + unit
        };
    }

    @Override
    public UpdateMode getUpdateMode(String additionalIdentifier) {
        return UpdateMode.WEATHER_HUMIDITY;
    }

    @Override
    public boolean isAvailable(Context context, String additionalIdentifier) {
        return true;
    }
}
