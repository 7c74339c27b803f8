/*
 * Runs the widget refresh passes on a background thread, with at most one worker active at a time.
 * doUpdate either starts a new worker or folds the request into the running one and sets its
 * restart flag. run() then repeats doWork until no restart is pending. Each pass builds a bit mask
 * of what changed since the values stored in UpdateState and matches it against each widget's
 * demand mask from demandMap. Matching widgets get a WidgetUpdateTask, run in a thread pool and
 * awaited, before the pass saves state and schedules the next refresh or a stop. The static fields
 * are shared by all instances.
 */
package de.sellerix.minimaltext.rendering;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.UpdateState;
import de.sellerix.minimaltext.calendar.CalendarAccessor;
import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.data.volume.VolumeData;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.systemvars.DataInfo;
import de.sellerix.minimaltext.systemvars.MemoryInfo;
import de.sellerix.minimaltext.systemvars.StorageInfo;
import de.sellerix.minimaltext.systemvars.SystemVarPersistence;
import de.sellerix.minimaltext.systemvars.SystemVariablesPollService;
import de.sellerix.minimaltext.systemvars.WirelessInfo;
import de.sellerix.minimaltext.weather.WeatherModel;
import de.sellerix.minimaltext.weather.WeatherPersistence;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Instances are only created by doUpdate, and the active one is tracked in currentWorkerThread
 * under threadLockObj.
 */
public class WorkerThread implements Runnable {
    /**
     * Set from the first request and afterwards only raised by setForce/setTasker, so once true it
     * stays true for every later pass of this worker.
     */
    private boolean force;
    private boolean tasker;
    /**
     * Set by doUpdate when a request arrives during a pass. run() clears it before each pass and
     * reads it after, always under threadLockObj.
     */
    private boolean restart;
    /**
     * Replaced by each merged request and iterated by doWork, so it must not be null.
     */
    private int[] forcedWidgetIds;
    /**
     * Exceptions from doWork are handed to this thread's uncaught-exception handler.
     */
    private Thread mainThread;
    private Context context;
    private CalendarAccessor calendarAccessor = null;

    /**
     * Maps a widget id to the OR of the codes of every UpdateMode its settings need. For example,
     * a widget needing TIME_MINUTES and DATE_DAY stores code(TIME_MINUTES) | code(DATE_DAY).
     * Rebuilt by updateDemandMap.
     */
    private static HashMap<Integer, Long> demandMap = new HashMap<Integer, Long>();

    /**
     * Static and only incremented: counts passes that ended with a preparation error while a live
     * widget existed. The third such pass and every later one rethrows.
     */
    private static int exceptionCount = 0;

    /**
     * Non-null while a worker's run loop is active; cleared inside the lock on its final pass.
     */
    private static WorkerThread currentWorkerThread = null;

    private static Object threadLockObj = new Object();
    /**
     * Start time of the previous doWork call, used only for the interval in the debug log.
     */
    private static Date lastUpdate = null;

    private WorkerThread(boolean force, boolean tasker, int[] forcedWidgetIds, Thread mainThread, Context context, CalendarAccessor calendarAccessor) {
        this.force = force;
        this.tasker = tasker;
        this.forcedWidgetIds = forcedWidgetIds;
        this.restart = false;
        this.mainThread = mainThread;
        this.context = context;
        this.calendarAccessor = calendarAccessor;
    }

    /**
     * ORs weather flags into updateModes. If exactly one model is null, all five weather flags are
     * added, and if both are null nothing is added. If both exist, each field is compared, and
     * then the forecast entries are compared pairwise by recursion, which can only add flags.
     * Temperature, maximum and minimum all map to WEATHER_TEMPERATURE. The result does not depend
     * on which model is passed first.
     */
    private static long addChangedWeatherInformation(WeatherModel alt, WeatherModel neu, long updateModes) {
        if(alt == null && neu != null || alt != null && neu == null) {
            updateModes |= UpdateMode.WEATHER_CONDITION.getCode() |
                    UpdateMode.WEATHER_HUMIDITY.getCode() |
                    UpdateMode.WEATHER_TEMPERATURE.getCode() |
                    UpdateMode.WEATHER_WINDDIRECTION.getCode() |
                    UpdateMode.WEATHER_WINDSPEED.getCode();
        } else if(alt != null && neu != null) {
            // A different forecast count is treated like one side missing, giving all five flags.
            // It also keeps the index loop below inside the bounds of both lists.
            if(alt.getForecast().size() != neu.getForecast().size()) {
                return addChangedWeatherInformation(alt, null, updateModes);
            }
            // Conditions are compared by their codes rather than as enum objects.
            if(alt.getConditionEnum().getCode() != neu.getConditionEnum().getCode()) {
                updateModes |= UpdateMode.WEATHER_CONDITION.getCode();
            }
            // areEqual lets a null value on either side count as a change without throwing.
            if(!areEqual(alt.getHumidity(), neu.getHumidity())) {
                updateModes |= UpdateMode.WEATHER_HUMIDITY.getCode();
            }
            if(!areEqual(alt.getTemperature(), neu.getTemperature())) {
                updateModes |= UpdateMode.WEATHER_TEMPERATURE.getCode();
            }
            if(!areEqual(alt.getTemperatureMax(), neu.getTemperatureMax())) {
                updateModes |= UpdateMode.WEATHER_TEMPERATURE.getCode();
            }
            if(!areEqual(alt.getTemperatureMin(), neu.getTemperatureMin())) {
                updateModes |= UpdateMode.WEATHER_TEMPERATURE.getCode();
            }
            if(!areEqual(alt.getWind(), neu.getWind())) {
                updateModes |= UpdateMode.WEATHER_WINDDIRECTION.getCode();
            }
            if(!areEqual(alt.getWindSpeed(), neu.getWindSpeed())) {
                updateModes |= UpdateMode.WEATHER_WINDSPEED.getCode();
            }
            // The forecast entries are WeatherModel objects themselves, and both lists have equal
            // length here. Flags accumulate, so a changed temperature on forecast entry 2 alone
            // still yields WEATHER_TEMPERATURE.
            for(int i = 0; i < alt.getForecast().size(); i++) {
                updateModes = addChangedWeatherInformation(alt.getForecast().get(i), neu.getForecast().get(i), updateModes);
            }
        }
        return updateModes;
    }

    private static long addFlag(long flags, long flagToAdd) {
        return flags | flagToAdd;
    }

    /**
     * Two nulls are equal, exactly one null is unequal, and otherwise equals() decides.
     */
    private static boolean areEqual(Object o1, Object o2) {
        if(o1 == null && o2 == null) {
            return true;
        }
        if(o1 == null || o2 == null) {
            return false;
        }
        return o1.equals(o2);
    }

    /**
     * Entry point for every refresh request. Under the lock, with no active worker, a new one is
     * created and started on its own thread. Otherwise the request is merged into the running
     * worker. force and tasker can only be turned on, forced ids are replaced, and restart is set.
     * Several calls during one pass therefore collapse into a single extra pass.
     */
    public static void doUpdate(boolean force, boolean tasker, int[] forcedWidgetIds, Thread mainThread, Context context, CalendarAccessor calendarAccessor) {
        synchronized(threadLockObj) {
            if(currentWorkerThread == null) {
                currentWorkerThread = new WorkerThread(force, tasker, forcedWidgetIds, mainThread, context, calendarAccessor);
                Thread t = new Thread(currentWorkerThread);
                t.start();
            } else {
                currentWorkerThread.setForce(force);
                currentWorkerThread.setTasker(tasker);
                currentWorkerThread.setForcedWidgetIds(forcedWidgetIds);
                currentWorkerThread.setRestart(true);
            }
        }
    }

    /**
     * One full refresh pass. The parameters are the worker's fields as read by run() when the pass
     * began.
     */
    private void doWork(boolean force, boolean tasker, int[] forcedWidgetIds) throws Exception {

        Date d = Calendar.getInstance().getTime();
        if(lastUpdate != null) {
            Log.d(this, String.format("Updating. Diff to last update = %d s", (int)((d.getTime() - lastUpdate.getTime()) / 1000)));
        }
        // Assigned before any early return, so the logged interval also counts passes that were
        // skipped.
        lastUpdate = d;

        // Called before the screen-off check, so it also runs on passes that return early.
        MinimalTextWidgetBase.setRefreshIn(context, 2);

        List<Integer> forcedWidgets = new ArrayList<Integer>();
        // Copied into a list so contains() can be used per widget below.
        for(int i : forcedWidgetIds) {
            forcedWidgets.add(i);
        }

        boolean anyForcedWidgets = forcedWidgets.size() > 0;

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        List<MinimalTextAppWidgetInfo> currentAppWidgets = WidgetIdHelper.getPreparedKnownAppWidgetInstances(context.getApplicationContext());

        // Looks for at least one widget with stored settings that allows screen-off updates, and
        // stops at the first. Errors for a single widget are ignored so the scan goes on.
        boolean appWidgetsWithScreenOffOnExist = false;
        for(int i = 0; i < currentAppWidgets.size(); i++) {
            try {
                MinimalTextAppWidgetInfo moduleAppWidgetInfo = currentAppWidgets.get(i);
                // Ids without stored settings are skipped here and counted as dead in the main
                // loop.
                if(!MinimalTextSettings.exists(context, moduleAppWidgetInfo.getAppWidgetId())) {
                    continue;
                }
                MinimalTextSettings settings = moduleAppWidgetInfo.getSettings();
                if(settings.getAllowScreenOffUpdates()) {
                    appWidgetsWithScreenOffOnExist = true;
                    break;
                }
            } catch(Exception e) {
                //fail silent
            }
        }

        StateSettings stateSettings = StateSettings.getInstance(context.getApplicationContext());
        UpdateState updateState = UpdateState.getInstance(context.getApplicationContext());
        WeatherPersistence weatherPersistence = new WeatherPersistence(context);
        SystemVarPersistence PersistenceState = new SystemVarPersistence(context);

        // Returns only when the screen is off and none of these holds: a tasker request, a
        // screen-off-enabled widget, or a forced widget. This return comes before the refresh
        // scheduling at the end, so a skipped pass schedules no next-minute refresh.
        if(!stateSettings.isScreenOn() && !tasker && !appWidgetsWithScreenOffOnExist && !anyForcedWidgets) {
            Log.d(this, "The screen is currently off. Skipping update.");
            return;
        }
        // With the screen off, the object from getInstanceScreenOff is used for both the
        // comparisons and the values stored later in this pass.
        if(!stateSettings.isScreenOn())
            updateState = UpdateState.getInstanceScreenOff(context.getApplicationContext());

        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        VolumeData currentVolumeData = VolumeData.fromAudioManager(audioManager);

        long updateModesToApply = UpdateMode.NONE.getCode();
        // A tasker request replaces the computed mask with the TASKER code alone. Change detection
        // is skipped, and so is setLastUpdatedValues further down.
        if(tasker) {
            updateModesToApply = UpdateMode.TASKER.getCode();
        } else {
            updateModesToApply = getUpdateModesToApply(updateState, stateSettings, weatherPersistence, PersistenceState, currentVolumeData);
        }
        // This only logs and does not return. Forced widgets still get tasks, and the refresh is
        // still rescheduled.
        if(updateModesToApply == UpdateMode.NONE.getCode()) {
            Log.d(this, "Nothing changed. Skipping update.");
        }

        MinimalTextGlobalSettings globalSettings = MinimalTextGlobalSettings.getInstance(context);

        Log.d(this, "Modes to apply: " + Long.toString(updateModesToApply));

        // The map is rebuilt on forced passes, when it is empty (such as on the first pass), or
        // when specific widgets are forced.
        if(force || demandMap.isEmpty() || anyForcedWidgets) {
            updateDemandMap(currentAppWidgets);
        }

        List<String> currentLanguages = new ArrayList<String>();

        // The last-updated values are overwritten right after the comparison, before any widget is
        // rendered. Tasker passes leave them alone, so the next regular pass still sees the
        // changes.
        if(!tasker) {
            setLastUpdatedValues(updateState, stateSettings, weatherPersistence, PersistenceState, currentVolumeData);
        }

        List nextCalendarEvents;
        // Events are fetched only when a calendar widget exists: the next 3, including full-day
        // events unless the global setting ignores them. All tasks share one list.
        if(CalendarAccessor.calendarWidgetExists(context)) {
            nextCalendarEvents = calendarAccessor.getNextEventInfos(3, !globalSettings.isIgnoreFullDayCalendarEvents());
        } else {
            nextCalendarEvents = new ArrayList();
        }

        Exception taskError = null;
        // invokeAll below blocks until every task has finished. An exception thrown inside a task
        // is captured in its Future and is not rethrown by this method.
        ExecutorService executor = Executors.newCachedThreadPool();
        List<WidgetUpdateTask> runList = new ArrayList<WidgetUpdateTask>();

        // deadWidgets is only logged. anyUpdated chooses between rescheduling and requestStop.
        // anyScheduled decides whether the last update time is saved.
        int deadWidgets = 0;
        boolean anyUpdated = false;
        boolean anyScheduled = false;
        for(int i = 0; i < currentAppWidgets.size(); i++) {
            try {
                MinimalTextAppWidgetInfo moduleAppWidgetInfo = currentAppWidgets.get(i);

                // Dead ids do not set anyUpdated, so a list made only of dead ids leads to
                // requestStop.
                if(!MinimalTextSettings.exists(context, moduleAppWidgetInfo.getAppWidgetId())) {
                    deadWidgets++;
                    continue;
                }

                // an existing widget keeps the refresh cycle alive, even if preparing its update fails
                anyUpdated = true;

                boolean forceWidget = forcedWidgets.contains(moduleAppWidgetInfo.getAppWidgetId());

                MinimalTextSettings settings = moduleAppWidgetInfo.getSettings();

                // Forced widgets and tasker passes ignore the screen-off restriction.
                if(!forceWidget && !tasker) {
                    if(!stateSettings.isScreenOn() && !settings.getAllowScreenOffUpdates()) {
                        Log.d(this, "Skipping update as this widget isn't allowed to update when the screen is off.");
                        anyUpdated = true;
                        continue;
                    }
                }

                // Reads the map prepared above, so the widget id is expected to be present in it.
                long demand = getDemand(moduleAppWidgetInfo.getAppWidgetId());
                Log.d(this, "Checking if widget " + Integer.toString(moduleAppWidgetInfo.getAppWidgetId()) + " needs an update");

                // Unless forced, a widget is updated only if its demand shares a bit with the
                // change mask. Example: demand TIME_MINUTES|DATE_DAY with mask TIME_SECONDS gives
                // 0, so it is skipped. A mask of TIME_MINUTES|TIME_SECONDS intersects, so a task
                // is created.
                if(!(force || forceWidget) && !intersectsFlag(demand, updateModesToApply)) {
                    Log.d(this, "No Update neccessary!");
                    anyUpdated = true;
                    continue;
                }

                // The task receives both the full demand and the change mask, plus the combined
                // force flag.
                WidgetUpdateTask updateTask = new WidgetUpdateTask(
                        context,
                        currentAppWidgets.get(i).getAppWidgetId(),
                        demand,
                        updateModesToApply,
                        (force || forceWidget),
                        settings,
                        globalSettings,
                        appWidgetManager,
                        nextCalendarEvents);
                runList.add(updateTask);
                anyScheduled = true;
                // Each language key of a scheduled widget is collected once, for
                // ResourceManager.cleanUp later.
                if(!currentLanguages.contains(settings.getLanguageKey())) {
                    currentLanguages.add(settings.getLanguageKey());
                }
                anyUpdated = true;
                // Skips the error rendering below, which is reached only after the catch.
                continue;
            } catch(Exception ex) {
                // Only the latest error is kept, and it stays set for the rest of the pass.
                taskError = ex;
            }
            // The failed widget is shown the loading view built with the error.
            appWidgetManager.updateAppWidget(currentAppWidgets.get(i).getAppWidgetId(), WidgetUpdateHelper.getLoadingUpdate(context, null, taskError));
            Log.e(this, "Error preparing widget update", taskError);
        }

        executor.invokeAll(runList);

        Log.d(this, "Number of 'dead' AppWidgetIds: " + Integer.toString(deadWidgets));

        // Only with the screen on are the calendar dirty flag cleared and resources cleaned up for
        // the collected languages. With the screen off the flag stays set, so the next regular
        // pass adds CALENDAR_EVENTS again.
        if(stateSettings.isScreenOn()) {
            calendarAccessor.setDirty(false);
            ResourceManager.getInstance().cleanUp(currentLanguages);
        }

        // The time is saved only if some task ran. The time flags in getUpdateModesToApply compare
        // against this value, so they stay raised until a widget is actually updated. This is the
        // only call to save() in this method.
        if(anyScheduled) {
            updateState.setLastUpdateTime(Calendar.getInstance().getTimeInMillis());
            updateState.save();
        }

        // anyUpdated becomes true once any widget with settings is reached. The poll service is
        // refreshed while a system-variable widget exists and stopped otherwise.
        if(anyUpdated) {
            MinimalTextWidgetBase.setRefreshNextMinute(context);
            if(SystemVariablesPollService.systemVarWidgetExists(currentAppWidgets)) {
                SystemVariablesPollService.setRefreshNow(context);
            } else {
                context.stopService(new Intent(context, SystemVariablesPollService.class));
            }
            // The first two failing passes only count. From the third on, the last error is
            // thrown, and run() hands it to the main thread's handler.
            if(taskError != null) {
                exceptionCount++;
                if(exceptionCount > 2) {
                    throw taskError;
                }
            }
        } else {
            MinimalTextWidgetBase.requestStop(context);
        }
    }

    /**
     * Returns 0 when the map is null. Otherwise it reads the map under its lock and unboxes the
     * stored Long.
     */
    private long getDemand(int appWidgetId) {
        if(demandMap == null) {
            return 0L;
        }
        synchronized(demandMap) {
            return demandMap.get(appWidgetId);
        }
    }

    /**
     * Builds the change mask by comparing each current data source with the value kept in
     * updateState. Calling it also stores the new alarm text through updateAlarmText.
     */
    private long getUpdateModesToApply(UpdateState updateState, StateSettings stateSettings, WeatherPersistence weatherPersistence, SystemVarPersistence PersistenceState, VolumeData volumeData) {
        Calendar now = Calendar.getInstance();
        long updateModesToApply = UpdateMode.NONE.getCode();
        updateModesToApply |= BatteryData.getUpdateMode(updateState.getLastUpdatedBatteryData(), stateSettings.getLastBatteryData());
        Calendar lastUpdated = Calendar.getInstance();
        lastUpdated.setTimeInMillis(updateState.getLastUpdateTime());
        // Each calendar field is compared on its own. For example, last 10:59:30 and now 11:00:05
        // flag TIME_HOURS, TIME_MINUTES and TIME_SECONDS, while the date flags stay clear.
        // Calendar.DATE is the day of the month.
        if(lastUpdated.get(Calendar.DATE) != now.get(Calendar.DATE)) {
            updateModesToApply |= UpdateMode.DATE_DAY.getCode();
        }
        if(lastUpdated.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
            updateModesToApply |= UpdateMode.DATE_MONTH.getCode();
        }
        if(lastUpdated.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            updateModesToApply |= UpdateMode.DATE_YEAR.getCode();
        }
        // Calendar.HOUR_OF_DAY is the 24-hour field, so 03:00 and 15:00 give different values.
        if(lastUpdated.get(Calendar.HOUR_OF_DAY) != now.get(Calendar.HOUR_OF_DAY)) {
            updateModesToApply |= UpdateMode.TIME_HOURS.getCode();
        }
        if(lastUpdated.get(Calendar.MINUTE) != now.get(Calendar.MINUTE)) {
            updateModesToApply |= UpdateMode.TIME_MINUTES.getCode();
        }
        if(lastUpdated.get(Calendar.SECOND) != now.get(Calendar.SECOND)) {
            updateModesToApply |= UpdateMode.TIME_SECONDS.getCode();
        }
        String currentLocality = weatherPersistence.getLocality();
        // A null locality becomes "", as in setLastUpdatedValues, so a locality missing on both
        // sides does not count as a change.
        if(currentLocality == null) {
            currentLocality = "";
        }
        String lastLocality = updateState.getLastUpdatedLocality();
        if(!currentLocality.equals(lastLocality)) {
            updateModesToApply |= UpdateMode.WEATHER_LOCALITY.getCode();
        }
        WeatherModel currentModel = weatherPersistence.getWeatherModel();
        WeatherModel lastModel = updateState.getLastUpdatedWeatherModel();
        updateModesToApply = addChangedWeatherInformation(currentModel, lastModel, updateModesToApply);
        //weather last updated
        Calendar currentLastUpdated = weatherPersistence.getDataUpdateDate();
        Calendar lastLastUpdated = updateState.getLastUpdatedWeatherDataUpdateDate();
        // The flag is set when exactly one date is null, or when both exist and differ. Two nulls
        // set nothing.
        if((currentLastUpdated != null || lastLastUpdated != null) &&
			 !(currentLastUpdated != null && lastLastUpdated != null && currentLastUpdated.equals(lastLastUpdated))) {
            updateModesToApply |= UpdateMode.WEATHER_LAST_UPDATED.getCode();
        }
        //system vars
        //CPU Info
        if(PersistenceState.getCpuInfo() != null) {
            if(updateState.getLastUpdatedCPUInfo() == null ||
                    updateState.getLastUpdatedCPUInfo().getUsage() != PersistenceState.getCpuInfo().getUsage()) {
                updateModesToApply |= UpdateMode.SYSTEM_VARS_CPU.getCode();
            }
        }
        //Mem Info
        if(PersistenceState.getMemoryInfo() != null) {
            // Same rule as CPU, comparing available and total memory.
            MemoryInfo mem = PersistenceState.getMemoryInfo();
            MemoryInfo lastUpdate = updateState.getLastUpdatedMemoryInfo();
            if(lastUpdate == null ||
                    mem.getAvailableMemory() != lastUpdate.getAvailableMemory() ||
                    mem.getTotalMemory() != lastUpdate.getTotalMemory()) {
                updateModesToApply |= UpdateMode.SYSTEM_VARS_MEM.getCode();
            }
        }
        //Internal Storage Info
        if(PersistenceState.getInternalStorageInfo() != null) {
            // Internal storage raises the same SYSTEM_VARS_SD flag as external storage below.
            StorageInfo storage = PersistenceState.getInternalStorageInfo();
            StorageInfo lastUpdate = updateState.getLastUpdatedInternalStorageInfo();
            if(lastUpdate == null ||
                    storage.getFreeMb() != lastUpdate.getFreeMb() ||
                    storage.getTotalMb() != lastUpdate.getTotalMb()) {
                updateModesToApply |= UpdateMode.SYSTEM_VARS_SD.getCode();
            }
        }
        //External Storage Info
        StorageInfo storage = PersistenceState.getExternalStorageInfo();
        StorageInfo lastUpdate = updateState.getLastUpdatedExternalStorageInfo();
        // Flags when only one side is present, or when both are present and free or total MB
        // differ. Unlike the internal check, info that disappears also counts.
        if(storage == null != (lastUpdate == null) || 
				(storage != null && lastUpdate != null && 
					(storage.getFreeMb() != lastUpdate.getFreeMb()
					|| storage.getTotalMb() != lastUpdate.getTotalMb()))) {
            updateModesToApply |= UpdateMode.SYSTEM_VARS_SD.getCode();
        }
        //uptime
        if(updateState.getLastUpdatedUptimeMilliseconds() != WidgetUpdateHelper.getUptimeMilliseconds()) {
            updateModesToApply |= UpdateMode.SYSTEM_VARS_UPTIME.getCode();
        }
        //WirelessInfo
        WirelessInfo wrlsCurrentModel = PersistenceState.getWirelessInfo();
        WirelessInfo wrlsLastModel = updateState.getLastUpdatedWirelessInfo();
        // The flag is set when only one side is present, or when both are present and not equal.
        if((wrlsCurrentModel == null) == (wrlsLastModel == null)) {
            if(wrlsCurrentModel != null && wrlsLastModel != null) {
                if(!wrlsCurrentModel.equals(wrlsLastModel)) {
                    updateModesToApply |= UpdateMode.SYSTEM_VARS_WIRELESS.getCode();
                }
            }
        } else {
            updateModesToApply |= UpdateMode.SYSTEM_VARS_WIRELESS.getCode();
        }

        //Data Info
        DataInfo dataCurrentModel = PersistenceState.getDataInfo();
        DataInfo dataLastModel = updateState.getLastUpdatedDataInfo();
        // Flags when the data info became null, or when it is present and differs from the stored
        // value, including when no value was stored.
        if(dataCurrentModel == null && dataLastModel != null ||
           (dataCurrentModel != null && !dataCurrentModel.equals(dataLastModel))) {
            updateModesToApply |= UpdateMode.SYSTEM_VARS_DATA.getCode();
        }

        // The dirty flag stays set until a pass with the screen on clears it in doWork.
        if(calendarAccessor.isDirty()) {
            updateModesToApply |= UpdateMode.CALENDAR_EVENTS.getCode();
        }
        // updateAlarmText always stores the new text, so calling it here is also how the alarm
        // text gets recorded.
        if(updateAlarmText(updateState)) {
            updateModesToApply |= UpdateMode.NEXT_ALARM.getCode();
        }

        VolumeData oldVolumeData = updateState.getLastUpdatedVolumeData();
        // Same rule as data info: becoming null, or any present value that does not equal the
        // stored one.
        if((volumeData == null && oldVolumeData != null) || (volumeData != null && !volumeData.equals(oldVolumeData))) {
            updateModesToApply |= UpdateMode.VOLUME_DATA.getCode();
        }

        return updateModesToApply;
    }

    /**
     * True when the two masks share at least one bit.
     */
    private static boolean intersectsFlag(long flags, long flagToCheck) {
        return (flags & flagToCheck) != 0;
    }

    /**
     * Stores the values compared in getUpdateModesToApply, with locality normalized the same way.
     * The alarm text is stored by updateAlarmText, and the last update time in doWork.
     */
    private void setLastUpdatedValues(UpdateState updateState, StateSettings stateSettings, WeatherPersistence weatherPersistence, SystemVarPersistence PersistenceState, VolumeData volumeData) {
        // Store all values
        updateState.setLastUpdatedBatteryData(stateSettings.getLastBatteryData());
        String currentLocality = weatherPersistence.getLocality();
        if(currentLocality == null) {
            currentLocality = "";
        }
        updateState.setLastUpdatedLocality(currentLocality);
        updateState.setLastUpdatedWeatherModel(weatherPersistence.getWeatherModel());
        updateState.setLastUpdatedWeatherDataUpdateDate(weatherPersistence.getDataUpdateDate());
        updateState.setLastUpdatedCPUInfo(PersistenceState.getCpuInfo());
        updateState.setLastUpdatedMemoryInfo(PersistenceState.getMemoryInfo());
        updateState.setLastUpdatedInternalStorageInfo(PersistenceState.getInternalStorageInfo());
        updateState.setLastUpdatedExternalStorageInfo(PersistenceState.getExternalStorageInfo());
        updateState.setLastUpdatedWirelessInfo(PersistenceState.getWirelessInfo());
        updateState.setLastUpdatedDataInfo(PersistenceState.getDataInfo());
        updateState.setLastUpdatedVolumeData(volumeData);
    }

    /***
	 * Updates the last alarm text (as in UpdateState). Returns true if it changed.
	 */
	private boolean updateAlarmText(UpdateState updateState) {
		String newText = WidgetUpdateHelper.getCurrentNextAlarmText(context);
		boolean hasChanged = false;
		// Null after null is no change, and a text becoming null is a change. A non-null text is
		// compared with equals, so a first text after a stored null also counts.
		if(newText == null && updateState.getLastUpdatedAlarmText() != null) {
			hasChanged = true;
		} else if(newText != null) {
			hasChanged = !newText.equals(updateState.getLastUpdatedAlarmText());
		}
		// Stored even when unchanged, so the next call compares against this text.
		updateState.setLastUpdatedAlarmText(newText);
		return hasChanged;
	}
	
    /**
     * Clears and refills the map under its lock, so widgets that are no longer listed drop out.
     * Each demand is the OR of the needed mode codes, so a mode listed twice adds nothing.
     */
    private void updateDemandMap(List<MinimalTextAppWidgetInfo> currentAppWidgets) {
        synchronized(demandMap) {
            Log.d(this,"Rebuilding demand map");
            demandMap.clear();

            for(MinimalTextAppWidgetInfo info : currentAppWidgets) {
                List<UpdateMode> neededModes = info.getSettings().getNeededUpdateModes();
                long demand = UpdateMode.NONE.getCode();

                for(UpdateMode mode : neededModes) {
                    demand = addFlag(demand, mode.getCode());
                }
                demandMap.put(info.getAppWidgetId(), demand);
            }
        }
    }

    public int[] getForcedWidgetIds() {
        return forcedWidgetIds;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isRestart() {
        return restart;
    }

    public boolean isTasker() {
        return tasker;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper so code that creates Handlers on it does not fail. The
        // loop itself is not started here.
        if(Looper.myLooper() == null) {
            Looper.prepare();
        }
        // restart is cleared under the lock before each pass. A request arriving during doWork
        // sets it again and forces one more pass with the merged fields.
        do {
            synchronized(threadLockObj) {
                this.restart = false;
            }
            try {
                doWork(this.force, this.tasker, this.forcedWidgetIds);
            } catch(Exception e) {
                // The error goes to the main thread's handler, and the restart check below still
                // runs.
                mainThread.getUncaughtExceptionHandler().uncaughtException(mainThread, e);
            }
            synchronized(threadLockObj) {
                // The check and the clearing of currentWorkerThread share the lock with doUpdate.
                // A request either sets restart before this check or finds null and starts a new
                // worker.
                if(!this.restart) {
                    currentWorkerThread = null;
                    break;
                }
            }
        } while(true);
    }

    /**
     * Only raises the flag. A request without force never lowers it, so merged requests keep the
     * strongest setting.
     */
    public void setForce(boolean force) {
        if(force)
            this.force = force;
    }

    /**
     * Replaces the ids, so ids from an earlier pending request are dropped.
     */
    public void setForcedWidgetIds(int[] forcedWidgetIds) {
        this.forcedWidgetIds = forcedWidgetIds;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    /**
     * Only raises the flag, like setForce.
     */
    public void setTasker(boolean tasker) {
        if(tasker)
            this.tasker = tasker;
    }
}
