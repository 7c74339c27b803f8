package de.sellerix.common.preferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Settings held in a map in memory; save does nothing. Like SharedPreferences, a null string
 * removes its key. The serialized form of this class is the format of preset and export files,
 * so its name, serialVersionUID and field must stay as they are.
 */
public class MemorySettingsStorage implements SettingsStorage, Serializable {
    private static final long serialVersionUID = 1L;

    private HashMap<String, Object> values = new HashMap<String, Object>();

    public MemorySettingsStorage() {
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public int getInt(String key, int def) {
        return values.containsKey(key) ? (Integer) values.get(key) : def;
    }

    @Override
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    @Override
    public long getLong(String key, long def) {
        return values.containsKey(key) ? (Long) values.get(key) : def;
    }

    @Override
    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    @Override
    public float getFloat(String key, float def) {
        return values.containsKey(key) ? (Float) values.get(key) : def;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return values.containsKey(key) ? (Boolean) values.get(key) : def;
    }

    @Override
    public void putString(String key, String value) {
        if (value == null)
            values.remove(key);
        else
            values.put(key, value);
    }

    @Override
    public String getString(String key, String def) {
        return values.containsKey(key) ? (String) values.get(key) : def;
    }

    @Override
    public void clear() {
        values.clear();
    }

    @Override
    public void save() {
        // Nothing to write: the map is the storage.
    }

    @Override
    public List<String> getKeys() {
        return new ArrayList<String>(values.keySet());
    }

    @Override
    public Object get(String key, Object def) {
        if (!values.containsKey(key))
            return def;
        return values.get(key);
    }

    @Override
    public void putFrom(SettingsStorage storage) {
        for (String key : storage.getKeys()) {
            Object value = storage.get(key, null);
            if (value == null)
                values.remove(key);
            else
                values.put(key, value);
        }
    }
}
