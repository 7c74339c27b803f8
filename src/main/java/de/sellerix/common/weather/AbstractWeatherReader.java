package de.sellerix.common.weather;

import android.location.Location;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds either a location or a city name as the query target, plus the model that process fills.
 */
abstract public class AbstractWeatherReader implements IWeatherReader {

    protected WeatherModel wm;
    protected Location location;
    private String language;
    protected String cityName;

    public AbstractWeatherReader(Location loaction, String language) {
        // Location-based reader. cityName starts as null.
        this.location = loaction;
        this.language = language;
        this.cityName = null;
    }

    public AbstractWeatherReader(String cityName, String language) {
        // City-name-based reader. location starts as null.
        this.location = null;
        this.language = language;
        this.cityName = cityName;
    }

    protected static String encodeQuery(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value.replace(' ', '+');
        }
    }

    protected String getLanguage()
    {
        return language;
    }

    @Override
    /**
     * Sets the desired location
     * @param loaction The Location for which the weather data should be loaded
     */
    public void setLocation(Location loaction) {
        // This does not clear cityName. Subclasses decide which target wins when both are set.
        this.location = loaction;
    }

    @Override
    /**
     * Retrieves the stored location
     * @return The Location for which the weather data will be loaded
     */
    public Location getLocation() {
        return this.location;
    }

    /**
     * Sets the desired location for loading by city name
     * @param cityName The name of the desired city
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Retrieves the stored city name for loading
     * @return The city for which the weather data will be loaded
     */
    public String getCityName() {
        return this.cityName;
    }

    @Override
    public void setWeatherModel(WeatherModel wm) {
        this.wm = wm;
    }

    @Override
    public WeatherModel getWeatherModel() {
        return this.wm;
    }

    /**
     * Replaces spaces in URLS with %20
     * @param rawurl Raw URL with potential spaces
     * @return URL with replaced spaces
     */
    protected String normalizeRequestUrl(String rawurl) {
        // Only spaces are escaped. Any other character that is not allowed in a URL passes through
        // unchanged.
        return rawurl.replace(" ", "%20");
    }

    @Override
    abstract public String getServiceName();
    @Override
    abstract public boolean process();
}
