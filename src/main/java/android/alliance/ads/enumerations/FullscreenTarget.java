package android.alliance.ads.enumerations;

/**
 * Which fullscreen banner was closed or tapped: the AdMob interstitial or an own banner.
 */
public enum FullscreenTarget {

    FROM_ADMOB_BANNER,
    FROM_OWN_BANNER

}
