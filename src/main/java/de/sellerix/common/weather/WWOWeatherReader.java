/*
 * Builds a WorldWeatherOnline request from either the inherited location or the inherited city
 * name, fetches it over HTTP and fills the inherited model wm with current conditions plus
 * later-day forecasts. process makes up to RETRY_COUNT attempts, each starting from a fresh
 * WeatherModel. A non-200 response or a parse error nulls wm and moves on to the next try, while a
 * fully parsed response ends the loop. processForeCasts appends day entries to that same wm, and
 * getWeatherConditionFromCode turns the service's numeric condition codes into WeatherCondition
 * values for both the current model and each forecast.
 */
package de.sellerix.common.weather;

import android.location.Location;

import de.sellerix.common.logging.Log;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WWOWeatherReader extends AbstractWeatherReader {
    private static final String BASE_URL = "http://api.worldweatheronline.com/free/v1/weather.ashx";
    /**
     * Total number of attempts, not extra retries: the loop runs once with x = 0 and once with x =
     * 1.
     */
    private static final int RETRY_COUNT = 2;

    private String apiKey = null;

    /**
     * Both constructors fix the language to "en" and create an empty model, so wm is non-null even
     * before process runs.
     */
    public WWOWeatherReader(Location loaction, String apiKey){
        super (loaction, "en");
        this.apiKey = apiKey;

        wm = new WeatherModel();
    }

    public WWOWeatherReader(String cityName, String apiKey) {
        super(cityName, "en");
        this.apiKey = apiKey;

        wm = new WeatherModel();
    }

    @Override
    public String getServiceName() {
        return "WorldWeatherOnline";
    }

    @Override
    public boolean process(){
        for(int x=0; x<RETRY_COUNT; x++)
        {
            // Each attempt starts from a new model, so fields or forecasts from a failed earlier
            // try are not carried over.
            wm = new WeatherModel();

            String city = null;
            String country = null;

            // Splits at the first comma without trimming, so "Berlin,DE" gives city "Berlin" and
            // country "DE", and "Berlin, DE" gives country " DE". A name without a comma is used
            // whole as the city, with country left null.
            if(cityName != null){
                city = cityName;
                if (cityName.contains(",")) {
                    city = cityName.substring(0, cityName.indexOf(","));
                    country = cityName.substring(cityName.indexOf(",") + 1);
                }
            }

            String cityQuery = city == null ? null : encodeQuery(city);
            String countryQuery = country == null ? null : encodeQuery(country);

            StringBuilder requestBuilder = new StringBuilder();
            requestBuilder.append(BASE_URL);

            //get current weather
            requestBuilder.append("?");
            requestBuilder.append("q=");

            // Coordinates take precedence over the city name; when both are null, the query ends
            // with an empty "q=".
            if(location == null){
                //city and country
                if(cityQuery != null) {
                    requestBuilder.append(cityQuery);
                }
                if (countryQuery != null) {
                    requestBuilder.append(",").append(countryQuery);
                }
            }
            else {
                // Latitude and longitude are appended as decimal numbers, e.g. "q=52.52,13.4".
                requestBuilder.append(location.getLatitude()).append(",").append(location.getLongitude());
            }

            requestBuilder.append("&format=json");

            // Three days are requested: weather[0] supplies today's min and max, and any further
            // entries become forecasts.
            requestBuilder.append("&num_of_days=3");

            requestBuilder.append("&key=").append(apiKey);

            URL requestUrl;

            try {
                requestUrl = new URL(requestBuilder.toString());
            } catch (MalformedURLException e) {
                Log.e(this, "Malformed URL", e);
                // Goes straight to the next attempt without sending any request.
                continue;
            }

            // Create and configure an HttpParams object for configuring HTTP
            // execution parameters.
            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 3000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 20000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            JSONObject obj = null;
            DefaultHttpClient client = null;

            try {
                // Create an HttpClient with the parameters
                client = new DefaultHttpClient();
                client.setParams(httpParameters);

                // HttpGet is built from a URI; a URISyntaxException from toURI is caught by the
                // handler below like any network error.
                HttpGet request = new HttpGet(requestUrl.toURI());

                HttpResponse response = client.execute(request);

                // Only status 200 is parsed; any other status leaves obj null, which counts as a
                // failed attempt.
                if (response.getStatusLine().getStatusCode() == 200) {
                    obj = new JSONObject(EntityUtils.toString(response.getEntity()));
                }
            } catch (Exception e) {
                Log.e(this, "Illegal JSON object or error while getting it", e);
                obj = null;
            } finally {
                if (client != null) {
                    // Runs in finally so each attempt's own client releases its connections
                    // whether the request succeeded or threw.
                    client.getConnectionManager().shutdown();
                }
            }

            if (obj != null) {
                try {
                    // getJSONObject, getJSONArray, getInt and getString throw JSONException when a
                    // key is missing or has the wrong type, so any absent field sends this attempt
                    // to the catch below.
                    JSONObject dataObj = obj.getJSONObject("data");

                    JSONArray currentCondArray = dataObj.getJSONArray("current_condition");
                    // Current conditions are taken only from the first element of
                    // current_condition.
                    JSONObject currentCondition = currentCondArray.getJSONObject(0);

                    JSONArray weatherArray = dataObj.getJSONArray("weather");

                    int tempC = currentCondition.getInt("temp_C");
                    int windspeedKmph = currentCondition.getInt("windspeedKmph");
                    int weatherCode = currentCondition.getInt("weatherCode");

                    String winddir = currentCondition.getString("winddir16Point");

                    //Fill model
                    wm.setTemperature(tempC);

                    WeatherCondition wcon = getWeatherConditionFromCode(weatherCode);

                    // The readable text comes from weatherDesc[0].value, while the enum is derived
                    // separately from the numeric weatherCode.
                    wm.setCondition(currentCondition.getJSONArray("weatherDesc").getJSONObject(0).getString("value"));
                    wm.setConditionEnum(wcon);
                    wm.setWindSpeed(windspeedKmph);
                    wm.setWind(Utilities.getWindDirection(winddir));
                    // Humidity is stored as the raw string from the response.
                    wm.setHumidity(currentCondition.getString("humidity"));

                    if(weatherArray != null && weatherArray.length() > 0) {
                        // Today's range comes from the first day entry; processForeCasts skips
                        // that entry for the same reason.
                        wm.setTemperatureMax(weatherArray.getJSONObject(0).getInt("tempMaxC"));
                        wm.setTemperatureMin(weatherArray.getJSONObject(0).getInt("tempMinC"));
                    }

                    processForeCasts(dataObj);
                } catch (Exception e) {
                    Log.e(this, "Error processing weather data", e);
                    // Nulling drops the partly filled model so it cannot count as a success if
                    // this was the last attempt.
                    wm = null;
                    continue;
                }

                // Reached only after every field and forecast has been parsed.
                break;
            } else {
                wm = null;
            }
        }

        // Success is read before the null model is replaced below.
        boolean success = wm != null;

        if(wm == null){
            // Replaces a failed result with an empty model, so wm is never null after process
            // returns.
            wm = new WeatherModel();
        }

        return success;
    }

    /**
     * Starts at index 1 because index 0 is today, already applied to wm. With three days returned,
     * this appends two forecast models in day order.
     */
    private void processForeCasts(JSONObject dataObj) throws JSONException {
        JSONArray weatherArray = dataObj.getJSONArray("weather");
        if(weatherArray != null) {
            for (int y = 1; y < weatherArray.length(); y++) {
                JSONObject forecastObj = weatherArray.getJSONObject(y);
                WeatherModel forecastWm = new WeatherModel();
                forecastWm.setCondition(forecastObj.getJSONArray("weatherDesc").getJSONObject(0).getString("value"));
                forecastWm.setConditionEnum(getWeatherConditionFromCode(forecastObj.getInt("weatherCode")));
                forecastWm.setTemperatureMax(forecastObj.getInt("tempMaxC"));
                forecastWm.setTemperatureMin(forecastObj.getInt("tempMinC"));
                forecastWm.setWind(Utilities.getWindDirection(forecastObj.getString("winddir16Point")));
                forecastWm.setWindSpeed(forecastObj.getInt("windspeedKmph"));
                wm.getForecast().add(forecastWm);
            }
        }
    }

    /**
     * Unlisted codes fall through to Other; for example 113 returns Sunny, 119 and 122 both return
     * Cloudy, and 999 returns Other.
     */
    private static WeatherCondition getWeatherConditionFromCode(int code)
    {
        switch (code)
        {
            case 113:
            {
                return WeatherCondition.Sunny;
            }
            case 116:
            {
                return WeatherCondition.PartlyCloudy;
            }
            case 119:
            case 122:
            {
                return WeatherCondition.Cloudy;
            }
            case 143:
            case 248:
            case 260:
            {
                return WeatherCondition.Fog;
            }
            case 176:
            case 182:
            case 185:
            case 263:
            case 293:
            case 299:
            case 305:
            case 386:
            case 389:
            {
                return WeatherCondition.RainChance;
            }
            case 179:
            case 323:
            case 329:
            case 335:
            case 392:
            case 395:
            {
                return WeatherCondition.SnowChance;
            }
            case 200:
            {
                return WeatherCondition.StormChance;
            }
            case 227:
            case 230:
            {
                return WeatherCondition.Storm;
            }
            case 266:
            case 281:
            case 284:
            case 296:
            case 302:
            case 308:
            case 311:
            case 314:
            case 317:
            case 320:
            case 350:
            case 353:
            case 356:
            case 359:
            case 362:
            case 365:
            case 374:
            case 377:
            {
                return WeatherCondition.Rain;
            }
            case 326:
            case 332:
            case 338:
            case 368:
            case 371:
            {
                return WeatherCondition.Snow;
            }
        }

        return WeatherCondition.Other;
    }
}
