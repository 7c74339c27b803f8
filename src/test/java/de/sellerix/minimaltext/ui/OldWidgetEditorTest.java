/*
 * Checks that the older preference-based widget editor stores a new name and an extra text row in
 * the saved settings of a placed 4x1 widget. The editor is launched with the configuration intent
 * that the widget's preview info builds. Values are set by calling the preferences' change
 * listeners directly, while rows that open dialogs are tapped through the list. OK in the action
 * bar finishes the screen with RESULT_OK. The settings cache is cleared before loading, so the
 * assertions read storage.
 */
package de.sellerix.minimaltext.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidget_4_1;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.WidgetTestSupport;

/** The old per-widget editor renames a widget and adds a row through its layout editor. */
@RunWith(RobolectricTestRunner.class)
public class OldWidgetEditorTest {

    @Before
    public void freshProcess() {
        WidgetTestSupport.freshProcess();
    }

    @Test
    public void renameAndAddedRowAreSavedInTheWidgetsSettings() {
        MinimalTextSettings placed = WidgetTestSupport.placeWidget(MinimalTextWidget_4_1.class, 4, 1);
        // The row count is taken before editing, so the check holds for whatever layout a new
        // widget starts with.
        int rowsBefore = placed.getTextConfiguration().length;
        Intent open = new MinimalTextWidgetPreviewInfo(WidgetTestSupport.app(), placed.getWidgetInfo()).getStartConfigurationIntent();
        // resolveActivity shows that the intent matches an activity the package declares before
        // the screen is built from it.
        assertNotNull(WidgetTestSupport.app().getPackageManager().resolveActivity(open, 0));
        MinimalTextPreferences screen = Robolectric.buildActivity(MinimalTextPreferences.class, open).setup().get();

        Preference name = row(screen, screen.getString(R.string.prefName));
        // Calling the change listener directly runs the same path a dialog would; a true return
        // means the value is accepted.
        assertTrue(name.getOnPreferenceChangeListener().onPreferenceChange(name, "Kitchen"));
        // The layout editor is open to custom layouts only.
        ListPreference layouts = (ListPreference) row(screen, screen.getString(R.string.prefPredefinedLayout));
        // The value -1 selects the custom layout, which lets the custom layout row open its
        // editor.
        layouts.getOnPreferenceChangeListener().onPreferenceChange(layouts, "-1");
        tap(screen, screen.getString(R.string.prefCustomLayout));
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor instanceof MinimalTextLayoutEditorDialog);
        editor.findViewById(R.id.layouteditor_btnAddRow).performClick();
        // Dismissing the editor must keep the added row in the screen's settings, so that OK
        // stores it.
        editor.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSettingsTest.clickInActionBarMenu(screen, R.string.prefOK);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Clearing the static cache makes loadSettings read what OK stored.
        MinimalTextSettings.clearCache();
        MinimalTextSettings saved = MinimalTextSettings.loadSettings(WidgetTestSupport.app(), placed.getWidgetInfo());
        assertEquals("Kitchen", saved.getName());
        assertEquals(rowsBefore + 1, saved.getTextConfiguration().length);
    }

    private static int position(MinimalTextPreferences screen, String title) {
        ListAdapter adapter = screen.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getTitle is a CharSequence, so the comparison runs from the String side; the first
            // matching title wins.
            if (title.contentEquals(((Preference) adapter.getItem(i)).getTitle())) return i;
        }
        throw new AssertionError("no row " + title);
    }

    private static Preference row(MinimalTextPreferences screen, String title) {
        return (Preference) screen.getListView().getAdapter().getItem(position(screen, title));
    }

    /** Taps the preference's row in the list, as the user does. */
    private static void tap(MinimalTextPreferences screen, String title) {
        ListView list = screen.getListView();
        int i = position(screen, title);
        // The click goes through the list's item listener with the adapter's position and id, as a
        // real tap does.
        list.performItemClick(null, i, list.getAdapter().getItemId(i));
    }
}
