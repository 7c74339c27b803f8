/*
 * Checks in-house ads, the interstitial timing, the donate entry and donation gating in the
 * variable picker. Each test resets the singletons and reloads the global settings as a new
 * process would; StorePurchase switches the donation on, and notPaid switches it off after each
 * test. Banners are found in the list's and the global settings' ad frames, while interstitials
 * are read from the queue of started activities after the list opens.
 */
package de.sellerix.minimaltext.ui;

import static de.sellerix.minimaltext.WidgetTestSupport.app;
import static de.sellerix.minimaltext.ui.GlobalSettingsTest.idle;
import static de.sellerix.minimaltext.ui.GlobalSettingsTest.nextStartedActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.alliance.ads.FullscreenDialogActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.sellerix.minimaltext.WidgetTestSupport;
import de.sellerix.minimaltext.DonateActivity;
import de.sellerix.minimaltext.FeatureManager;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.store.StorePurchase;
import de.sellerix.minimaltext.uinext.AdHelper;
import de.sellerix.minimaltext.uinext.MinimalTextMainActivity;
import de.sellerix.minimaltext.uinext.layouteditor.VarSelectMainActivity;

/** In-house ads for non-donors, the interstitial rule, feature gating and the donate screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndDonationTest {

    private static final String BANNER_TARGET = "market://details?id=de.sellerix.minimaltext.donate";
    /**
     * One hour in milliseconds (3,600,000), used to place the last interstitial just inside or
     * just outside the show interval.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /** Each test is a new process: the app initializes again and reads the saved settings. */
    @Before
    public void newProcess() throws Exception {
        WidgetTestSupport.freshProcess();
        GlobalSettingsTest.reloadGlobalSettings();
    }

    @After
    public void notPaid() {
        // The paid flag is static and outlives a test, so it is cleared here to make every test
        // start as a non-donor.
        StorePurchase.setPaid(false);
    }

    private static FrameLayout adFrameOfList() {
        MinimalTextMainActivity list = Robolectric.buildActivity(MinimalTextMainActivity.class).setup().get();
        idle();
        return list.findViewById(R.id.uinext_main_AdFrame);
    }

    private static FrameLayout adFrameOfGlobalSettings() {
        MinimalTextGlobalSettingsView settings = GlobalSettingsTest.open();
        idle();
        return settings.findViewById(R.id.preferencemanagerAdFrame);
    }

    private static void assertInHouseBannerGoesToItsTarget(FrameLayout frame) {
        assertEquals(View.VISIBLE, frame.getVisibility());
        ImageView banner = (ImageView) frame.getChildAt(0);
        // Checks the banner image came from the in-house ad_banner drawable.
        assertEquals(R.drawable.ad_banner, shadowOf(banner.getDrawable()).getCreatedFromResId());
        // Empties the queue of started activities so the next one read is the banner's target.
        while (nextStartedActivity() != null) { }
        banner.performClick();
        assertEquals(BANNER_TARGET, nextStartedActivity().getDataString());
    }

    @Test
    public void aNonDonorSeesTheInHouseBannerOnTheListAndTheGlobalSettings() {
        assertInHouseBannerGoesToItsTarget(adFrameOfList());
        assertInHouseBannerGoesToItsTarget(adFrameOfGlobalSettings());
    }

    @Test
    public void aDonorSeesNoBanner() {
        StorePurchase.setPaid(true);
        for (FrameLayout frame : new FrameLayout[] { adFrameOfList(), adFrameOfGlobalSettings() }) {
            assertEquals(View.GONE, frame.getVisibility());
            assertEquals(0, frame.getChildCount());
        }
    }

    /** Stores the last interstitial time as the app saves it, for the next process to read. */
    private static void lastInterstitialShown(long millis) throws Exception {
        // Written straight to the "global" preferences under the key the app reads, then reloaded,
        // as if a previous process had stored it.
        app().getSharedPreferences("global", Context.MODE_PRIVATE).edit()
                .putLong("LastInterstitialShown", millis).commit();
        GlobalSettingsTest.reloadGlobalSettings();
    }

    /** Opens the list (which asks AdHelper for an interstitial) and returns the interstitial started, if any. */
    private static Intent interstitialOnOpeningTheList() {
        // Earlier activity starts are dropped first, so only those made while the list opens are
        // searched for the fullscreen dialog.
        while (nextStartedActivity() != null) { }
        adFrameOfList();
        for (Intent i; (i = nextStartedActivity()) != null; ) {
            if (i.getComponent() != null && FullscreenDialogActivity.class.getName().equals(i.getComponent().getClassName()))
                return i;
        }
        return null;
    }

    @Test
    public void interstitialNotWithinTwoDaysAndRetriedSixHoursAfterAFailedLoad() throws Exception {
        long now = System.currentTimeMillis();
        // One hour short of the full interval: still too early, so opening the list starts no
        // interstitial.
        lastInterstitialShown(now - AdHelper.INTERSTITIAL_SHOW_INTERVAL_MS + HOUR);
        assertNull(interstitialOnOpeningTheList());

        // One hour past the interval, so an interstitial is due and is started.
        lastInterstitialShown(now - AdHelper.INTERSTITIAL_SHOW_INTERVAL_MS - HOUR);
        Intent fullscreen = interstitialOnOpeningTheList();
        assertNotNull(fullscreen);
        // Google's ad failed, so the in-house fullscreen banner shows; a tap goes to its target.
        FullscreenDialogActivity dialog = Robolectric.buildActivity(FullscreenDialogActivity.class, fullscreen).setup().get();
        // In the in-house fullscreen layout a tap opens the banner target and the dialog finishes.
        dialog.findViewById(android.alliance.ads.R.id.customLayout).performClick();
        assertEquals(BANNER_TARGET, nextStartedActivity().getDataString());
        assertTrue(dialog.isFinishing());

        // The failed load leaves the next try six hours away: not yet, but once six hours have passed.
        long stored = GlobalSettingsTest.reloadGlobalSettings().getLastInterstitialShown().getTimeInMillis();
        long sixHoursFromNow = System.currentTimeMillis() + 6 * HOUR;
        assertTrue(Math.abs(stored + AdHelper.INTERSTITIAL_SHOW_INTERVAL_MS - sixHoursFromNow) < 60 * 1000);
        assertNull(interstitialOnOpeningTheList());
        // Moving the stored time back by six hours and one second puts the next due time one
        // second in the past, so the list shows an interstitial again.
        lastInterstitialShown(stored - 6 * HOUR - 1000);
        assertNotNull(interstitialOnOpeningTheList());
    }

    @Test
    public void theDonateEntryOpensTheDonateScreen() {
        MinimalTextGlobalSettingsView settings = GlobalSettingsTest.open();
        while (nextStartedActivity() != null) { }
        // Taps the settings entry labelled with the donation status string; the started activity
        // must be DonateActivity.
        GlobalSettingsTest.tap(settings, R.string.donation_pro_status);
        Intent started = nextStartedActivity();
        assertEquals(DonateActivity.class.getName(), started.getComponent().getClassName());
        // Building the screen from that intent checks it can start; the test makes no further
        // assertion.
        Robolectric.buildActivity(DonateActivity.class, started).setup();
    }

    /** Opens the variable picker as the layout editor does and taps the horizontal battery icon, then OK. */
    private static Intent pickBatteryIcon() {
        VarSelectMainActivity picker = Robolectric.buildActivity(VarSelectMainActivity.class,
                new Intent(app(), VarSelectMainActivity.class)).setup().get();
        idle();
        ListView list = ((ViewPager) picker.findViewById(R.id.uinext_fragments_layouteditor_varselect_frame_vpMain))
                .findViewById(R.id.uinext_fragments_layouteditor_varselect_categoryfragment_lv);
        ListAdapter rows = list.getAdapter();
        String name = app().getString(R.string.tv_batlih_name);
        int row = 0;
        // Skips disabled rows and moves down until the row text is the horizontal battery icon's
        // name; with no such row the loop would run off the adapter and throw.
        while (!rows.isEnabled(row) || !name.contentEquals(((TextView) rows.getView(row, null, list)
                .findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_item_txt)).getText())) {
            row++;
        }
        // The click goes to the list by position and id, so no row view is needed.
        list.performItemClick(null, row, rows.getItemId(row));
        picker.findViewById(R.id.uinext_fragments_layouteditor_varselect_frame_btnOK).performClick();
        assertTrue(picker.isFinishing());
        // null means the picker finished without RESULT_OK, which is how a refused pick is seen.
        return shadowOf(picker).getResultCode() == Activity.RESULT_OK ? shadowOf(picker).getResultIntent() : null;
    }

    @Test
    public void aNonDonorIsWarnedAndPicksNoGatedVariable() {
        assertNull(pickBatteryIcon());
        // The refusal shows FeatureManager's not-available text as a toast.
        assertEquals(FeatureManager.getNotAvailableText(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDonorPicksTheGatedVariable() {
        StorePurchase.setPaid(true);
        Intent result = pickBatteryIcon();
        // A donor gets exactly the one picked identifier back, and no toast is shown.
        assertArrayEquals(new String[] { "BATLIH" }, result.getStringArrayExtra(VarSelectMainActivity.EXTRA_SELECTED_VARIABLES));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
