/*
 * Starts the force-update activity with the flags the global settings entry uses and checks its
 * three effects: the toast, that it finishes itself at once, and a weather alarm for
 * WeatherUpdateService that carries ACTION_FORCEUPDATE. freshProcess runs before and after the
 * test so cached settings and proxy properties do not carry over.
 */
package de.sellerix.minimaltext.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import de.sellerix.minimaltext.WidgetTestSupport;

/** The force-update activity shows its toast, asks for a forced weather update and closes. */
@RunWith(RobolectricTestRunner.class)
public class ForceWeatherUpdateTest {
    @Before
    public void setUp() throws Exception {
        WeatherTestSupport.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        WeatherTestSupport.freshProcess();
    }

    @Test
    public void showsItsToastAndAsksForAForcedUpdate() {
        // as the global settings' "force weather update" entry starts it
        Intent intent = new Intent(WidgetTestSupport.app(), WeatherForceUpdateActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        // setup() runs the whole start, which is where the activity does its work before
        // finishing.
        Activity activity = Robolectric.buildActivity(WeatherForceUpdateActivity.class, intent).setup().get();

        assertEquals("Weather update requested", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm = WeatherTestSupport.nextWeatherAlarm();
        assertEquals(WeatherUpdateService.ACTION_FORCEUPDATE, shadowOf(alarm.operation).getSavedIntent().getAction());
        // A trigger time at or before now means the forced update fires at once instead of after
        // the interval.
        assertTrue(alarm.triggerAtTime <= SystemClock.elapsedRealtime());
    }
}
