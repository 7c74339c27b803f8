/*
 * Drives the global settings activity under Robolectric the way a user would. Each test opens the
 * screen, taps preference rows by title or key, and fills in the dialogs those rows open. It then
 * leaves with Back or the action bar's Cancel item. The settings object is a cached singleton, so
 * reloadGlobalSettings clears its static field by reflection and builds it again; assertions
 * therefore read what was persisted, not what the screen holds in memory. After every simulated
 * click the helpers idle the main looper, so posted dialogs, saves and service starts have run
 * before the next step looks for them. Started activities and services are read from Robolectric's
 * queues, which tests drain first when only the next entry matters.
 */
package de.sellerix.minimaltext.ui;

import static de.sellerix.minimaltext.WidgetTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toolbar;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import de.sellerix.minimaltext.WidgetTestSupport;
import de.sellerix.common.logging.Log;
import de.sellerix.common.preferences.IntegerInputPreference;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextUpdateService;
import de.sellerix.minimaltext.MinimalTextWidget_2_1;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.uinext.MinimalTextMainActivity;
import de.sellerix.minimaltext.weather.WeatherForceUpdateActivity;
import de.sellerix.minimaltext.weather.WeatherUpdateService;

/** The global settings screen, opened from the widget list's menu. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSettingsTest {

    /** Each test is a new process: the app initializes again and reads the saved settings. */
    @Before
    public void newProcess() throws Exception {
        // Runs before the settings reload, so the singleton below is built only after whatever
        // freshProcess sets up for the new test.
        WidgetTestSupport.freshProcess();
        reloadGlobalSettings();
    }

    /**
     * Writes a static field by name through reflection, private ones included. getDeclaredField
     * finds only fields declared on type itself, not inherited ones, and throws
     * NoSuchFieldException for an absent name.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The settings as a new process builds them from what was saved. */
    static MinimalTextGlobalSettings reloadGlobalSettings() throws Exception {
        // Nulling the cached instance makes getInstance build a new object instead of returning
        // the one the screen already changed in memory.
        setStatic(MinimalTextGlobalSettings.class, "instance", null);
        return MinimalTextGlobalSettings.getInstance(app());
    }

    /** Opens the screen with the intent the list's "Global settings" menu item sends. */
    static MinimalTextGlobalSettingsView openFromList() {
        // setup() takes the activity through create, start and resume, so its options menu can be
        // built.
        MinimalTextMainActivity main = Robolectric.buildActivity(MinimalTextMainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(main);
        // onCreateOptionsMenu fills the RoboMenu, whose items can be clicked directly without a
        // window; the item is then looked up by its title.
        main.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findMenuItem(main.getString(R.string.prefGlobalName))).click();
        // The click only records the intent in the shadow. The screen is then built from that same
        // intent, so the test covers the component and extras the menu really sends.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(MinimalTextGlobalSettingsView.class.getName(), sent.getComponent().getClassName());
        return open(sent);
    }

    static MinimalTextGlobalSettingsView open(Intent intent) {
        return Robolectric.buildActivity(MinimalTextGlobalSettingsView.class, intent).setup().get();
    }

    /** Opens the screen again, as the list's menu item does, without the list. */
    static MinimalTextGlobalSettingsView open() {
        return open(new Intent(app(), MinimalTextGlobalSettingsView.class));
    }

    static void idle() {
        // Runs the tasks already posted to the main looper, so work that a click posts has
        // finished before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of screen, shown in list, whose title or key is the given text. */
    static Preference tap(PreferenceScreen screen, ListView list, String titleOrKey) {
        // The root adapter holds the screen's preferences as list items; the index found here is
        // passed to the list as the row position.
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Preference p = (Preference) adapter.getItem(i);
            // A row matches by key or by title. getTitle is a CharSequence and may be null, so
            // contentEquals is called on the string side. The first match wins, so with duplicate
            // titles the earlier row is tapped.
            if (titleOrKey.equals(p.getKey()) || (p.getTitle() != null && titleOrKey.contentEquals(p.getTitle()))) {
                // The item click listener gets position i, which is how the preference screen
                // finds the tapped preference.
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return p;
            }
        }
        throw new AssertionError("no row " + titleOrKey);
    }

    static Preference tap(MinimalTextGlobalSettingsView view, int titleRes) {
        // Resolves the title resource through the activity, so the text matched follows the test's
        // configured locale.
        return tap(view.getPreferenceScreen(), view.getListView(), view.getString(titleRes));
    }

    static void tapEntry(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are compared through toString, which for a dialog's list of strings is the
            // shown label.
            if (text.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the number into the open integer dialog and presses OK. */
    static void enterInteger(String value) {
        // Relies on the integer dialog being the most recently shown dialog, so it must come right
        // after the tap that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.common__integerdialog_editInteger)).setText(value);
        dialog.findViewById(R.id.common__integerdialog_btnOK).performClick();
        idle();
    }

    /** Clears the open integer dialog's field, types the digits one key at a time and presses OK. */
    static void typeInteger(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.common__integerdialog_editInteger);
        // Emptying the field first means the key events build the number from nothing, so input
        // checks see each partial value.
        edit.setText("");
        for (char digit : digits.toCharArray()) {
            // Digit keycodes run consecutively from KEYCODE_0, so '7' maps to KEYCODE_0 + 7. A
            // non-digit character would give some other keycode.
            int key = KeyEvent.KEYCODE_0 + digit - '0';
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        dialog.findViewById(R.id.common__integerdialog_btnOK).performClick();
        idle();
    }

    /** Clicks the item in the options menu that Android built for the screen's action bar. */
    static void clickInActionBarMenu(Activity screen, int titleRes) {
        assertNotNull(screen.getActionBar());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the window builds the menu on the next frame
        // The action bar is a platform Toolbar found by the framework's action_bar id. That id is
        // looked up through system resources because it is not a public constant.
        Toolbar bar = screen.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        // The menu is cast to MenuBuilder to reach performItemAction, which runs the item as a tap
        // would.
        MenuBuilder menu = (MenuBuilder) bar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // The first item whose title equals the string of titleRes is run; if none matches,
            // the test fails.
            if (screen.getString(titleRes).contentEquals(menu.getItem(i).getTitle())) {
                menu.performItemAction(menu.getItem(i), 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + screen.getString(titleRes));
    }

    static void pressBack(MinimalTextGlobalSettingsView view) {
        // Both events are sent because the platform Activity acts on Back at key up, after
        // tracking the down event.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    static Intent nextStartedActivity() {
        // Pops the oldest started activity not yet read from the application's shadow, or returns
        // null when none is left; tests loop on it to drain earlier starts.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The chooser's ACTION_SEND intent, after checking that a chooser was started. */
    static Intent sentMail(Intent started) {
        // The mail is launched through a chooser, which carries the actual send intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void backSavesTheChangesTurnsTheSizeOffAndRefreshesTheWidgets() throws Exception {
        // The folder must exist on external storage before the picker opens, or the picker has no
        // MyFonts entry to tap. mkdirs returns false when the folder already exists, so the
        // assertion also fails in that case.
        File fonts = new File(Environment.getExternalStorageDirectory(), "MyFonts");
        assertTrue(fonts.mkdirs());
        // Component of the 2x1 widget provider, used afterwards to read its enabled state from the
        // package manager.
        ComponentName size21 = new ComponentName(app(), MinimalTextWidget_2_1.class);
        MinimalTextGlobalSettingsView view = openFromList();

        tap(view, R.string.prefGlobalRenderMode);
        // Render mode is a single-choice list; picking Landscape shows up as render mode 1 after
        // the reload.
        tapEntry(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "Landscape");

        tap(view, R.string.prefGlobalUpdateInterval);
        // The interval is entered in minutes and stored in seconds, so 90 is read back below as
        // 5400.
        enterInteger("90");

        tap(view, R.string.prefGlobalWidgetSizes);
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        tapEntry(sizes.getListView(), "2x1");
        // Tapping 2x1 only toggles its entry; the choice takes effect when the positive button is
        // pressed.
        sizes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        tap(view, R.string.prefGlobalFontsFolder);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The folder picker is a custom dialog, so its list and the first button in depth-first
        // order are found by type inside its window.
        tapEntry(find(picker, ListView.class), "MyFonts");
        find(picker, Button.class).performClick();
        idle();

        // Drains the services started while the dialogs were used, so the next started service
        // read after Back is one that Back caused.
        while (shadowOf(app()).getNextStartedService() != null) { }
        pressBack(view);

        // Reading values from a rebuilt singleton shows that Back stored them, not just that the
        // screen held them.
        MinimalTextGlobalSettings saved = reloadGlobalSettings();
        assertEquals(1, saved.getRenderMode());
        assertEquals(90 * 60, saved.getWeatherUpdateIntevalSeconds());
        assertEquals(fonts.getAbsolutePath(), saved.getFontsFolder());
        // Unchecking 2x1 is seen as the provider component being disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app().getPackageManager().getComponentEnabledSetting(size21));
        // After Back, the first started service must be the update service that redraws the
        // widgets.
        Intent update = shadowOf(app()).getNextStartedService();
        assertEquals(MinimalTextUpdateService.class.getName(), update.getComponent().getClassName());
    }

    @Test
    public void theUpdateIntervalTakesTypedDigitsWithinItsRange() throws Exception {
        MinimalTextGlobalSettingsView view = open();
        IntegerInputPreference interval = (IntegerInputPreference) tap(view, R.string.prefGlobalUpdateInterval);
        // from 120 minutes, as a keyboard types it: the 9 alone is below the minimum of 45
        typeInteger("90");
        // The preference holds the typed value as soon as OK is pressed, before any Back.
        assertEquals(90, interval.getInteger());

        tap(view, R.string.prefGlobalUpdateInterval);
        // 20 is below the minimum. The stored value read after Back is 45 minutes, that is 2700
        // seconds, so the input is raised to the minimum rather than rejected.
        typeInteger("20");
        pressBack(view);
        assertEquals(45 * 60, reloadGlobalSettings().getWeatherUpdateIntevalSeconds());
    }

    @Test
    public void cancelKeepsTheOldValues() throws Exception {
        MinimalTextGlobalSettingsView view = open();
        tap(view, R.string.prefGlobalRenderMode);
        tapEntry(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "Landscape");

        // Cancel in the action bar drops the Landscape pick, so the Back that follows must not
        // store it.
        clickInActionBarMenu(view, R.string.prefCancel);
        pressBack(view);

        assertTrue(view.isFinishing());
        // Both the live singleton and a rebuilt one must still hold 0, so Cancel restored memory
        // as well as storage.
        assertEquals(0, MinimalTextGlobalSettings.getInstance(app()).getRenderMode());
        assertEquals(0, reloadGlobalSettings().getRenderMode());
    }

    @Test
    public void aChangedTextStyleOverrideIsSaved() throws Exception {
        MinimalTextGlobalSettingsView view = open();
        // The text style override is a nested preference screen that shows its rows in its own
        // dialog, so its list is taken from that dialog.
        PreferenceScreen normal = (PreferenceScreen) tap(view, R.string.prefFontNormalOverride);
        ListView rows = normal.getDialog().findViewById(android.R.id.list);
        // Rows are tapped by key. This first tap is what makes isOverrideSize true below; the
        // second opens the size's integer dialog.
        tap(normal, rows, "normalOverrideOverrideSize");
        tap(normal, rows, "normalOverrideSize");
        enterInteger("30");
        // Closing the nested screen's dialog returns to the main screen before Back, as a user
        // would.
        normal.getDialog().dismiss();
        pressBack(view);

        MinimalTextGlobalSettings saved = reloadGlobalSettings();
        assertTrue(saved.getTextStyleNormalOverride().isOverrideSize());
        assertEquals(30, saved.getTextStyleNormalOverride().getSize());
    }

    @Test
    public void forceWeatherUpdateStartsTheWeatherServiceWithForceUpdate() throws Exception {
        MinimalTextGlobalSettingsView view = open();
        tap(view, R.string.prefGlobalForceWeatherUpdate);
        // The row starts a separate activity, which is built here from the recorded intent to
        // continue the flow.
        Intent started = nextStartedActivity();
        assertEquals(WeatherForceUpdateActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(WeatherForceUpdateActivity.class, started).setup();
        assertEquals(app().getString(R.string.weatherupdaterequeststarted), ShadowToast.getTextOfLatestToast());

        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // The weather request arrives through a scheduled alarm. Sending its PendingIntent fires
        // it at once, so the service it starts can be checked.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(WeatherUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(WeatherUpdateService.ACTION_FORCEUPDATE, service.getAction());
    }

    @Test
    public void sendLogReportHandsTheLogToASendIntent() throws Exception {
        MinimalTextGlobalSettingsView view = open();
        // The report must contain this line; the expected text shows that the entry is prefixed
        // with the calling class's simple name.
        Log.e(this, "Weather server unreachable");
        // Drains activities already started, so the next one read is the chooser from this tap.
        while (nextStartedActivity() != null) { }
        // This row is found by its shown text rather than through a string resource.
        tap(view.getPreferenceScreen(), view.getListView(), "Send Log Report");

        Intent send = sentMail(nextStartedActivity());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("GlobalSettingsTest: Weather server unreachable"));
    }

    @Test
    public void weatherLogDialogMailsTheLog() throws Exception {
        MinimalTextGlobalSettingsView view = open();
        tap(view, R.string.prefGlobalWeatherlog);
        AlertDialog log = (AlertDialog) ShadowDialog.getLatestDialog();
        while (nextStartedActivity() != null) { }
        // The neutral button of the weather log dialog is the one that mails the log.
        log.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();

        Intent send = sentMail(nextStartedActivity());
        // The mail must carry recipient addresses and the log text under a "Weather log:" heading.
        assertNotNull(send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Weather log:"));
    }
}
