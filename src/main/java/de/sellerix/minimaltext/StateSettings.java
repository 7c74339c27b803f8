/*
 * Holds process-wide runtime state in one lazily created instance backed by a SharedPreferences
 * file named "state": a screen-on flag, an orientation flag, the last battery reading, the last
 * forced update time, a map of Tasker texts and six Tasker text-style overrides. The constructor
 * reads all of them once through fillPreferences. After that, getters and setters touch only the
 * in-memory fields, and nothing is stored until save writes everything back in one commit. Battery
 * data and the text map are stored as Base64 of Java serialization, while text styles use their
 * own serialize format. A static cached factor compares the image content provider's sample size
 * with its measured height.
 */
package de.sellerix.minimaltext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import de.sellerix.common.logging.Log;
import de.sellerix.common.util.Base64;
import de.sellerix.common.util.SerializableHashMap;
import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.services.PercentageProviderService;
import de.sellerix.minimaltext.textsettings.TextStyleSettingsOverride;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a Singleton that stores all settings that are not user created but rather defined by the
 * usage of the application
 */
@SuppressLint("InlinedApi")
public class StateSettings {
    /**
     * Created and read only inside getInstance while holding instanceLock.
     */
    private static StateSettings instance = null;
    private static Object instanceLock = new Object();

    /**
     * A value of -1 means not yet computed; because the field is static, one result is shared by
     * the whole process, and a result of zero or below is computed again on the next call.
     */
    private static float imageScale = -1;

    private SharedPreferences prefs;
    private Context context;

    private boolean isScreenOn = true;
    /**
     * Nullable; when it is null, save skips this key, so the value already stored stays unchanged.
     */
    private Boolean hasBeenPortrait = true;
    private BatteryData lastBatteryData;
    private long lastForcedUpdate = 0;

    /**
     * Replaced by an empty map in fillPreferences when the stored entry is missing or cannot be
     * read.
     */
    private Map<String, String> taskerTexts;

    private TextStyleSettingsOverride taskerTextStyleNormal;
    private TextStyleSettingsOverride taskerTextStyleAccented;
    private TextStyleSettingsOverride taskerTextStyleNonAccented;
    private TextStyleSettingsOverride taskerTextStyleCustom1;
    private TextStyleSettingsOverride taskerTextStyleCustom2;
    private TextStyleSettingsOverride taskerTextStyleCustom3;

    /**
     * These keys name the stored entries; renaming one makes old stored values unreachable, so
     * that field falls back to its default.
     */
    private static final String SCREENON_KEY = "screenon";
    private static final String LASTBATTERYDATA_KEY = "lastbatterydata";
    private static final String TASKER_TEXTS_KEY = "TaskerTexts";
    private static final String HAS_BEEN_PORTRAIT_KEY = "HasBeenPortrait";
    private static final String LAST_FORCED_UPDATE_KEY = "LastForcedUpdate";

    private static final String TASKER_TEXTSTYLE_ACCENTED_KEY = "TaskerTextstyleAccented";
    private static final String TASKER_TEXTSTYLE_NORMAL_KEY = "TaskerTextstyleNormal";
    private static final String TASKER_TEXTSTYLE_NONACCENTED_KEY = "TaskerTextstyleNonAccented";
    private static final String TASKER_TEXTSTYLE_CUSTOM1_KEY = "TaskerTextstyleCustom1";
    private static final String TASKER_TEXTSTYLE_CUSTOM2_KEY = "TaskerTextstyleCustom2";
    private static final String TASKER_TEXTSTYLE_CUSTOM3_KEY = "TaskerTextstyleCustom3";

    /**
     * MODE_MULTI_PROCESS exists from API 11 on and makes the framework reload the file when
     * another process has changed it; on older versions only MODE_PRIVATE is used.
     */
    private StateSettings(Context context) {
        this.context = context;

        if(Build.VERSION.SDK_INT < 11)
            prefs = context.getSharedPreferences("state", Context.MODE_PRIVATE);
        else
            prefs = context.getSharedPreferences("state", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

        // Everything is loaded here once; later changes made by other processes reach this
        // instance only through the preferences object, not these fields.
        fillPreferences();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED in both directions, so the ImageView takes the sample
     * bitmap's natural height; the result is sample size divided by that height, e.g. 100 over a
     * measured 200 gives 0.5. An IOException gives 1.0.
     */
    private float calculateImageContentProviderScale() {
        try {
            ImageView tempImageView = new ImageView(context);
            Uri sampleBitmapUri = WidgetImageContentProvider.ensureSampleBitmap(context);
            tempImageView.setImageURI(sampleBitmapUri);
            tempImageView.measure(0, 0);
            float tempSize = WidgetImageContentProvider.getSampleRectangleSize();
            float actualSize = tempImageView.getMeasuredHeight();
            return tempSize / actualSize;
        } catch(IOException ioex) {
            Log.e(this, "Error determining the image scale factor", ioex);
            ioex.printStackTrace();
            return 1.0f;
        }
    }

    /**
     * Reverses serialize by decoding Base64 and then reading one Java object. Null input, a stream
     * with no object after the header, and any exception (bad Base64, unknown class, cast failure)
     * all return null.
     */
    private Serializable deserialize(String serializedString) {
        if(serializedString == null) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(serializedString);
            ByteArrayInputStream bais = new ByteArrayInputStream(decoded);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The ObjectInputStream constructor has already consumed the stream header, so
            // available counts only the object bytes; a stream holding just a header yields null.
            if(bais.available() > 0) {
                return (Serializable) ois.readObject();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            Log.e(this, "Error deserializing TextRows", ex);
        }
        return null;
    }

    /**
     * Null stays null; otherwise parsing is handed to TextStyleSettingsOverride along with the
     * PercentageProviderService instance.
     */
    private TextStyleSettingsOverride deserializeTextStyle(String data) {
        if (data == null) {
            return null;
        }
        return TextStyleSettingsOverride.deserialize(data, PercentageProviderService.getInstance(context));
    }

    private void ensureImageScale() {
        if(imageScale <= 0)
            imageScale = calculateImageContentProviderScale();
    }

    private void fillPreferences() {
        isScreenOn = prefs.getBoolean(SCREENON_KEY, true);
        lastBatteryData = (BatteryData)deserialize(prefs.getString(LASTBATTERYDATA_KEY, null));
        try {
            // Wrapped in try because a missing or unreadable entry makes deserialize return null
            // and the getHashMap call then throws; every failure ends in the empty map below.
            taskerTexts = ((SerializableHashMap<String,String>)deserialize(prefs.getString(TASKER_TEXTS_KEY, null))).getHashMap();
        } catch(Exception ex) {
            taskerTexts = null;
        }
        if(taskerTexts == null) {
            taskerTexts = new HashMap<String,String>();
        }
        // Both flags default to true when their key has never been saved.
        hasBeenPortrait = prefs.getBoolean(HAS_BEEN_PORTRAIT_KEY, true);
        lastForcedUpdate = prefs.getLong(LAST_FORCED_UPDATE_KEY, 0);

        taskerTextStyleAccented = deserializeTextStyle(prefs.getString(TASKER_TEXTSTYLE_ACCENTED_KEY, null));
        taskerTextStyleNormal = deserializeTextStyle(prefs.getString(TASKER_TEXTSTYLE_NORMAL_KEY, null));
        taskerTextStyleNonAccented = deserializeTextStyle(prefs.getString(TASKER_TEXTSTYLE_NONACCENTED_KEY, null));
        taskerTextStyleCustom1 = deserializeTextStyle(prefs.getString(TASKER_TEXTSTYLE_CUSTOM1_KEY, null));
        taskerTextStyleCustom2 = deserializeTextStyle(prefs.getString(TASKER_TEXTSTYLE_CUSTOM2_KEY, null));
        taskerTextStyleCustom3 = deserializeTextStyle(prefs.getString(TASKER_TEXTSTYLE_CUSTOM3_KEY, null));
    }

    /**
     * Locked so that concurrent first calls build only one instance; the context is used only on
     * that first call, and its application context is kept so no activity is held.
     */
    public static StateSettings getInstance(Context context) {
        synchronized(instanceLock) {
            if(instance == null) {
                instance = new StateSettings(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Writes the object with Java serialization and encodes the bytes as Base64. Null input gives
     * null, which save stores as a removal of the key. On an IOException the error is logged and
     * whatever bytes were written so far are still encoded.
     */
    private String serialize(Serializable settings) {
        if(settings == null)
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(settings);
            oos.flush();
        }
        catch(IOException ex) {
            ex.printStackTrace();
            Log.e(this, "Error serializing Object", ex);
        }
        return Base64.encodeBytes(baos.toByteArray());
    }

    private String serializeTextStyle(TextStyleSettingsOverride override) {
        if(override == null) {
            return null;
        }
        return override.serialize();
    }

    /**
     * The scale is computed lazily on first use because it needs an ImageView and the sample
     * bitmap.
     */
    public float getImageScale() {
        ensureImageScale();
        return imageScale;
    }

    public BatteryData getLastBatteryData() {
        return lastBatteryData;
    }
    public long getLastForcedUpdateMs() { return lastForcedUpdate; }

    public TextStyleSettingsOverride getTaskerTextStyleAccented() {
        return taskerTextStyleAccented;
    }

    public TextStyleSettingsOverride getTaskerTextStyleCustom1() {
        return taskerTextStyleCustom1;
    }

    public TextStyleSettingsOverride getTaskerTextStyleCustom2() {
        return taskerTextStyleCustom2;
    }

    public TextStyleSettingsOverride getTaskerTextStyleCustom3() {
        return taskerTextStyleCustom3;
    }

    public TextStyleSettingsOverride getTaskerTextStyleNonAccented() {
        return taskerTextStyleNonAccented;
    }

    public TextStyleSettingsOverride getTaskerTextStyleNormal() {
        return taskerTextStyleNormal;
    }

    /**
     * Returns the live map, so changes made to it by callers are written by the next save.
     */
    public Map<String, String> getTaskerTexts() {
        return taskerTexts;
    }

    public Boolean hasBeenPortrait() {
        return hasBeenPortrait;
    }

    public boolean isScreenOn() {
        return isScreenOn;
    }

    /**
     * Writes every field in one editor transaction. A null string value removes its key, so a
     * cleared style or battery reading reads back as null after a reload.
     */
    public void save() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LASTBATTERYDATA_KEY, serialize(getLastBatteryData()));
        editor.putBoolean(SCREENON_KEY, isScreenOn());
        // Wraps the current map in a SerializableHashMap so it can be written as one serialized
        // object.
        editor.putString(TASKER_TEXTS_KEY, serialize(new SerializableHashMap<String, String>(getTaskerTexts())));
        if(hasBeenPortrait() != null)
            editor.putBoolean(HAS_BEEN_PORTRAIT_KEY, hasBeenPortrait());
        editor.putLong(LAST_FORCED_UPDATE_KEY, getLastForcedUpdateMs());

        editor.putString(TASKER_TEXTSTYLE_ACCENTED_KEY, serializeTextStyle(taskerTextStyleAccented));
        editor.putString(TASKER_TEXTSTYLE_NORMAL_KEY, serializeTextStyle(taskerTextStyleNormal));
        editor.putString(TASKER_TEXTSTYLE_NONACCENTED_KEY, serializeTextStyle(taskerTextStyleNonAccented));
        editor.putString(TASKER_TEXTSTYLE_CUSTOM1_KEY, serializeTextStyle(taskerTextStyleCustom1));
        editor.putString(TASKER_TEXTSTYLE_CUSTOM2_KEY, serializeTextStyle(taskerTextStyleCustom2));
        editor.putString(TASKER_TEXTSTYLE_CUSTOM3_KEY, serializeTextStyle(taskerTextStyleCustom3));

        // commit writes synchronously and blocks the calling thread; its success result is
        // ignored.
        editor.commit();
    }

    public void setHasBeenPortrait(Boolean hasBeenPortrait) {
        this.hasBeenPortrait = hasBeenPortrait;
    }


    public void setLastBatteryData(BatteryData lastBatteryData) {
        this.lastBatteryData = lastBatteryData;
    }

    public void setLastForcedUpdateMs(long value) { this.lastForcedUpdate = value; }

    public void setScreenOn(boolean screenon) {
        this.isScreenOn = screenon;
    }

    public void setTaskerTextStyleAccented(TextStyleSettingsOverride taskerTextStyleAccented) {
        this.taskerTextStyleAccented = taskerTextStyleAccented;
    }

    public void setTaskerTextStyleCustom1(TextStyleSettingsOverride taskerTextStyleCustom1) {
        this.taskerTextStyleCustom1 = taskerTextStyleCustom1;
    }

    public void setTaskerTextStyleCustom2(TextStyleSettingsOverride taskerTextStyleCustom2) {
        this.taskerTextStyleCustom2 = taskerTextStyleCustom2;
    }

    public void setTaskerTextStyleCustom3(TextStyleSettingsOverride taskerTextStyleCustom3) {
        this.taskerTextStyleCustom3 = taskerTextStyleCustom3;
    }

    public void setTaskerTextStyleNonAccented(TextStyleSettingsOverride taskerTextStyleNonAccented) {
        this.taskerTextStyleNonAccented = taskerTextStyleNonAccented;
    }

    public void setTaskerTextStyleNormal(TextStyleSettingsOverride taskerTextStyleNormal) {
        this.taskerTextStyleNormal = taskerTextStyleNormal;
    }

    public void setTaskerTexts(Map<String, String> taskerTexts) {
        this.taskerTexts = taskerTexts;
    }
}
