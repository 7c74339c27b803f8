/*
 * Declares a public class with no members; it holds no state and no behavior.
 */
package de.sellerix.common.weather.yahoo;

public class YahooWeatherAPI {

}
