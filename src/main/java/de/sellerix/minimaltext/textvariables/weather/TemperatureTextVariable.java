/*
 * Renders the current temperature from the weather model in six forms: Celsius or Fahrenheit, each
 * as number plus unit, as number only (the NU identifiers) or as number text (the T identifiers).
 * getSequences picks the scale from the identifier and converts to Fahrenheit when needed. It then
 * either builds the sequences itself or hands the value to TextProcessorManager.
 * getTTSValueIdentifier maps the text forms back to their numeric counterparts, and every
 * identifier uses the temperature update mode.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.weather.Utilities;
import de.sellerix.minimaltext.weather.WeatherModel;

import java.util.ArrayList;
import java.util.List;

public class TemperatureTextVariable extends TextVariableBase {
    public static final String WTEMPC = "WTEMPC";
    public static final String WTEMPF = "WTEMPF";
    public static final String WTEMPCT = "WTEMPCT";
    public static final String WTEMPFT = "WTEMPFT";
    public static final String WTEMPCNU = "WTEMPCNU";
    public static final String WTEMPFNU = "WTEMPFNU";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wtemp_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(WTEMPC, R.string.tv_wtempc_name, R.string.tv_wtempc_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WTEMPF, R.string.tv_wtempf_name, R.string.tv_wtempf_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WTEMPCT, R.string.tv_wtempct_name, R.string.tv_wtempct_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WTEMPFT, R.string.tv_wtempft_name, R.string.tv_wtempft_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WTEMPCNU, R.string.tv_wtempcnu_name, R.string.tv_wtempcnu_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WTEMPFNU, R.string.tv_wtempfnu_name, R.string.tv_wtempfnu_desc, R.string.tv_group_weather)
        };
    }

    @Override
    public int getPriority(String identifier) {
        return 2;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings s, ITextContext textContext, String additionalIdentifier) {
        WeatherModel model = textContext.getWeatherModel();
        if(model == null) {
            // With no weather model at all, the result is two empty sequences, matching the
            // number-and-unit shape.
            return new CharSequence[] {"", ""};
        }

        // the "NU" variants are shown without a unit
        boolean showUnit = WTEMPCNU.equals(additionalIdentifier) || WTEMPFNU.equals(additionalIdentifier);

        Integer temperature = null;
        boolean isCelsius = WTEMPC.equals(additionalIdentifier) ||
                WTEMPCT.equals(additionalIdentifier) ||
                WTEMPCNU.equals(additionalIdentifier);

        // A temperature of Integer.MIN_VALUE is treated like a missing one. Otherwise the model
        // value is used as Celsius directly.
        if(isCelsius && model.getTemperature() != null && model.getTemperature().intValue() != Integer.MIN_VALUE) {
            temperature = model.getTemperature();
        } else if((WTEMPF.equals(additionalIdentifier) || WTEMPFT.equals(additionalIdentifier) || WTEMPFNU.equals(additionalIdentifier)) &&
                model.getTemperature() != null && model.getTemperature().intValue() != Integer.MIN_VALUE) {
            // The model value is converted from Celsius, and the result is cast to int, which
            // drops any fraction.
            temperature = model.getTemperature() == null ? null : (int)Utilities.celsiusToFahrenheit(model.getTemperature().intValue());
        }

        // This is reached for a missing or MIN_VALUE temperature and for any identifier outside
        // the six known ones. The placeholders ".." and "." take the places of number and unit.
        if(temperature == null) {
            return new CharSequence[]{"..", "."};
        }

        List<CharSequence> resultList = new ArrayList<CharSequence>();

        // Example: 21 degrees gives {"21", "°C"} for WTEMPC and just {"21"} for WTEMPCNU.
        if(WTEMPC.equals(additionalIdentifier) || WTEMPF.equals(additionalIdentifier) || WTEMPCNU.equals(additionalIdentifier) || WTEMPFNU.equals(additionalIdentifier)) {
            resultList.add(Integer.toString(temperature));
            if(!showUnit) {
                resultList.add(isCelsius ? "°C" : "°F");
            }
        } else if(WTEMPCT.equals(additionalIdentifier) || WTEMPFT.equals(additionalIdentifier)) {
            // The T identifiers return whatever sequences the number processor produces for a
            // temperature, instead of resultList.
            return TextProcessorManager.getNumberText(context, textContext, temperature, s, NumberType.Temperature).toArray(new CharSequence[0]);
        }

        return resultList.toArray(new CharSequence[0]);
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        // The text forms map to their numeric identifiers. All other identifiers, including the NU
        // ones, are returned unchanged.
        if(WTEMPCT.equals(identifier)) {
            return WTEMPC;
        } else if(WTEMPFT.equals(identifier)) {
            return WTEMPF;
        }
        return identifier;
    }

    @Override
    public UpdateMode getUpdateMode(String additionalIdentifier) {
        return UpdateMode.WEATHER_TEMPERATURE;
    }
}
