/*
 * Names the Forecast.io code-provider and weather-provider classes for the weather library; the
 * client factory uses it when the selected service is ForecastIO.
 */
package de.sellerix.minimaltext.weather.forecastio;

import com.survivingwithandroid.weather.lib.provider.IProviderType;
import com.survivingwithandroid.weather.lib.provider.forecastio.ForecastIOCodeProvider;
import com.survivingwithandroid.weather.lib.provider.forecastio.ForecastIOWeatherProvider;

public class ForecastIOProviderType implements IProviderType {
    @Override
    public String getCodeProviderClass() {
        // Returns the fully qualified class name as a string, not the class itself.
        return ForecastIOCodeProvider.class.getName();
    }

    @Override
    public String getProviderClass() {
        return ForecastIOWeatherProvider.class.getName();
    }
}
