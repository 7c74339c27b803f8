/*
 * Holds the snapshot of values that text variables read when they build their output: time,
 * battery, weather and location, system statistics, calendar events, alarm text, volume and custom
 * key/value texts. The full constructor fills every field except textVariableProperties, and the
 * ITextContext getters read them back. Afterwards only the calendar, the text-variable properties,
 * the uptime and the coordinates can be changed, through setters. The no-argument constructor sets
 * the current time, empty strings, an empty custom-text map, zero coordinates and an uptime of
 * 100, and leaves every info object and the event list null, so readers must handle null.
 */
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextContext implements ITextContext {
	private Calendar date;
	private BatteryData batteryData;
	private List<CalendarEventInfo> events;
	private String languageKey;
	private boolean isDemoMode;
	private VolumeData volumeData;
	private String locality;
	private WeatherModel weatherModel;
	private Calendar lastWeatherUpdate;
	private Map<String, String> taskerTexts;
	/**
	 * This is the only field the constructors do not set: it starts as an empty map and changes
	 * only through setTextVariableProperties. TextVariableBase reads its DEF_STYLE, DEF_OVERRIDE
	 * and DEF_OVERRIDE_SIZE keys to choose a style.
	 */
	private Map<String, String> textVariableProperties = new HashMap<String, String>();
	private float usedLocationLat;
	private float usedLocationLon;
	private CPUInfo cpuInfo;
	private MemoryInfo memoryInfo;
	private StorageInfo internalStorageInfo;
	private StorageInfo externalStorageInfo;
	private long uptimeMilliseconds;
	private WirelessInfo wirelessInfo;
	private String nextAlarmText;
	private DataInfo dataInfo;

	public TextContext() {
		// The two Calendar.getInstance() calls create separate objects, so changing date never
		// changes lastWeatherUpdate. The uptime is 100 ms here, not 0.
		this(Calendar.getInstance(), null, "", false, "", null, Calendar.getInstance(),
				new HashMap<String, String>(), 0, 0, null, null, null, null, 100, null, null, null, null, null);
	}

	/**
	 * The parameter order differs from the field order; for example, events comes late, after
	 * wirelessInfo. References are stored as given, so later changes to the passed map, list or
	 * calendars show through the getters.
	 */
	public TextContext(
			Calendar date,
			BatteryData batteryData,
			String languageKey,
			boolean isDemoMode,
			String locality,
			WeatherModel weatherModel,
			Calendar lastWeatherUpdate,
			Map<String, String> taskerTexts,
			float usedLocationLat,
			float usedLocationLon,
			CPUInfo cpuInfo,
			MemoryInfo memoryInfo,
			StorageInfo internalStorageInfo,
			StorageInfo externalStorageInfo,
			long uptimeMilliseconds,
			WirelessInfo wirelessInfo,
			List<CalendarEventInfo> events,
			String nextAlarmText,
			DataInfo dataInfo,
			VolumeData volumeData) {
		this.date = date;
		this.batteryData = batteryData;
		this.languageKey = languageKey;
		this.isDemoMode = isDemoMode;
		this.locality = locality;
		this.weatherModel = weatherModel;
		this.lastWeatherUpdate = lastWeatherUpdate;
		this.taskerTexts = taskerTexts;
		this.usedLocationLat = usedLocationLat;
		this.usedLocationLon = usedLocationLon;
		this.cpuInfo = cpuInfo;
		this.memoryInfo = memoryInfo;
		this.internalStorageInfo = internalStorageInfo;
		this.externalStorageInfo = externalStorageInfo;
		this.uptimeMilliseconds = uptimeMilliseconds;
		this.wirelessInfo = wirelessInfo;
		this.events = events;
		this.nextAlarmText = nextAlarmText;
		this.dataInfo = dataInfo;
		this.volumeData = volumeData;
	}

	@Override
	public BatteryData getBatteryData() {
		return batteryData;
	}

	@Override
	public Calendar getCalendar() {
		return date;
	}

	@Override
	public List<CalendarEventInfo> getCalendarEvents() {
		return events;
	}

	@Override
	public CPUInfo getCpuInfo() {
		return cpuInfo;
	}

	@Override
	public DataInfo getDataInfo() {
		return dataInfo;
	}

	@Override
	public StorageInfo getExternalStorageInfo(){
		return externalStorageInfo;
	}

	@Override
	public StorageInfo getInternalStorageInfo(){
		return internalStorageInfo;
	}

	public String getLanguageKey() {
		return languageKey;
	}

	@Override
	public Calendar getLastWeatherUpdate() {
		return lastWeatherUpdate;
	}

	@Override
	public String getLocality() {
		return locality;
	}

	@Override
	public MemoryInfo getMemoryInfo() {
		return memoryInfo;
	}

	@Override
	public String getNextAlarmText() {
		return nextAlarmText;
	}

	@Override
	public String getTaskerTextValue(String identifier) {
		// Returns null for an identifier with no entry. taskerTexts must be non-null; the
		// no-argument constructor supplies an empty map.
		if (taskerTexts.containsKey(identifier))
			return taskerTexts.get(identifier);
		return null;
	}

	@Override
	public Map<String, String> getTextVariableProperties() {
		// setTextVariableProperties may store null, so the getter swaps in an empty map lazily and
		// callers always receive a usable map.
		if(textVariableProperties == null)
		{
			textVariableProperties = new HashMap<String, String>();
		}
		return textVariableProperties;
	}

	@Override
	public long getUptimeMilliseconds() {
		return uptimeMilliseconds;
	}

	@Override
	public float getUsedLocationLat() {
		return usedLocationLat;
	}

	@Override
	public float getUsedLocationLon() {
		return usedLocationLon;
	}

    @Override
    public VolumeData getVolumeData() {
        return volumeData;
    }

    @Override
	public WeatherModel getWeatherModel() {
		return weatherModel;
	}

	@Override
	public WirelessInfo getWirelessInfo() {
		return wirelessInfo;
	}

	@Override
	public boolean isDemoMode() {
		return isDemoMode;
	}

	/**
	 * Only the reference is replaced; the next getCalendar call returns this Calendar.
	 */
	public void setCalendar(Calendar cal)
	{
		date = cal;
	}

	public void setTextVariableProperties(Map<String, String> textVariableProperties)
	{
		this.textVariableProperties = textVariableProperties;
	}

	public void setUptimeMilliseconds(long uptimeMilliseconds)
	{
		this.uptimeMilliseconds = uptimeMilliseconds;
	}

	public void setUsedLocationLat(float lat)
	{
		usedLocationLat = lat;
	}

	public void setUsedLocationLon(float lon)
	{
		usedLocationLon = lon;
	}
}
