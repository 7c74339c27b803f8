/*
 * Holds a snapshot of the last-updated battery, weather, system, volume and alarm values and
 * persists it in SharedPreferences. Two lazily created instances exist, one for the normal state
 * and one for the screen-off state, each backed by its own preferences file, and the constructor
 * loads every field from that file. Getters and setters work only on the in-memory fields, and
 * nothing reaches storage until save() writes all fields and commits. Object values are stored as
 * Base64 strings of Java serialization, so a loaded object is a new object rebuilt from what was
 * saved.
 */
package de.sellerix.minimaltext;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import de.sellerix.common.logging.Log;
import de.sellerix.common.util.Base64;
import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.data.volume.VolumeData;
import de.sellerix.minimaltext.systemvars.CPUInfo;
import de.sellerix.minimaltext.systemvars.DataInfo;
import de.sellerix.minimaltext.systemvars.MemoryInfo;
import de.sellerix.minimaltext.systemvars.StorageInfo;
import de.sellerix.minimaltext.systemvars.WirelessInfo;
import de.sellerix.minimaltext.weather.WeatherModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

/**
 * This class stores the state from the last update.
 */
public class UpdateState {

	/**
	 * Preference keys; the same key set is used in both preferences files, so the two instances
	 * never see each other's values.
	 */
	private static final String LASTUPDATETIME_KEY = "LastUpdateTime";
	private static final String LASTUPDATEDBATTERYDATA_KEY = "LastUpdatedBatteryData";
	private static final String LASTUPDATEDLOCALITY_KEY = "LastUpdatedLocality";
	private static final String LASTUPDATEDWEATHERMODEL_KEY = "LastUpdatedWeatherModel";
	private static final String LASTUPDATEDWEATHERDATAUPDATEDATE_KEY = "LastUpdatedWeatherDataUpdateDate";
	private static final String LASTUPDATEDUPTIMEMILLISECONDS_KEY = "LastUpdatedUptimeMilliseconds";
	private static final String LASTUPDATEDCPUINFO_KEY = "LastUpdatedCPUInfo";
	private static final String LASTUPDATEDMEMORYINFO_KEY = "LastUpdatedMemoryInfo";
	private static final String LASTUPDATEDINTERNALSTORAGEINFO_KEY = "LastUpdatedInternalStorageInfo";
	private static final String LASTUPDATEDEXTERNALSTORAGEINFO_KEY = "LastUpdatedExternalStorageInfo";
	private static final String LASTUPDATEDWIRELESSINFO_KEY = "LastUpdatedWirelessInfo";
	private static final String LASTUPDATEDDATAINFO_KEY = "LastUpdatedDataInfo";
	private static final String LASTUPDATEDALARMTEXT_KEY = "LastUpdatedAlarmText";
    private static final String LASTUPDATEDVOLUMEDATA_KEY = "LastUpdatedVolumeData";
	
	//static members
	private static UpdateState instance = null;
    /**
     * Screen-off instance; it reads and writes the "_scrnoff" file, separate from the normal
     * instance.
     */
    private static UpdateState instanceScreenOff = null;
    /**
     * One lock guards the lazy creation of both instances; getters, setters and save take no lock.
     */
    private static Object instanceLock = new Object();

    //members
	private SharedPreferences prefs;
	/**
	 * Whatever value setLastUpdateTime was given; 0 when no value was saved.
	 */
	private long lastUpdateTime;
	private BatteryData lastUpdatedBatteryData;
    private VolumeData lastUpdatedVolumeData = null;
	private String lastUpdatedLocality;
	private WeatherModel lastUpdatedWeatherModel;
	/**
	 * Never null after loading: a missing value becomes a Calendar at epoch 0, see
	 * fillPreferences.
	 */
	private Calendar lastUpdatedWeatherDataUpdateDate;
	private long lastUpdatedUptimeMilliseconds;
	private CPUInfo lastUpdatedCPUInfo;
	private MemoryInfo lastUpdatedMemoryInfo;
	private StorageInfo lastUpdatedInternalStorageInfo;
	private StorageInfo lastUpdatedExternalStorageInfo;
	private WirelessInfo lastUpdatedWirelessInfo;
	private DataInfo lastUpdatedDataInfo;
	private String lastUpdatedAlarmText;

	/**
	 * Decodes a Base64 string produced by serialize back into an object. The cast is unchecked, so
	 * a stored object of another class fails only when the caller assigns it. A null input (key
	 * absent) gives null, and any decode or read error is logged and also gives null, so callers
	 * cannot tell a missing value from an unreadable one.
	 */
	private static <T> T deserialize(String base64) {
		if(base64 == null) {
			return null;
		}
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decode(base64));
			ObjectInputStream ois = new ObjectInputStream(bis);
			// After the stream header has been read, an empty remainder means no object was
			// written, so null is returned without calling readObject.
			if(bis.available() > 0) {
                //noinspection unchecked
				return (T) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(UpdateState.class.getSimpleName(), "Error deserializing Object", e);
		}
		
		return null;
	}
	
	/**
	 * Loads every field from prefs, using 0 or null where a key is absent. Each deserialize call
	 * handles its own errors, but a type mismatch, such as a deserialized object failing its cast
	 * on assignment, jumps to the catch and leaves every later field at its Java default.
	 */
	private void fillPreferences() {
		try {
			lastUpdateTime = prefs.getLong(LASTUPDATETIME_KEY, 0);
		
			lastUpdatedBatteryData = deserialize(prefs.getString(LASTUPDATEDBATTERYDATA_KEY, null));
		
			lastUpdatedLocality = prefs.getString(LASTUPDATEDLOCALITY_KEY, null);
		
			lastUpdatedWeatherModel = deserialize(prefs.getString(LASTUPDATEDWEATHERMODEL_KEY, null));
		
			// With no saved date, prefs yield 0 and the field becomes a Calendar at epoch 0 rather
			// than null.
			Calendar updateDate = Calendar.getInstance();
			updateDate.setTimeInMillis(prefs.getLong(LASTUPDATEDWEATHERDATAUPDATEDATE_KEY, 0));
			lastUpdatedWeatherDataUpdateDate = updateDate;

			lastUpdatedCPUInfo = deserialize(prefs.getString(LASTUPDATEDCPUINFO_KEY, null));

			lastUpdatedMemoryInfo = deserialize(prefs.getString(LASTUPDATEDMEMORYINFO_KEY, null));

			lastUpdatedInternalStorageInfo = deserialize(prefs.getString(LASTUPDATEDINTERNALSTORAGEINFO_KEY, null));

			lastUpdatedExternalStorageInfo = deserialize(prefs.getString(LASTUPDATEDEXTERNALSTORAGEINFO_KEY, null));

			lastUpdatedUptimeMilliseconds = prefs.getLong(LASTUPDATEDUPTIMEMILLISECONDS_KEY, 0);

			lastUpdatedWirelessInfo = deserialize(prefs.getString(LASTUPDATEDWIRELESSINFO_KEY, null));

			lastUpdatedDataInfo = deserialize(prefs.getString(LASTUPDATEDDATAINFO_KEY, null));

            lastUpdatedVolumeData = deserialize(prefs.getString(LASTUPDATEDVOLUMEDATA_KEY, null));

			lastUpdatedAlarmText = prefs.getString(LASTUPDATEDALARMTEXT_KEY, null);

		} catch(Exception e) {
			Log.e(this, "Error loading update state", e);
		}
	}
	
	/**
	 * Returns the normal-state instance, created and loaded from disk on the first call; later
	 * calls ignore the context and return the same object.
	 */
	public static UpdateState getInstance(Context context) {
		synchronized (instanceLock) {
			if(instance == null) {
				instance = new UpdateState(context, false);
			}
			return instance;

		}
	}

    /**
     * Same as getInstance but for the screen-off state; the two instances are independent and may
     * hold different values.
     */
    public static UpdateState getInstanceScreenOff(Context context) {
        synchronized (instanceLock) {
            if(instanceScreenOff == null) {
                instanceScreenOff = new UpdateState(context, true);
            }
            return instanceScreenOff;

        }
    }
	
	private UpdateState(Context context, boolean screenOff) {
        // For example, screenOff true gives the file "updateState_scrnoff", false gives
        // "updateState".
        String prefsKey = "updateState" + (screenOff ? "_scrnoff" : "");
        // MODE_MULTI_PROCESS exists only from API 11, so older platforms fall back to
        // MODE_PRIVATE.
        if (Build.VERSION.SDK_INT < 11) {
            prefs = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        } else {
            prefs = context.getSharedPreferences(prefsKey, Context.MODE_MULTI_PROCESS);
        }
		// Fields are loaded only here, so an instance reflects the file as it was at creation and
		// does not reread it later.
		fillPreferences();
	}
	
	/**
	 * Encodes an object as Base64 of its Java serialization, the reverse of deserialize. A null
	 * input returns null, which save passes to putString; that removes the key, so the next load
	 * reads null again.
	 */
	private String serialize(Serializable inp) {
		if(inp == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			os = new ObjectOutputStream(out);
			os.writeObject(inp);
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(this, "Error serializing Object", e);
		}
		
		return Base64.encodeBytes(out.toByteArray());
	}
	
	// -------------- getters ---------------------------------
	
	/**
	 * Gets the last update datetime
	 * @return
	 */
	public long getLastUpdateTime(){
		return lastUpdateTime;
	}
	
	/**
	 * gets the last updated battery data
	 * @return
	 */
	public BatteryData getLastUpdatedBatteryData() {
		return lastUpdatedBatteryData;
	}
	
	/**
	 * Gets the last updated locality
	 * @return
	 */
	public String getLastUpdatedLocality() {
		return lastUpdatedLocality;
	}
	
	/**
	 * Gets the last updated weather model
	 * @return
	 */
	public WeatherModel getLastUpdatedWeatherModel() {
		return lastUpdatedWeatherModel;
	}
	
	/**
	 * Gets the last updated weather data (update date)
	 * @return
	 */
	public Calendar getLastUpdatedWeatherDataUpdateDate() {
		return lastUpdatedWeatherDataUpdateDate;
	}

	public long getLastUpdatedUptimeMilliseconds() { return lastUpdatedUptimeMilliseconds; }

	public CPUInfo getLastUpdatedCPUInfo() { return lastUpdatedCPUInfo; }

	public MemoryInfo getLastUpdatedMemoryInfo() { return lastUpdatedMemoryInfo; }

	public StorageInfo getLastUpdatedInternalStorageInfo() { return lastUpdatedInternalStorageInfo; }

	public StorageInfo getLastUpdatedExternalStorageInfo() { return lastUpdatedExternalStorageInfo; }

	public WirelessInfo getLastUpdatedWirelessInfo() { return lastUpdatedWirelessInfo; }

	public DataInfo getLastUpdatedDataInfo() { return lastUpdatedDataInfo; }

    public VolumeData getLastUpdatedVolumeData() {
        return lastUpdatedVolumeData;
    }

	public String getLastUpdatedAlarmText() { return lastUpdatedAlarmText; }

	// ----------- setters -----------------------------------
	
	/**
	 * Saves the current values to the preferences
	 */
	public void save() {
		// Writes every field through one editor, so all keys change together at commit; fields
		// that were never set are written as 0 or null.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong(LASTUPDATETIME_KEY, getLastUpdateTime());
		edit.putString(LASTUPDATEDBATTERYDATA_KEY, serialize(lastUpdatedBatteryData));
		edit.putString(LASTUPDATEDLOCALITY_KEY, getLastUpdatedLocality());
		edit.putString(LASTUPDATEDWEATHERMODEL_KEY, serialize(getLastUpdatedWeatherModel()));
		// A null date is stored as 0, so after a reload the getter returns a Calendar at epoch 0,
		// not null.
		if(getLastUpdatedWeatherDataUpdateDate() == null) {
			edit.putLong(LASTUPDATEDWEATHERDATAUPDATEDATE_KEY, 0);
		} else {
			edit.putLong(LASTUPDATEDWEATHERDATAUPDATEDATE_KEY, getLastUpdatedWeatherDataUpdateDate().getTimeInMillis());
		}
		edit.putLong(LASTUPDATEDUPTIMEMILLISECONDS_KEY, lastUpdatedUptimeMilliseconds);
		edit.putString(LASTUPDATEDCPUINFO_KEY, serialize(lastUpdatedCPUInfo));
		edit.putString(LASTUPDATEDMEMORYINFO_KEY, serialize(lastUpdatedMemoryInfo));
		edit.putString(LASTUPDATEDINTERNALSTORAGEINFO_KEY, serialize(lastUpdatedInternalStorageInfo));
		edit.putString(LASTUPDATEDEXTERNALSTORAGEINFO_KEY, serialize(lastUpdatedExternalStorageInfo));
		edit.putString(LASTUPDATEDWIRELESSINFO_KEY, serialize(lastUpdatedWirelessInfo));
		edit.putString(LASTUPDATEDDATAINFO_KEY, serialize(lastUpdatedDataInfo));
		edit.putString(LASTUPDATEDALARMTEXT_KEY, lastUpdatedAlarmText);
        edit.putString(LASTUPDATEDVOLUMEDATA_KEY, serialize(lastUpdatedVolumeData));
		
		// commit writes synchronously and blocks the calling thread until the file is written; its
		// boolean result is not used.
		edit.commit();
	}
	
	/**
	 * Sets the last update datetime
	 * @param lastUpdateTime
	 */
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	/**
	 * Sets the last updated battery data
	 * @param lastUpdatedBatteryData
	 */
	public void setLastUpdatedBatteryData(BatteryData lastUpdatedBatteryData) {
		// A null argument is replaced by an empty BatteryData, so after this setter the getter
		// does not return null; the CPU, memory, storage, wireless, data and volume setters follow
		// the same pattern.
		this.lastUpdatedBatteryData = lastUpdatedBatteryData == null ? new BatteryData() : lastUpdatedBatteryData;
	}
	
	/**
	 * Sets the last updated locality
	 * @param lastUpdatedLocality
	 */
	public void setLastUpdatedLocality(String lastUpdatedLocality) {
		// Null is kept as given, and save then removes the key.
		this.lastUpdatedLocality = lastUpdatedLocality;
	}
	
	/**
	 * Sets the last updated weather model
	 * @param lastUpdatedWeatherModel
	 */
	public void setLastUpdatedWeatherModel(WeatherModel lastUpdatedWeatherModel) {
		if(lastUpdatedWeatherModel != null) {
			// The model is stored through copy() rather than by reference; null clears the field.
			this.lastUpdatedWeatherModel = lastUpdatedWeatherModel.copy();
		} else {
			this.lastUpdatedWeatherModel = null;
		}
	}
	
	/**
	 * Sets the last updated weather data (update date)
	 * @param lastUpdatedWeatherDataUpdateDate
	 */
	public void setLastUpdatedWeatherDataUpdateDate(Calendar lastUpdatedWeatherDataUpdateDate) {
		// Stored by reference; unlike most setters, null is kept and later saved as 0.
		this.lastUpdatedWeatherDataUpdateDate = lastUpdatedWeatherDataUpdateDate;
	}

	public void setLastUpdatedUptimeMilliseconds(long lastUpdatedUptimeMilliseconds) {
		this.lastUpdatedUptimeMilliseconds = lastUpdatedUptimeMilliseconds;
	}

	public void setLastUpdatedCPUInfo(CPUInfo lastUpdatedCPUInfo) {
		// Null becomes a CPUInfo built with 0.0f.
		this.lastUpdatedCPUInfo = lastUpdatedCPUInfo == null ? new CPUInfo(0.0f) : lastUpdatedCPUInfo;
	}

	public void setLastUpdatedMemoryInfo(MemoryInfo lastUpdatedMemoryInfo) {
		this.lastUpdatedMemoryInfo = lastUpdatedMemoryInfo == null ? new MemoryInfo() : lastUpdatedMemoryInfo;
	}

	public void setLastUpdatedInternalStorageInfo(StorageInfo lastUpdatedInternalStorageInfo) {
		this.lastUpdatedInternalStorageInfo = lastUpdatedInternalStorageInfo == null ? new StorageInfo() : lastUpdatedInternalStorageInfo;
	}

	public void setLastUpdatedExternalStorageInfo(StorageInfo lastUpdatedExternalStorageInfo) {
		this.lastUpdatedExternalStorageInfo = lastUpdatedExternalStorageInfo == null ? new StorageInfo() : lastUpdatedExternalStorageInfo;
	}

	public void setLastUpdatedWirelessInfo(WirelessInfo lastUpdatedWirelessInfo) {
		this.lastUpdatedWirelessInfo = lastUpdatedWirelessInfo == null ? new WirelessInfo() : lastUpdatedWirelessInfo;
	}

	public void setLastUpdatedDataInfo(DataInfo lastUpdatedDataInfo) {
		this.lastUpdatedDataInfo = lastUpdatedDataInfo == null ? new DataInfo() : lastUpdatedDataInfo;
	}

    public void setLastUpdatedVolumeData(VolumeData lastUpdatedVolumeData) {
        this.lastUpdatedVolumeData = lastUpdatedVolumeData == null ? new VolumeData() : lastUpdatedVolumeData;
    }

	public void setLastUpdatedAlarmText(String lastUpdatedAlarmText) {
		// Null is kept as given, and save then removes the key.
		this.lastUpdatedAlarmText = lastUpdatedAlarmText;
	}
}
