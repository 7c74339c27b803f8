/*
 * Shows a bottom-aligned ad banner in a given FrameLayout, trying a network ad first and falling
 * back to the app's own image banners. The constructor builds the ad view and starts a load. On
 * failure, loadOwnAds detaches the network listener, advances to the next entry of AdAdapter's
 * banner map, shows it as a clickable image and starts BannerTimerTask. About ten seconds later
 * the task retries the network ad unless the context is a finishing or destroyed activity, and a
 * successful load replaces the image and cancels the timer.
 */
package android.alliance.ads;

import android.alliance.ads.helper.ScreenSizeHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Map;

public class Banner {

    private AdAdapter adAdapter;
    private Context ctx;
    private FrameLayout adLayoutMain;
    private PublisherAdRequest adMobRequest;
    private PublisherAdView mAdMobView;
    private String admobKey;
    private BannerTimerTask bannerTimer;
    /**
     * Set only after the background sleep ends and cleared in onPostExecute; it gates both the
     * retry and the cancel in startBannerTask.
     */
    private boolean timerIsRunning;
    /**
     * Drawable id of the own banner currently shown; 0 until initNextBanner finds an entry.
     */
    private int bannerResource;
    /**
     * Zero-based position in the banner map of the own banner last shown; null means none has been
     * shown yet.
     */
    private Integer bannerZaehler;
    private String target;
    /**
     * Fixed pixel height for own banners; null means loadOwnAds derives it from the screen size.
     */
    private Integer windowHeigthY;

    private class BannerTimerTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {

            // Sleeps ten seconds off the main thread; an interrupt leaves the flag false, so
            // onPostExecute then does not retry.
            if (!timerIsRunning) {

                try {
                    Thread.sleep(10000);
                    timerIsRunning = true;
                } catch (InterruptedException e) {
                }

            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (timerIsRunning) {

                timerIsRunning = false;
                // Skips the retry when the context is an activity that is finishing, or, on API 17
                // and above where isDestroyed exists, already destroyed. The flag is already
                // cleared, so nothing retries until loadOwnAds runs again.
                if (ctx instanceof Activity && (((Activity) ctx).isFinishing()
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) ctx).isDestroyed()))
                    return;
                initAdMobBanner();

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    public Banner(Context context, String admobKey, FrameLayout adLayoutMain, Integer windowHeigthY) {

        bannerZaehler = null;
        bannerResource = 0;
        timerIsRunning = false;

        try {

            adAdapter = AdAdapter.getInstance();
            this.admobKey = admobKey;
            ctx = context;
            this.adLayoutMain = adLayoutMain;
            this.windowHeigthY = windowHeigthY;

            // Uses the standard banner size, full width and bottom centered, the same gravity used
            // for own image banners.
            mAdMobView = new PublisherAdView(context);
            mAdMobView.setAdUnitId(admobKey);
            mAdMobView.setAdSizes(AdSize.BANNER);

            FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mAdMobView.setLayoutParams(adLayoutParams);

            // The load starts right away; the view is added to the layout only once onAdLoaded
            // fires.
            initAdMobBanner();

        } catch (Exception e) {
        }

    }

    private void initAdMobBanner() {

        try {

            // The request is built once and reused for every retry.
            if (adMobRequest == null) {
                adMobRequest = new PublisherAdRequest.Builder().build();
            }

            // A new listener is set on each attempt because clearAdmobView removes it when falling
            // back to own ads.
            mAdMobView.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    super.onAdFailedToLoad(error);
                    loadOwnAds();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    try {

                        // Replaces any own banner image with the loaded ad and stops a pending
                        // retry so it cannot reload over it.
                        adLayoutMain.removeAllViews();
                        adLayoutMain.addView(mAdMobView);

                        if (bannerTimer != null)
                            bannerTimer.cancel(true);
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

            });

            mAdMobView.loadAd(adMobRequest);

        } catch (Exception e) {
        }

    }

    /**
     * Detaches the listener so further callbacks from the ad view no longer swap the layout
     * contents or trigger another fallback.
     */
    protected void clearAdmobView() {

        if (mAdMobView != null)
            mAdMobView.setAdListener(null);

    }

    protected void initNextBanner() {

        try {

            // Advances cyclically: with three entries the index goes null→0, 0→1, 1→2, 2→0. With
            // an empty map the loop finds nothing and the previous resource and target stay; a
            // null map throws and the exception is swallowed.
            if (bannerZaehler != null && bannerZaehler != adAdapter.getAlBanner().size() - 1) {
                bannerZaehler++;
            } else {
                bannerZaehler = 0;
            }

            int counter = 0;

            // Walks the entries in the map's iteration order up to the position held by
            // bannerZaehler.
            for (Map.Entry<Integer, String> row : adAdapter.getAlBanner().entrySet()) {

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

            // The listener is removed before the image goes in, so a late network callback cannot
            // replace it.
            clearAdmobView();
            initNextBanner();

            ImageView iv = new ImageView(adLayoutMain.getContext());

            int bannerHeight;

            // For example, with no fixed height and a longer display side of 1920 pixels, the
            // height is (int)(1920 * 0.085) = 163 pixels.
            if (windowHeigthY != null) {
                bannerHeight = windowHeigthY;
            } else {
                // Anzahl der Pixel die das Handy hat.
                ScreenSizeHelper sd = ScreenSizeHelper.getInstance();
                bannerHeight = (int) (sd.getDisplayLongerSize(ctx) * 0.085f);
            }

            FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, bannerHeight);
            adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            iv.setLayoutParams(adLayoutParams);

            iv.setImageResource(bannerResource);

            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Reads the target field at click time, matching the image that initNextBanner
                    // selected for this view.
                    Intent intent = AdAdapter.getInstance().runOnClickAction(target);

                    if (intent != null)
                        ctx.startActivity(intent);

                }

            });

            adLayoutMain.removeAllViews();
            adLayoutMain.addView(iv);

            startBannerTask();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    protected void startBannerTask() {

        // The flag is true only between the end of a sleep and its onPostExecute, so a previous
        // task is cancelled only in that window.
        if (timerIsRunning)
            bannerTimer.cancel(true);

        bannerTimer = new BannerTimerTask();
        bannerTimer.execute();

    }

}
