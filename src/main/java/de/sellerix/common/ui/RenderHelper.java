/*
 * Draws a view into a new bitmap the size of its measured width and height, so the view must
 * already be measured. A zero measured width or height yields a 1×1 transparent bitmap instead.
 */
package de.sellerix.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class RenderHelper {
	public static Bitmap renderViewToBitmap(View v) {
		int h = v.getMeasuredHeight();
		int w = v.getMeasuredWidth();
		
		if(h == 0 || w == 0) {
			Bitmap ret = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
			ret.setPixel(0, 0, Color.TRANSPARENT);
			return ret;
		}
		
		Bitmap tmp = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
		
		// Scaling the 1×1 bitmap up gives a w×h ARGB_8888 bitmap, and the temporary one is
		// recycled right away.
		Bitmap b = Bitmap.createScaledBitmap(tmp, w, h, false);
		tmp.recycle();
		
		Canvas c = new Canvas (b);
		
		DisplayMetrics d = new DisplayMetrics();
		((WindowManager)v.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(d);
		c.setDensity(0);
		v.draw(c);
		
		return b;
	}
}
