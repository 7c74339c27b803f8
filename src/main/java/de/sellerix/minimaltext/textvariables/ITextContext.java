package de.sellerix.minimaltext.textvariables;

import de.sellerix.minimaltext.calendar.CalendarEventInfo;
import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.data.volume.VolumeData;
import de.sellerix.minimaltext.systemvars.CPUInfo;
import de.sellerix.minimaltext.systemvars.DataInfo;
import de.sellerix.minimaltext.systemvars.MemoryInfo;
import de.sellerix.minimaltext.systemvars.StorageInfo;
import de.sellerix.minimaltext.systemvars.WirelessInfo;
import de.sellerix.minimaltext.weather.WeatherModel;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Represents the context of a text variable
 * Contains all information that may be retrieved by the {@link ITextVariable} implementations
 */
public interface ITextContext {
    /**
     * Returns the battery data
     * @return the battery data
     */
    BatteryData getBatteryData();

    /**
     * Returns the current Calendar
     * @return Calendar instance
     */
    Calendar getCalendar();

    /**
     * Returns a list of calendar events that should be considered
     * @return calendar events
     */
    List<CalendarEventInfo> getCalendarEvents();

    /**
     * Returns information about the CPU.
     * @return information about the CPU
     * @see de.sellerix.minimaltext.systemvars.CPUInfo
     */
    CPUInfo getCpuInfo();

    /**
     * Returns information about the data connection of the phone.
     * @return information about the phone's data connection
     * @see de.sellerix.minimaltext.systemvars.DataInfo
     */
    DataInfo getDataInfo();

    /**
     * Returns information about the external storage
     * @return information about the external storage
     * @see de.sellerix.minimaltext.systemvars.StorageInfo
     */
    StorageInfo getExternalStorageInfo();

    /**
     * Returns information about the internal storage.
     * @return information about the internal storage
     * @see de.sellerix.minimaltext.systemvars.StorageInfo
     */
    StorageInfo getInternalStorageInfo();

    /**
     * Returns the timestamp of the last weather update.
     * @return the time of the last weather update
     */
    Calendar getLastWeatherUpdate();

    /**
     * Returns the locality of the device.
     * @return the locality for the device
     */
    String getLocality();

    /**
     * Returns information about the RAM usage of the device
     * @return information about the RAM usage
     * @see de.sellerix.minimaltext.systemvars.MemoryInfo
     */
    MemoryInfo getMemoryInfo();

    /**
     * Returns the text of the next alarm
     * @return text of the next alarm
     */
    String getNextAlarmText();

    /**
     * Returns a text value for a tasker variable
     * @param varName name of the variable
     * @return the text value of the tasker variable
     */
    String getTaskerTextValue(String varName);

    /**
     * Returns the properties of the text variable
     * @return the variable properties
     */
    Map<String, String> getTextVariableProperties();

    /**
     * Returns the uptime of the system
     * @return uptime in milliseconds
     */
    long getUptimeMilliseconds();

    /**
     * Returns the latitude of the used location.
     * @return latitude of the used location
     */
    float getUsedLocationLat();

    /**
     * Returns the longitude of the used location.
     * @return longitude of the used location
     */
    float getUsedLocationLon();

    /**
     * Returns the information about the volumes
     * @return information about the volumes
     */
    VolumeData getVolumeData();

    /**
     * Returns the current weather model
     * @return the current weather model
     * @see de.sellerix.minimaltext.weather.WeatherModel
     */
    WeatherModel getWeatherModel();

    /**
     * Returns the information about the wireless module of the device.
     * @return information about the wireless module
     * @see de.sellerix.minimaltext.systemvars.WirelessInfo
     */
    WirelessInfo getWirelessInfo();

    /**
     * Checks whether the application runs in demo mode
     * @return true if the app runs in demo mode or false
     */
    boolean isDemoMode();
}
