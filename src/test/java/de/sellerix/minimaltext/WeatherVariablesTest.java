/*
 * Checks weather variables in a placed widget and which variables the picker offers to a
 * non-donor. The weather test saves a weather model as an update would, places a widget with
 * weather rows, runs the update services and compares the rendered text; a second test renders
 * humidity with no model saved. The gating test asks TextVariablesManager directly whether each
 * variable is available.
 */
package de.sellerix.minimaltext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;

import de.sellerix.common.weather.WeatherCondition;
import de.sellerix.minimaltext.calendar.CalendarEventInfo;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;
import de.sellerix.minimaltext.weather.WeatherModel;
import de.sellerix.minimaltext.weather.WeatherPersistence;
import de.sellerix.minimaltext.weather.WindDirection;

/** Weather values, wind included, in a placed widget's rows; gated variables in the picker. */
@RunWith(RobolectricTestRunner.class)
public class WeatherVariablesTest {
    private final Context context = WidgetTestSupport.app();

    @Before
    public void freshProcess() throws Exception {
        // Reuses the reset from DeviceDataVariablesTest, whose row and widget helpers these tests
        // also use.
        new DeviceDataVariablesTest().freshProcess();
    }

    @Test
    public void weatherValuesAndWindReachTheWidget() throws Exception {
        // The state WeatherUpdateService leaves after a successful update.
        WeatherModel model = new WeatherModel("63.0", 21, "Light rain", WeatherCondition.Rain);
        // A 40 degree bearing is expected to render as "NE" short and "North-East" long.
        model.setWind(WindDirection.getDirection(40));
        // 18 is stored as km/h; divided by about 1.609 it gives 11.19, shown as "11 mph".
        model.setWindSpeed(18);
        WeatherPersistence weather = new WeatherPersistence(context);
        weather.setLocality("Hamburg");
        weather.setLocaleLocality("Hamburg");
        weather.setWeatherModel(model);
        weather.setLastUpdate(Calendar.getInstance());
        weather.setDataUpdateDate(Calendar.getInstance());
        weather.save();

        MinimalTextSettings settings = DeviceDataVariablesTest.widgetWithRows(
                DeviceDataVariablesTest.row("WLOC", "WTEMPC", "WCON", "WHUM"),
                DeviceDataVariablesTest.row("WWD", "WWDL", "WWSK", "WWSM"));
        WidgetTestSupport.runServices();

        // WCON shows the condition ("Rain") rather than the description ("Light rain"), humidity
        // keeps the stored string "63.0" and gets a "%", and the two rows are joined by a newline.
        assertEquals("Hamburg 21 \u00b0C Rain 63.0%\nNE North-East 18 km/h 11 mph",
                DeviceDataVariablesTest.renderedRows(settings, Collections.<CalendarEventInfo>emptyList()));
    }

    /** Before the first weather update there is no model: humidity shows nothing, not a lone "%". */
    @Test
    public void humidityIsEmptyBeforeTheFirstWeatherUpdate() throws Exception {
        MinimalTextSettings settings = DeviceDataVariablesTest.widgetWithRows(
                DeviceDataVariablesTest.row("WHUM"));
        WidgetTestSupport.runServices();

        // With no weather saved, the row is an empty string, not a lone "%".
        assertEquals("", DeviceDataVariablesTest.renderedRows(settings, Collections.<CalendarEventInfo>emptyList()));
    }

    /** The picker offers a variable only where isAvailable says so (ListAdapter.dispatchClick). */
    @Test
    public void gatedVariablesAreNotOfferedToANonDonor() {
        // Precondition: a fresh process has no donation, so every gated variable must report
        // unavailable.
        assertFalse(FeatureManager.getInstance().isDonated(context));
        for (String gated : new String[] {"BATLIH", "BATLIV", "WCONI", "WF1CONI"}) {
            assertFalse(gated, TextVariablesManager.getVariable(gated).isAvailable(context, gated));
        }
        // the weather day: the condition variable's day-of-week ids
        int weatherDays = 0;
        // Each identifier of WCON other than WCON and WCONI is a day-of-week variant; each of
        // these must be gated, and exactly two are expected.
        for (TextVariableIdentifier id : TextVariablesManager.getVariable("WCON").getIdentifier()) {
            if (!id.getId().equals("WCON") && !id.getId().equals("WCONI")) {
                assertFalse(id.getId(), TextVariablesManager.getVariable(id.getId()).isAvailable(context, id.getId()));
                weatherDays++;
            }
        }
        assertEquals(2, weatherDays);
        // Plain battery, condition and wind variables stay open, so gating is per variable and not
        // per group.
        for (String open : new String[] {"BATL", "WCON", "WWSK", "NAFT"}) {
            assertTrue(open, TextVariablesManager.getVariable(open).isAvailable(context, open));
        }
    }
}
