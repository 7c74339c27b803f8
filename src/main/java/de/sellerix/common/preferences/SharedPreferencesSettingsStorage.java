/*
 * A SettingsStorage backed by one named Android SharedPreferences file. Reads go straight to the
 * preferences, while every put and clear is queued on one lazily created Editor. Nothing is
 * written until save commits that editor and drops it, so the next write starts a new batch. Reads
 * return the old values until then. putFrom copies another store through the typed puts, so it
 * also needs save afterwards.
 */
package de.sellerix.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferencesSettingsStorage implements SettingsStorage {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor = null;

    public SharedPreferencesSettingsStorage(Context ctx, String filename) {
        // Uses MODE_PRIVATE before Honeycomb and MODE_MULTI_PROCESS from Honeycomb on, which makes
        // Android reload the file when another process has changed it.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
            this.prefs = ctx.getSharedPreferences(filename,
                    Context.MODE_PRIVATE);
        else
            this.prefs = ctx.getSharedPreferences(filename,
                    Context.MODE_MULTI_PROCESS);
    }

    /**
     * A single editor collects all writes until save, so puts made between saves are committed
     * together.
     */
    private void ensureEditor() {
        if (this.editor == null)
            this.editor = prefs.edit();
    }

    @Override
    public void clear() {
        this.ensureEditor();

        // Under the SharedPreferences.Editor contract, a queued clear runs before the puts queued
        // on the same editor when it is committed, whatever the order of the calls.
        this.editor.clear();
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    @Override
    public float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    @Override
    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        this.ensureEditor();

        this.editor.putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        this.ensureEditor();

        this.editor.putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        this.ensureEditor();

        this.editor.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        this.ensureEditor();

        this.editor.putLong(key, value);
    }

    @Override
    public void putString(String key, String value) {
        this.ensureEditor();

        this.editor.putString(key, value);
    }

    @Override
    public void save() {
        // commit writes synchronously. Calling save with nothing pending creates and commits an
        // empty editor.
        this.ensureEditor();

        this.editor.commit();

        this.editor = null;
    }

    @Override
    public List<String> getKeys() {
        List<String> result = new ArrayList<String>();
        // The keys are copied into a new list, so the caller may change it without touching the
        // preferences.
        for (String key : prefs.getAll().keySet()) {
            result.add(key);
        }
        return result;
    }

    @Override
    public Object get(String key, Object def) {
        Map<String, ?> all = prefs.getAll();
        // def is returned only when the key is absent.
        if (!all.containsKey(key))
            return def;
        return all.get(key);
    }

    @Override
    public void putFrom(SettingsStorage storage) {
        for (String key : storage.getKeys()) {
            Object value = storage.get(key, null);
            // Each value is routed to the matching typed put. A null value goes through putString
            // with null, which SharedPreferences treats as removing the key. Types not listed
            // here, such as string sets, are not copied.
            if (value == null)
                this.putString(key, null);
            else if (Boolean.class.isAssignableFrom(value.getClass()))
                this.putBoolean(key, (Boolean) value);
            else if (Float.class.isAssignableFrom(value.getClass()))
                this.putFloat(key, (Float) value);
            else if (Integer.class.isAssignableFrom(value.getClass()))
                this.putInt(key, (Integer) value);
            else if (Long.class.isAssignableFrom(value.getClass()))
                this.putLong(key, (Long) value);
            else if (String.class.isAssignableFrom(value.getClass()))
                this.putString(key, (String) value);
        }
    }

}
