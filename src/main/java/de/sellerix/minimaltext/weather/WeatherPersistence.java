/*
 * Keeps the weather state in a settings store named "weatherstate". That state is the last weather
 * model, three timestamps (last update, data update, last try), two locality names, the
 * coordinates used and the last problem text. The constructor loads everything once. From then on,
 * getters and setters touch only the in-memory fields, and nothing reaches storage until save
 * writes every field back. load and save lock on the storage object, but plain field access is not
 * locked.
 */
package de.sellerix.minimaltext.weather;

import android.content.Context;

import de.sellerix.common.preferences.SettingsStorage;
import de.sellerix.common.preferences.SharedPreferencesSettingsStorage;
import de.sellerix.common.util.ObjectSerializer;

import java.util.Calendar;

public class WeatherPersistence {
    /**
     * The keys under which each field is stored; renaming one leaves any value already saved under
     * the old name unread.
     */
    private static String KEY_WEATHERMODEL = "WeatherModel";
    private static String KEY_LASTUPDATE = "LastUpdate";
    private static String KEY_DATAUPDATEDATE = "DataUpdateDate";
    private static String KEY_LASTTRY = "LastTry";
    private static String KEY_LOCALITY = "Locality";
    private static String KEY_LOCALELOCALITY = "LocaleLocality";
    private static String KEY_USED_LOCATION_LAT = "UsedLocationLat";
    private static String KEY_USED_LOCATION_LON = "UsedLocationLon";
    private static final String KEY_LAST_PROBLEM = "LastProblem";

    private static String SETTINGS_KEY = "weatherstate";

    //Defaults
    private static String DEFAULT_WEATHERMODEL = null;
    /**
     * Long.MIN_VALUE marks a timestamp that was never set. load turns it into a null Calendar, and
     * save writes it for a null Calendar.
     */
    private static long DEFAULT_LASTUPDATE = Long.MIN_VALUE;
    private static long DEFAULT_DATAUPDATEDATE = Long.MIN_VALUE;
    private static long DEFAULT_LASTTRY = Long.MIN_VALUE;
    private static String DEFAULT_LOCALITY = null;
    private static String DEFAULT_LOCALELOCALITY = null;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. load does not
     * translate it, so with nothing stored the coordinate getters return it as it is.
     */
    private static float DEFAULT_USED_LOCATION_LAT = Float.MIN_VALUE;
    private static float DEFAULT_USED_LOCATION_LON = Float.MIN_VALUE;
    private static final String DEFAULT_LAST_PROBLEM = null;

    /**
     * The backing store, which is also the lock for load and save, so those two do not interleave
     * on this instance.
     */
    private SettingsStorage storage;

    private WeatherModel weatherModel;
    private Calendar lastUpdate;
    private Calendar dataUpdateDate;
    private Calendar lastTry;
    private String locality;
    private String localeLocality;
    private float usedLocationLat;
    private float usedLocationLon;
    private String lastProblem;

    /**
     * Reads every field at once, so a new instance reflects whatever was last saved.
     */
    public WeatherPersistence(Context context)
    {
        storage = new SharedPreferencesSettingsStorage(context, SETTINGS_KEY);
        load();
    }

    private void load()
    {
        synchronized (storage) {
            String serializedModel = storage.getString(KEY_WEATHERMODEL, DEFAULT_WEATHERMODEL);
            // The model is kept as a serialized string; with nothing stored, the null default goes
            // to the deserializer, and the cast accepts a null result.
            setWeatherModel((WeatherModel)ObjectSerializer.deserialize(serializedModel));

            long lastUpdate = storage.getLong(KEY_LASTUPDATE, DEFAULT_LASTUPDATE);
            // Only the sentinel maps to null; any other value, even 0, becomes a real Calendar, at
            // the epoch for 0. Callers must null-check these timestamps.
            if(lastUpdate != Long.MIN_VALUE) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastUpdate);
                setLastUpdate(calendar);
            } else {
                setLastUpdate(null);
            }

            long lastTry = storage.getLong(KEY_LASTTRY, DEFAULT_LASTTRY);
            if(lastTry != Long.MIN_VALUE) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastTry);
                setLastTry(calendar);
            } else {
                setLastTry(null);
            }

            long dataUpdate = storage.getLong(KEY_DATAUPDATEDATE, DEFAULT_DATAUPDATEDATE);
            if(dataUpdate != Long.MIN_VALUE) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dataUpdate);
                setDataUpdateDate(calendar);
            } else {
                setDataUpdateDate(null);
            }

            setLocality(storage.getString(KEY_LOCALITY, DEFAULT_LOCALITY));

            setLocaleLocality(storage.getString(KEY_LOCALELOCALITY, DEFAULT_LOCALELOCALITY));

            setUsedLocationLat(storage.getFloat(KEY_USED_LOCATION_LAT, DEFAULT_USED_LOCATION_LAT));
            setUsedLocationLon(storage.getFloat(KEY_USED_LOCATION_LON, DEFAULT_USED_LOCATION_LON));

            setLastProblem(storage.getString(KEY_LAST_PROBLEM, DEFAULT_LAST_PROBLEM));
        }
    }

    public Calendar getDataUpdateDate() {
        return dataUpdateDate;
    }

    public String getLastProblem() {
        return lastProblem;
    }

    public Calendar getLastTry() {
        return lastTry;
    }

    public Calendar getLastUpdate() {
        return lastUpdate;
    }

    public String getLocaleLocality() {
        return localeLocality;
    }

    public String getLocality() {
        return locality;
    }

    public float getUsedLocationLat() {
        return usedLocationLat;
    }

    public float getUsedLocationLon() {
        return usedLocationLon;
    }

    public WeatherModel getWeatherModel() {
        return weatherModel;
    }

    /**
     * Writes every field, not just changed ones, then calls storage.save; the setters alone never
     * persist anything.
     */
    public void save()
    {
        synchronized (storage) {
            storage.putString(KEY_WEATHERMODEL, ObjectSerializer.serialize(getWeatherModel()));
            // A null timestamp is written as the Long.MIN_VALUE sentinel, so load restores it as
            // null.
            storage.putLong(KEY_LASTUPDATE, getLastUpdate() == null ? DEFAULT_LASTUPDATE : getLastUpdate().getTimeInMillis());
            storage.putLong(KEY_DATAUPDATEDATE, getDataUpdateDate() == null ? DEFAULT_DATAUPDATEDATE : getDataUpdateDate().getTimeInMillis());
            storage.putLong(KEY_LASTTRY, getLastTry() == null ? DEFAULT_LASTTRY : getLastTry().getTimeInMillis());
            storage.putString(KEY_LOCALITY, getLocality());
            storage.putString(KEY_LOCALELOCALITY, getLocaleLocality());
            storage.putFloat(KEY_USED_LOCATION_LAT, getUsedLocationLat());
            storage.putFloat(KEY_USED_LOCATION_LON, getUsedLocationLon());
            storage.putString(KEY_LAST_PROBLEM, getLastProblem());

            // Called once after all nine puts, still inside the lock.
            storage.save();
        }
    }

    public void setDataUpdateDate(Calendar dataUpdateDate) {
        this.dataUpdateDate = dataUpdateDate;
    }

    public void setLastProblem(String lastProblem) {
        this.lastProblem = lastProblem;
    }

    public void setLastTry(Calendar lastTry) {
        this.lastTry = lastTry;
    }

    public void setLastUpdate(Calendar lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLocaleLocality(String localeLocality) {
        this.localeLocality = localeLocality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setUsedLocationLat(float usedLocationLat) {
        this.usedLocationLat = usedLocationLat;
    }

    public void setUsedLocationLon(float usedLocationLon) {
        this.usedLocationLon = usedLocationLon;
    }

    public void setWeatherModel(WeatherModel weatherModel) {
        this.weatherModel = weatherModel;
    }
}
