/*
 * Fixed set of weather categories, each tied to an integer code that getCode exposes and fromCode
 * maps back to the constant.
 */
package de.sellerix.common.weather;

/**
 * Every code except Other's 0 is a distinct power of two.
 */
public enum WeatherCondition{
    Sunny(1),
    Cloudy(2),
    PartlyCloudy(4),
    Snow(8),
    SnowChance(16),
    Storm(32),
    StormChance(64),
    Rain(128),
    RainChance(256),
    Fog(512),
    Other(0);

    private int code;

    private WeatherCondition(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    /**
     * Only exact codes are recognised; a combined value such as 3 (1 + 2) or any other unknown
     * value returns Other.
     */
    public static WeatherCondition fromCode(int code){
        switch (code){
            case 1:
                return Sunny;
            case 2:
                return  Cloudy;
            case 4:
                return PartlyCloudy;
            case 8:
                return Snow;
            case 16:
                return SnowChance;
            case 32:
                return Storm;
            case 64:
                return StormChance;
            case 128:
                return Rain;
            case 256:
                return RainChance;
            case 512:
                return Fog;
            default:
                return Other;
        }
    }
}
