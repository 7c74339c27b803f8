/*
 * Static conversions for weather values: temperature, speed and wind direction.
 */
package de.sellerix.minimaltext.weather;

public class Utilities {
    private Utilities() {
    }

    public static float celsiusToFahrenheit(float celsius) {
        // Example: 20 °C gives 20 * 9 / 5 + 32 = 68 °F.
        return celsius * 9.0f / 5.0f + 32f;
    }

    public static WindDirection convertWindInformation(int direction) {
        return WindDirection.getDirection(direction);
    }

    public static WindDirection convertWindInformation(String direction) {
        WindDirection result = WindDirection.UNKNOWN;
        // Null or non-numeric text such as "NW" yields UNKNOWN, because the parse exception is
        // swallowed.
        if (direction != null) {
            try {
                int iDirection;
                iDirection = Integer.parseInt(direction);
                result = convertWindInformation(iDirection);
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    public static int kmhToMph(int speed) {
        // The cast truncates toward zero: 100 km/h gives 62.15..., which is returned as 62.
        double result = speed / 1.609;
        return (int) result;
    }

}
