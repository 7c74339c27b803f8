/*
 * Runs as a started Android service that fetches the current weather and a forecast, turns them
 * into a WeatherModel, stores it in WeatherPersistence and schedules its next run with
 * AlarmManager. onStart hands each intent to doUpdate, which runs gates in a fixed order: whether
 * a widget uses a weather variable, background data, location providers, the update interval, the
 * retry backoff and network availability. It then records the try, arms a one-minute timeout and
 * resolves a position, either by geocoding the manual locality or from the device location.
 * startUpdate requests current conditions and then the forecast, and updateWeather saves the
 * result and registers the next alarm. The instance flag updating, guarded by updateLockObj, keeps
 * one fetch at a time.
 */
package de.sellerix.minimaltext.weather;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherCode;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.DayForecast;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

import de.sellerix.common.logging.Log;
import de.sellerix.common.weather.WeatherCondition;
import de.sellerix.common.weather.WeatherService;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * onBind returns null, so the service is only ever started, never bound, and every start intent
 * arrives through onStart.
 */
public class WeatherUpdateService extends Service {
    /**
     * Counted in minutes, so 600 minutes or ten hours. checkOutdated adds it to the update
     * interval: with an interval of 3600 s the limit is 3,600,000 + 36,000,000 ms, which is eleven
     * hours.
     */
    private static final int OUTDATED_MINUTES = 60 * 10;

    /**
     * Works in both directions. doUpdate lets a run proceed up to 60 s before it is due, and
     * registerNextUpdate schedules alarms 60 s after the due time, so an alarm that fires slightly
     * early still passes the interval check.
     */
    private static final int UPDATE_TIME_TOLERANCE_SECONDS = 60;

    private static final int MAX_M_RANGE = 10000;
    private static final int MIN_M_RANGE = 2000;

    public static final String YAHOO_APPID = "YOUR_YAHOO_APPID";
    public static final String WWO_API = "YOUR_WWO_API_KEY";
    /**
     * getApiKeys maps this array and the two below to their WeatherService and passes the map to
     * MinimalisticTextWeatherClientFactory.get.
     */
    public final static String[] OPENWEATHERMAP_APPIDS = {
            "YOUR_OPENWEATHERMAP_APPID_1",
            "YOUR_OPENWEATHERMAP_APPID_2",
            "YOUR_OPENWEATHERMAP_APPID_3",
            "YOUR_OPENWEATHERMAP_APPID_4"};

    public final static String[] FORECASTIO_API_KEYS = {
            "YOUR_FORECASTIO_API_KEY_1",
            "YOUR_FORECASTIO_API_KEY_2",
            "YOUR_FORECASTIO_API_KEY_3",
            "YOUR_FORECASTIO_API_KEY_4"
    };

    public static final String[] WEATHERUNDERGROUND_API_KEYS = {
            "YOUR_WEATHERUNDERGROUND_API_KEY_1",
            "YOUR_WEATHERUNDERGROUND_API_KEY_2",
            "YOUR_WEATHERUNDERGROUND_API_KEY_3",
            "YOUR_WEATHERUNDERGROUND_API_KEY_4",
            "YOUR_WEATHERUNDERGROUND_API_KEY_5",
            "YOUR_WEATHERUNDERGROUND_API_KEY_5",
            "YOUR_WEATHERUNDERGROUND_API_KEY_5",
            "YOUR_WEATHERUNDERGROUND_API_KEY_5"
    };

    /**
     * Upper bound for internalLog. logInternal drops the oldest entries once the list grows past
     * 30.
     */
    private static final int LOG_COUNT = 30;

    /**
     * Shared by all instances and static callers. Every access synchronizes on the list object
     * itself, in logInternal and getInternalLog.
     */
    private static List<LogEntry> internalLog = new ArrayList<LogEntry>();

    /**
     * When a start intent carries this action, onStart passes force=true. doUpdate then rescans
     * the widgets and skips the background-data, interval and retry checks. Alarms for this action
     * are kept apart from the plain ones by their data URI.
     */
    public static String ACTION_FORCEUPDATE = "ForceUpdate";
    /**
     * Static cache. It is refreshed in onCreate and on every forced update. When it is false,
     * doUpdate cancels both alarms and stops the service.
     */
    private static boolean hasWeatherWidget = true;

    /**
     * Set to true when a fetch starts. It goes back to false through stopUpdate on success, on any
     * listener error or on the timeout. While it is set, further doUpdate calls record a try but
     * start no new fetch.
     */
    private boolean updating = false;
    /**
     * One minute. This is the delay after which the timeout task clears updating if the fetch has
     * not finished.
     */
    private static final int TIMEOUT_MS = 1000 * 60;
    /**
     * Replaced by a fresh Timer for each fetch and cancelled in onDestroy. Timer(String) runs a
     * non-daemon thread, so a timer that is never cancelled keeps that thread alive.
     */
    private Timer timeoutTimer = new Timer("WeatherTimeoutTimer");
    private Object updateLockObj = new Object();

    /**
     * Turns a wall-clock target into an elapsed-realtime trigger and sets the plain, non-forced
     * alarm for it.
     */
    private static void applyRefreshs(Context context, Calendar lastUpdate) {
        long nextUpdateInRealTime = calculateNextUpdate(lastUpdate);
        setAlarm(context, nextUpdateInRealTime, false);
    }

    /**
     * Adds the wall-clock gap to elapsedRealtime and clamps it at zero, so a target in the past
     * fires at once. Example: elapsedRealtime 1,000,000 ms with a target five minutes ahead gives
     * 1,300,000. Because the alarm uses ELAPSED_REALTIME, changing the wall clock after scheduling
     * does not move it.
     */
    private static long calculateNextUpdate(Calendar lastUpdate) {
        Calendar now = Calendar.getInstance();
        long nextUpdateInRealTime = SystemClock.elapsedRealtime()
                + Math.max(0, (lastUpdate.getTimeInMillis() - now.getTimeInMillis()));
        return nextUpdateInRealTime;
    }

    /**
     * Clears the stored weather when there has never been an update, or when the last update is
     * older than the update interval plus OUTDATED_MINUTES. In every other case it leaves the data
     * as it is.
     */
    private void checkOutdated() {
        WeatherPersistence weatherPersistence = new WeatherPersistence(getApplicationContext());
        MinimalTextGlobalSettings settings = MinimalTextGlobalSettings.getInstance(getApplicationContext());
        if(weatherPersistence.getLastUpdate() == null) {
            setWeatherUnavailable(weatherPersistence);
            return;
        }
        Calendar now = Calendar.getInstance();
        if(now.getTimeInMillis() - weatherPersistence.getLastUpdate().getTimeInMillis() >
                (settings.getWeatherUpdateIntevalSeconds() * 1000 + OUTDATED_MINUTES * 60 * 1000)) {
            setWeatherUnavailable(weatherPersistence);
        }
    }


    /**
     * Works because makeControlPendingIntent rebuilds an intent with the same component, action
     * and data URI. The PendingIntent therefore matches the one setAlarm registered for that
     * action, and only that alarm is cancelled.
     */
    public static void clearAlarms(Context context, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = makeControlPendingIntent(context, action);

        alarmManager.cancel(pendingIntent);
    }

    /**
     * Each failing gate logs its reason and returns. Most of them also store the reason as
     * lastProblem and stop the service, but the interval check returns without either.
     */
    private void doUpdate(boolean force) {
        // Only a forced run rescans the widgets, so a weather variable added to a widget after
        // onCreate is picked up by the next forced update.
        if(force)
            hasWeatherWidget = weatherWidgetExists(this);

        final WeatherPersistence weatherPersistence = new WeatherPersistence(
                this);

        // Cancels both the forced and the plain alarm, so nothing wakes the service again until it
        // is started from elsewhere.
        if(!hasWeatherWidget) {
            logUpdateState("No weather variable used => no Update");
            clearAlarms(this, ACTION_FORCEUPDATE);
            clearAlarms(this, "");
            this.stopSelf();
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the plain alarm is cancelled here. A forced run ignores the background-data setting
        // completely.
        if (!force && cm != null && !cm.getBackgroundDataSetting()) {
            clearAlarms(this, "");
            logUpdateState("Background data set to off => no update");
            weatherPersistence.setLastProblem("Background data set to off => no update");
            weatherPersistence.save();
            this.stopSelf();
            return;
        }

        final LocationManager location = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);

        final MinimalTextGlobalSettings globalSettings = MinimalTextGlobalSettings.getInstance(this);
        // With no manual locality and both GPS and network providers off, there is no way to
        // obtain a position. The stored weather is cleared and the widgets are asked to redraw so
        // they stop showing the old data.
        if (!globalSettings.isOverrideLocality() && !location.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !location.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            logUpdateState("location provider is switched off and no manual location is set! => no weather");
            setWeatherUnavailable(weatherPersistence);
            MinimalTextWidgetBase.setRefreshNow(this, "Weather updated");
            weatherPersistence.setLastProblem("Network location provider is switched off and no manual location is set! => no weather");
            weatherPersistence.save();
            this.stopSelf();
            return;
        }

        // The run is due at lastUpdate plus the interval, less the 60 s tolerance. Example: last
        // update at 10:00 with an interval of 1800 s gives a due time of 10:30, so runs from 10:29
        // onward proceed. A plain run before that returns without rescheduling.
        if (weatherPersistence.getLastUpdate() != null) {
            final long realLastUpdate = weatherPersistence.getLastUpdate().getTimeInMillis()
                    + (globalSettings.getWeatherUpdateIntevalSeconds() * 1000);
            if (!force && Calendar.getInstance().getTimeInMillis() < (realLastUpdate - WeatherUpdateService.UPDATE_TIME_TOLERANCE_SECONDS * 1000)) {
                Log.d(this, "No weather update because it's not time to update again");
                return;
            }
        }

        // lastTry is set just before each fetch and cleared only when a fetch succeeds, so a
        // non-null value means an attempt has started since the last success. Until the retry
        // delay has passed, the next alarm is set from lastTry plus the retry seconds.
        if(weatherPersistence.getLastTry() != null) {
            final long realBackoffTry = weatherPersistence.getLastTry().getTimeInMillis()
                    + (globalSettings.getWeatherUpdateFailiureRetrySeconds() * 1000);

            if (!force && Calendar.getInstance().getTimeInMillis() < (realBackoffTry - WeatherUpdateService.UPDATE_TIME_TOLERANCE_SECONDS * 1000)) {
                logUpdateState("No weather update because it's not time to try an update again");
                registerNextUpdate(this, weatherPersistence, globalSettings, true);
                return;
            }
            logUpdateState("Passing retry check");
        }

        NetworkInfo network = null;

        // A network counts only if the active connection reports itself both available and
        // connected.
        if (cm != null) {
            network = cm.getActiveNetworkInfo();
            if (network != null
                    && (!network.isAvailable() || !network.isConnected()))
                network = null;
        } else if (cm != null) {
            NetworkInfo[] networks = cm.getAllNetworkInfo();
            for (int i = 0; i < networks.length && network == null; i++) {
                if (networks[i].isAvailable() && networks[i].isConnected())
                    network = networks[i];
            }
        }

        // Without a network, the next regular update is scheduled from the time of the last
        // successful update, not from the last try.
        if (network == null) {
            logUpdateState("No active, connected network connection found => no update");
            weatherPersistence.setLastProblem("No active, connected network connection found => no update");
            weatherPersistence.save();
            this.stopSelf();
            registerNextUpdate(this, weatherPersistence, globalSettings, false);
            return;
        }

        // Saved before the fetch starts, so a fetch that later fails or times out leaves lastTry
        // in place and the retry backoff applies to the next run.
        weatherPersistence.setLastTry(Calendar.getInstance());
        weatherPersistence.save();

        boolean startUpdate = false;
        // If a fetch is already running, this start does nothing beyond the lastTry it just saved.
        synchronized (updateLockObj) {
            if(!this.updating) {
                startUpdate = true;
            }
        }

        if(startUpdate) {
            synchronized (updateLockObj) {
                updating = true;
                // Any earlier timer is cancelled under the lock, so only one timeout stays
                // pending, the one belonging to the fetch about to start.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
            }
            timeoutTimer = new Timer("WeatherUpdateTimeout");
            // After TIMEOUT_MS the task only clears updating, and only if it is still set. This
            // lets a later start begin a new fetch after a request that never called back.
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (updateLockObj) {
                        if (updating) {
                            logUpdateState("Timeout occured, stopping update");
                            stopUpdate();
                        }
                    }
                }
            }, TIMEOUT_MS);
            Map<WeatherService, String[]> apiKeyMap = getApiKeys();
            // Built with language "en", the per-service key map and the global settings.
            final WeatherClient client = MinimalisticTextWeatherClientFactory.get(this, "en", apiKeyMap, globalSettings);
            WeatherClient.CityEventListener cityEventListener = new WeatherClient.CityEventListener() {
                @Override
                public void onCityListRetrieved(List<City> cityList) {
                    if (cityList.size() > 0) {
                        logUpdateState("City found, proceeding");
                        WeatherRequest request = new WeatherRequest(cityList.get(0).getId());
                        startUpdate(client, request, weatherPersistence, globalSettings,
                                globalSettings.getWeatherService().getName());
                    } else {
                        logUpdateState("No city found");
                        stopUpdate();
                    }
                }

                @Override
                public void onConnectionError(Throwable t) {
                    stopUpdate();
                    logInternal("City not found (Connection)");
                }

                @Override
                public void onWeatherError(WeatherLibException wle) {
                    stopUpdate();
                    logInternal("City not found (Exception)");
                }
            };

            // The manual locality is geocoded and the first match is used. If nothing matches, the
            // failure is only logged, and updating stays set until the one-minute timeout clears
            // it.
            if (globalSettings.isOverrideLocality()) {
                logUpdateState("starting weather update for given citys");
                String locality = globalSettings.getLocality();
                CityLocation cityLocation = searchCity(this, locality);
                if (cityLocation != null) {
                    logUpdateState("city found (" + locality + ")");
                    // Longitude is passed first, the same order used in the location-based paths.
                    WeatherRequest request = new WeatherRequest(cityLocation.getLongitude(),
                            cityLocation.getLatitude());
                    startUpdate(client, request, weatherPersistence, globalSettings,
                            globalSettings.getWeatherService().getName());
                } else
                    logUpdateState("city NOT found (" + locality + ")");
            } else {
                logUpdateState("starting weather update for current location");
                startLocationBasedUpdate(client, weatherPersistence, globalSettings,
                        globalSettings.getWeatherService().getName());
            }
        }
    }

    /**
     * Builds a new map on every call, holding three entries: OpenWeatherMap, ForecastIO and
     * WeatherUnderground.
     */
    public static Map<WeatherService, String[]> getApiKeys() {
        Map<WeatherService, String[]> apiKeyMap = new HashMap<WeatherService, String[]>();

        apiKeyMap.put(WeatherService.OpenWeatherMap, OPENWEATHERMAP_APPIDS);
        apiKeyMap.put(WeatherService.ForecastIO, FORECASTIO_API_KEYS);
        apiKeyMap.put(WeatherService.WeatherUnderground, WEATHERUNDERGROUND_API_KEYS);

        return apiKeyMap;
    }

    public static boolean getHasWeatherWidget() {
        return hasWeatherWidget;
    }

    /**
     * Returns a copy taken under the list's lock, so callers can iterate over it while other
     * threads keep logging.
     */
    public static List<LogEntry> getInternalLog() {
        synchronized (WeatherUpdateService.internalLog) {
            return new ArrayList<LogEntry>(internalLog);
        }
    }

    /**
     * Humidity is rounded to an integer string, so 67.6 becomes "68". Temperatures default to 0
     * when missing and are truncated by the int cast, so 21.9 becomes 21 and -3.7 becomes -3. Wind
     * direction comes from the bearing in degrees, passed through WindDirection.getDirection.
     */
    private static WeatherModel getModelFrom(CurrentWeather currentWeather) {
        float maxTemp = 0.0f;
        float minTemp = 0.0f;
        float temp = 0.0f;

        String humidity = Integer.toString(Math.round(currentWeather.weather.currentCondition
                .getHumidity()));
        if (currentWeather.weather != null && currentWeather.weather.temperature != null) {
            temp = currentWeather.weather.temperature.getTemp();
            maxTemp = currentWeather.weather.temperature.getMaxTemp();
            minTemp = currentWeather.weather.temperature.getMinTemp();
        }

        WeatherModel ret = new WeatherModel(humidity, (int) temp, currentWeather.weather.currentCondition
                .getCondition(), translateCondition(currentWeather.weather.currentCondition
                .getWeatherCode()));
        ret.setTemperatureMin((int) minTemp);
        ret.setTemperatureMax((int) maxTemp);

        if (currentWeather != null && currentWeather.weather != null && currentWeather.weather.wind != null) {
            ret.setWind(WindDirection.getDirection((int) currentWeather.weather.wind
                    .getDeg()));
            ret
                    .setWindSpeed((int) currentWeather.weather.wind.getSpeed());
        }

        return ret;
    }

    /**
     * Starts from the current-weather model and appends one forecast model per forecast entry,
     * keeping the order the client delivered them in.
     */
    private static WeatherModel getModelFrom(CurrentWeather currentWeather, WeatherForecast forecasts) {
        WeatherModel ret = getModelFrom(currentWeather);

        for (int i = 0; i < forecasts.getForecast().size(); i++) {
            ret.addForecastModel(getModelFrom(forecasts.getForecast(i)));
        }

        return ret;
    }

    /**
     * The headline temperature comes from the first source that gives one: the evening value if it
     * is non-zero, else the mean of forecastTemp max and min, else the mean of weather.temperature
     * max and min, else 0. Any 0.0 counts as missing. For example, eve 0, max 12 and min 4 give 8.
     */
    private static WeatherModel getModelFrom(DayForecast forecast) {
        Float maxTemp = null;
        Float minTemp = null;
        Float windTemp = null;

        // Unlike the current-weather model, humidity here is the raw float text, so 67.0 stays
        // "67.0".
        String humidity = Float.toString(forecast.weather.currentCondition
                .getHumidity());
        if (forecast.forecastTemp != null) {
            if (forecast.forecastTemp.eve != 0.0f) {
                windTemp = forecast.forecastTemp.eve;
            } else if (forecast.forecastTemp.max != 0.0f
                    || forecast.forecastTemp.min != 0.0f) {
                windTemp = (forecast.forecastTemp.max
                        + forecast.forecastTemp.min) / 2.0f;
            }
            // Min and max come from forecastTemp only when at least one of them is non-zero.
            // Otherwise they fall back to weather.temperature below.
            if (forecast.forecastTemp.max != 0.0f
                    || forecast.forecastTemp.min != 0.0f) {
                minTemp = forecast.forecastTemp.min;
                maxTemp = forecast.forecastTemp.max;
            }
        }
        if (forecast.weather != null && forecast.weather.temperature != null) {
            if (windTemp == null)
                windTemp = (forecast.weather.temperature.getMaxTemp()
                        + forecast.weather.temperature.getMinTemp()) / 2.0f;
            // Both values are replaced together, so min and max always come from the same source.
            if (minTemp == null || maxTemp == null) {
                minTemp = forecast.weather.temperature.getMinTemp();
                maxTemp = forecast.weather.temperature.getMaxTemp();
            }
        }

        if (windTemp == null)
            windTemp = 0.0f;

        // The int cast truncates toward zero, so a mean of 7.5 is shown as 7.
        WeatherModel ret = new WeatherModel(humidity, (int) windTemp.floatValue(), forecast.weather.currentCondition
                .getCondition(), translateCondition(forecast.weather.currentCondition
                .getWeatherCode()));

        // When neither source supplied a range, min and max are left unset on the model.
        if (minTemp != null)
            ret.setTemperatureMin((int) minTemp.floatValue());
        if (maxTemp != null)
            ret.setTemperatureMax((int) maxTemp.floatValue());

        if (forecast != null && forecast.weather != null && forecast.weather.wind != null) {
            ret.setWind(WindDirection.getDirection((int) forecast.weather.wind
                    .getDeg()));
            ret
                    .setWindSpeed((int) forecast.weather.wind.getSpeed());
        }

        return ret;
    }

    /**
     * Returns coarse and fine location, in that order.
     */
    public static String[] getNeededPermissions(Context ctx) {
        List<String> ret = new ArrayList<String>();
        ret.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        ret.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return ret.toArray(new String[ret.size()]);
    }

    /**
     * Adds a timestamped entry, then removes from the front until at most LOG_COUNT entries
     * remain.
     */
    public static void logInternal(String content) {
        synchronized (WeatherUpdateService.internalLog) {
            internalLog.add(new LogEntry(Calendar.getInstance(), content));
            while (internalLog.size() > LOG_COUNT) {
                internalLog.remove(0);
            }
        }
    }

    /**
     * Sends the line to the debug log with a fixed prefix and also to the in-memory internal log
     * that getInternalLog exposes.
     */
    private static void logUpdateState(String logLine) {
        Log.d(WeatherUpdateService.class.getSimpleName(), "Weather update state: " + logLine);
        WeatherUpdateService.logInternal(logLine);
    }

    /**
     * Every alarm intent uses request code 0, so the action-specific data URI is what keeps the
     * forced and plain PendingIntents apart. FLAG_UPDATE_CURRENT reuses an existing matching
     * PendingIntent rather than creating a second one.
     */
    private static PendingIntent makeControlPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, WeatherUpdateService.class);
        intent.setAction(action);
        intent.setData(makeIndentUri(action));
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The action is appended as a path segment under the fixed weather URI, giving each action its
     * own data URI.
     */
    private static Uri makeIndentUri(String action) {
        Uri ret = Uri.withAppendedPath(Uri
                .parse("minimaltextwidget:/weather/"), action);
        return ret;
    }

    /**
     * The base time is lastTry for a retry or lastUpdate for a regular run, and now when that
     * value is absent. The retry seconds or the interval are added, plus the 60 s tolerance.
     * Example: last update at 10:00 with an interval of 1800 s schedules 10:31. The plain alarm is
     * cleared first.
     */
    private static void registerNextUpdate(Context ctx, WeatherPersistence weatherPersistence, MinimalTextGlobalSettings globalSettings, boolean usePreviousTry) {
        clearAlarms(ctx, "");
        Calendar lastGood = Calendar.getInstance();
        if(usePreviousTry && weatherPersistence.getLastTry() != null)
            lastGood = weatherPersistence.getLastTry();
        else if(!usePreviousTry && weatherPersistence.getLastUpdate() != null)
            lastGood = weatherPersistence.getLastUpdate();
        int secondsUntilNextUpdate = usePreviousTry ?
                globalSettings.getWeatherUpdateFailiureRetrySeconds() : globalSettings.getWeatherUpdateIntevalSeconds();
        lastGood.setTimeInMillis(lastGood.getTime().getTime() +
                (secondsUntilNextUpdate * 1000));
        lastGood.setTimeInMillis(lastGood.getTimeInMillis() + (UPDATE_TIME_TOLERANCE_SECONDS * 1000));
        WeatherUpdateService.applyRefreshs(ctx, lastGood);
    }

    /**
     * Asks the geocoder for up to ten matches and returns the first one's coordinates. It returns
     * null when there is no match or when the lookup throws an IOException, which is only printed.
     */
    public static CityLocation searchCity(Context contex, String city) {
        Geocoder codergae = new Geocoder(contex);
        try {
            List<Address> l = codergae.getFromLocationName(city, 10);
            if (l.size() > 0) {
                return new CityLocation(l.get(0).getLatitude(), l.get(0).getLongitude());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cancels any alarm already set for the same action, then sets a one-shot ELAPSED_REALTIME
     * alarm. That alarm type does not wake a sleeping device, so it is delivered when the device
     * next wakes.
     */
    private static void setAlarm(Context context, long nextUpdateInRealTime, boolean forced) {
        PendingIntent pendingIntent = makeControlPendingIntent(context, forced ? ACTION_FORCEUPDATE : "");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        clearAlarms(context, forced ? ACTION_FORCEUPDATE : "");

        alarmManager.set(AlarmManager.ELAPSED_REALTIME, nextUpdateInRealTime, pendingIntent);
    }

    /**
     * Schedules a run at the current elapsed time, which fires right away. force chooses between
     * the ForceUpdate action and the plain action.
     */
    public static void setRefreshNow(Context ctx, boolean force) {
        setAlarm(ctx, SystemClock.elapsedRealtime(), force);
    }

    /**
     * Clears the locality, the locale locality and the model, then saves. lastUpdate and lastTry
     * are not touched, so scheduling continues as before.
     */
    private void setWeatherUnavailable(WeatherPersistence weatherPersistence) {
        weatherPersistence.setLocaleLocality(null);
        weatherPersistence.setLocality(null);
        weatherPersistence.setWeatherModel(null);
        weatherPersistence.save();
    }

    /**
     * Picks the best enabled provider for fine accuracy at low power. A cached last-known location
     * is used whatever its age. Only when none exists is a single fix requested, and passing a
     * null looper delivers that callback on the calling thread's looper.
     */
    private void startLocationBasedUpdate(final WeatherClient client,
                                          final WeatherPersistence weatherPersistence, final MinimalTextGlobalSettings globalSettings,
                                          final String serviceString) {

        final Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        LocationListener updateLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                logUpdateState("location request finished");
                WeatherRequest request = new WeatherRequest(location
                        .getLongitude(), location.getLatitude());
                startUpdate(client, request, weatherPersistence, globalSettings, serviceString);
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };

        LocationManager locationSystemService = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        String provider = locationSystemService.getBestProvider(criteria, true);
        Location location = locationSystemService.getLastKnownLocation(provider);

        if (location == null) {
            locationSystemService.requestSingleUpdate(provider, updateLocationListener, null);
            logUpdateState("starting location request");
        } else {
            logUpdateState("got cached location, using it");
            WeatherRequest request = new WeatherRequest(location
                    .getLongitude(), location.getLatitude());
            startUpdate(client, request, weatherPersistence, globalSettings, serviceString);
        }
    }

    /**
     * Requests the current conditions first and asks for the forecast only after they arrive. A
     * one-element array carries the current result into the forecast listener, because anonymous
     * classes can capture only final references.
     */
    private void startUpdate(final WeatherClient client, final WeatherRequest request,
                             final WeatherPersistence weatherPersistence, final MinimalTextGlobalSettings globalSettings, final String serviceString) {
        logUpdateState("starting weather update");
        final CurrentWeather[] currentWeatherArray = new CurrentWeather[1];

        WeatherClient.ForecastWeatherEventListener forecastWeatherListener = new WeatherClient.ForecastWeatherEventListener() {
            @Override
            public void onConnectionError(Throwable throwable) {
                logUpdateState("Error on getting the forecast data (connection error)");
                stopUpdate();
            }

            @Override
            public void onWeatherError(WeatherLibException e) {
                logUpdateState("Error on getting the forecast data (weather error). Exception: "
                        + e.toString() + ". \r\nCause: " + e.getCause());
                stopUpdate();
            }

            @Override
            public void onWeatherRetrieved(WeatherForecast weather) {
                logUpdateState("got forecast weather data");
                updateWeather(WeatherUpdateService.this, currentWeatherArray[0], weather,
                        serviceString, weatherPersistence, globalSettings);
            }
        };

        WeatherClient.WeatherEventListener currentWeatherListener = new WeatherClient.WeatherEventListener() {
            @Override
            public void onConnectionError(Throwable throwable) {
                logUpdateState("Error on getting the weather data (connection error)");
                stopUpdate();
            }

            @Override
            public void onWeatherError(WeatherLibException e) {
                logUpdateState("Error on getting the weather data (weather error). Exception: "
                        + e.toString() + ". \r\nCause: " + e.getCause());
                stopUpdate();
            }

            @Override
            public void onWeatherRetrieved(CurrentWeather currentWeather) {
                logUpdateState("got current weather data");
                currentWeatherArray[0] = currentWeather;
                // Chained from this callback, so updateWeather always receives the current weather
                // from the same request as the forecast.
                client.getForecastWeather(request, forecastWeatherListener);
            }
        };

        client.getCurrentCondition(request, currentWeatherListener);
    }

    /**
     * Only clears the flag. It neither cancels the timeout timer nor stops the service.
     */
    private void stopUpdate() {
        synchronized (updateLockObj) {
            this.updating = false;
        }
    }

    /**
     * Folds the library's weather codes into the widget's smaller set of conditions. A null code
     * and any code not listed give Other. For example, CLEAR_NIGHT counts as Sunny, SLEET as Fog
     * and COLD as SnowChance.
     */
    private static WeatherCondition translateCondition(WeatherCode weatherCode) {
        if(weatherCode == null)
            return WeatherCondition.Other;
        switch (weatherCode) {
            case CLEAR_NIGHT:
            case FAIR_NIGHT:
            case SUNNY:
            case FAIR_DAY:
                return WeatherCondition.Sunny;
            case PARTLY_CLOUD:
            case PARTLY_CLOUDY_DAY:
            case PARTLY_CLOUDY_NIGHT:
            case MOSTLY_CLOUDY_NIGHT:
                return WeatherCondition.PartlyCloudy;
            case CLOUDY:
            case MOSTLY_CLOUDY_DAY:
                return WeatherCondition.Cloudy;
            case MIXED_RAIN_SLEET:
            case SHOWERS:
            case HEAVY_SHOWERS:
            case HAIL:
            case MIXED_RAIN_AND_HAIL:
            case THUNDERSHOWERS:
                return WeatherCondition.Rain;
            case ISOLATED_THUNDERSTORMS:
            case SCATTERED_THUNDERSTORMS:
            case SCATTERED_THUNDERSTORMS_1:
            case SCATTERED_SHOWERS:
            case ISOLATED_THUDERSHOWERS:
                return WeatherCondition.RainChance;
            case MIXED_RAIN_SNOW:
            case MIXED_SNOW_SLEET:
            case FREEZING_DRIZZLE:
            case DRIZZLE:
            case FREEZING_RAIN:
            case SNOW_FLURRIES:
            case LIGHT_SNOW_SHOWERS:
            case BLOWING_SNOW:
            case SNOW:
            case HEAVY_SNOW:
            case SNOW_SHOWERS:
                return WeatherCondition.Snow;
            case SCATTERED_SNOW_SHOWERS:
            case COLD:
                return WeatherCondition.SnowChance;
            case BLUSTERY:
            case SMOKY:
            case HAZE:
            case FOGGY:
            case DUST:
            case SLEET:
                return WeatherCondition.Fog;
            case WINDY:
                return WeatherCondition.Other;
            case THUNDERSTORMS:
            case SEVERE_THUNDERSTORMS:
            case HURRICANE:
            case TROPICAL_STORM:
            case TORNADO:
                return WeatherCondition.Storm;
            default:
                return WeatherCondition.Other;
        }
    }

    /**
     * When the service returns coordinates but no city, the position is reverse-geocoded to up to
     * ten addresses. The first address is the fallback, but any later address with a non-empty
     * locality replaces it, so the last such address wins. A manual locality always overrides the
     * city that was found.
     */
    private void updateWeather(Context ctx, CurrentWeather currentWeather, WeatherForecast forecastWeather,
                               String weatherSystemName, WeatherPersistence weatherPersistence, MinimalTextGlobalSettings globalSettings) {

        try {
            if (currentWeather != null) {
                if (currentWeather.weather.location.getCity() == null &&
                        (currentWeather.weather.location.getLatitude() != 0.0f || currentWeather.weather.location.getLongitude() != 0.0f)) {
                    Geocoder coder = new Geocoder(this);
                    List<Address> foundCity = coder.getFromLocation(currentWeather.weather.location.getLatitude(),
                            currentWeather.weather.location.getLongitude(), 10);
                    Address bestAddress = null;
                    for (Address foundAddress : foundCity) {
                        if (bestAddress == null)
                            bestAddress = foundAddress;
                        if (foundAddress.getLocality() != null && !"".equals(foundAddress.getLocality()))
                            bestAddress = foundAddress;
                    }
                    if (bestAddress != null) {
                        currentWeather.weather.location.setCity(bestAddress.getLocality());
                    }
                }
                String locality = currentWeather.weather.location.getCity();
                if (globalSettings.isOverrideLocality()) {
                    locality = globalSettings.getLocality();
                }
                weatherPersistence.setLocality(locality);
                weatherPersistence.setLocaleLocality(locality);
                WeatherModel model = getModelFrom(currentWeather, forecastWeather);
                // OpenWeatherMap gives metric wind speeds in m/s (ForecastIO's "ca" units in km/h); the model holds km/h.
                if (globalSettings.getWeatherService() == WeatherService.OpenWeatherMap)
                    model.setWindSpeed((int) (currentWeather.weather.wind.getSpeed() * 3.6f));
                // The OpenWeatherMap conversion above changes only the current model's wind speed.
                // Forecast entries keep the speed exactly as the client reported it.
                weatherPersistence.setWeatherModel(model);
                // A successful update clears lastTry, so the next run checks only the regular
                // interval and no longer the retry backoff.
                weatherPersistence.setLastUpdate(Calendar.getInstance());
                weatherPersistence.setLastTry(null);
                weatherPersistence.setDataUpdateDate(Calendar.getInstance());
                float lat = currentWeather.weather.location.getLatitude();
                float lon = currentWeather.weather.location.getLongitude();
                if(lat == 0.0f && lon == 0.0f) {
                    // a position of exactly 0/0 is stored as Float.MIN_VALUE
                    lat = Float.MIN_VALUE;
                    lon = Float.MIN_VALUE;
                }
                weatherPersistence.setUsedLocationLat(lat);
                weatherPersistence.setUsedLocationLon(lon);
                weatherPersistence.setLastProblem(null);
                weatherPersistence.save();
                logUpdateState("Weather has been updated (" + weatherSystemName + ")");
                // Schedules the next regular run from the lastUpdate just saved, then asks the
                // widgets to redraw with the new data.
                registerNextUpdate(ctx, weatherPersistence, globalSettings, false);
                MinimalTextWidgetBase.setRefreshNow(ctx, false, "Weather updated 2");
            } else {
                logUpdateState("Got no weather information (" + weatherSystemName + ")");
                weatherPersistence.setLastProblem("Got no weather information");
                weatherPersistence.save();
            }
        } catch (Exception e) {
            Log.e(WeatherUpdateService.class.getSimpleName(), "Error getting weather from Weather service", e);
            logUpdateState("Error getting weather from Weather service");
            weatherPersistence.setLastProblem("Error getting weather from Weather service.");
            weatherPersistence.save();
        }
        stopUpdate();
    }

    /**
     * Checks every prepared widget instance, row by row and part by part. It returns true at the
     * first variable whose group is the weather group and breaks out of all three loops. With no
     * widgets it returns false.
     */
    public static boolean weatherWidgetExists(Context context) {
        boolean found = false;
        List<MinimalTextAppWidgetInfo> widgetInfos =
                WidgetIdHelper.getPreparedKnownAppWidgetInstances(context);
        for(MinimalTextAppWidgetInfo wi : widgetInfos) {
            TextRow[] configuration = wi.getSettings().getTextConfiguration();
            for (int j = 0; j < configuration.length; j++) {
                for (Iterator<TextPart> iter = configuration[j].partIterator(); iter
                        .hasNext(); ) {
                    TextPart part = iter.next();
                    if(TextVariablesManager.getVariableGroupId(part.getVariableId())
                            == R.string.tv_group_weather) {
                        found = true;
                        break;
                    }
                }
                if(found) break;
            }
            if(found) break;
        }
        return found;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Runs initialization before super.onCreate. It then resets lastTry and lastUpdate, so the
     * first start after creation is not held back by the interval or retry windows, and caches
     * whether any widget uses weather.
     */
    @Override
    public void onCreate() {
        MinimalisticTextInitialization.ensureInitialized(this);
        super.onCreate();

        Log.d(this, "Creating Weather Update Service");

        WeatherPersistence wp = new WeatherPersistence(this);
        wp.setLastTry(null);
        wp.setLastUpdate(null);
        wp.save();

        hasWeatherWidget = weatherWidgetExists(this);
    }

    /**
     * A null intent is ignored. Any exception thrown by doUpdate is logged, and a retry is
     * scheduled from the last try.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent == null)
            return;
        try {
            this.doUpdate(ACTION_FORCEUPDATE.equals(intent.getAction()));
        } catch (Exception e) {
            Log.e(WeatherUpdateService.class.getSimpleName(), "Error starting weather update", e);
            registerNextUpdate(this, new WeatherPersistence(this),
                    MinimalTextGlobalSettings.getInstance(this), true);
        }
    }

    /**
     * Cancels the timeout timer under the lock, so its thread and any pending task do not outlive
     * the service.
     */
    @Override
    public void onDestroy() {
        synchronized (updateLockObj) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Simple latitude and longitude holder that searchCity returns, with the coordinates taken
     * from the first geocoder match.
     */
    public static class CityLocation {

        public CityLocation(double lat, double lon) {
            latitude = lat;
            longitude = lon;
        }

        public double latitude;
        public double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

}
