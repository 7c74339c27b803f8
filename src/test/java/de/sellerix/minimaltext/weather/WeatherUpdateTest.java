/*
 * Runs the weather update end to end through WeatherUpdateService. setUp saves two manual
 * locations, London and then Cape Town, and adds both to ShadowPlacesGeocoder; the later save
 * leaves Cape Town as the locality used. Each test places a 4x2 widget whose rows hold weather
 * variables, fires the due weather alarms, and polls the main looper, where weatherlib's answers
 * arrive, until WeatherPersistence or the service's internal log shows a result. One test sends
 * HTTP through a local weather server subprocess and checks the stored model, the redraw, the next
 * alarm and the rendered rows; the other points the proxy at a closed port and checks that the old
 * data stays and the retry waits.
 */
package de.sellerix.minimaltext.weather;

import static de.sellerix.minimaltext.weather.WeatherTestSupport.fireDueAlarms;
import static de.sellerix.minimaltext.weather.WeatherTestSupport.nextWeatherAlarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertTrue;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import de.sellerix.common.weather.WeatherCondition;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextUpdateService;
import de.sellerix.minimaltext.MinimalTextWidget_4_2;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.WidgetTestSupport;
import de.sellerix.minimaltext.rendering.WidgetUpdateHelper;
import de.sellerix.minimaltext.systemvars.SystemVarPersistence;
import de.sellerix.minimaltext.textvariables.TextContext;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;

/** The weather alarm fetches the manual location's weather from the stand-in server into WeatherPersistence and the widget. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlacesGeocoder.class)
public class WeatherUpdateTest {
    @Before
    public void setUp() throws Exception {
        WeatherTestSupport.freshProcess();
        WeatherTestSupport.setManualLocation("London", 51.5085, -0.1257);
        // Both names are known to the geocoder, but this second save overwrites the locality, so
        // Cape Town is the one looked up.
        WeatherTestSupport.setManualLocation("Cape Town", -33.9258, 18.4232);
    }

    @After
    public void tearDown() throws Exception {
        WeatherTestSupport.freshProcess();
    }

    static MinimalTextSettings placeWeatherWidget(TextRow... rows) {
        MinimalTextSettings settings = WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        settings.setTextRows(Arrays.asList(rows));
        settings.save();
        return settings;
    }

    /**
     * Builds one row whose parts are the given variable ids, in order.
     */
    static TextRow row(String... variables) {
        TextPart[] parts = new TextPart[variables.length];
        for (int i = 0; i < variables.length; i++) {
            parts[i] = new TextPart(variables[i]);
        }
        return new TextRow(parts);
    }

    /** The widget's rows as WidgetUpdateHelper renders them, one line each. */
    static String widgetText(MinimalTextSettings settings) {
        StateSettings state = StateSettings.getInstance(WidgetTestSupport.app());
        // Builds the same text context a widget update uses, reading weather from
        // WeatherPersistence; each row is then rendered and trimmed, so row(WTEMPC) with 21
        // degrees stored reads 21 °C.
        TextContext context = WidgetUpdateHelper.createTextContext(WidgetTestSupport.app(), settings, state,
                new WeatherPersistence(WidgetTestSupport.app()), new SystemVarPersistence(WidgetTestSupport.app()), false, settings.getLanguageKey(), null);
        StringBuilder text = new StringBuilder();
        for (TextRow row : settings.getTextConfiguration()) {
            text.append(WidgetUpdateHelper.getRowContent(WidgetTestSupport.app(), settings, context, row, false, state).getContent().toString().trim()).append('\n');
        }
        return text.toString().trim();
    }

    @Test
    public void alarmFetchesTheManualLocationsWeather() throws Exception {
        MinimalTextSettings settings = placeWeatherWidget(
                row("WLOC"), row("WTEMPC", "WTEMPF"), row("WCON", "WHUM"), row("WWD", "WWDL", "WWSK", "WWSM"),
                row("WF1CON", "WF1TEMPMINC", "WF1TEMPMAXF"), row("WF2CON", "WF2TEMPMINF", "WF2TEMPMAXC"));
        // The services started by placing run before the server exists; the weather alarm they
        // leave is fired below.
        WidgetTestSupport.runServices();
        Process server = WeatherTestSupport.startWeatherServer();
        try {
            // placing the widget set the weather alarms
            fireDueAlarms(null);
            WeatherTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return new WeatherPersistence(WidgetTestSupport.app()).getLastUpdate() != null;
                }
            });
        } finally {
            // The subprocess is destroyed even when the wait throws, so no server outlives the
            // test.
            server.destroy();
        }

        WeatherPersistence persistence = new WeatherPersistence(WidgetTestSupport.app());
        WeatherModel model = persistence.getWeatherModel();
        // On failure the message is the service's internal log, which tells why no model was
        // stored.
        assertNotNull(WeatherUpdateService.getInternalLog().toString(), model);
        assertEquals("Cape Town", persistence.getLocality());
        assertEquals(13, model.getTemperature().intValue());
        assertEquals(WeatherCondition.Cloudy, model.getConditionEnum());
        assertEquals("76", model.getHumidity());
        assertEquals(WindDirection.NW, model.getWind());
        assertEquals(33, model.getWindSpeed().intValue());
        assertEquals(WeatherCondition.Rain, model.getForecast().get(1).getConditionEnum());
        assertEquals(-33.9258f, persistence.getUsedLocationLat(), 0.001f);
        // the widgets are redrawn, and the next update is due after the interval
        boolean redrawn = false;
        // Drains every service start recorded so far and checks one of them is the widget redraw.
        for (Intent started; (started = shadowOf(WidgetTestSupport.app()).getNextStartedService()) != null; ) {
            redrawn |= MinimalTextUpdateService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(redrawn);
        // The next update comes 3600 s plus 60 s later, in milliseconds, with 2 s of slack for the
        // test's own run time.
        assertEquals(SystemClock.elapsedRealtime() + (3600 + 60) * 1000, nextWeatherAlarm().triggerAtTime, 2000);

        // One line per row, parts joined with spaces, so each unit variable shows its own
        // conversion of the same reading.
        assertEquals("Cape Town\n13 °C 55 °F\nCloudy 76%\nNW North-West 33 km/h 20 mph\n"
                + "Cloudy 10 °C 64 °F\nRain 48 °F 16 °C", widgetText(settings));
    }

    @Test
    public void serverDownKeepsTheLastDataLogsTheErrorAndRetriesAfterTheWait() throws Exception {
        MinimalTextSettings settings = placeWeatherWidget(row("WTEMPC"));
        WeatherPersistence last = new WeatherPersistence(WidgetTestSupport.app());
        // A stored model with temperature 21 that the widget must still show after the failed try.
        last.setWeatherModel(new WeatherModel("50", 21, "Clear", WeatherCondition.Sunny));
        last.save();
        // Nothing listens on the closed port, so each request fails with a connection error.
        WeatherTestSupport.useProxyPort(WeatherTestSupport.closedPort());

        // The controller is kept so the second round of alarms reuses the same service unless it
        // stopped itself.
        ServiceController<WeatherUpdateService> service = fireDueAlarms(null);
        WeatherTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return WeatherTestSupport.logContains("connection error");
            }
        });

        assertTrue(WeatherUpdateService.getInternalLog().toString(), WeatherTestSupport.logContains("Error on getting the weather data (connection error)"));
        assertEquals("21 °C", widgetText(settings));
        Calendar lastTry = new WeatherPersistence(WidgetTestSupport.app()).getLastTry();
        assertNotNull(lastTry);

        // the network comes back: the receiver asks for an update, which waits till the failed try + 600 s retry time + 60 s
        WidgetTestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's request is due now, but the service refuses to try again before the retry
        // wait has passed.
        fireDueAlarms(service);
        assertTrue(WeatherUpdateService.getInternalLog().toString(), WeatherTestSupport.logContains("not time to try an update again"));
        // Alarms run on the elapsed clock while the last try is wall-clock time, so the remaining
        // wait is converted: a try made 1 s ago gives 660000 − 1000 = 659000 ms from now.
        long due = lastTry.getTimeInMillis() + (600 + 60) * 1000 - System.currentTimeMillis();
        assertEquals(SystemClock.elapsedRealtime() + due, nextWeatherAlarm().triggerAtTime, 2000);
        // The failed tries leave the stored temperature of 21 unchanged.
        assertEquals(21, new WeatherPersistence(WidgetTestSupport.app()).getWeatherModel().getTemperature().intValue());
    }
}
