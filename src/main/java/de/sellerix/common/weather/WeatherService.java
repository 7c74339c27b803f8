package de.sellerix.common.weather;

public enum WeatherService {
    Yahoo(3),
    OpenWeatherMap(4),
    ForecastIO(5),
    WeatherUnderground(6);

    private int code;

    private WeatherService(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    /**
     * Stable name of the service, used in preference keys.
     */
    public String getName(){
        return name();
    }

    /**
     * Every service's code round-trips; unknown codes fall back to OpenWeatherMap.
     */
    public static WeatherService fromCode(int code){
        switch(code){
            case 3:
                return Yahoo;
            case 4:
                return OpenWeatherMap;
            case 5:
                return ForecastIO;
            case 6:
                return WeatherUnderground;
            default:
                return OpenWeatherMap;
        }
    }
}
