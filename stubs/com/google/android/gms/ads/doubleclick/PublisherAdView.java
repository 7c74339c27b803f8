package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: a banner view that never loads
 * an ad. loadAd reports onAdFailedToLoad to the listener later on the main looper.
 */
public class PublisherAdView extends View {

    private String adUnitId;
    private AdSize[] adSizes;
    private AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    /**
     * The listener set at call-back time is told, so a listener removed with null hears nothing.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest publisherAdRequest) {

        // Posted through the main looper, not View.post, because the view is only attached to a
        // window after a load succeeds.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                if (adListener != null)
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);

            }

        });

    }

}
