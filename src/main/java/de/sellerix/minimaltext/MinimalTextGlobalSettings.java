/*
 * Keeps app-wide settings in one process-wide object backed by the "global" SharedPreferences
 * file. The constructor opens that file and calls load(), which reads each key with a default and
 * passes it through the matching setter. Callers change values through setters and persist them
 * all at once with save(), which writes every field to one editor and commits. Five setters
 * (locality, its override flag, weather service, update interval and failure retry) compare old
 * and new values through checkDirty and raise isWeatherDirty when they differ. Text style
 * overrides are stored as serialized strings, and Calendar values as epoch milliseconds.
 */
package de.sellerix.minimaltext;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.os.Build;

import de.sellerix.minimaltext.services.PercentageProviderService;
import de.sellerix.minimaltext.textsettings.TextStyleSettingsOverride;
import de.sellerix.common.weather.WeatherService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The only instance comes from getInstance, because the constructor is private. Each field matches
 * one preference key, which load() reads and save() writes.
 */
public class MinimalTextGlobalSettings {
    /**
     * These strings are the stored preference names. Changing the text of any of them makes
     * previously saved values unreachable, and load() then falls back to its defaults.
     */
    private static String KEY_VIBRATE_IN_LAYOUT_EDITOR = "VibrateInLayoutEditor";
    private static String KEY_WEATHER_UPDATE_INTERVAL_SECONDS = "WeatherUpdateIntevalSeconds";
    private static String KEY_WEATHER_UPDATE_FAILIURE_RETRY_SECONDS = "WeatherUpdateFailiureRetrySeconds";
    private static String KEY_OVERRIDE_LOCALITY = "OverrideLocality";
    private static String KEY_LOCALITY = "Locality";
    /**
     * This is only a prefix. load() and save() append the service's getName() to it, so each
     * weather service gets its own key.
     */
    private static String KEY_WEATHER_SERVICE_API_KEY_PREFIX = "WeatherServiceAPIKey";
    private static String KEY_WEATHER_SERVICE = "WeatherService";
    private static String KEY_SHOW_VISUAL_FEEDBACK = "ShowVisualFeedback";
    private static String KEY_FONTS_FOLDER = "FontsFolder";
    private static String KEY_RENDER_MODE = "RenderMode";
    private static String KEY_COMPATIBILITY_MODE = "CompatibilityModeRendering";
    private static String KEY_SYSTEM_VARS_UPDATE_INTERVAL = "SystemVarsUpdateInterval";
    private static String KEY_TEXTSTYLE_NORMAL_OVERRIDE = "TextStyleNormalOverride";
    private static String KEY_TEXTSTYLE_ACCENTED_OVERRIDE = "TextStyleAccentedOverride";
    private static String KEY_TEXTSTYLE_NONACCENTED_OVERRIDE = "TextStyleNonAccentedOverride";
    private static String KEY_TEXTSTYLE_CUSTOM1_OVERRIDE = "TextStyleCustom1Override";
    private static String KEY_TEXTSTYLE_CUSTOM2_OVERRIDE = "TextStyleCustom2Override";
    private static String KEY_TEXTSTYLE_CUSTOM3_OVERRIDE = "TextStyleCustom3Override";
    private static String KEY_WWO_WARNING_HAS_BEEN_SHOWN = "HasWWOWarningBeenShown";
    private static String KEY_WU_WARNING_HAS_BEEN_SHOWN = "HasWUWarningBeenShown";
    private static String KEY_AD_CONSENT_HAS_BEEN_SHOWN = "AdConsentHasBeenShown";
    private static String KEY_INIT_POPUP_VERSION = "InitPopupVersion";
    private static String KEY_LAST_INTERSTITIAL_SHOWN = "LastInterstitialShown";
    private static String KEY_SHOW_PERMISSION_REQUEST_AFTER = "ShowPermissionRequestAfter";
    private static String KEY_CA = "CA";
    private static String KEY_IGNORE_FULL_DAY_CALENDAR_EVENTS = "IgnoreFullDayCalendarEvents";

    /**
     * Created lazily by getInstance under instanceLock. Nothing in this class resets it once it is
     * set.
     */
    private static MinimalTextGlobalSettings instance = null;
    private static Object instanceLock  = new Object();

    /**
     * Opened once in the constructor on the application context, and used by both load() and
     * save().
     */
    private SharedPreferences prefs;

    private boolean vibrateInLayoutEditor = true;

    private int weatherUpdateIntevalSeconds = 7200;

    private int weatherUpdateFailiureRetrySeconds = 600;

    private boolean overrideLocality = false;

    private String locality = null;

    private WeatherService weatherService;

    /**
     * Keyed by WeatherService.getCode() rather than by the enum, so save() maps codes back with
     * fromCode. After load() it holds an entry for every WeatherService value, with "" where no
     * key was stored.
     */
    private Map<Integer, String> weatherServiceAPIKeys = new HashMap<Integer, String>();

    /**
     * Set by checkDirty and read through getIsWeatherDirty. No method in this class sets it back
     * to false.
     */
    private boolean isWeatherDirty = false;

    private boolean showVisualFeedback;

    private String fontsFolder;

    private int renderMode = 0;

    private boolean isCompatibilityModeActive;

    /**
     * Starts at 30, which is also the lower bound its setter clamps to.
     */
    private int systemVarsUpdateIntervalInSeconds = 30;

    private TextStyleSettingsOverride textStyleNormalOverride;

    private TextStyleSettingsOverride textStyleAccentedOverride;

    private TextStyleSettingsOverride textStyleNonAccentedOverride;

    private TextStyleSettingsOverride textStyleCustom1Override;
    private TextStyleSettingsOverride textStyleCustom2Override;
    private TextStyleSettingsOverride textStyleCustom3Override;

    private boolean hasWWOWarningBeenShown;
    private boolean hasWUWarningBeenShown;
    private boolean hasAdConsentBeenShown;
    private String initPopupVersion;
    private Calendar lastInterstitialShown;
    private Calendar showPermissionRequestAfter;
    private boolean isCa;
    private boolean ignoreFullDayCalendarEvents = false;

    /**
     * The preferences and load() both use the application context, and the passed context is not
     * kept after construction.
     */
    private MinimalTextGlobalSettings(Context ctx) {
        Context applicationCtx = ctx.getApplicationContext();
        // MODE_MULTI_PROCESS only exists from API 11. Older platforms fall back to MODE_PRIVATE.
        if(Build.VERSION.SDK_INT < 11) {
            prefs = applicationCtx.getSharedPreferences("global", Context.MODE_PRIVATE);
        }
        else {
            prefs = applicationCtx.getSharedPreferences("global", Context.MODE_MULTI_PROCESS);
        }
        // Must run after prefs is assigned, because every read in load() goes through it.
        load(applicationCtx);
    }

    /**
     * Marks isWeatherDirty when the old and new values differ. Primitives arrive boxed, so 7200
     * against 3600 is compared with Integer.equals and sets the flag, while false against false
     * changes nothing. The null test comes first so that equals is never called on null.
     */
    private void checkDirty(Object oldValue, Object newValue) {
        //first check null
        if((oldValue == null) != (newValue == null)) {
            this.isWeatherDirty = true;
            return;
        }
        //now either both null or both set

        if(oldValue != null && !oldValue.equals(newValue)) {
            this.isWeatherDirty = true;
            return;
        }

        // Compares in the other direction as well, so a pair whose equals gives different answers
        // by direction still counts as changed. Two nulls fall through and leave the flag as it
        // was.
        if(newValue !=null && !newValue.equals(oldValue)) {
            this.isWeatherDirty = true;
            return;
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass. Synchronizing on instanceLock keeps two threads from each
     * building an instance.
     */
    public static MinimalTextGlobalSettings getInstance(Context ctx) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new MinimalTextGlobalSettings(ctx);
            }
            return instance;
        }
    }

    /**
     * Runs from the constructor, so every setter's dirty check compares against the field
     * initializers. The weather service field starts as null, and the interval starts at 7200
     * while its stored default is 3600. As a result, the dirty flag is normally already set when
     * load() returns. The global settings screen calls it again to discard its edits on Cancel.
     */
    public void load(Context ctx) {
        setVibrateInLayoutEditor(prefs.getBoolean(KEY_VIBRATE_IN_LAYOUT_EDITOR, true));
        setWeatherUpdateIntevalSeconds(prefs.getInt(KEY_WEATHER_UPDATE_INTERVAL_SECONDS, 60 * 60));
        setWeatherUpdateFailiureRetrySeconds(prefs.getInt(KEY_WEATHER_UPDATE_FAILIURE_RETRY_SECONDS, 10 * 60));
        setOverrideLocality(prefs.getBoolean(KEY_OVERRIDE_LOCALITY, false));
        setLocality(prefs.getString(KEY_LOCALITY, null));
        // A missing key yields OpenWeatherMap's code. fromCode turns the code back into a service
        // before setWeatherService runs the dirty check.
        setWeatherService(WeatherService.fromCode(prefs.getInt(KEY_WEATHER_SERVICE, WeatherService.OpenWeatherMap.getCode())));
        // Visits every known service so that each one gets a map entry. Services with nothing
        // stored get "", and save() writes those entries back.
        for(WeatherService weatherService : WeatherService.values()) {
            String apiKey = prefs.getString(KEY_WEATHER_SERVICE_API_KEY_PREFIX + weatherService.getName(), "");
            setWeatherServiceAPIKey(weatherService, apiKey);
        }
        setShowVisualFeedback(prefs.getBoolean(KEY_SHOW_VISUAL_FEEDBACK, true));
        setFontsFolder(prefs.getString(KEY_FONTS_FOLDER, null));
        setRenderMode(prefs.getInt(KEY_RENDER_MODE, 0));
        setIsCompatibilityModeActive(prefs.getBoolean(KEY_COMPATIBILITY_MODE, false));
        setSystemVarsUpdateIntervalInSeconds(prefs.getInt(KEY_SYSTEM_VARS_UPDATE_INTERVAL, 30));

        // Fetched once and shared by the six deserialize calls below.
        PercentageProviderService percentageProviderService = PercentageProviderService.getInstance(ctx);

        // An absent key yields "", and deserialize receives the same fixed fallback arguments for
        // all six styles. Each style is stored under its own key.
        setTextStyleNormalOverride(TextStyleSettingsOverride.deserialize(true, prefs.getString(KEY_TEXTSTYLE_NORMAL_OVERRIDE, ""), 12, 0, 0, Boolean.valueOf(false), -1, 0.0F, BlurMaskFilter.Blur.NORMAL, "Default", false, percentageProviderService));
        setTextStyleAccentedOverride(TextStyleSettingsOverride.deserialize(true, prefs.getString(KEY_TEXTSTYLE_ACCENTED_OVERRIDE, ""), 12, 0, 0, Boolean.valueOf(false), -1, 0.0F, BlurMaskFilter.Blur.NORMAL, "Default", false, percentageProviderService));
        setTextStyleNonAccentedOverride(TextStyleSettingsOverride.deserialize(true, prefs.getString(KEY_TEXTSTYLE_NONACCENTED_OVERRIDE, ""), 12, 0, 0, Boolean.valueOf(false), -1, 0.0F, BlurMaskFilter.Blur.NORMAL, "Default", false, percentageProviderService));
        setTextStyleCustom1Override(TextStyleSettingsOverride.deserialize(true, prefs.getString(KEY_TEXTSTYLE_CUSTOM1_OVERRIDE, ""), 12, 0, 0, Boolean.valueOf(false), -1, 0.0F, BlurMaskFilter.Blur.NORMAL, "Default", false, percentageProviderService));
        setTextStyleCustom2Override(TextStyleSettingsOverride.deserialize(true, prefs.getString(KEY_TEXTSTYLE_CUSTOM2_OVERRIDE, ""), 12, 0, 0, Boolean.valueOf(false), -1, 0.0F, BlurMaskFilter.Blur.NORMAL, "Default", false, percentageProviderService));
        setTextStyleCustom3Override(TextStyleSettingsOverride.deserialize(true, prefs.getString(KEY_TEXTSTYLE_CUSTOM3_OVERRIDE, ""), 12, 0, 0, Boolean.valueOf(false), -1, 0.0F, BlurMaskFilter.Blur.NORMAL, "Default", false, percentageProviderService));

        setInitPopupVersion(prefs.getString(KEY_INIT_POPUP_VERSION, null));
        setWWOWarningHasBeenShown(prefs.getBoolean(KEY_WWO_WARNING_HAS_BEEN_SHOWN, false));
        setWUWarningHasBeenShown(prefs.getBoolean(KEY_WU_WARNING_HAS_BEEN_SHOWN, false));
        setAdConsentHasBeenShown(prefs.getBoolean(KEY_AD_CONSENT_HAS_BEEN_SHOWN, false));
        //default: one day ago
        Calendar defaultTime = Calendar.getInstance();
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an int. The default is therefore
        // exactly one day before load runs, and a stored value replaces it.
        defaultTime.add(Calendar.MILLISECOND, -1 * 1000 * 60 * 60 * 24);
        Calendar lastShown = Calendar.getInstance();
        lastShown.setTimeInMillis(prefs.getLong(KEY_LAST_INTERSTITIAL_SHOWN, defaultTime.getTimeInMillis()));
        setLastInterstitialShown(lastShown);
        Calendar showPermission = Calendar.getInstance();
        // A missing key gives 0, the epoch, so on first use this moment already lies in the past.
        showPermission.setTimeInMillis(prefs.getLong(KEY_SHOW_PERMISSION_REQUEST_AFTER, 0));
        setShowPermissionRequestAfter(showPermission);
        setCodeIsActive(prefs.getBoolean(KEY_CA, false));
        setIgnoreFullDayCalendarEvents(prefs.getBoolean(KEY_IGNORE_FULL_DAY_CALENDAR_EVENTS, false));
    }

    /**
     * Looks up the key of the currently selected service through the code-keyed map.
     */
    public String getCurrentWeatherServiceAPIKey() {
        return getWeatherServiceAPIKey(weatherService);
    }

    public String getFontsFolder() {
        return fontsFolder;
    }

    public String getInitPopupVersion() {
        return initPopupVersion;
    }

    public boolean getIsWeatherDirty() {
        return isWeatherDirty;
    }

    /**
     * Returns the held Calendar itself. Changing it in place changes what save() writes without
     * going through the setter.
     */
    public Calendar getLastInterstitialShown() {
        return lastInterstitialShown;
    }

    public String getLocality() {
        return locality;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public Calendar getShowPermissionRequestAfter() {
        return showPermissionRequestAfter;
    }

    public int getSystemVarsUpdateIntervalInSeconds() {
        return systemVarsUpdateIntervalInSeconds;
    }

    public TextStyleSettingsOverride getTextStyleAccentedOverride() {
        return textStyleAccentedOverride;
    }

    /**
     * Returns clone() instead of the held reference. The plain getter hands out the object that
     * save() serializes, so edits made through that getter are what gets written.
     */
    public TextStyleSettingsOverride getTextStyleAccentedOverrideCopy() {
        return textStyleAccentedOverride.clone();
    }

    public TextStyleSettingsOverride getTextStyleCustom1Override() {
        return textStyleCustom1Override;
    }

    public TextStyleSettingsOverride getTextStyleCustom1OverrideCopy() {
        return textStyleCustom1Override.clone();
    }

    public TextStyleSettingsOverride getTextStyleCustom2Override() {
        return textStyleCustom2Override;
    }

    public TextStyleSettingsOverride getTextStyleCustom2OverrideCopy() {
        return textStyleCustom2Override.clone();
    }

    public TextStyleSettingsOverride getTextStyleCustom3Override() {
        return textStyleCustom3Override;
    }

    public TextStyleSettingsOverride getTextStyleCustom3OverrideCopy() {
        return textStyleCustom3Override.clone();
    }

    public TextStyleSettingsOverride getTextStyleNonAccentedOverride() {
        return textStyleNonAccentedOverride;
    }

    public TextStyleSettingsOverride getTextStyleNonAccentedOverrideCopy() {
        return textStyleNonAccentedOverride.clone();
    }

    public TextStyleSettingsOverride getTextStyleNormalOverride() {
        return textStyleNormalOverride;
    }

    public TextStyleSettingsOverride getTextStyleNormalOverrideCopy() {
        return textStyleNormalOverride.clone();
    }

    public WeatherService getWeatherService() {
        return weatherService;
    }

    /**
     * Returns null only when the service's code has no entry. After load() every service has one,
     * possibly "".
     */
    public String getWeatherServiceAPIKey(WeatherService weatherService) {
        if(weatherServiceAPIKeys.containsKey(weatherService.getCode()))
            return weatherServiceAPIKeys.get(weatherService.getCode());
        return null;
    }

    public int getWeatherUpdateFailiureRetrySeconds() {
        return weatherUpdateFailiureRetrySeconds;
    }

    public int getWeatherUpdateIntevalSeconds() {
        return weatherUpdateIntevalSeconds;
    }

    public boolean hasAdConsentBeenShown() {
        return hasAdConsentBeenShown;
    }

    public boolean hasWUWarningBeenShown() {
        return hasWUWarningBeenShown;
    }

    public boolean hasWWOWarningBeenShown() {
        return hasWWOWarningBeenShown;
    }

    public boolean isCodeActive() {
        return isCa;
    }

    public boolean isCompatibilityModeActive() {
        return isCompatibilityModeActive;
    }

    public boolean isIgnoreFullDayCalendarEvents() {
        return ignoreFullDayCalendarEvents;
    }

    public boolean isOverrideLocality() {
        return overrideLocality;
    }

    public boolean isShowVisualFeedback() {
        return showVisualFeedback;
    }

    public boolean isVibrateInLayoutEditor() {
        return vibrateInLayoutEditor;
    }

    /**
     * Returns a fixed placeholder text that does not depend on any setting.
     */
    public String notAvailableString() {
        return "N/A";
    }

    /**
     * Every field is written on every call, including values that did not change.
     */
    public void save() {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(KEY_VIBRATE_IN_LAYOUT_EDITOR, isVibrateInLayoutEditor());
        editor.putInt(KEY_WEATHER_UPDATE_INTERVAL_SECONDS, getWeatherUpdateIntevalSeconds());
        editor.putInt(KEY_WEATHER_UPDATE_FAILIURE_RETRY_SECONDS, getWeatherUpdateFailiureRetrySeconds());
        editor.putBoolean(KEY_OVERRIDE_LOCALITY, isOverrideLocality());
        editor.putString(KEY_LOCALITY, getLocality());
        // A null service is saved as OpenWeatherMap's code, which is the same default load() uses.
        editor.putInt(KEY_WEATHER_SERVICE, (weatherService == null ? WeatherService.OpenWeatherMap : weatherService).getCode());
        // The local weatherService shadows the field. It is the service for this map entry and is
        // used only to build the per-service key name.
        for(Integer code : weatherServiceAPIKeys.keySet()) {
            String apiKey = weatherServiceAPIKeys.get(code);
            WeatherService weatherService = WeatherService.fromCode(code);
            editor.putString(KEY_WEATHER_SERVICE_API_KEY_PREFIX + weatherService.getName(), apiKey);
        }
        editor.putBoolean(KEY_SHOW_VISUAL_FEEDBACK, isShowVisualFeedback());
        editor.putString(KEY_FONTS_FOLDER, getFontsFolder());
        editor.putInt(KEY_RENDER_MODE, getRenderMode());
        editor.putBoolean(KEY_COMPATIBILITY_MODE, isCompatibilityModeActive());
        editor.putInt(KEY_SYSTEM_VARS_UPDATE_INTERVAL, getSystemVarsUpdateIntervalInSeconds());
        // serialize() is called directly on each override, so all six must be non-null when
        // saving.
        editor.putString(KEY_TEXTSTYLE_NORMAL_OVERRIDE, getTextStyleNormalOverride().serialize());
        editor.putString(KEY_TEXTSTYLE_ACCENTED_OVERRIDE, getTextStyleAccentedOverride().serialize());
        editor.putString(KEY_TEXTSTYLE_NONACCENTED_OVERRIDE, getTextStyleNonAccentedOverride().serialize());
        editor.putString(KEY_TEXTSTYLE_CUSTOM1_OVERRIDE, getTextStyleCustom1Override().serialize());
        editor.putString(KEY_TEXTSTYLE_CUSTOM2_OVERRIDE, getTextStyleCustom2Override().serialize());
        editor.putString(KEY_TEXTSTYLE_CUSTOM3_OVERRIDE, getTextStyleCustom3Override().serialize());
        editor.putString(KEY_INIT_POPUP_VERSION, getInitPopupVersion());
        editor.putBoolean(KEY_WWO_WARNING_HAS_BEEN_SHOWN, hasWWOWarningBeenShown());
        editor.putBoolean(KEY_WU_WARNING_HAS_BEEN_SHOWN, hasWUWarningBeenShown());
        editor.putBoolean(KEY_AD_CONSENT_HAS_BEEN_SHOWN, hasAdConsentBeenShown());
        // Calendars are stored as epoch milliseconds, and load() rebuilds them with
        // setTimeInMillis.
        editor.putLong(KEY_LAST_INTERSTITIAL_SHOWN, getLastInterstitialShown().getTimeInMillis());
        editor.putLong(KEY_SHOW_PERMISSION_REQUEST_AFTER, getShowPermissionRequestAfter().getTimeInMillis());
        editor.putBoolean(KEY_CA, isCodeActive());
        editor.putBoolean(KEY_IGNORE_FULL_DAY_CALENDAR_EVENTS, isIgnoreFullDayCalendarEvents());

        // commit() writes synchronously on the calling thread before save() returns.
        editor.commit();
    }

    public void setAdConsentHasBeenShown(boolean hasAdConsentBeenShown) {
        this.hasAdConsentBeenShown = hasAdConsentBeenShown;
    }

    public void setCodeIsActive(boolean ca) {
        this.isCa = ca;
    }

    public void setFontsFolder(String fontsFolder) {
        this.fontsFolder = fontsFolder;
    }

    public void setIgnoreFullDayCalendarEvents(boolean ignoreFullDayCalendarEvents) {
        this.ignoreFullDayCalendarEvents = ignoreFullDayCalendarEvents;
    }

    public void setInitPopupVersion(String initPopupVersion) {
        this.initPopupVersion = initPopupVersion;
    }

    public void setIsCompatibilityModeActive(boolean isCompatibilityModeActive) {
        this.isCompatibilityModeActive = isCompatibilityModeActive;
    }

    public void setLastInterstitialShown(Calendar lastInterstitialShown) {
        this.lastInterstitialShown = lastInterstitialShown;
    }

    /**
     * null is accepted. checkDirty treats a change between null and a set string as a change.
     */
    public void setLocality(String locality) {
        checkDirty(this.locality, locality);
        this.locality = locality;
    }

    /**
     * The booleans are boxed for checkDirty, so going from true to false marks the weather
     * settings dirty.
     */
    public void setOverrideLocality(boolean overrideLocality) {
        checkDirty(this.overrideLocality, overrideLocality);
        this.overrideLocality = overrideLocality;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setShowPermissionRequestAfter(Calendar showPermissionRequestAfter) {
        this.showPermissionRequestAfter = showPermissionRequestAfter;
    }

    public void setShowVisualFeedback(boolean showVisualFeedback) {
        this.showVisualFeedback = showVisualFeedback;
    }

    /**
     * For example, 10 becomes 30, 600 becomes 360 and 120 stays 120. Input is never rejected, only
     * moved into range.
     */
    public void setSystemVarsUpdateIntervalInSeconds(int systemVarsUpdateIntervalInSeconds) {
        //clamp to 30..360 seconds
        this.systemVarsUpdateIntervalInSeconds = Math.min(Math.max(systemVarsUpdateIntervalInSeconds, 30), 360);
    }

    public void setTextStyleAccentedOverride(TextStyleSettingsOverride textStyleAccentedOverride) {
        this.textStyleAccentedOverride = textStyleAccentedOverride;
    }

    public void setTextStyleCustom1Override(TextStyleSettingsOverride textStyleCustom1Override) {
        this.textStyleCustom1Override = textStyleCustom1Override;
    }

    public void setTextStyleCustom2Override(TextStyleSettingsOverride textStyleCustom2Override) {
        this.textStyleCustom2Override = textStyleCustom2Override;
    }

    public void setTextStyleCustom3Override(TextStyleSettingsOverride textStyleCustom3Override) {
        this.textStyleCustom3Override = textStyleCustom3Override;
    }

    public void setTextStyleNonAccentedOverride(TextStyleSettingsOverride textStyleNonAccentedOverride) {
        this.textStyleNonAccentedOverride = textStyleNonAccentedOverride;
    }

    public void setTextStyleNormalOverride(TextStyleSettingsOverride textStyleNormalOverride) {
        this.textStyleNormalOverride = textStyleNormalOverride;
    }

    public void setVibrateInLayoutEditor(boolean vibrateInLayoutEditor) {
        this.vibrateInLayoutEditor = vibrateInLayoutEditor;
    }

    public void setWUWarningHasBeenShown(boolean hasWUWarningBeenShown) {
        this.hasWUWarningBeenShown = hasWUWarningBeenShown;
    }

    public void setWWOWarningHasBeenShown(boolean hasWWOWarningBeenShown) {
        this.hasWWOWarningBeenShown = hasWWOWarningBeenShown;
    }

    /**
     * Setting the same enum constant again leaves the flag alone. The first call from load()
     * replaces the initial null, which counts as a change.
     */
    public void setWeatherService(WeatherService weatherService) {
        checkDirty(this.weatherService, weatherService);
        this.weatherService = weatherService;
    }

    /**
     * Replaces any earlier key for the same service code. It does not call checkDirty, so changing
     * an API key never raises isWeatherDirty.
     */
    public void setWeatherServiceAPIKey(WeatherService weatherService, String key) {
        weatherServiceAPIKeys.put(weatherService.getCode(), key);
    }

    /**
     * The flag is set only when the value differs. For example, 600 followed by 600 leaves it
     * unchanged.
     */
    public void setWeatherUpdateFailiureRetrySeconds(int weatherUpdateFailiureRetrySeconds) {
        checkDirty(this.weatherUpdateFailiureRetrySeconds, weatherUpdateFailiureRetrySeconds);
        this.weatherUpdateFailiureRetrySeconds = weatherUpdateFailiureRetrySeconds;
    }

    /**
     * The same dirty rule applies here. Going from the initial 7200 to a stored 3600 marks the
     * weather settings dirty.
     */
    public void setWeatherUpdateIntevalSeconds(int weatherUpdateIntevalSeconds) {
        checkDirty(this.weatherUpdateIntevalSeconds, weatherUpdateIntevalSeconds);
        this.weatherUpdateIntevalSeconds = weatherUpdateIntevalSeconds;
    }
}
