/*
 * A typed key-value store for settings. Each typed getter takes a default for missing keys, get
 * reads a value of any type, getKeys lists the stored keys, and putFrom copies another store's
 * entries into this one.
 */
package de.sellerix.common.preferences;

import java.util.List;

public interface SettingsStorage {
    public void putInt(String key, int value);

    public int getInt(String key, int def);

    public void putLong(String key, long value);

    public long getLong(String key, long def);

    public void putFloat(String key, float value);

    public float getFloat(String key, float def);

    public void putBoolean(String key, boolean value);

    public boolean getBoolean(String key, boolean def);

    public void putString(String key, String value);

    public String getString(String key, String def);

    public void clear();

    public void save();

    public List<String> getKeys();

    /**
     * An untyped read that returns def for a missing key; putFrom implementations can use it to
     * copy values without knowing their types.
     */
    public Object get(String key, Object def);

    public void putFrom(SettingsStorage storage);
}
