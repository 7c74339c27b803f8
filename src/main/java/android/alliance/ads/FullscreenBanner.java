/*
 * Shows an interstitial ad for a parent activity and, when it fails to load, opens
 * FullscreenDialogActivity with the next own fullscreen image instead. init stores the activity
 * and callback in the shared instance, registers lifecycle callbacks and starts the load; a loaded
 * ad is shown at once and reported to the callback. For the fallback, loadOwnAds first advances
 * bannerResource and target, which the dialog activity then reads through the protected getters,
 * so that order must stay. When the parent is destroyed, the lifecycle callback unregisters itself
 * and drops the ad and activity references.
 */
package android.alliance.ads;

import android.alliance.ads.enumerations.FullscreenTarget;
import android.alliance.ads.interfaces.IBannerCallback;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

public class FullscreenBanner {

    private AdAdapter adAdapter;
    private IBannerCallback bannerCallback;
    private Activity parentActivity;
    private AdRequest adInterstitialRequest;
    private InterstitialAd interstitialAd;

    private static FullscreenBanner instance;
    /**
     * Position in the fullscreen banner map of the last own banner; null until the first fallback.
     */
    private Integer bannerZaehler = null;
    private int bannerResource = 0;
    private String target;

    /**
     * Only onActivityDestroyed acts; the other methods exist because the interface requires them.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Callbacks fire for every activity of the application, so only the parent's
            // destruction is handled.
            if (activity != parentActivity)
                return;
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            clearAdmobView();
            interstitialAd = null;
            parentActivity = null;
        }

    };

    public static FullscreenBanner getInstance() {

        if (instance == null)
            instance = new FullscreenBanner();

        return instance;

    }

    private void initAdMobBanner() {

        try {

            if (adInterstitialRequest == null) {
                adInterstitialRequest = new AdRequest.Builder().build();
            }

            // onAdClosed reports FROM_ADMOB_BANNER; the own-banner path is reported as
            // FROM_OWN_BANNER by FullscreenDialogActivity instead.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    if (bannerCallback != null)
                        bannerCallback.bannerClicked(FullscreenTarget.FROM_ADMOB_BANNER);

                }

                @Override
                public void onAdFailedToLoad(int error) {
                    super.onAdFailedToLoad(error);

                    // Skips the fallback when the parent is gone or its window is not shown, so no
                    // dialog is started from a hidden or released activity.
                    if (!isParentActivityStillActive())
                        return;

                    loadOwnAds();

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (!isParentActivityStillActive())
                        return;

                    try {

                        if (bannerCallback != null)
                            bannerCallback.onAdLoaded();

                        // Shows the ad as soon as it has loaded; its dismissal is reported by
                        // onAdClosed.
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();

                    } catch (Exception e) {
                    }

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

            });

            interstitialAd.loadAd(adInterstitialRequest);

        } catch (Exception e) {
        }

    }

    /**
     * True only when a parent is set and its window's root view is currently shown; after
     * onActivityDestroyed the null check returns false.
     */
    private boolean isParentActivityStillActive() {

        if (parentActivity == null)
            return false;

        return parentActivity.getWindow().getDecorView().getRootView().isShown();

    }

    protected void clearAdmobView() {

        if (interstitialAd != null)
            interstitialAd.setAdListener(null);

    }

    protected IBannerCallback getBannerCallback() {
        return bannerCallback;
    }

    protected int getBannerResource() {
        return bannerResource;
    }

    protected String getTarget() {
        return target;
    }

    /**
     * Fullscreen Banner initialisieren
     * 
     * @param parentActivity
     * @param admobKey
     * @param bannerCallback
     */
    protected void init(Activity parentActivity, String admobKey, IBannerCallback bannerCallback) {

        try {

            adAdapter = AdAdapter.getInstance();

            this.parentActivity = parentActivity;
            this.bannerCallback = bannerCallback;

            // Unregistering first keeps the same callback object from being registered twice when
            // init runs again on this shared instance.
            parentActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            parentActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

            // A new interstitial is created on each init, so each call loads one ad for the key it
            // was given.
            interstitialAd = new InterstitialAd(parentActivity);
            interstitialAd.setAdUnitId(admobKey);

            initAdMobBanner();

        } catch (Exception e) {
        }

    }

    protected void initNextFullscreenBanner() {

        try {

            // Cycles like the banner index: with two entries it goes null→0, 0→1, 1→0; an empty
            // map leaves the previous resource and target in place.
            if (bannerZaehler != null && bannerZaehler != adAdapter.getAlBannerFullscreen().size() - 1) {
                bannerZaehler++;
            } else {
                bannerZaehler = 0;
            }

            int counter = 0;

            for (Map.Entry<Integer, String> row : adAdapter.getAlBannerFullscreen().entrySet()) {

                if (counter == bannerZaehler) {

                    bannerResource = row.getKey();
                    target = row.getValue();
                    break;

                }

                counter++;

            }

        } catch (Exception e) {
        }

    }

    public void loadOwnAds() {

        try {

            // Detaches the listener, then selects the next image so the dialog started below reads
            // the new resource and target.
            clearAdmobView();
            initNextFullscreenBanner();

            Intent intent = new Intent(parentActivity, FullscreenDialogActivity.class);
            parentActivity.startActivity(intent);

        } catch (Exception e) {
        }

    }

}
