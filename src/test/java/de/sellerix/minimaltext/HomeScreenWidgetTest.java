/*
 * Places widgets through the shared test support and runs the update service. It then compares the
 * bitmap each widget's view shows with a fresh render from the same settings, pixel by pixel. The
 * tests cover the minute alarm, forced and general refreshes, stopping the service, compatibility
 * mode's image provider, the configure handshake, backup and restore through the widget provider,
 * and deletion. Native graphics mode makes Robolectric draw real pixels, so the comparisons mean
 * something. freshProcess runs before each test.
 */
package de.sellerix.minimaltext;

import static de.sellerix.minimaltext.WidgetTestSupport.app;
import static de.sellerix.minimaltext.WidgetTestSupport.placeWidget;
import static de.sellerix.minimaltext.WidgetTestSupport.runServices;
import static de.sellerix.minimaltext.WidgetTestSupport.widgetManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.ImageView;

import com.buzzpia.aqua.buzzappwidget.BuzzAppWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import de.sellerix.minimaltext.rendering.WidgetUpdateHelper;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.ui.MinimalTextPreferenceManager;
import de.sellerix.minimaltext.uinext.MinimalTextMainActivity;

/** Widgets placed on the home screen, rendered and refreshed by the update service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenWidgetTest {

    /** Each test runs in a new application; the app's singletons must not keep the last one's. */
    @Before
    public void freshProcess() {
        WidgetTestSupport.freshProcess();
    }

    @Test
    public void placedWidgetShowsItsTextAtTheCurrentTimeAndRefreshesEachMinute() throws Exception {
        // the render below and the one the service made must fall into the same minute
        while (Calendar.getInstance().get(Calendar.SECOND) >= 50) {
            Thread.sleep(500);
        }
        MinimalTextSettings placed = placeWidget(MinimalTextWidget_2_5.class, 2, 5);
        placed.setLanguageKey("de");
        placed.save();
        runServices();

        // Reads the settings back by widget id, so the assertion sees what was stored, not the
        // object that was edited.
        MinimalTextSettings settings = loaded(placed.getAppWidgetId());
        assertEquals("de", settings.getLanguageKey());
        assertTrue(samePixels(shownImage(placed.getAppWidgetId()), renderNow(settings)));

        Intent fired = null;
        // Scans every scheduled alarm; the last one aimed at the update service is the one
        // checked.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (MinimalTextUpdateService.class.getName().equals(intent.getComponent().getClassName())) {
                // Trigger times are in elapsed-realtime milliseconds, so the delay must lie in (0,
                // 60000]: the next update is due within one minute.
                long inMillis = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
                assertTrue(inMillis > 0 && inMillis <= 60000);
                fired = intent;
            }
        }
        assertNotNull(fired);
        assertEquals(MinimalTextUpdateService.UPDATE, fired.getAction());
    }

    @Test
    public void forcedWidgetIdsRerenderUnchangedWidgetsAndRequestStopStopsTheService() throws Exception {
        int id = placeWidget(MinimalTextWidget_4_1.class, 4, 1).getAppWidgetId();
        MinimalTextSettings settings = loaded(id);
        setStaticText(settings, "Kitchen");
        runServices();
        Bitmap kitchen = shownImage(id);

        setStaticText(settings, "Hall");
        // A refresh without widget ids leaves this widget's image showing "Kitchen", even though
        // its saved text is now "Hall".
        MinimalTextWidgetBase.setRefreshNow(app(), "test");
        runServices();
        assertTrue(samePixels(shownImage(id), kitchen));

        // Naming the widget id forces a rerender, so the image changes and matches a fresh render
        // of "Hall".
        MinimalTextWidgetBase.setRefreshNow(app(), new int[]{id}, "test");
        runServices();
        assertFalse(samePixels(shownImage(id), kitchen));
        assertTrue(samePixels(shownImage(id), renderNow(settings)));

        MinimalTextWidgetBase.requestStop(app());
        // The next started service is the one requestStop just started; running its start command
        // makes it post a foreground notification and stop itself.
        ServiceController<MinimalTextUpdateService> service = Robolectric.buildService(MinimalTextUpdateService.class,
                shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void anHourTwelveHoursOnAndANewlySetAlarmRerenderTheirWidgets() throws Exception {
        // both passes must fall into the same hour and minute
        while (Calendar.getInstance().get(Calendar.MINUTE) == 59 || Calendar.getInstance().get(Calendar.SECOND) >= 50) {
            Thread.sleep(500);
        }
        MinimalTextSettings hour = loaded(placeWidget(MinimalTextWidget_4_1.class, 4, 1).getAppWidgetId());
        TextPart place = new TextPart("ST");
        place.getPropertyValues().put("STATIC_TEXT_PROP", "Kitchen");
        hour.setTextRows(Collections.singletonList(new TextRow(new TextPart("H"), place)));
        hour.save();
        MinimalTextSettings alarm = loaded(placeWidget(MinimalTextWidget_4_2.class, 4, 2).getAppWidgetId());
        alarm.setTextRows(Collections.singletonList(new TextRow(new TextPart("NAFT"))));
        alarm.save();
        runServices();
        Bitmap noAlarm = shownImage(alarm.getAppWidgetId());

        place.getPropertyValues().put("STATIC_TEXT_PROP", "Hall");
        hour.save();
        UpdateState state = UpdateState.getInstance(app());
        // Moves the last update back 12 hours (12 × 3600 × 1000 = 43,200,000 ms) before the
        // general refresh below.
        state.setLastUpdateTime(state.getLastUpdateTime() - 12 * 3600 * 1000L);
        // Sets the next-alarm text that the NAFT widget shows, so its output changes from the
        // first pass.
        Settings.System.putString(app().getContentResolver(), "next_alarm_formatted", "Tue 06:45");
        MinimalTextWidgetBase.setRefreshNow(app(), "test");
        runServices();

        // The hour widget was rerendered, so it now shows "Hall" and matches a fresh render.
        assertTrue(samePixels(shownImage(hour.getAppWidgetId()), renderNow(hour)));
        assertFalse(samePixels(shownImage(alarm.getAppWidgetId()), noAlarm));
        assertTrue(samePixels(shownImage(alarm.getAppWidgetId()), renderNow(alarm)));
    }

    @Test
    public void inCompatibilityModeTheProviderServesTheWidgetPng() throws Exception {
        MinimalTextGlobalSettings globalSettings = MinimalTextGlobalSettings.getInstance(app());
        globalSettings.setIsCompatibilityModeActive(true);
        globalSettings.save();
        int id = placeWidget(MinimalTextWidget_4_1.class, 4, 1).getAppWidgetId();
        runServices();

        ImageView content = widgetManager().getViewFor(id).findViewById(R.id.imgContent);
        // The image view was given a URI rather than a bitmap; its private mUri field is read by
        // reflection.
        Uri uri = ReflectionHelpers.getField(content, "mUri");
        assertEquals(WidgetImageContentProvider.PROVIDER_NAME, uri.getAuthority());
        // Opening the URI through the content resolver reaches the app's image provider, which
        // must return a decodable, non-empty PNG.
        InputStream png = app().getContentResolver().openInputStream(uri);
        Bitmap served = BitmapFactory.decodeStream(png);
        png.close();
        assertTrue(served.getWidth() > 0 && served.getHeight() > 0);
    }

    @Test
    public void theConfigureStepOfANewWidgetAnswersOkSoTheLauncherKeepsIt() {
        int id = placeWidget(MinimalTextWidget_4_1.class, 4, 1).getAppWidgetId();
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        MinimalTextPreferenceManager step = Robolectric.buildActivity(MinimalTextPreferenceManager.class, configure).setup().get();
        // The configure step does not finish by itself; it starts the main activity for a result.
        Intent forward = shadowOf(step).getNextStartedActivityForResult().intent;
        MinimalTextMainActivity main = Robolectric.buildActivity(MinimalTextMainActivity.class, forward).setup().get();
        // The main activity finishes straight away when opened with this forward intent.
        assertTrue(main.isFinishing());
        // Hands the main activity's result back to the step, as the framework would, which makes
        // the step finish.
        shadowOf(step).receiveResult(forward, shadowOf(main).getResultCode(), shadowOf(main).getResultIntent());

        assertTrue(step.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
        // The result must carry the widget id; -1 is only the default returned when the extra is
        // missing.
        assertEquals(id, shadowOf(step).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void aLauncherBacksUpAWidgetAndRestoresItOnAnother() throws Exception {
        MinimalTextSettings source = placeWidget(MinimalTextWidget_4_1.class, 4, 1);
        source.setName("Kitchen");
        source.setLanguageKey("de");
        source.setTextRows(Collections.singletonList(new TextRow(new TextPart("HT_1"), new TextPart("MT_1"))));
        source.save();
        int target = placeWidget(MinimalTextWidget_4_2.class, 4, 2).getAppWidgetId();

        ByteArrayOutputStream backup = new ByteArrayOutputStream();
        // The source widget's provider writes its configuration to the byte stream, and the
        // target's provider restores it; onSetConfigurationData must report success.
        provider(source.getAppWidgetId()).onGetConfigurationData(app(), source.getAppWidgetId(), backup);
        assertTrue(provider(target).onSetConfigurationData(app(), target, new ByteArrayInputStream(backup.toByteArray())));

        // Drops cached settings so the target is read back from storage.
        MinimalTextSettings.clearCache();
        MinimalTextSettings copy = loaded(target);
        assertEquals("Kitchen", copy.getName());
        // Every stored key of the source must have the same value in the copy; the key serves as
        // the assertion message.
        for (String key : source.getMemoryCopy().getKeys()) {
            assertEquals(key, source.getMemoryCopy().get(key, null), copy.getMemoryCopy().get(key, null));
        }
    }

    @Test
    public void deletingAWidgetErasesItsSettings() throws Exception {
        int id = placeWidget(MinimalTextWidget_4_1.class, 4, 1).getAppWidgetId();
        runServices();
        assertTrue(MinimalTextSettings.exists(app(), id));

        // the widget service forgets the id, then tells the provider
        ReflectionHelpers.<Map<Integer, ?>>getField(widgetManager(), "widgetInfos").remove(id);
        Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(app(), MinimalTextWidget_4_1.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        app().sendBroadcast(deleted);
        // Delivers the broadcast to the provider before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MinimalTextSettings.exists(app(), id));
    }

    private static MinimalTextSettings loaded(int id) {
        return MinimalTextSettings.loadSettings(app(), new MinimalTextAppWidgetInfo(-1, -1, id));
    }

    private static BuzzAppWidgetProvider provider(int id) {
        // Casts to the library's widget provider class so the backup and restore hooks can be
        // called.
        return (BuzzAppWidgetProvider) widgetManager().getAppWidgetProviderFor(id);
    }

    private static void setStaticText(MinimalTextSettings settings, String text) {
        TextPart part = new TextPart("ST");
        part.getPropertyValues().put("STATIC_TEXT_PROP", text);
        // Replaces all rows with a single row holding one static text part, then saves.
        settings.setTextRows(Collections.singletonList(new TextRow(part)));
        settings.save();
    }

    private static Bitmap shownImage(int id) {
        ImageView content = widgetManager().getViewFor(id).findViewById(R.id.imgContent);
        // Expects the widget view to hold a bitmap drawable; the cast fails otherwise.
        return ((BitmapDrawable) content.getDrawable()).getBitmap();
    }

    private static boolean samePixels(Bitmap a, Bitmap b) {
        // Bitmaps of different sizes never match; same-sized ones are compared as row-major ARGB
        // arrays with the width as stride.
        if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) {
            return false;
        }
        int[] pixelsA = new int[a.getWidth() * a.getHeight()];
        int[] pixelsB = new int[pixelsA.length];
        a.getPixels(pixelsA, 0, a.getWidth(), 0, 0, a.getWidth(), a.getHeight());
        b.getPixels(pixelsB, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return Arrays.equals(pixelsA, pixelsB);
    }

    private static Bitmap renderNow(MinimalTextSettings settings) {
        StateSettings state = StateSettings.getInstance(app());
        // Renders with an empty event list and the stored orientation, the same inputs the service
        // uses for widgets without calendar variables.
        return WidgetUpdateHelper.createTextBitmap(app(), settings, MinimalTextGlobalSettings.getInstance(app()), state,
                false, state.hasBeenPortrait(), new ArrayList<>());
    }
}

