package de.sellerix.common.weather;

public enum WeatherService {
    Yahoo(3),
    OpenWeatherMap(4);

    private int code;

    private WeatherService(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    /**
     * Unknown codes fall back to OpenWeatherMap, so only 3 and 4 round-trip.
     */
    public static WeatherService fromCode(int code){
        switch(code){
            case 3:
                return Yahoo;
            case 4:
                return OpenWeatherMap;
            default:
                return OpenWeatherMap;
        }
    }
}
