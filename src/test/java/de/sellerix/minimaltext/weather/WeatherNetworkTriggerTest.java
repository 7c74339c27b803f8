/*
 * Checks that a connectivity broadcast schedules a weather update only while some widget shows a
 * weather variable. The test fires the due weather alarms through fireDueAlarms so the service
 * runs and settles, then sends CONNECTIVITY_ACTION and reads the alarm manager: with no weather
 * variable no alarm is left, and after a weather variable is saved and the service is told to
 * refresh, the network change leaves a plain update alarm that is due at once.
 */
package de.sellerix.minimaltext.weather;

import static de.sellerix.minimaltext.weather.WeatherTestSupport.fireDueAlarms;
import static de.sellerix.minimaltext.weather.WeatherTestSupport.nextWeatherAlarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidget_4_2;
import de.sellerix.minimaltext.WidgetTestSupport;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;

/** A connectivity change starts a weather update, but only while a widget shows weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherNetworkTriggerTest {
    @Before
    public void setUp() throws Exception {
        WeatherTestSupport.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        WeatherTestSupport.freshProcess();
    }

    private static void networkChanges() {
        // Idling the main looper delivers the broadcast to the receiver before the alarms are
        // read.
        WidgetTestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityChangeStartsAnUpdateOnlyWhileAWeatherWidgetExists() throws Exception {
        WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        // the service finds no weather variable and stops
        fireDueAlarms(null);
        networkChanges();
        // No weather alarm means the receiver saw no weather widget and scheduled nothing.
        assertNull(nextWeatherAlarm());

        // the user puts a weather variable into the widget
        MinimalTextSettings settings = WidgetIdHelper.getPreparedKnownAppWidgetInstances(WidgetTestSupport.app()).get(0).getSettings();
        settings.setTextRows(Arrays.asList(new TextRow(new TextPart("WTEMPC"))));
        settings.save();
        // on saving, the editor refreshes the weather service when weather widgets came or went
        WeatherUpdateService.setRefreshNow(WidgetTestSupport.app(),
                WeatherUpdateService.getHasWeatherWidget() ^ WeatherUpdateService.weatherWidgetExists(WidgetTestSupport.app()));
        fireDueAlarms(null);
        networkChanges();
        ShadowAlarmManager.ScheduledAlarm alarm = nextWeatherAlarm();
        // An empty action marks the plain update, not ACTION_FORCEUPDATE.
        assertEquals("", shadowOf(alarm.operation).getSavedIntent().getAction());
        // Due exactly now, so the update runs as soon as the network is back.
        assertEquals(SystemClock.elapsedRealtime(), alarm.triggerAtTime);
    }
}
