package android.alliance.ads.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Display size in pixels as seen in portrait: the width is the shorter side and the height the
 * longer one, whatever the current orientation. FullscreenDialogActivity swaps them for landscape.
 */
public class ScreenSizeHelper {

    private static ScreenSizeHelper instance;

    public static ScreenSizeHelper getInstance() {

        if (instance == null)
            instance = new ScreenSizeHelper();

        return instance;

    }

    private DisplayMetrics getMetrics(Context ctx) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        return metrics;

    }

    public int getDisplayWidth(Context ctx) {

        DisplayMetrics metrics = getMetrics(ctx);

        return Math.min(metrics.widthPixels, metrics.heightPixels);

    }

    public int getDisplayHeight(Context ctx) {

        DisplayMetrics metrics = getMetrics(ctx);

        return Math.max(metrics.widthPixels, metrics.heightPixels);

    }

    public int getDisplayLongerSize(Context ctx) {
        return getDisplayHeight(ctx);
    }

}
