/*
 * Defines bit-flag codes held in a long, so several modes can be combined with OR and tested with
 * AND. Each basic mode has its own bit, from 1 up to 1 << 28.
 */
package de.sellerix.minimaltext;

public enum UpdateMode {
    NONE(0),
    DATE_DAY(1),
    DATE_MONTH(1 << 1),
    DATE_YEAR(1 << 2),
    TIME_SECONDS(1 << 3),
    TIME_MINUTES(1 << 4),
    TIME_HOURS(1 << 5),
    BATTERY_VOLTAGE(1<< 6),
    BATTERY_LEVEL(1 << 7),
    BATTERY_STATUS(1 << 8),
    /**
     * Both battery bits together: 128 | 256 = 384.
     */
    BATTERY_LEVEL_AND_STATUS (BATTERY_LEVEL.getCode() | BATTERY_STATUS.getCode()),
    BATTERY_HEALTH(1 << 9),
    BATTERY_PLUGGED(1 << 10),
    BATTERY_TEMPERATURE(1 << 11),
    WEATHER_LOCALITY(1 << 12),
    WEATHER_CONDITION(1 << 13),
    WEATHER_TEMPERATURE(1 << 14),
    WEATHER_WINDSPEED(1 << 15),
    WEATHER_WINDDIRECTION(1 << 16),
    WEATHER_LAST_UPDATED(1 << 17),
    TASKER(1 << 18),
    SYSTEM_VARS_CPU(1 << 19),
    SYSTEM_VARS_MEM(1 << 20),
    SYSTEM_VARS_SD(1 << 21),
    SYSTEM_VARS_UPTIME(1 << 22),
    WEATHER_HUMIDITY(1 << 23),
    SYSTEM_VARS_WIRELESS(1 << 24),
    CALENDAR_EVENTS(1 << 25),
    NEXT_ALARM(1 << 26),
    SYSTEM_VARS_DATA(1 << 27),
    VOLUME_DATA(1 << 28),
    /**
     * -1 has every bit set, so an AND with any mode's code is nonzero.
     */
    ALL(-1);

    private long code;

    UpdateMode(long code) {
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
