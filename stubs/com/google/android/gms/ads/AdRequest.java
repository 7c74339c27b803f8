package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: an ad request that carries
 * nothing.
 */
public final class AdRequest {

    /**
     * Error code passed to onAdFailedToLoad: no ad was found for the request.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }

    }

}
