package de.sellerix.common.weather.wwo;

import android.util.Log;

import de.sellerix.common.weather.WeatherCondition;
import de.sellerix.common.weather.WeatherCurrentCondition;
import de.sellerix.common.weather.WeatherSet;
import de.sellerix.common.weather.WeatherUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Fetches current conditions from a JSON weather feed and makes up to RETRY_COUNT attempts before
 * giving up.
 */
public class WWOWeatherAPI {

    private static final int RETRY_COUNT = 2;

    private static final String API_KEY = "YOUR_API_KEY";

    private static final String BASE_URL = "http://www.worldweatheronline.com/feed/weather.ashx";

    private static final String TAG = WWOWeatherAPI.class.getSimpleName();

    /**
     * Returns null when every attempt fails. Only the current condition is filled in; no forecast
     * entries are added to the set.
     */
    public static WeatherSet getWeather(String locality, String country, String language, double latitude, double longitude) {
        WeatherSet result = null;
        for(int i = 0; i < RETRY_COUNT; i++) {

            // Names are URL-encoded for the query string (spaces become '+'). Each attempt
            // encodes the original names again.
            String queryLocality = locality == null ? null : encode(locality);
            String queryCountry = country == null ? null : encode(country);

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(BASE_URL).append("?");
            urlBuilder.append("q=");
            // If either coordinate is exactly 0, the query uses the names instead, e.g.
            // "New+York,USA". If both names are null as well, q is empty.
            if(latitude != 0 && longitude != 0) {
                urlBuilder.append(latitude).append(",").append(longitude);
            } else {
                if(queryLocality != null) {
                    urlBuilder.append(queryLocality);
                }
                if(queryCountry != null) {
                    urlBuilder.append(",").append(queryCountry);
                }
            }
            // Two days are requested, but only current_condition is read below.
            urlBuilder.append("&format=json&num_of_days=2&key=").append(API_KEY);

            URL url = null;
            try {
                url = new URL(urlBuilder.toString());
            } catch (MalformedURLException e) {
                Log.e(TAG, "Malformed URL", e);
                // A retry rebuilds the same URL, so every later attempt fails the same way.
                continue;
            }

            HttpParams httpParameters = new BasicHttpParams();

            // A 3 s connect timeout plus a 20 s read timeout means one attempt can block the
            // calling thread for over 23 s.
            int timeoutConnection = 3000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            int timeoutSocket = 20000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            JSONObject outputJson = null;
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                client.setParams(httpParameters);

                HttpGet get;
                get = new HttpGet(url.toURI());

                HttpResponse response = client.execute(get);
                // Any status other than 200 leaves outputJson null, which counts as a failed
                // attempt without a log entry.
                if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    outputJson = new JSONObject(EntityUtils.toString(response.getEntity()));
                }
            } catch (Exception e) {
                Log.e(TAG, "Illegal JSON object or error while getting it", e);
                outputJson = null;
            } finally {
                client.getConnectionManager().shutdown();
            }

            if(outputJson == null) {
                continue;
            }

            try {
                // Only the first current_condition entry is read. A missing key or an empty array
                // throws into the catch below and uses up an attempt.
                JSONObject mainConditionsJson = outputJson.getJSONObject("data").getJSONArray("current_condition").getJSONObject(0);

                int tempCelsius = mainConditionsJson.getInt("temp_C");
                int windspeed = mainConditionsJson.getInt("windspeedKmph");
                int weatherCode = mainConditionsJson.getInt("weatherCode");
                String windDirection = mainConditionsJson.getString("winddir16Point");

                result = new WeatherSet();
                WeatherCurrentCondition currentCondition = new WeatherCurrentCondition();
                result.setWeatherCurrentCondition(currentCondition);

                currentCondition.setTempCelcius(tempCelsius);
                // Fahrenheit is derived from the integer Celsius reading, not read from the feed.
                currentCondition.setTempFahrenheit(WeatherUtils.celsiusToFahrenheit(tempCelsius));
                currentCondition.setWeatherCondition(getWeatherConditionFromCode(weatherCode));
                currentCondition.setWindSpeedKmh(windspeed);
                currentCondition.setWindDirection(WeatherUtils.getWindDirection(windDirection));

                // Locality is not taken from the response, so it is always this fixed text.
                currentCondition.setLocality("N/A");

                // The first response that parses completely ends the retries.
                break;
            } catch (Exception e) {
                Log.e(TAG, "Error processing weather data", e);
                // Drops a partly built set so that a failure on the last attempt returns null.
                result = null;
            }
        }

        return result;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Folds feed weather codes into the coarser WeatherCondition values, and any unlisted code
     * yields Other. For example, 389 becomes RainChance, not Storm.
     */
    private static WeatherCondition getWeatherConditionFromCode(int code) {
        WeatherCondition result = WeatherCondition.Other;

        switch (code) {
            case 200://Thundery outbreaks possible
                result = WeatherCondition.StormChance;
                break;
            case 227://Blowing snow
            case 230://Blizzard -> storm
                result = WeatherCondition.Storm;
                break;
            case 116://Partly Cloudy
                result = WeatherCondition.PartlyCloudy;
                break;
            case 119://Cloudy
            case 122://Overcast -> Cloudy
                result = WeatherCondition.Cloudy;
                break;
            case 143://Mist
            case 248://Fog
            case 260://Freezing fog
                result = WeatherCondition.Fog;
                break;
            case 176://Patchy rain possible
            case 182://Patchy sleet possible
            case 185://Patchy freezing drizzle possible
            case 263://Patchy light drizzle -> rain chance
            case 293://Patchy light rain
            case 299://Moderate rain at times
            case 305://Heavy rain at times
            case 386://Patchy light rain with thunder -> rain chance
            case 389://Moderate or heavy rain with thunder
                result = WeatherCondition.RainChance;
                break;
            case 179://Patchy snow possible
            case 323://Patchy light snow
            case 329://Patchy moderate snow
            case 335://Patchy heavy snow
            case 392://Patchy light snow with thunder
            case 395://Moderate or heavy snow with thunder
                result = WeatherCondition.SnowChance;
                break;
            case 113://Clear/Sunny
                result = WeatherCondition.Sunny;
                break;
            case 266://Light drizzle -> rain
            case 281://Freezing drizzle
            case 284://Heavy freezing drizzle -> rain
            case 296://Light rain
            case 302://Moderate rain
            case 308://Heavy rain
            case 311://Light freezing rain
            case 314://Moderate or Heavy freezing rain
            case 317://light sleet
            case 320://moderate or heavy sleet
            case 350://Ice pellets
            case 353://Light rain shower
            case 356://Moderate or heavy rain shower
            case 359://Torrential rain shower
            case 362://Light sleet showers
            case 365://Moderate or heavy sleet showers
            case 374://Light showers of ice pellets
            case 377://Moderate or heavy showers of ice pellets
                result = WeatherCondition.Rain;
                break;
            case 326://Light snow
            case 332://Moderate snow
            case 338://Heavy snow
            case 368://Light snow showers
            case 371://Moderate or heavy snow showers
                result = WeatherCondition.Snow;
                break;
        }

        return result;
    }
}
