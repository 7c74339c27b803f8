/*
 * Builds a weather-library client for whichever service the global settings select. get picks an
 * API key: the user's own key if one is set, otherwise one drawn at random from the built-in keys
 * for that service. It then sets the language and passes the okhttp-based default HTTP client and
 * the provider type from getProvider to the library's builder. A failed build yields null instead
 * of an exception.
 */
package de.sellerix.minimaltext.weather;

import android.content.Context;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.exception.WeatherProviderInstantiationException;
import com.survivingwithandroid.weather.lib.provider.IProviderType;

import de.sellerix.common.weather.WeatherService;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import com.survivingwithandroid.weather.lib.client.okhttp.WeatherDefaultClient;
import de.sellerix.minimaltext.weather.forecastio.ForecastIOProviderType;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public abstract class MinimalisticTextWeatherClientFactory {
    public static WeatherClient get(Context context, String lang, Map<WeatherService, String[]> serviceApiKeys, MinimalTextGlobalSettings globalSettings)
    {
        WeatherClient result = null;
        WeatherConfig config = new WeatherConfig();
        // serviceApiKeys needs an entry for the selected service, because its length is read right
        // away. With several keys one is drawn uniformly; for example, three keys give index 0, 1
        // or 2, which spreads requests over the keys.
        String[] serviceApiKeysForCurrent = serviceApiKeys.get(globalSettings.getWeatherService());
        int currentkeyIndex = 0;
        if (serviceApiKeysForCurrent.length > 1) {
            currentkeyIndex = mRandom.nextInt(serviceApiKeysForCurrent.length);
        }

        String customApiKey = globalSettings.getCurrentWeatherServiceAPIKey();

        // A non-empty custom key overrides the built-in ones; both null and the empty string fall
        // back to the randomly chosen key.
        if(customApiKey != null && !"".equals(customApiKey)) {
            WeatherUpdateService.logInternal("Using custom API key!");
            config.ApiKey = customApiKey;
        } else {
            config.ApiKey = serviceApiKeysForCurrent[currentkeyIndex];
        }

        config.lang = lang;
        WeatherClient.ClientBuilder builder = new WeatherClient.ClientBuilder();

        try {
            result = builder.attach(context)
                    .config(config)
                    .httpClient(WeatherDefaultClient.class)
                    .provider(getProvider(globalSettings))
                    .build();
        } catch (WeatherProviderInstantiationException e) {
            // The exception is only printed, so callers of get must cope with a null client.
            e.printStackTrace();
        }

        return result;
    }

    private static IProviderType getProvider(MinimalTextGlobalSettings globalSettings)
    {
        // Only these two services map to a provider type; any other value makes getProvider return
        // null, and that null goes to the builder as it is.
        switch (globalSettings.getWeatherService()) {
            case OpenWeatherMap:
                return new OpenweathermapProviderType();
            case ForecastIO:
                return new ForecastIOProviderType();
        }
        return null;
    }

    /**
     * One generator shared by all calls, seeded with the class-load time in milliseconds.
     */
    private static Random mRandom = new Random(new Date().getTime());
}
