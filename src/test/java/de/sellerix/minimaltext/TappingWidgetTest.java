/*
 * Robolectric tests for what a tap on a placed 4x2 widget does. The launcher's click on the widget
 * view starts WidgetClickReceiver, and the test feeds that intent to one service instance it
 * builds, then reads which activity the click handler started. Tap behaviour is set either through
 * the editor's TapAction page, reached by list position TAP_PAGE, or directly in the saved
 * settings. runServices() runs after the editor closes and before the next tap. clickService and
 * startId persist within a test, so consecutive taps reach one instance with rising start ids, as
 * a running service would get them.
 */
package de.sellerix.minimaltext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Date;

import de.sellerix.common.preferences.IntentSelector;
import de.sellerix.common.preferences.MainActivityEntry;
import de.sellerix.common.preferences.SelectActivity;
import de.sellerix.minimaltext.tts.SpeakWidgetContentActivity;
import de.sellerix.minimaltext.uinext.MinimalTextWidgetMainActivity;

/** A tap on a placed widget opens its editor, speaks its text or starts the chosen app; double taps; taps off. */
@RunWith(RobolectricTestRunner.class)
public class TappingWidgetTest {
    /**
     * Position of the TapAction page, both in the editor's list and in its ViewPager.
     */
    private static final int TAP_PAGE = 5;
    /**
     * Null until the first tap of a test.
     */
    private WidgetClickReceiver clickService;
    private int startId;

    /** Android starts each test with a fresh process; the settings cache and the calendar observer are static. */
    @Before
    public void freshProcess() {
        WidgetTestSupport.freshProcess();
    }

    @Test
    public void tapOpensTheEditorOfThatWidget() throws Exception {
        // A second widget is placed, so the editor must resolve the tapped id rather than the only
        // one.
        place();
        int id = place().getAppWidgetId();
        tap(id);
        Intent started = nextActivity();
        assertEquals(MinimalTextWidgetMainActivity.class.getName(), started.getComponent().getClassName());
        MinimalTextWidgetMainActivity editor = Robolectric.buildActivity(MinimalTextWidgetMainActivity.class, started).setup().get();
        assertEquals(id, editor.getSettings().getAppWidgetId());
    }

    @Test
    public void speakOnTapSpeaksTheWidgetsText() throws Exception {
        MinimalTextSettings s = place();
        // The editor, opened on the TapAction page.
        ActivityController<MinimalTextWidgetMainActivity> c = editor(s.getAppWidgetId());
        tapRow(c.get(), 1); // speak on tap
        // Closing the editor stores the choice.
        c.pause().stop().destroy();
        WidgetTestSupport.runServices();
        // the default widget shows "HT12 MMT"; spoken, hour and minute go to the engine as numbers
        SimpleDateFormat spokenTime = new SimpleDateFormat("h mm");
        String before = spokenTime.format(new Date());
        tap(s.getAppWidgetId());
        Intent started = nextActivity();
        assertEquals(SpeakWidgetContentActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(SpeakWidgetContentActivity.class, started).setup();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The activity speaks only after its init listener reports SUCCESS, so the test calls that
        // listener itself.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is bound
        String spoken = tts.getLastSpokenText();
        assertTrue(spoken, spoken.equals(before) || spoken.equals(spokenTime.format(new Date())));
    }

    @Test
    public void activityChosenThroughIntentSelectorStartsOnTap() throws Exception {
        // A fake activity with a MAIN filter, registered so that it appears in the activity list.
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.NotesActivity");
        shadowOf(WidgetTestSupport.app().getPackageManager()).addActivityIfNotPresent(notes);
        shadowOf(WidgetTestSupport.app().getPackageManager()).addIntentFilterForActivity(notes, new IntentFilter(Intent.ACTION_MAIN));
        MinimalTextSettings s = place();
        ActivityController<MinimalTextWidgetMainActivity> c = editor(s.getAppWidgetId());
        tapRow(c.get(), 2); // use another activity
        tapRow(c.get(), 3); // which one: IntentSelector

        // Started by the editor when the IntentSelector row is tapped.
        Intent toSelector = shadowOf(WidgetTestSupport.app()).getNextStartedActivity();
        IntentSelector selector = Robolectric.buildActivity(IntentSelector.class, toSelector).setup().get();
        ListView entries = (ListView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        // Position 0 of the selector's list chooses "activities".
        entries.performItemClick(null, 0, 0); // activities
        Intent toSelect = shadowOf(WidgetTestSupport.app()).getNextStartedActivity();
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, toSelect).setup().get();
        ListView activities = (ListView) select.findViewById(R.id.common__lvActivities);
        // The adapter may be set only later; this waits up to 100 rounds of 20 ms.
        for (int i = 0; i < 100 && activities.getAdapter() == null; i++) { Thread.sleep(20); idle(); }
        // Searches by class name, with no bound, for the fake activity's entry.
        int row = 0;
        while (!notes.getClassName().equals(((MainActivityEntry) activities.getAdapter().getItem(row)).getClassName())) row++;
        activities.performItemClick(null, row, row);
        // Results go back up the chain: from the activity list to the selector, then from the
        // selector to the editor.
        shadowOf(selector).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(c.get()).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        c.pause().stop().destroy();
        WidgetTestSupport.runServices();

        tap(s.getAppWidgetId());
        Intent started = nextActivity();
        // A tap starts AppLauncherActivity, which in turn starts the chosen component.
        assertEquals(AppLauncherActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(AppLauncherActivity.class, started).setup();
        assertEquals(notes, nextActivity().getComponent());
    }

    @Test
    public void twoQuickTapsAreADoubleTapTwoSlowOnesTwoTaps() throws Exception {
        MinimalTextSettings s = place();
        // Changes go to a freshly loaded object and are saved over what the placed widget stored.
        s = MinimalTextSettings.loadSettings(WidgetTestSupport.app(), s.getWidgetInfo()); // as the old editor has it
        s.setDisableDoubleTap(false);
        s.setSpeakOnDoubleTap(true);
        s.save();
        tap(s.getAppWidgetId());
        Thread.sleep(100); // the code times taps with Thread.sleep, so real time
        tap(s.getAppWidgetId());
        // Two taps 100 ms apart are taken as one double tap and start one speaking activity.
        assertEquals(SpeakWidgetContentActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The second tap of the pair starts nothing more.
        assertNothingStarts();

        tap(s.getAppWidgetId());
        // Taps 1000 ms apart count as two single taps, each opening the editor.
        Thread.sleep(1000);
        tap(s.getAppWidgetId());
        assertEquals(MinimalTextWidgetMainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(MinimalTextWidgetMainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertNothingStarts();
    }

    @Test
    public void withTapsDisabledNothingStarts() throws Exception {
        MinimalTextSettings s = place();
        ActivityController<MinimalTextWidgetMainActivity> c = editor(s.getAppWidgetId());
        // Row 0 of the TapAction page disables taps.
        tapRow(c.get(), 0); // disable tap
        c.pause().stop().destroy();
        WidgetTestSupport.runServices();
        tap(s.getAppWidgetId());
        assertNothingStarts();
    }

    private static MinimalTextSettings place() throws Exception {
        MinimalTextSettings s = WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        // Renders the new widget, so its view and click intent exist for tap().
        WidgetTestSupport.runServices();
        return s;
    }

    /** The launcher clicks the widget; Android hands the click intent to the running service. */
    private void tap(int id) {
        // The click fires the widget's intent, which Robolectric records as a started service
        // instead of running it.
        WidgetTestSupport.widgetView(id).findViewById(R.id.mainLayout).performClick();
        idle();
        Intent i = shadowOf(WidgetTestSupport.app()).getNextStartedService();
        assertEquals(WidgetClickReceiver.class.getName(), i.getComponent().getClassName());
        // Built and created once per test; later taps reuse the same instance.
        if (clickService == null) clickService = Robolectric.buildService(WidgetClickReceiver.class, i).create().get();
        clickService.onStartCommand(i, 0, ++startId);
    }

    /** The next activity started, waiting for the click handler's thread. */
    private static Intent nextActivity() throws Exception {
        Intent i = null;
        // Polls up to 150 times, 20 ms apart, about 3 seconds, draining the looper between tries.
        for (int k = 0; k < 150 && i == null; k++) {
            i = shadowOf(WidgetTestSupport.app()).getNextStartedActivity();
            if (i == null) { Thread.sleep(20); idle(); }
        }
        assertNotNull("an activity started", i);
        return i;
    }

    private static void assertNothingStarts() throws Exception {
        // Gives the handler's thread real time to start something before checking that nothing
        // started.
        Thread.sleep(800);
        idle();
        assertNull(shadowOf(WidgetTestSupport.app()).getNextStartedActivity());
    }

    /**
     * Opens the editor for this widget and clicks list position TAP_PAGE to show the TapAction
     * page.
     */
    private static ActivityController<MinimalTextWidgetMainActivity> editor(int id) {
        ActivityController<MinimalTextWidgetMainActivity> c = Robolectric.buildActivity(MinimalTextWidgetMainActivity.class,
                new Intent(WidgetTestSupport.app(), MinimalTextWidgetMainActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup();
        ((ListView) c.get().findViewById(android.R.id.list)).performItemClick(null, TAP_PAGE, TAP_PAGE);
        idle();
        return c;
    }

    /** Taps a row of the editor's TapAction page. */
    private static void tapRow(MinimalTextWidgetMainActivity a, int row) {
        ViewPager vp = (ViewPager) a.findViewById(R.id.uinext_widgetmain_vpMain);
        // The page's fragment view is itself the ListView, found under the ViewPager's fragment
        // tag for TAP_PAGE.
        ListView list = (ListView) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + TAP_PAGE).getView();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    private static void idle() {
        // Runs every task on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
