/*
 * Converts between density-independent pixels and pixels using the display density. The default
 * display metrics are taken from the first context passed in, cached, and reused for every later
 * call whatever context is given.
 */
package de.sellerix.common.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UnitCalculations {

	private static DisplayMetrics cachedMetrics = null;
	private static Object metricsLockObj = new Object();

	public static int dipToPx(Context context, int dp) {
		return dipToPx(getMetrics(context), dp);
	}
	
	public static int dipToPx(DisplayMetrics metrics, int dp) {
		// The result is truncated toward zero: density 1.5 and 3 dp give 4.5, returned as 4.
		return (int)((metrics.density * (float)dp));
	}
	
	private static DisplayMetrics getMetrics(Context context) {
		// The lock stops concurrent first calls from filling the cache twice.
		synchronized (metricsLockObj) {
			if(cachedMetrics == null) {
				cachedMetrics = new DisplayMetrics();
				((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(cachedMetrics);
			}
			return cachedMetrics;
		}
	}

	public static int pxToDip(Context context, int px) {
		return pxToDip(getMetrics(context), px);
	}
	
	public static int pxToDip(DisplayMetrics metrics, int px) {
		return (int)((float)px / metrics.density);
	}
}
