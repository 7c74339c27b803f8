package android.alliance.ads.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes a drawable and scales it, keeping its aspect ratio, to fit a box. The box defaults to
 * the current screen.
 */
public class AllianceBitmapScaler {

    /**
     * @param maxWidth  width of the box in pixels, or null for the screen width
     * @param maxHeight height of the box in pixels, or null for the screen height
     * @param options   decoding options, or null for the defaults
     * @param filter    whether the scaling is filtered (smoother)
     * @return the scaled bitmap, or null when the drawable can't be decoded as a bitmap
     */
    public Bitmap getScaledBitmap(Context ctx, int drawableRes, Integer maxWidth, Integer maxHeight, BitmapFactory.Options options, boolean filter) {

        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), drawableRes, options);

        if (bitmap == null)
            return null;

        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        int boxWidth = maxWidth != null ? maxWidth : metrics.widthPixels;
        int boxHeight = maxHeight != null ? maxHeight : metrics.heightPixels;

        // The smaller ratio makes both sides fit, e.g. 480x800 into 1080x1920 gives 2.25 and 2.4,
        // so 2.25 and 1080x1800.
        float scale = Math.min((float) boxWidth / bitmap.getWidth(), (float) boxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));

        return Bitmap.createScaledBitmap(bitmap, width, height, filter);

    }

}
