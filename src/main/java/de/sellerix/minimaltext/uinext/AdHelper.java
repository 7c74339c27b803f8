/*
 * Decides whether and when to show ads. Donated installs skip all ad work, and their banner frame
 * is emptied and collapsed. Both public entry points first configure the shared AdAdapter
 * singleton once per process, through a static flag, with banner keys and a house ad drawable
 * mapped to the donate package. Interstitials are rate-limited by a timestamp in the global
 * settings: after a load they wait two days, and after an attempt with no load they retry six
 * hours later.
 */
package de.sellerix.minimaltext.uinext;

import android.alliance.ads.AdAdapter;
import android.alliance.ads.enumerations.FullscreenTarget;
import android.alliance.ads.interfaces.IBannerCallback;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.minimaltext.FeatureManager;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public abstract class AdHelper {
    /**
     * Seconds per day
     */
    private static final long SEC_IN_DAY = 24 * 60 * 60;

    /**
     * Show interstitial ads only so often
     */
    public static final long INTERSTITIAL_SHOW_INTERVAL_MS = SEC_IN_DAY * 2 * 1000;
    /**
     * A quarter day: 21,600 s, or 21,600,000 ms (6 hours). The main interval above is 172,800,000
     * ms (48 hours).
     */
    public static final long INTERNAL_INTERSTITIAL_SHOW_INTERVAL_MS = SEC_IN_DAY / 4 * 1000;

    /**
     * Static, so it is set once per process and is lost only when the process ends.
     */
    private static boolean initialized = false;

    private static Map<Integer, String> createBanner() {
        Map<Integer, String> result = new HashMap<Integer, String>();
        result.put(R.drawable.ad_banner, "de.sellerix.minimaltext.donate");
        return result;
    }

    private static Map<Integer, String> createFullscreenBanner() {
        Map<Integer, String> result = new HashMap<Integer, String>();
        result.put(R.drawable.ad_fullscreen, "de.sellerix.minimaltext.donate");
        return result;
    }

    private static void ensureInitialized(Context context) {
        if (initialized)
            return;

        AdAdapter adAdapter = AdAdapter.getInstance();
        adAdapter.setAdmobKeyBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adAdapter.setBanners(createBanner());

        adAdapter.setAdmobKeyFullscreen("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        adAdapter.setBannersFullscreen(createFullscreenBanner());

        initialized = true;
    }

    /**
     * Donated: removes any banner views, sets the minimum height to 0 and hides the frame with
     * GONE. Otherwise it reserves 50 dip, shows the frame and lets the adapter load banners into
     * it.
     */
    public static void initAdFrame(Context context, FrameLayout adFrame) {
        //only initialize ad frame, if ad should be shown
        if(!FeatureManager.getInstance().isDonated(context)) {

            ensureInitialized(context);

            adFrame.setMinimumHeight(UnitCalculations.dipToPx(context, 50));
            adFrame.setVisibility(View.VISIBLE);

            AdAdapter.getInstance().initBannerAds(context, adFrame, null);
        } else {
            adFrame.removeAllViews();
            adFrame.setMinimumHeight(UnitCalculations.dipToPx(context, 0));
            adFrame.setVisibility(View.GONE);
        }
    }

    public static void showInterstitialIfNecessary(final Activity activity) {
        final Context context = activity.getApplicationContext();

        if(FeatureManager.getInstance().isDonated(context))
            return;

        ensureInitialized(context);

        Calendar startTime = MinimalTextGlobalSettings.getInstance(context).getLastInterstitialShown();
        final Calendar endTime = Calendar.getInstance();

        // If the last show was exactly 48 hours ago, displayLength equals the interval and the
        // code goes on; one millisecond less returns here.
        long displayLength = endTime.getTimeInMillis() - startTime.getTimeInMillis();
        if(displayLength < INTERSTITIAL_SHOW_INTERVAL_MS)
            return;

        // if no ad gets loaded, retry after the internal interval
        final Calendar endTimePlusIntervall = Calendar.getInstance();
        // Moves the stored time back by (172,800,000 − 21,600,000) / 1000 = 151,200 s (42 hours),
        // so the next check passes after 6 hours unless onAdLoaded overwrites it first. It is
        // saved before the request, so an ad that never loads still leaves the shorter retry in
        // place.
        endTimePlusIntervall.add(Calendar.SECOND, -(int) ((INTERSTITIAL_SHOW_INTERVAL_MS - INTERNAL_INTERSTITIAL_SHOW_INTERVAL_MS) / 1000));
        MinimalTextGlobalSettings.getInstance(context).setLastInterstitialShown(endTimePlusIntervall);
        MinimalTextGlobalSettings.getInstance(context).save();

        AdAdapter.getInstance().initFullscreenBannerAds(activity, new IBannerCallback() {
            @Override
            public void bannerClicked(FullscreenTarget fullscreenTarget) {

            }

            @Override
            public void onAdLoaded() {
                // endTime was taken before the request, so the two-day wait counts from this call
                // rather than from the load.
                MinimalTextGlobalSettings.getInstance(context).setLastInterstitialShown(endTime);
                MinimalTextGlobalSettings.getInstance(context).save();
            }
        });
    }

}
