package de.sellerix.common.weather;

import android.location.Location;

/**
 * Contract for weather services. Callers set a location and a model, call process, then read the
 * model.
 */
public interface IWeatherReader {
    /**
     * Sets the desired location
     * @param loaction The Location for which the weather data should be loaded
     */
    public void setLocation(Location loaction);

    /**
     * Retrieves the stored location
     * @return The Location for which the weather data will be loaded
     */
    public Location getLocation();

    /**
     * Sets the weather model to which the data should be loaded
     */
    public void setWeatherModel(WeatherModel wm);

    /**
     * Retrieves the weather model to which the data should be loaded
     */
    public WeatherModel getWeatherModel();

    /**
     * Calls the weather service and imports the data into the weather model
     * @return True, if the operation was completed successfully
     */
    public boolean process();

    /**
     * Retrieves the human readable name of the weather service
     * @return Name of the service
     */
    public String getServiceName();
}
