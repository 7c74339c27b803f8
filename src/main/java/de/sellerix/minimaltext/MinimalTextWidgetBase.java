/*
 * Base app widget provider shared by every widget size class. It turns widget lifecycle callbacks
 * into start requests for MinimalTextUpdateService. Each request is an intent whose action and
 * data URI name a command (stop, forced update, UPDATE_TASKER or plain update), plus optional
 * forced widget ids. Immediate refreshes cancel any pending alarm for the same command and start
 * the service directly; delayed refreshes schedule that same pending intent with AlarmManager on
 * the elapsed-realtime clock. The configuration data callbacks also export and import a widget's
 * settings as a serialized package.
 */
package de.sellerix.minimaltext;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.buzzpia.aqua.buzzappwidget.BuzzAppWidgetProvider;

import de.sellerix.common.logging.Log;
import de.sellerix.common.preferences.SettingsObjectInputStream;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.weather.WeatherUpdateService;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinimalTextWidgetBase extends BuzzAppWidgetProvider {

    /**
     * Records which widget ids this provider instance has already handled in onUpdate; ids not in
     * the map count as not initialized.
     */
    private Map<Integer, Boolean> _InitializedMap = new HashMap<Integer, Boolean>();

    private static long calculateNextMinuteUpdate()
    {
        return calculateUpdate( 1);
    }

    /**
     * Returns an elapsed-realtime timestamp for the start of the wall-clock minute that lies the
     * given minutes ahead. For example, at 10:15:42.500 with minutes 1 the target is 10:16:00.000,
     * a delay of 17500 ms added to elapsedRealtime. Converting to a delay keeps the value valid
     * for the ELAPSED_REALTIME alarm types.
     */
    private static long calculateUpdate(int minutes)
    {
        Date currentTime = new Date();
        Date updateTime = new Date();
        updateTime.setSeconds(0);
        // Dividing and multiplying by 1000 drops the milliseconds that setSeconds leaves in place.
        updateTime = new Date(((updateTime.getTime() / 1000) * 1000) + 60000 * minutes);
        return SystemClock.elapsedRealtime() + (updateTime.getTime() - currentTime.getTime());
    }

    /**
     * Cancels the alarm whose pending intent matches this command; intent matching uses action and
     * data, not the forced-ids extra.
     */
    public static void clearAlarms(Context context, String command, int[] forcedWidgetIds) {
        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        mgr.cancel(makeControlPendingIntent(context, command, forcedWidgetIds));
    }

    private static void clearAlarms(Context context, boolean isForceUpdate, boolean doTaskerUpdate, int[] forcedWidgetIds) {
        String command = getCommand(isForceUpdate, doTaskerUpdate, false);
        clearAlarms(context, command, forcedWidgetIds);
    }

    /**
     * Joins ids with ", " for logging: {3, 8} gives "3, 8", and an empty array gives "".
     */
    private String getAppWidgetIdsString(int[] appWidgetIds) {
        StringBuilder result = new StringBuilder();
        boolean firstAdded = false;
        for(int appWidgetId : appWidgetIds) {
            if(firstAdded) {
                result.append(", ");
            }
            result.append(Integer.toString(appWidgetId));
            firstAdded = true;
        }
        return result.toString();
    }

    /**
     * Precedence is stop, then forced, then UPDATE_TASKER, then plain update; with force and
     * tasker both true the result is FORCE_UPDATE.
     */
    private static String getCommand(boolean isForceUpdate, boolean doTaskerUpdate, boolean isRequestStop) {
        return isRequestStop ? MinimalTextUpdateService.REQUEST_STOP : isForceUpdate ? MinimalTextUpdateService.FORCE_UPDATE : doTaskerUpdate ? MinimalTextUpdateService.UPDATE_TASKER : MinimalTextUpdateService.UPDATE;
    }

    /**
     * Request code 0 plus the command-specific data URI yield one pending intent per command.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing one, so the latest forced ids win. On
     * O and later the service is started as a foreground service.
     */
    private static PendingIntent makeControlPendingIntent(Context context, String command, int[] forcedWidgetIds) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("MinimalisticText_FOREGROUNDWATCH", "getForegroundService pending intent");
            return PendingIntent.getForegroundService(context, 0, makeIntent(context, command, forcedWidgetIds), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(context, 0, makeIntent(context, command, forcedWidgetIds), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private static Intent makeIntent(Context context, String command, int[] forcedWidgetIds) {
        Intent updateIntent = new Intent(context, MinimalTextUpdateService.class);

        updateIntent.setAction(command);

        // The URI differs per command, so intents for different commands never match each other
        // when pending intents or alarms are looked up.
        updateIntent.setData(makeIntentUri(command));

        // A null ids array leaves the extra out, which the service treats as no forced widgets.
        if(forcedWidgetIds != null) {
            updateIntent.putExtra(MinimalTextUpdateService.EXTRA_FORCED_WIDGETIDS, forcedWidgetIds);
        }

        return updateIntent;
    }

    private static Intent makeIntent(Context context, boolean isForceUpdate, boolean doTaskerUpdate, int[] forcedWidgetIds, boolean isRequestStop) {
        return makeIntent(context, getCommand(isForceUpdate, doTaskerUpdate, isRequestStop), forcedWidgetIds);
    }

    private static Uri makeIntentUri(String command) {
        return Uri.withAppendedPath(Uri.parse("minimaltextwidget://widget/id/"), command);
    }

    /**
     * The stop command reaches the service as a start request; the service handles it in onStart
     * by skipping the update and calling stopSelf.
     */
    public static void requestStop(Context context) {
        Log.d(MinimalTextWidgetBase.class.getSimpleName(), "Pushing update request. Reason: Stop");
        startService(context, makeIntent(context, true, false, new int[0], true));
    }

    /**
     * True as soon as one known widget allows screen-off updates; an empty widget list gives
     * false.
     */
    private static boolean screenOffUpdateWidgetExists(Context context) {
        boolean result = false;

        List<MinimalTextAppWidgetInfo> widgetInfos = WidgetIdHelper.getPreparedKnownAppWidgetInstances(context);

        for(MinimalTextAppWidgetInfo widgetInfo : widgetInfos) {
            MinimalTextSettings settings = widgetInfo.getSettings();
            if(settings.getAllowScreenOffUpdates()) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Replaces any alarm for the same command with one at the given time. The alarm wakes the
     * device only if some widget allows screen-off updates; otherwise it is delivered once the
     * device is awake. On M and later, setAndAllowWhileIdle also lets it fire during idle mode.
     */
    private static void setAlarm(Context context, long time, boolean isForceUpdate, boolean doTaskerUpdate, int[] forcedWidgetIds) {
        String command = getCommand(isForceUpdate, doTaskerUpdate, false);
        PendingIntent controlPI = makeControlPendingIntent(context, command, forcedWidgetIds);

        AlarmManager mgr =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        clearAlarms(context, command, forcedWidgetIds);
        String logTag = MinimalTextWidgetBase.class.getSimpleName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (screenOffUpdateWidgetExists(context)) {
                Log.d(logTag, "We have a widget that wants screen off updates => register callbacks including wakeups");
                mgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, controlPI);
            } else {
                Log.d(logTag, "We have no widget that wants screen off updates => registering callback without wakeup");
                mgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, time, controlPI);
            }
        } else {
            mgr.set(screenOffUpdateWidgetExists(context) ? AlarmManager.ELAPSED_REALTIME_WAKEUP : AlarmManager.ELAPSED_REALTIME, time, controlPI);
        }
    }

    /**
     * Stores the new flag for one id and returns the previous one, which is false for unknown ids;
     * the map changes only when the value differs.
     */
    private boolean setInitialized(int appWidgetId, boolean isInitialized) {
        final boolean oldIsInitialized;
        if(_InitializedMap.containsKey(appWidgetId)) {
            oldIsInitialized = _InitializedMap.get(appWidgetId).booleanValue();
        } else {
            oldIsInitialized = false;
        }
        if(oldIsInitialized != isInitialized) {
            _InitializedMap.put(appWidgetId, isInitialized);
        }
        return oldIsInitialized;
    }

    /**
     * Returns true only if every given id was already initialized, so a single new id yields
     * false. For example, ids {5, 7} with only 5 known gives false and marks both.
     */
    private boolean setInitialized(Context context, int[] appWidgetIds, boolean isInitialized) {
        boolean result = true;
        for(int appWidgetId : appWidgetIds) {
            if(!setInitialized(appWidgetId, isInitialized)) {
                result = false;
            }
        }
        // without any ids the provider itself is tracked under id 0
        if(isInitialized) {
            if(appWidgetIds.length <= 0) {
                result = setInitialized(0, true);
            }
        }
        return result;
    }

    public static void setRefreshIn(Context context, int minutes)
    {
        // Schedules a plain update with no forced widgets at the start of the minute that lies the
        // given number of minutes ahead.
        setAlarm(context, calculateUpdate(minutes), false, false, new int[0]);
    }

    public static void setRefreshNextMinute(Context context)
    {
        // Same scheduling as setRefreshIn with one minute.
        setAlarm(context, calculateNextMinuteUpdate(), false, false, new int[0]);
    }

    /**
     * starts the update service
     * @param context app/widget-context
     */
    public static void setRefreshNow(Context context, String updateReason)
    {
        setRefreshNow(context, false, updateReason);
    }

    /**
     * starts the update service
     * @param context app/widget-context
     */
    public static void setRefreshNow(Context context, boolean isForceUpdate, String updateReason)
    {
        setRefreshNow(context, isForceUpdate, false, updateReason);
    }

    /**
     * starts the update service
     * @param context app/widget-context
     */
    public static void setRefreshNow(Context context, boolean isForceUpdate, boolean doTaskerUpdate, String updateReason)
    {
        setRefreshNow(context, isForceUpdate, doTaskerUpdate, new int[0], updateReason);
    }

    /**
     * clears pending alarms and starts the update service
     * @param context app/widget-context
     */
    public static void setRefreshNow(Context context, boolean isForceUpdate, boolean doTaskerUpdate, int[] forcedWidgetIds, String updateReason)
    {
        Log.d(MinimalTextWidgetBase.class.getSimpleName(), "Pushing update request. Reason: " + updateReason);
        // Only the alarm for the same command is cancelled, so a pending alarm for a different
        // command still fires.
        clearAlarms(context, isForceUpdate, doTaskerUpdate, forcedWidgetIds);
        startService(context, makeIntent(context, isForceUpdate, doTaskerUpdate, forcedWidgetIds, false));
    }

    public static void setRefreshNow(Context context, int[] forcedWidgetIds, String updateReason)
    {
        setRefreshNow(context, false, false, forcedWidgetIds, updateReason);
    }

    /**
     * On O and later, startForegroundService obliges the service to call startForeground soon;
     * MinimalTextUpdateService does so in onCreate and on every start.
     */
    private static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("MinimalisticText_FOREGROUNDWATCH", "startForegroundService()");
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        MinimalisticTextInitialization.ensureInitialized(context);
        for(int i = 0; i < appWidgetIds.length; i++) {
            try {
                MinimalTextSettings.loadSettings(context, new MinimalTextAppWidgetInfo(-1, -1, appWidgetIds[i])).erase();
            }
            catch(Exception ex) {
                Log.e(this, "Error deleting widget", ex);
            }
        }
        setRefreshNow(context, true, "Widget deleted");
        if(WeatherUpdateService.getHasWeatherWidget()) {
            WeatherUpdateService.setRefreshNow(context, true);
        }
        setInitialized(context, appWidgetIds, false);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        MinimalisticTextInitialization.ensureInitialized(context);
        MinimalTextWidgetBase.requestStop(context);
        context.stopService(new Intent(context, WeatherUpdateService.class));
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        MinimalisticTextInitialization.ensureInitialized(context);
        super.onEnabled(context);
        startService(context, new Intent(context, MinimalTextUpdateService.class));
        setRefreshNow(context, true, "Widget provider enabled");
        WeatherUpdateService.setRefreshNow(context, true);
    }

    @Override
    public void onGetConfigurationData(Context context, int appWidgetId, OutputStream outputStream) {
        MinimalisticTextInitialization.ensureInitialized(context);
        MinimalTextSettings minimalTextSettings = MinimalTextSettings.loadSettings(context, new MinimalTextAppWidgetInfo(-1, -1, appWidgetId));

        MinimalisticTextPackage homepack = new MinimalisticTextPackage(context, minimalTextSettings);

        try {
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);

            oos.writeObject(homepack);
            oos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(this, "Error serializing Homepack package", e);
        }
    }

    @Override
    public boolean onSetConfigurationData(Context context, int appWidgetId, InputStream inputStream) {
        MinimalisticTextInitialization.ensureInitialized(context);
        MinimalTextSettings minimalTextSettings = MinimalTextSettings.loadSettings(context, new MinimalTextAppWidgetInfo(-1, -1, appWidgetId));

        try {
            ObjectInputStream ois = new SettingsObjectInputStream(inputStream, MinimalisticTextPackage.class.getName(), byte[].class.getName());
            MinimalisticTextPackage textPackage = (MinimalisticTextPackage)ois.readObject();
            textPackage.apply(context, minimalTextSettings);
            minimalTextSettings.save();

            setRefreshNow(context, true, "Widget restored by Homepack Buzz");
            return true;
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(this, "Receiving Widget update request (" + getAppWidgetIdsString(appWidgetIds) + ")");
        MinimalisticTextInitialization.ensureInitialized(context);
        try {
            boolean hasBeenInitialized = setInitialized(context, appWidgetIds, true);
            if (!hasBeenInitialized) {
                Log.d(this, "This is the first time so the update request gets done");
                setRefreshNow(context, appWidgetIds, "Widget update request");
                if (WeatherUpdateService.getHasWeatherWidget()) {
                    WeatherUpdateService.setRefreshNow(context, false);
                }
            }
        }
        catch(Exception ex) {
            Log.e(this, "Error while updating widget", ex);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
