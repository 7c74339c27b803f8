package de.sellerix.minimaltext.weather;

import de.sellerix.common.weather.WeatherCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Weather of one day: the current conditions, or one day of a forecast. Temperatures are in
 * degrees Celsius and Integer.MIN_VALUE until set, the wind speed is in km/h. The current model
 * holds the forecast days in order; a forecast model's own forecast list stays empty.
 */
public class WeatherModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String humidity;
    private int temperature = Integer.MIN_VALUE;
    private int temperatureMax = Integer.MIN_VALUE;
    private int temperatureMin = Integer.MIN_VALUE;
    private String condition;
    private WeatherCondition conditionEnum = WeatherCondition.Other;
    private WindDirection wind = WindDirection.UNKNOWN;
    private int windSpeed = 0;
    private List<WeatherModel> forecast = new ArrayList<WeatherModel>();

    public WeatherModel(String humidity, int temperature, String condition, WeatherCondition conditionEnum) {
        this.humidity = humidity;
        this.temperature = temperature;
        this.condition = condition;
        this.conditionEnum = conditionEnum;
    }

    public void addForecastModel(WeatherModel model) {
        forecast.add(model);
    }

    /**
     * Copies this model and every forecast model in it, so changes to the copy never reach the
     * original.
     */
    public WeatherModel copy() {
        WeatherModel result = new WeatherModel(humidity, temperature, condition, conditionEnum);
        result.temperatureMax = temperatureMax;
        result.temperatureMin = temperatureMin;
        result.wind = wind;
        result.windSpeed = windSpeed;
        for (WeatherModel model : forecast) {
            result.addForecastModel(model.copy());
        }
        return result;
    }

    public String getCondition() {
        return condition;
    }

    public WeatherCondition getConditionEnum() {
        return conditionEnum;
    }

    public List<WeatherModel> getForecast() {
        return forecast;
    }

    public String getHumidity() {
        return humidity;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public Integer getTemperatureMax() {
        return temperatureMax;
    }

    public Integer getTemperatureMin() {
        return temperatureMin;
    }

    public WindDirection getWind() {
        return wind;
    }

    public Integer getWindSpeed() {
        return windSpeed;
    }

    public void setTemperatureMax(int temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMin(int temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public void setWind(WindDirection wind) {
        this.wind = wind;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }
}
