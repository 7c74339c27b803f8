/*
 * Follows the About entry from the widget list's menu, through the global settings screen, to the
 * licences screen. The settings activity is built from the intent the menu click records. Its
 * first preference's click listener opens the About dialog, and the dialog's components button
 * starts the licences activity, which is built from its recorded intent in turn.
 */
package de.sellerix.minimaltext.uinext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.sellerix.minimaltext.R;

/** About: menu Global settings, About, then the components' licences. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Before
    public void freshProcess() throws Exception {
        // Reuses the widget list test's setup, so both tests begin from the same state.
        new WidgetListTest().freshProcess();
    }

    @Test
    public void aboutShowsVersionAndOpensTheLicences() {
        MinimalTextMainActivity main = WidgetListTest.launch();
        WidgetListTest.clickMenu(main, R.string.prefGlobalName);
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        PreferenceActivity settings = (PreferenceActivity) Robolectric.buildActivity(WidgetListTest.activityClass(toSettings), toSettings).setup().get();

        // About must be the first preference of the screen, which the title check below confirms.
        Preference about = settings.getPreferenceScreen().getPreference(0);
        assertEquals(settings.getString(R.string.prefGlobalAbout), about.getTitle().toString());
        // The click listener is called directly instead of tapping the row; idling afterwards lets
        // the dialog show.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The whole text is compared, so any extra text in the version view fails the test.
        assertEquals("Minimalistic Text v1.0 - 1", ((TextView) dialog.findViewById(R.id.uinext_about_version_txt)).getText().toString());
        dialog.findViewById(R.id.uinext_about_components_btn).performClick();

        Intent toLicences = shadowOf(settings).getNextStartedActivity();
        Activity licences = Robolectric.buildActivity(WidgetListTest.activityClass(toLicences), toLicences).setup().get();
        assertEquals(LicenseInfoActivity.class, licences.getClass());
        String text = findText(licences);
        assertTrue(text, text.contains("Picasso") && text.contains("Apache License 2.0"));
    }

    static String findText(Activity activity) {
        // Expects the content view's first child to be a container whose first child is the text
        // view. A different nesting throws ClassCastException or NullPointerException.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }
}
