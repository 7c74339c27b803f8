package de.sellerix.minimaltext.marketsupport;

import android.net.Uri;

public class AmazonMarket implements IMarket {
    @Override
    public Uri getAppUri(String appPackage) {
        return Uri.parse(String.format("amzn://apps/android?p=%s", appPackage));
    }
}
