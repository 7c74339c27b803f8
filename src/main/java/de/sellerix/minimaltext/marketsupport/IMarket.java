/*
 * Contract for turning an app package name into a store Uri.
 */
package de.sellerix.minimaltext.marketsupport;

import android.net.Uri;

public interface IMarket {
    Uri getAppUri(String appPackage);
}
