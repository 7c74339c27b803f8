/*
 * Loads current weather and a short daily forecast from the OpenWeatherMap JSON API into a
 * WeatherModel, by coordinates when a location is set and otherwise by city name. process builds a
 * pair of request URLs, fetches the current-weather JSON, then the forecast JSON, and maps the
 * fields into the model as whole-number temperatures, wind in km/h, compass points and condition
 * enums. A failed step discards the model and tries again, and after process returns
 * getWeatherModel yields a model, empty if every attempt failed.
 */
package de.sellerix.common.weather;

import android.location.Location;

import de.sellerix.common.collections.Pair;
import de.sellerix.common.logging.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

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

public class OpenWeatherMapWeatherReader extends AbstractWeatherReader {

    //API key
    private String apiKey = "";

    //URLs to the service
    private static final String BASE_URL = "http://api.openweathermap.org/data/2.5";

    /**
     * Each template takes its location part first and the API key last; the forecast variants add
     * cnt=4, which bounds the daily list read in getForecastData.
     */
    private static final String BY_POSITION_CURRENT_URL = BASE_URL + "/weather?lat=%f&lon=%f&mode=json&units=metric&APPID=%s";
    private static final String BY_POSITION_FORECAST_URL = BASE_URL + "/forecast/daily?lat=%f&lon=%f&cnt=4&mode=json&units=metric&APPID=%s";
    private static final String BY_CITY_NAME_CURRENT_URL = BASE_URL + "/weather?q=%s&mode=json&units=metric&APPID=%s";
    private static final String BY_CITY_NAME_FORECAST_URL = BASE_URL + "/forecast/daily?q=%s&cnt=4&mode=json&units=metric&APPID=%s";

    /**
     * Total number of attempts process makes, not the number of extra retries.
     */
    private final static int RETRY_COUNT = 2;

    public OpenWeatherMapWeatherReader(Location location, String apiKey)
    {
        super(location, "en");
        // Created here so getWeatherModel returns a non-null model even before process runs.
        wm = new WeatherModel();
        this.apiKey = apiKey;
    }

    public OpenWeatherMapWeatherReader(String cityName, String apiKey)
    {
        super(cityName, "en");
        wm = new WeatherModel();
        this.apiKey = apiKey;
    }

    @Override
    public String getServiceName()
    {
        return "OpenWeatherMap";
    }

    @Override
    public boolean process()
    {
        int curRetry = 0;
        while(curRetry < RETRY_COUNT)
        {
            // A fresh model per attempt keeps values from a failed attempt out of the result.
            wm = new WeatherModel();

            curRetry++;

            //Prepare the request
            boolean success = true;
            Pair<String, String> requests = null;

            // A set location takes priority over a city name. With neither set, requests stays
            // null, the dereference below throws, and the attempt ends in the catch block, so
            // process returns false.
            if(location != null)
                requests = createPositionRequests();
            else if(cityName != null)
                requests = createCityNameRequests();

            try
            {
                // Current weather is loaded first and the forecast second; the forecast's first
                // entry then overwrites the max and min temperatures set from the current-weather
                // response.
                boolean weatherDataOK = getWeatherData(wm, requests.getItem1());
                if(!weatherDataOK)
                {
                    success = false;
                }
                else
                {
                    boolean forecastDataOK = getForecastData(wm, requests.getItem2());
                    if(!forecastDataOK)
                    {
                        success = false;
                    }
                }
                if(!success)
                {
                    wm = null;
                }
                else
                {
                    break;
                }
            }
            catch(Exception ex)
            {
                // Network and HTTP failures already come back as false above; this path covers
                // JSON lacking an expected key, which throws JSONException, and other runtime
                // errors.
                wm = null;
            }
        }
        // Success is recorded before the empty fallback replaces null, so the caller can tell an
        // empty model from a loaded one.
        boolean result = wm != null;
        if(wm == null)
            wm = new WeatherModel();

        return result;
    }

    private boolean getForecastData(WeatherModel wm, String url) throws JSONException {
        boolean result = false;

        JSONObject obj = fetchJSONObject(url);
        if(obj != null) {
            // A missing list key throws JSONException, which process treats as a failed attempt;
            // an empty list still counts as success with no forecast.
            JSONArray listArray = obj.getJSONArray("list");

            // Entry 0 is today: only its max and min are copied, replacing the values from the
            // current-weather call.
            if(listArray.length() > 0) {
                JSONObject forecastTodayObj = listArray.getJSONObject(0);
                WeatherModel forecastTodayModel = new WeatherModel();
                setForecastJSONObjectToWeatherModel(forecastTodayModel, forecastTodayObj);
                wm.setTemperatureMax(forecastTodayModel.getTemperatureMax());
                wm.setTemperatureMin(forecastTodayModel.getTemperatureMin());
            }
            // Entries 1 to 3 become forecast models, so at most three are added and fewer when the
            // array is shorter; a list of 2 adds one.
            for(int i = 1; i < Math.min(4, listArray.length()); i++) {
                JSONObject forecastObj = listArray.getJSONObject(i);
                WeatherModel forecastModel = new WeatherModel();
                setForecastJSONObjectToWeatherModel(forecastModel, forecastObj);
                wm.addForecastModel(forecastModel);
            }

            result = true;
        }

        return result;
    }

    private boolean getWeatherData(WeatherModel wm, String url) throws JSONException {
        JSONObject obj = fetchJSONObject(url);

        if(obj == null) {
            return false;
        }

        setJSONObjectToWeatherModel(wm, obj);

        return true;
    }

    /**
     * Requires main, wind and a non-empty weather array with temp, speed and id present; deg is
     * optional and without it the wind direction is not set.
     */
    private void setJSONObjectToWeatherModel(WeatherModel wm, JSONObject obj) throws JSONException {
        JSONObject mainObj = obj.getJSONObject("main");
        JSONObject windObj = obj.getJSONObject("wind");
        JSONObject weatherObj = obj.getJSONArray("weather").getJSONObject(0);

        // Math.round returns a long that is cast to int: 21.5 becomes 22 and -0.5 becomes 0.
        wm.setTemperature((int) Math.round(mainObj.getDouble("temp")));
        wm.setTemperatureMax((int) Math.round(mainObj.getDouble("temp_max")));
        wm.setTemperatureMin((int) Math.round(mainObj.getDouble("temp_min")));
        wm.setHumidity(mainObj.getString("humidity"));
        // Speed in m/s times 3.6, then rounded: 4.2 m/s is 15.12 km/h, stored as 15.
        wm.setWindSpeed((int)Math.round(convertMpsToKmH(windObj.getDouble("speed"))));
        if(windObj.has("deg"))
            wm.setWind(Utilities.getWindDirection(getWindDirectionFromDeg((int) Math.round(windObj.getDouble("deg")))));
        wm.setConditionEnum(getConditionFromCode(weatherObj.getInt("id")));
    }

    private double convertMpsToKmH(double speed) {
        return speed * 3.6;
    }

    /**
     * Daily entries carry temperatures in a temp object with day, max and min, and speed, deg and
     * humidity at the entry's top level rather than in main and wind.
     */
    private void setForecastJSONObjectToWeatherModel(WeatherModel wm, JSONObject obj) throws JSONException {
        JSONObject tempObj = obj.getJSONObject("temp");
        JSONObject weatherObj = obj.getJSONArray("weather").getJSONObject(0);

        wm.setTemperature((int) Math.round(tempObj.getDouble("day")));
        wm.setTemperatureMax((int) Math.round(tempObj.getDouble("max")));
        wm.setTemperatureMin((int) Math.round(tempObj.getDouble("min")));
        wm.setHumidity(obj.getString("humidity"));
        wm.setWindSpeed((int)Math.round(convertMpsToKmH(obj.getDouble("speed"))));
        if(obj.has("deg"))
            wm.setWind(Utilities.getWindDirection(getWindDirectionFromDeg((int) Math.round((double)obj.getDouble("deg")))));
        wm.setConditionEnum(getConditionFromCode(weatherObj.getInt("id")));
    }

    /**
     * Lists each known code on its own; any other code maps to Other. For example 221 gives
     * StormChance while 211 and 230 give Storm, and 800 gives Sunny.
     */
    private WeatherCondition getConditionFromCode(int code) {
        WeatherCondition result;
        switch(code) {
            case 200:
                result = WeatherCondition.Storm;
                break;
            case 201:
                result = WeatherCondition.Storm;
                break;
            case 202:
                result = WeatherCondition.Storm;
                break;
            case 210:
                result = WeatherCondition.Storm;
                break;
            case 211:
                result = WeatherCondition.Storm;
                break;
            case 212:
                result = WeatherCondition.Storm;
                break;
            case 221:
                result = WeatherCondition.StormChance;
                break;
            case 230:
                result = WeatherCondition.Storm;
                break;
            case 231:
                result = WeatherCondition.Storm;
                break;
            case 232:
                result = WeatherCondition.Storm;
                break;
            case 300:
                result = WeatherCondition.RainChance;
                break;
            case 301:
                result = WeatherCondition.RainChance;
                break;
            case 302:
                result = WeatherCondition.Rain;
                break;
            case 310:
                result = WeatherCondition.Rain;
                break;
            case 311:
                result = WeatherCondition.Rain;
                break;
            case 312:
                result = WeatherCondition.Rain;
                break;
            case 321:
                result = WeatherCondition.Rain;
                break;
            case 500:
                result = WeatherCondition.RainChance;
                break;
            case 501:
                result = WeatherCondition.Rain;
                break;
            case 502:
                result = WeatherCondition.Rain;
                break;
            case 503:
                result = WeatherCondition.Rain;
                break;
            case 504:
                result = WeatherCondition.Rain;
                break;
            case 511:
                result = WeatherCondition.Rain;
                break;
            case 520:
                result = WeatherCondition.Rain;
                break;
            case 521:
                result = WeatherCondition.Rain;
                break;
            case 522:
                result = WeatherCondition.Rain;
                break;
            case 600:
                result = WeatherCondition.SnowChance;
                break;
            case 601:
                result = WeatherCondition.Snow;
                break;
            case 602:
                result = WeatherCondition.Snow;
                break;
            case 611:
                result = WeatherCondition.Snow;
                break;
            case 621:
                result = WeatherCondition.Snow;
                break;
            case 701:
                result = WeatherCondition.Fog;
                break;
            case 711:
                result = WeatherCondition.Fog;
                break;
            case 721:
                result = WeatherCondition.Fog;
                break;
            case 731:
                result = WeatherCondition.Fog;
                break;
            case 741:
                result = WeatherCondition.Fog;
                break;
            case 800:
                result = WeatherCondition.Sunny;
                break;
            case 801:
                result = WeatherCondition.PartlyCloudy;
                break;
            case 802:
                result = WeatherCondition.PartlyCloudy;
                break;
            case 803:
                result = WeatherCondition.Cloudy;
                break;
            case 804:
                result = WeatherCondition.Cloudy;
                break;
            default:
                result = WeatherCondition.Other;
                break;
        }
        return result;
    }

    /**
     * Normalises the angle into 0 to 359, then picks a compass point by range. Bounds differ in
     * inclusiveness, so 70 is NE but 110 is SE, and 255 is SW but 295 is NW; -30 becomes 330 and
     * gives NW, 360 becomes 0 and gives N, and 340 or more falls through to N.
     */
    private String getWindDirectionFromDeg(int deg) {
        while(deg < 0) deg += 360;
        deg = deg % 360;

        if (deg < 20) {
            return "N";
        } else if (deg <= 70) {
            return "NE";
        } else if (deg < 110) {
            return "E";
        } else if (deg <= 160) {
            return "SE";
        } else if (deg < 200) {
            return "S";
        } else if (deg <= 255) {
            return "SW";
        } else if (deg < 295) {
            return "W";
        } else if (deg < 340) {
            return "NW";
        }

        return "N";
    }

    /**
     * Fetches the JSON object by requesting the given URL
     * @param url The URL to use for requesting the weather data
     * @return A JSONObject resulting from the requested data or null if something went wrong
     */
    private JSONObject fetchJSONObject(String url) {
        URL requestURL;
        try {
            requestURL = new URL(url);
        } catch (MalformedURLException e) {
            Log.e(this, "Malformed URL", e);
            return null;
        }

        HttpParams httpParameters = new BasicHttpParams();
        // 3 seconds to connect and 20 seconds of socket inactivity; a timeout throws, is caught
        // below and gives null.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
        HttpConnectionParams.setSoTimeout(httpParameters, 20000);

        JSONObject object;
        // A new client per call; the finally block shuts its connection manager down on every
        // path, including the early returns.
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            client.setParams(httpParameters);
            HttpGet request = new HttpGet(requestURL.toURI());

            HttpResponse response = client.execute(request);

            // Only status 200 is parsed; any other status is logged and yields null, which callers
            // treat as a failed step.
            if(response.getStatusLine().getStatusCode() == 200) {
                object = new JSONObject(EntityUtils.toString(response.getEntity()));
            }
            else {
                Log.d(this, String.format("Error while fetching the weather request. Status Code: %d", response.getStatusLine().getStatusCode()));
                return null;
            }
        } catch (Exception e) {
            Log.e(this, "Illegal JSON object or error while getting it", e);
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }

        return object;
    }

    /**
     * Creates the URLs for requesting the weather data for the stored city name
     * @return A pair of URLs. Item 1 is the request for the current weather data, item 2 the request for the forecast.
     */
    private Pair<String,String> createCityNameRequests() {
        // For "Two Rivers,54241" this yields the query Two+Rivers,54241. With more than one comma
        // only the first splits, so the rest is encoded as the post code and its commas become
        // %2C.
        String cityPart = null;
        String postCode = null;
        if(cityName != null)
        {
            cityPart = cityName;
            // The text before the first comma is the city. postCode keeps everything after that
            // comma, without the comma.
            if(cityName.contains(","))
            {
                cityPart = cityName.substring(0, cityName.indexOf(","));
                postCode = cityName.substring(cityName.indexOf(",") + 1);
            }
        }

        // Names are URL-encoded (spaces become '+'), because the format call does no encoding.
        String urlEncodedCityName = cityPart == null ? null : encodeQuery(cityPart);
        String urlEncodedPostCode = postCode == null ? null : encodeQuery(postCode);

        String query = null;

        if(urlEncodedCityName != null) {
            query = urlEncodedCityName;
        }
        // The joining comma is added after encoding, so it reaches the service as a plain
        // separator.
        if(urlEncodedPostCode != null) {
            if(query == null) {
                query = urlEncodedPostCode;
            }
            else {
                query = query + "," + urlEncodedPostCode;
            }
        }

        String currentWeatherRequest = String.format(Locale.ENGLISH, BY_CITY_NAME_CURRENT_URL, query, apiKey);
        // Item 1 must be the current-weather URL and item 2 the forecast URL, the order process
        // reads them in.
        StringBuilder forecastRequestBuilder = new StringBuilder();
        forecastRequestBuilder.append(String.format(Locale.ENGLISH, BY_CITY_NAME_FORECAST_URL, query, apiKey));

        return new Pair<String, String>("" + currentWeatherRequest, forecastRequestBuilder.toString());
    }

    /**
     * Under Locale.ENGLISH, %f prints six decimals with a dot whatever the device locale, so
     * latitude 52.5 appears as lat=52.500000.
     */
    private Pair<String,String> createPositionRequests() {
        // The location must be set here. The forecast asks for 4 days, as the city-name forecast does.
        String currentWeatherRequest = String.format(Locale.ENGLISH, BY_POSITION_CURRENT_URL, getLocation().getLatitude(), getLocation().getLongitude(), apiKey);
        StringBuilder forecastRequestBuilder = new StringBuilder();
        forecastRequestBuilder.append(String.format(Locale.ENGLISH, BY_POSITION_FORECAST_URL, getLocation().getLatitude(), getLocation().getLongitude(), apiKey));

        return new Pair<String, String>("" + currentWeatherRequest, forecastRequestBuilder.toString());
    }
}
