/*
 * Holds the app-wide ad configuration in a lazily created singleton and starts both kinds of ads
 * from it. The setters store the ad unit keys, the image-resource-to-target maps and an optional
 * click action. initBannerAds and initFullscreenBannerAds read the keys at call time, so the
 * setters must run first. Banner and FullscreenBanner read the maps back through the protected
 * getters when they fall back to their own images.
 */
package android.alliance.ads;

import android.alliance.ads.actions.OnClickAction;
import android.alliance.ads.interfaces.IBannerCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import java.util.Map;

public class AdAdapter {

    private static AdAdapter instance;
    /**
     * Maps a drawable resource id to the click target later passed to runOnClickAction; Banner
     * walks it in the map's iteration order.
     */
    private Map<Integer, String> alBanner;
    private Map<Integer, String> alBannerFullscreen;
    private OnClickAction onClickAction;
    private String admobKeyBanner;
    private String admobKeyFullscreen;

    public static AdAdapter getInstance() {

        if (instance == null)
            instance = new AdAdapter();

        return instance;

    }

    protected Map<Integer, String> getAlBanner() {
        return alBanner;
    }

    protected Map<Integer, String> getAlBannerFullscreen() {
        return alBannerFullscreen;
    }

    public void initBannerAds(Context ctx, FrameLayout flBannerAd, Integer windowOfHoleScreenBY) {

        try {

            // The Banner registers its own listeners and starts loading in its constructor, so no
            // reference is kept; any exception raised while building it is swallowed.
            Banner banner = new Banner(ctx, admobKeyBanner, flBannerAd, windowOfHoleScreenBY);

        } catch (Exception e) {
        }

    }

    public void initFullscreenBannerAds(Activity parentActivity, IBannerCallback bannerCallback) {

        try {

            FullscreenBanner fsb = FullscreenBanner.getInstance();
            // Reuses the shared FullscreenBanner, so each call replaces the parent activity and
            // callback it holds.
            fsb.init(parentActivity, admobKeyFullscreen, bannerCallback);

        } catch (Exception e) {
        }

    }

    /**
     * Creates a default OnClickAction on first use when none was set, and returns whatever intent
     * it builds; callers start it only when it is non-null.
     */
    public Intent runOnClickAction(String target) {

        if (onClickAction == null)
            onClickAction = new OnClickAction();

        Intent intent = onClickAction.run(target);

        return intent;

    }

    public void setAdmobKeyBanner(String admobKeyBanner) {
        this.admobKeyBanner = admobKeyBanner;
    }

    public void setAdmobKeyFullscreen(String admobKeyFullscreen) {
        this.admobKeyFullscreen = admobKeyFullscreen;
    }

    public void setBanners(Map<Integer, String> alBanner) {
        this.alBanner = alBanner;
    }

    public void setBannersFullscreen(Map<Integer, String> alBannerFullscreen) {
        this.alBannerFullscreen = alBannerFullscreen;
    }

    public void setOnClickAction(OnClickAction onClickAction) {
        this.onClickAction = onClickAction;
    }

}
