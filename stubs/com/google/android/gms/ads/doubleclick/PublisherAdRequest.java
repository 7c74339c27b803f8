package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: a publisher ad request that
 * carries nothing.
 */
public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }

    }

}
