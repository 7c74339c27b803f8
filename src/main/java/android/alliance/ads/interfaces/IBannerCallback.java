package android.alliance.ads.interfaces;

import android.alliance.ads.enumerations.FullscreenTarget;

/**
 * Callback of the fullscreen banner, given to AdAdapter.initFullscreenBannerAds.
 */
public interface IBannerCallback {

    /**
     * The fullscreen banner was left, either the AdMob interstitial or an own banner.
     */
    void bannerClicked(FullscreenTarget fullscreenTarget);

    /**
     * An AdMob interstitial has loaded and is about to be shown.
     */
    void onAdLoaded();

}
