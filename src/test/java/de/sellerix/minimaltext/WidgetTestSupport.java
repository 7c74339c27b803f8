package de.sellerix.minimaltext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Field;

import de.sellerix.minimaltext.rendering.WorkerThread;

/** Places widgets as a launcher does and runs the services that Android would start for them. */
public class WidgetTestSupport {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ShadowAppWidgetManager widgetManager() {
        return shadowOf(AppWidgetManager.getInstance(app()));
    }

    /** A launcher places the widget; its configuration (as the editor leaves it) is saved. */
    public static MinimalTextSettings placeWidget(Class<? extends AppWidgetProvider> provider, int cols, int rows) {
        int id = widgetManager().createWidget(provider, R.layout.minimaltextwidget);
        MinimalTextSettings settings = MinimalTextSettings.getNewSettings(app(), new MinimalTextAppWidgetInfo(cols, rows, id));
        settings.save();
        return settings;
    }

    /** Starts every service intent sent so far, as Android (or the alarm) would, and waits for the renders. */
    public static void runServices() throws Exception {
        Intent started;
        while ((started = shadowOf(app()).getNextStartedService()) != null) {
            if (MinimalTextUpdateService.class.getName().equals(started.getComponent().getClassName())) {
                ServiceController<MinimalTextUpdateService> controller = Robolectric.buildService(MinimalTextUpdateService.class, started);
                controller.create().startCommand(0, 1);
            }
        }
        waitForWorker();
    }

    /** Waits until WorkerThread has finished its passes. */
    public static void waitForWorker() throws Exception {
        Field current = WorkerThread.class.getDeclaredField("currentWorkerThread");
        current.setAccessible(true);
        for (int i = 0; i < 200 && current.get(null) != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View widgetView(int appWidgetId) {
        return widgetManager().getViewFor(appWidgetId);
    }
}
