/*
 * Caches the last sampled system values and stores them in a settings store named "systemvars":
 * CPU, memory, internal and external storage, wireless, data traffic and the last update time.
 * Each object is saved under its own key as Java serialization encoded in Base64, and the update
 * time as epoch milliseconds. The constructor loads at once; callers change values through the
 * setters and must call save to write them. Setters replace null with a default-constructed
 * object, so every getter except getSystemVarUpdate returns non-null.
 */
package de.sellerix.minimaltext.systemvars;

import android.content.Context;

import de.sellerix.common.logging.Log;
import de.sellerix.common.preferences.SettingsStorage;
import de.sellerix.common.preferences.SharedPreferencesSettingsStorage;
import de.sellerix.common.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

public class SystemVarPersistence {

	private static final String PREF_KEY = "systemvars";

	private static final String CPUINFO_KEY = "cpuinfo";
	private static final String MEMORYINFO_KEY = "memoryinfo";

	private static final String INTERNALSTORAGEINFO_KEY = "internalstorageinfo";
	private static final String EXTERNALSTORAGEINFO_KEY = "externalstorageinfo";

	private static final String WIRELESSINFO_KEY = "wirelessinfo";

	private static final String SYSTEMVARUPDATE_KEY = "systemvarupdate";
	private static final String DATAINFO_KEY = "datainfo";

	private SettingsStorage storage;

	private CPUInfo cpuInfo;
	private MemoryInfo memoryInfo;

	private StorageInfo internalStorageInfo;
	private StorageInfo externalStorageInfo;

	private WirelessInfo wirelessInfo;

	private Calendar systemVarUpdate;
	private DataInfo dataInfo;

	public SystemVarPersistence(Context context) {
		storage = new SharedPreferencesSettingsStorage(context, PREF_KEY);

		load();
	}

	/**
	 * Decodes the Base64 text and reads one object. A null string, a stream with no bytes after
	 * the header, or any exception (such as an unknown class) gives null, which the setters then
	 * turn into defaults.
	 */
	private Serializable deserialize(String src) {
		if (src == null) {
			return null;
		}
		Serializable result = null;

		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(
					Base64.decode(src));

			ObjectInputStream ois = new ObjectInputStream(bais);
			if (bais.available() > 0) {
				result = (Serializable) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(this, "Error deserializing TextRows", e);
		}
		return result;
	}

	private void load() {
		// Locking on storage keeps load and save from interleaving on the same instance.
		synchronized (storage) {
			setCpuInfo((CPUInfo) deserialize(storage.getString(CPUINFO_KEY,
					null)));

			setMemoryInfo((MemoryInfo) deserialize(storage.getString(
					MEMORYINFO_KEY, null)));

			setInternalStorageInfo((StorageInfo) deserialize(storage.getString(
					INTERNALSTORAGEINFO_KEY, null)));
			setExternalStorageInfo((StorageInfo) deserialize(storage.getString(
					EXTERNALSTORAGEINFO_KEY, null)));

			setWirelessInfo((WirelessInfo) deserialize(storage.getString(
					WIRELESSINFO_KEY, null)));

			// Zero marks "never updated" and maps back to a null Calendar; save writes zero for
			// null, so the round trip matches.
			long systemVarsUpdateTime = storage.getLong(SYSTEMVARUPDATE_KEY, 0);
			if (systemVarsUpdateTime == 0) {
				systemVarUpdate = null;
			} else {
				systemVarUpdate = Calendar.getInstance();
				systemVarUpdate.setTimeInMillis(systemVarsUpdateTime);
			}

			setDataInfo((DataInfo) deserialize(storage.getString(DATAINFO_KEY,
					null)));
		}
	}

	/**
	 * Null is stored as a null string, so load reads it back as missing.
	 */
	private String serialize(Serializable s) {
		if (s == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(s);
			oos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(this, "Error serializing Object", e);
		}
		return Base64.encodeBytes(baos.toByteArray());
	}

	public CPUInfo getCpuInfo() {
		return cpuInfo;
	}

	public DataInfo getDataInfo() {
		return dataInfo;
	}

	public StorageInfo getExternalStorageInfo() {
		return externalStorageInfo;
	}

	public StorageInfo getInternalStorageInfo() {
		return internalStorageInfo;
	}

	public MemoryInfo getMemoryInfo() {
		return memoryInfo;
	}

	public Calendar getSystemVarUpdate() {
		return systemVarUpdate;
	}
	
	public WirelessInfo getWirelessInfo() {
		return wirelessInfo;
	}

	/**
	 * Writes every field, then calls storage.save once, all under the storage lock.
	 */
	public void save() {
		synchronized (storage) {
			storage.putString(CPUINFO_KEY, serialize(cpuInfo));
			storage.putString(MEMORYINFO_KEY, serialize(memoryInfo));

			storage.putString(INTERNALSTORAGEINFO_KEY,
					serialize(internalStorageInfo));
			storage.putString(EXTERNALSTORAGEINFO_KEY,
					serialize(externalStorageInfo));
			storage.putString(WIRELESSINFO_KEY, serialize(wirelessInfo));

			if (systemVarUpdate != null) {
				storage.putLong(SYSTEMVARUPDATE_KEY,
						systemVarUpdate.getTimeInMillis());
			} else {
				storage.putLong(SYSTEMVARUPDATE_KEY, 0);
			}
			storage.putString(DATAINFO_KEY, serialize(dataInfo));
			storage.save();
		}
	}

	public void setCpuInfo(CPUInfo cpuInfo) {
		// A null argument, which load passes for a missing key, becomes a zero-usage CPUInfo.
		this.cpuInfo = cpuInfo != null ? cpuInfo : new CPUInfo(0);
	}

	public void setDataInfo(DataInfo dataInfo) {
		this.dataInfo = dataInfo != null ? dataInfo : new DataInfo();
	}

	public void setExternalStorageInfo(StorageInfo externalStorageInfo) {
		this.externalStorageInfo = externalStorageInfo != null ? externalStorageInfo
				: new StorageInfo();
	}

	public void setInternalStorageInfo(StorageInfo internalStorageInfo) {
		this.internalStorageInfo = internalStorageInfo != null ? internalStorageInfo
				: new StorageInfo();
	}

	public void setMemoryInfo(MemoryInfo memoryInfo) {
		this.memoryInfo = memoryInfo != null ? memoryInfo : new MemoryInfo();
	}

	/**
	 * Unlike the other setters, this one keeps null, which save then persists as zero.
	 */
	public void setSystemVarUpdate(Calendar systemVarUpdate) {
		this.systemVarUpdate = systemVarUpdate;
	}
	
	public void setWirelessInfo(WirelessInfo wirelessInfo) {
		this.wirelessInfo = wirelessInfo != null ? wirelessInfo : new WirelessInfo();
	}
}
