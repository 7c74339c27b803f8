/*
 * Redraws one home-screen widget as a Callable. The constructor captures every input, and call()
 * builds the full layout from the settings and calendar events and pushes it through
 * AppWidgetManager. If anything fails, the widget gets a loading layout that carries the
 * exception, and call() returns false.
 */
package de.sellerix.minimaltext.rendering;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.calendar.CalendarEventInfo;

import java.util.List;
import java.util.concurrent.Callable;

public class WidgetUpdateTask implements Callable<Boolean> {
	private Context context;
	private int appWidgetId;
	private long demand;
	private long modesToApply;
	private boolean force;
	private MinimalTextSettings settings;
	private MinimalTextGlobalSettings globalSettings;
	private AppWidgetManager appWidgetManager;
    private List<CalendarEventInfo> events;

	public WidgetUpdateTask(
			Context context, int appWidgetId, long demand, long modesToApply, boolean force,
			MinimalTextSettings settings, MinimalTextGlobalSettings globalSettings,
			AppWidgetManager appWidgetManager, List<CalendarEventInfo> events) {
		this.context = context;
		this.appWidgetId = appWidgetId;
		this.demand = demand;
		this.modesToApply = modesToApply;
		this.force = force;
		this.settings = settings;
		this.globalSettings = globalSettings;
		this.appWidgetManager = appWidgetManager;
        this.events = events;
	}
	
	@Override
	public Boolean call() throws Exception {
		// worker threads have no looper by default
		if(Looper.myLooper() == null) {
			// The null check matters because a second prepare on the same thread throws, and
			// pooled worker threads may run many tasks.
			Looper.prepare();
		}
		Log.d(this,
				"Updating widget " +
                Integer.toString(appWidgetId) + "; SettingsWidgetId: " + Integer.toString(settings.getAppWidgetId()) +
				"; Change: " + Long.toString(modesToApply) +
				", Demand: " + Long.toString(demand) +
				(force ? "(force)" : ""));
		try {
			// The whole layout is built before updateAppWidget is called, so a failure while
			// building leaves the widget unchanged until the catch block redraws it.
			appWidgetManager.updateAppWidget(appWidgetId,
				WidgetUpdateHelper.getUpdates(context, settings, globalSettings, true, false, events));
		}
		catch(Exception ex) {
			// Failures are reported as false rather than rethrown, so a Future.get() caller sees
			// false. An exception thrown here by getLoadingUpdate would still escape call().
			appWidgetManager.updateAppWidget(appWidgetId,
				WidgetUpdateHelper.getLoadingUpdate(context, null, ex));
            Log.e(this, "Error updating widget", ex);
			return false;
		}
		return true;
	}
}
