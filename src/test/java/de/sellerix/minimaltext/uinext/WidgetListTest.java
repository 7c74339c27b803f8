/*
 * Drives the widget list screen through Robolectric as a user would. Widgets are placed and named
 * through WidgetTestSupport, the launcher intent is followed through its forwarding activity to
 * MinimalTextMainActivity, and the list is laid out at a fixed size so its rows exist as child
 * views. Long-press popups, the options menu and alert dialogs are worked by helpers that idle the
 * main looper after each action, so posted work such as list reloads and dialogs finishes before
 * the asserts. Tests that need a second start clear the global settings singleton by reflection,
 * so the start reads what the first one stored.
 */
package de.sellerix.minimaltext.uinext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidget_2_1;
import de.sellerix.minimaltext.MinimalTextWidget_4_1;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.WidgetTestSupport;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.ui.MinimalTextGlobalSettingsView;

/** The launcher entry opens the list of placed widgets, with its long-press and menu actions. */
@RunWith(RobolectricTestRunner.class)
public class WidgetListTest {

    /** Every run starts as a freshly started process: no cached settings, no Picasso bound to an old application. */
    @Before
    public void freshProcess() throws Exception {
        WidgetTestSupport.freshProcess();
        // Mounted external storage is needed by the export test, which writes its file under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granting exactly the permissions the app reports missing keeps the permission dialog
        // away in tests that don't check it; missingPermissionsAreAskedForUntilPostponed denies
        // them again itself.
        List<String> missing = MinimalisticTextInitialization.getMissingPermissions(WidgetTestSupport.app());
        shadowOf(WidgetTestSupport.app()).grantPermissions(missing.toArray(new String[0]));
    }

    /** The global settings are read anew from storage, as in a new process. */
    static void forgetGlobalSettings() throws Exception {
        // Nulling the static field makes the next getInstance build a new object from storage, so
        // a flag saved by an earlier launch, such as the what's-new one, is read back as a new
        // process would.
        Field instance = MinimalTextGlobalSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the launcher entry as the home screen does and follows its forward as Android would. */
    static MinimalTextMainActivity launch() {
        // The package manager resolves the activity the manifest marks as launcher entry; that
        // activity does not show the list but starts the list screen.
        Intent launcher = WidgetTestSupport.app().getPackageManager()
                .getLaunchIntentForPackage(WidgetTestSupport.app().getPackageName());
        // setup() runs the lifecycle up to resumed, so the forward has been recorded by the time
        // getNextStartedActivity reads it.
        Activity trampoline = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        Intent forwarded = shadowOf(trampoline).getNextStartedActivity();
        // The cast turns a forward to any other screen into a ClassCastException, which fails the
        // test.
        MinimalTextMainActivity main = (MinimalTextMainActivity) Robolectric.buildActivity(activityClass(forwarded), forwarded).setup().get();
        // Idling runs what the screen posted while starting, such as filling the list and showing
        // dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only an explicit intent carries a component; an implicit one would give a
            // NullPointerException here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Places a widget of the given provider with cols columns and one row, then saves the name so
     * the list row shows it.
     */
    static MinimalTextSettings place(Class<? extends android.appwidget.AppWidgetProvider> provider, int cols, String name) {
        MinimalTextSettings settings = WidgetTestSupport.placeWidget(provider, cols, 1);
        settings.setName(name);
        settings.save();
        return settings;
    }

    static ListView list(Activity main) {
        // A ListView creates its row views only in layout, so it is measured and laid out at 720
        // by 1280 before getChildAt can return rows; callers fetch it again after the data
        // changes, as the delete and refresh steps do.
        ListView list = main.findViewById(R.id.uinext_main_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    static String rowName(View row) {
        return ((TextView) row.findViewById(R.id.uinext_main_listrow_tvName)).getText().toString();
    }

    /** Long-presses the row and picks the entry of its popup menu as a finger would. */
    static void longPressAndPick(ListView list, int position, int titleRes) {
        // The long-click listener is called directly; it opens a popup menu, which Robolectric
        // records as the application's latest PopupWindow.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, list.getItemIdAtPosition(position));
        PopupWindow popup = shadowOf(WidgetTestSupport.app()).getLatestPopupWindow();
        // The popup's entries sit in a ListView somewhere inside its content view, so the tree is
        // searched for it.
        ListView menuList = findListView(popup.getContentView());
        String title = list.getContext().getString(titleRes);
        for (int i = 0; i < menuList.getAdapter().getCount(); i++) {
            // Entries are matched by their resolved title string, so a renamed resource still
            // matches while an entry missing from the menu fails the test below.
            if (title.equals(((MenuItem) menuList.getAdapter().getItem(i)).getTitle().toString())) {
                menuList.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    static ListView findListView(View view) {
        // Depth-first: returns the first ListView met, or null if the tree holds none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void clickMenu(Activity main, int titleRes) {
        // A new MenuBuilder filled by the activity's own onCreateOptionsMenu gives the options
        // menu without any action bar.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (main.getString(titleRes).equals(menu.getItem(i).getTitle().toString())) {
                // The item is dispatched as a tap would, and the idle lets the screen's reaction,
                // such as reloading the list, finish.
                menu.performItemAction(menu.getItem(i), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry");
    }

    static void confirm() {
        // Always takes the most recently shown alert dialog, so it must be called right after the
        // dialog it is meant for.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherListsPlacedWidgetsWithPreviews() throws Exception {
        place(MinimalTextWidget_4_1.class, 4, "Kitchen");
        place(MinimalTextWidget_2_1.class, 2, "Desk");
        // Runs the services the placed widgets started, before the list is opened and its previews
        // are loaded.
        WidgetTestSupport.runServices();

        ListView list = list(launch());

        // Rows keep placement order: Kitchen, placed first, above Desk.
        assertEquals(2, list.getChildCount());
        assertEquals(Arrays.asList("Kitchen", "Desk"), Arrays.asList(rowName(list.getChildAt(0)), rowName(list.getChildAt(1))));
        for (int i = 0; i < 2; i++) {
            ImageView preview = list.getChildAt(i).findViewById(R.id.uinext_main_listrow_ivPreview);
            // Picasso reads the images provider on its own threads and hands the bitmap back in batches.
            for (int w = 0; w < 100 && preview.getDrawable() == null; w++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            assertNotNull("preview of row " + i, preview.getDrawable());
        }
    }

    @Test
    public void exportDeleteAndImportGiveAWidgetBackItsSettings() throws Exception {
        MinimalTextSettings kitchen = place(MinimalTextWidget_4_1.class, 4, "Kitchen");
        // Two rows with one variable each, so after import variables(restored) must read
        // HT_1|YYT|.
        kitchen.setTextRows(Arrays.asList(new TextRow(new TextPart("HT_1")), new TextRow(new TextPart("YYT"))));
        kitchen.save();
        MinimalTextMainActivity main = launch();
        ListView list = list(main);

        longPressAndPick(list, 0, R.string.preferenceexport);
        // The export dialog's view is the file-name field, filled in with the widget's name.
        EditText fileName = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Kitchen", fileName.getText().toString());
        confirm();
        // Confirming writes the name with .mtpref added into MinimalisticTextPreferences on
        // external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MinimalisticTextPreferences/Kitchen.mtpref").exists());

        longPressAndPick(list, 0, R.string.preferencedelete);
        confirm();
        // Deleting removes the stored settings; the list must be laid out again to show zero rows.
        assertFalse(MinimalTextSettings.exists(main, kitchen.getAppWidgetId()));
        assertEquals(0, list(main).getChildCount());

        // The user puts the widget on the home screen again and imports the saved file into it.
        MinimalTextSettings again = place(MinimalTextWidget_4_1.class, 4, "");
        // The screen is already open, so the newly placed widget shows only after a refresh.
        clickMenu(main, R.string.menu_refresh);
        list = list(main);
        assertEquals(1, list.getChildCount());
        longPressAndPick(list, 0, R.string.preferenceimport);
        // The import chooser lists the saved files; item 0 is the file exported above, and the
        // confirm after it applies the import.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        confirm();

        assertEquals("Kitchen", rowName(list(main).getChildAt(0)));
        // Clearing the cache makes loadSettings read storage rather than return a kept object, so
        // the asserts check what the import wrote.
        MinimalTextSettings.clearCache();
        MinimalTextSettings restored = MinimalTextSettings.loadSettings(main, again.getWidgetInfo());
        assertEquals("Kitchen", restored.getName());
        assertEquals("HT_1|YYT|", variables(restored));
    }

    static String variables(MinimalTextSettings settings) {
        // Appends each row's variable ids and ends every row with a bar; rows [HT_1] and [YYT]
        // give HT_1|YYT|.
        StringBuilder sb = new StringBuilder();
        for (TextRow row : settings.getTextRows()) {
            for (TextPart part : row.getParts()) sb.append(part.getVariableId());
            sb.append('|');
        }
        return sb.toString();
    }

    @Test
    public void importWithoutAnyFileSaysSo() {
        place(MinimalTextWidget_4_1.class, 4, "Kitchen");
        ListView list = list(launch());

        longPressAndPick(list, 0, R.string.preferenceimport);

        // With no exported file the import shows this toast instead of a chooser dialog.
        assertEquals("No files found! Did you allow Minimalistic Text to access storage?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsNewShowsTheNewestChangesOnlyOnTheFirstStart() throws Exception {
        launch();
        // The first start shows what's new, with a message from the newest changes.
        Dialog whatsNew = ShadowDialog.getLatestDialog();
        assertEquals("What's new", shadowOf((AlertDialog) whatsNew).getTitle().toString());
        assertTrue(shadowOf((AlertDialog) whatsNew).getMessage().toString().contains("Builds from source with Maven"));
        whatsNew.dismiss();

        // After the reload the second start must read the saved flag, so the count of shown
        // dialogs stays at the one from the first start.
        forgetGlobalSettings();
        launch();
        assertEquals(1, countTitled("What's new"));
    }

    static int countTitled(String title) {
        return titled(title).size();
    }

    static List<AlertDialog> titled(String title) {
        List<AlertDialog> result = new java.util.ArrayList<>();
        // getShownDialogs holds every dialog shown in the test, so this counts dialogs across
        // launches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // String.valueOf turns a null title into a string, so untitled dialogs are skipped
            // instead of throwing.
            if (d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) result.add((AlertDialog) d);
        }
        return result;
    }

    @Test
    public void missingPermissionsAreAskedForUntilPostponed() throws Exception {
        String[] missing = {"android.permission.READ_CALENDAR", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        // Denying all four brings back the permissions that freshProcess granted.
        shadowOf(WidgetTestSupport.app()).denyPermissions(missing);
        MinimalTextMainActivity main = launch();
        List<AlertDialog> asked = titled("Permissions");
        assertEquals(2, asked.size()); // the launcher entry asks, then the list screen

        // Positive on the list screen's dialog requests all four in a single call from the list
        // activity.
        asked.get(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(missing), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // Neutral on the launcher entry's dialog postpones the question; the next start asks
        // nothing, so the total stays at the two dialogs from the first start.
        asked.get(0).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        forgetGlobalSettings();
        launch();
        assertEquals(2, countTitled("Permissions"));
    }

    @Test
    public void aWidgetPlacedWhileTheListIsEmptyShowsWhenTheScreenComesBack() {
        // The list screen is built directly, without the launcher forward; with no widgets it
        // shows the uinext_main_txt text.
        ActivityController<MinimalTextMainActivity> screen = Robolectric.buildActivity(MinimalTextMainActivity.class).setup();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.uinext_main_txt).getVisibility());

        place(MinimalTextWidget_4_1.class, 4, "Kitchen");
        screen.pause().stop().restart().start().resume(); // back from the home screen
        shadowOf(Looper.getMainLooper()).idle();
        // A refresh after the screen comes back brings in the widget placed while it was in the
        // background.
        clickMenu(screen.get(), R.string.menu_refresh);

        ListView list = list(screen.get());
        assertEquals("Kitchen", rowName(list.getChildAt(0)));
        // Tapping a row opens the editor screen MinimalTextWidgetMainActivity for that widget.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertEquals(MinimalTextWidgetMainActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuRefreshShowsNewWidgetsAndGlobalSettingsOpens() {
        place(MinimalTextWidget_4_1.class, 4, "Kitchen");
        MinimalTextMainActivity main = launch();
        // Placed after the screen is open, so only the refresh below adds it to the list.
        place(MinimalTextWidget_2_1.class, 2, "Desk");

        clickMenu(main, R.string.menu_refresh);
        assertEquals(2, list(main).getChildCount());

        clickMenu(main, R.string.prefGlobalName);
        assertEquals(MinimalTextGlobalSettingsView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
