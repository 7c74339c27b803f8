/*
 * Works out once which store installed this app, then hands out store links and a purchase policy
 * to match. getInstance builds the single instance on its first call, under a lock. The
 * constructor asks PackageManager for this package's installer and sorts it into an InstallSource.
 * It then picks AmazonMarket or GooglePlayMarket as the link builder. getMarketLink delegates to
 * that builder, and shouldOfferInAppPurchase reads the stored source.
 */
package de.sellerix.minimaltext.marketsupport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Market {
    private static final String GOOGLE_PLAY_SOURCE = "com.android.vending";
    private static final String AMAZON_PLAY_SOURCE = "com.amazon.venezia";

    private static Market _Market = null;
    private static Object _MarketLock = new Object();

    public enum InstallSource {
        Google,
        Amazon,
        Sideload,
        Other
    }

    private InstallSource _InstallSource;

    /**
     * The Context of the first call decides the result; Contexts passed on later calls are
     * ignored.
     */
    public static Market getInstance(Context ctx) {
        synchronized (_MarketLock) {
            if (_Market == null) {
                _Market = new Market(ctx);
            }
            return _Market;
        }
    }

    private IMarket _SourceMarket;

    private Market(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        String source = pm.getInstallerPackageName(ctx.getPackageName());
        // Must run before setSourceMarket, because that method's switch reads _InstallSource.
        setInstallSourceFromInstaller(source);
        setSourceMarket();
    }

    private void setInstallSourceFromInstaller(String sourcePackage) {
        // No installer name, whether null or empty, counts as Sideload.
        if (sourcePackage == null || "".equals(sourcePackage)) {
            _InstallSource = InstallSource.Sideload;
        } else {
            // Names are compared ignoring case, so "COM.ANDROID.VENDING" also counts as Google.
            if (GOOGLE_PLAY_SOURCE.toLowerCase().equals(sourcePackage.toLowerCase())) {
                _InstallSource = InstallSource.Google;
            } else if (AMAZON_PLAY_SOURCE.toLowerCase().equals(sourcePackage.toLowerCase())) {
                _InstallSource = InstallSource.Amazon;
            } else {
                _InstallSource = InstallSource.Other;
            }
        }
    }

    private void setSourceMarket() {
        switch (_InstallSource) {
            case Amazon:
                _SourceMarket = new AmazonMarket();
                break;
            // Every source except Amazon gets Google Play links.
            case Google:
            case Other:
            case Sideload:
                _SourceMarket = new GooglePlayMarket();
                break;
            default:
                break;
        }
    }

    public Uri getMarketLink(String packageName) {
        return _SourceMarket.getAppUri(packageName);
    }

    public boolean shouldOfferInAppPurchase() {
        // Amazon and Other installs give false.
        return _InstallSource == InstallSource.Google || _InstallSource == InstallSource.Sideload;
    }
}
