/*
 * Gives the wind speed of the current weather model as two sequences, the whole number and its
 * unit word, in km/h for WWSK or in mph for WWSM.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.independentresources.WeatherResources;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.weather.Utilities;
import de.sellerix.minimaltext.weather.WeatherModel;

public class WindSpeedTextVariable extends TextVariableBase {
    /**
     * Any identifier other than WWSM, null included, is treated as km/h.
     */
    public static final String WWSK = "WWSK";
    public static final String WWSM = "WWSM";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wws_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(WWSK, R.string.tv_wwsk_name, R.string.tv_wwsk_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WWSM, R.string.tv_wwsm_name, R.string.tv_wwsm_desc, R.string.tv_group_weather)
        };
    }

    @Override
    public int getPriority(String identifier) {
        // Same priority as the wind direction variable, for both units.
        return 2;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings s, ITextContext textContext, String additionalIdentifier) {
        WeatherModel model = textContext.getWeatherModel();
        // A model without a wind speed is handled like no model at all.
        if (model == null || model.getWindSpeed() == null) {
            // Two empty sequences, matching the number-plus-unit shape.
            return new CharSequence[] {"", ""};
        }

        // The model holds km/h; WWSM converts, e.g. 20 km/h gives ["12", "mph"].
        boolean isMph = WWSM.equals(additionalIdentifier);
        // intValue drops any fraction before the conversion, so the mph figure is computed from
        // the truncated km/h value.
        int speed = model.getWindSpeed().intValue();
        if (isMph) {
            speed = Utilities.kmhToMph(speed);
        }

        return new CharSequence[] {
                Integer.toString(speed),
                ResourceManager.getResourceValue(context, textContext, isMph ? WeatherResources.Mph : WeatherResources.Kmph, s.getLanguageKey(), false)
        };
    }

    @Override
    public UpdateMode getUpdateMode(String additionalIdentifier) {
        // One update mode serves both units.
        return UpdateMode.WEATHER_WINDSPEED;
    }
}
