package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: the callbacks an ad reports to.
 * Every method does nothing, so callers override only the ones they need.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

}
