/*
 * Composites two bitmaps into a new bitmap. The first is drawn shifted by the shadow offset with a
 * paint set to the shadow colour, then the second is drawn over it, centered within the larger of
 * the two sizes.
 */
package de.sellerix.common.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BitmapUtils {
	public static Bitmap createShadowEffect(Bitmap foreground, Bitmap shadow, int blurRadius, int shadowOffsetX, int shadowOffsetY, int shadowColor, boolean enlargeIfNecessary) {
		Paint shadowPaint = new Paint();
		shadowPaint.setColor(shadowColor);
		
		int targetWidth = Math.max(shadow.getWidth(), foreground.getWidth());
		int targetHeight = Math.max(shadow.getHeight(), foreground.getHeight());
		int sizeDiffX = targetWidth - shadow.getWidth();
		int sizeDiffY = targetHeight - shadow.getHeight();
		int targetBitmapOffsetX = 0;
		int targetBitmapOffsetY = 0;
		
		// Enlarging grows the canvas by the offset magnitudes and shifts everything right or down
		// by any negative offset, so the shifted copy is not clipped. A 100×100 first bitmap, an
		// 80×80 second and offsets 5 and -4 give a 105×104 canvas.
		if(enlargeIfNecessary) {
			targetBitmapOffsetX = shadowOffsetX < 0 ? -shadowOffsetX : 0;
			targetBitmapOffsetY = shadowOffsetY < 0 ? -shadowOffsetY : 0;
			targetWidth += Math.abs(shadowOffsetX);
			targetHeight += Math.abs(shadowOffsetY);
		}
		// center the second bitmap within the original (not enlarged) size
		targetBitmapOffsetX = targetBitmapOffsetX + (sizeDiffX / 2);
		targetBitmapOffsetY = targetBitmapOffsetY + (sizeDiffY / 2);
		
		Bitmap tmp = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
		tmp.setPixel(0, 0, Color.TRANSPARENT);
		Bitmap result = Bitmap.createScaledBitmap(tmp, targetWidth, targetHeight, false);
		tmp.recycle();
		
		Canvas c = new Canvas(result);
		
		// The sizeDiff halves cancel here, so in that example the first bitmap lands at (5,0) and
		// the second at (10,14). Odd size differences round down when halved.
		c.drawBitmap(foreground, shadowOffsetX + (targetBitmapOffsetX - sizeDiffX / 2), shadowOffsetY + (targetBitmapOffsetY - sizeDiffY / 2), shadowPaint);
		c.drawBitmap(shadow, targetBitmapOffsetX, targetBitmapOffsetY, null);
		
		return result;
	}
}
