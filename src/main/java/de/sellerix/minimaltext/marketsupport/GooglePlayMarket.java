package de.sellerix.minimaltext.marketsupport;

import android.net.Uri;

public class GooglePlayMarket implements IMarket {
	@Override
	public Uri getAppUri(String appPackage) {
		return Uri.parse(String.format("market://details?id=%s", appPackage));
	}
}
