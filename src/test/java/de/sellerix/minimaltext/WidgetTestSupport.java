package de.sellerix.minimaltext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import com.squareup.picasso.Picasso;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

import de.sellerix.minimaltext.calendar.CalendarAccessor;
import de.sellerix.minimaltext.icons.IconGroup;
import de.sellerix.minimaltext.icons.IconManager;
import de.sellerix.minimaltext.weather.WeatherUpdateService;

import de.sellerix.minimaltext.rendering.WorkerThread;

/** Places widgets as a launcher does and runs the services that Android would start for them. */
public class WidgetTestSupport {
    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks, so the
     * manager can't load; this one (set for every test in robolectric.properties) stands
     * for a device without a wallpaper.
     */
    @Implements(android.app.WallpaperManager.class)
    public static class NoWallpaperShadow {
        @Implementation
        protected Drawable peekDrawable() {
            return null;
        }

        @Implementation
        protected void forgetLoadedWallpaper() {
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric keeps static fields from test to test, while the application and its data folder
     * are new: the app's singletons are set back to what a freshly started process has.
     */
    public static void freshProcess() {
        MinimalTextSettings.clearCache();
        for (Class<?> singleton : new Class<?>[]{MinimalTextGlobalSettings.class, StateSettings.class, UpdateState.class, CalendarAccessor.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        ReflectionHelpers.setStaticField(UpdateState.class, "instanceScreenOff", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(MinimalisticTextInitialization.class, "_Initialized", false);
        ReflectionHelpers.setStaticField(WeatherUpdateService.class, "hasWeatherWidget", true);
        ReflectionHelpers.<List<?>>getStaticField(WeatherUpdateService.class, "internalLog").clear();
        for (IconGroup group : ReflectionHelpers.<IconGroup[]>getStaticField(IconManager.class, "iconGroups")) {
            ReflectionHelpers.setField(group, "copied", false);
        }
        // Robolectric creates a manifest provider on its first lookup and binds it to the application
        // current at that moment. A Picasso thread left over from the previous test can make that lookup
        // after the reset but before this test's application exists; the images provider would then
        // serve the previous test's files folder for the whole test. Bind it to this application.
        Robolectric.setupContentProvider(WidgetImageContentProvider.class);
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
