/*
 * Renders the current system wallpaper into a bitmap the size of the default display, and supplies
 * a tiled transparent background drawable. getWallpaperBackground delegates to
 * getCurrentWallpaperImage, which peeks at the wallpaper drawable and renders it through an
 * off-screen ImageView laid out at full display size with center-crop scaling. Every failure path
 * returns null, including Android versions below Ice Cream Sandwich, so callers must accept a
 * missing bitmap. cleanUp asks WallpaperManager to drop the wallpaper it has loaded.
 */
package de.sellerix.minimaltext.uinext;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.sellerix.common.ui.RenderHelper;
import de.sellerix.minimaltext.R;

public abstract class WallpaperHelper {

	public static String[] getNeededPermissions(Context context) {
		return new String[] { "android.permission.READ_EXTERNAL_STORAGE" };
	}

	@SuppressLint("NewApi")
	public static void cleanUp(Context context) {
		// Below API 14 nothing is released.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return;

		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		if(wallpaperManager != null) {
			wallpaperManager.forgetLoadedWallpaper();
		}
	}
	
	private static Bitmap getBitmapFromDrawable(Context context, Drawable drawable, ImageView.ScaleType scaleType) {
		try {
		
			WindowManager wm = (WindowManager) context
		            .getSystemService(Context.WINDOW_SERVICE);
		    Display display = wm.getDefaultDisplay();
		    DisplayMetrics metrics = new DisplayMetrics();
		    display.getMetrics(metrics);
		    
	    	int height = metrics.heightPixels;
	        int width = metrics.widthPixels;
	        
	        // The layout is never attached to a window, so it gets a size only from the explicit
	        // measure and layout calls below. With EXACTLY specs and MATCH_PARENT params, the
	        // ImageView fills the whole display, for example 1080 by 1920 pixels. CENTER_CROP then
	        // scales the wallpaper to cover that whole area.
	        LinearLayout dummy = new LinearLayout(context);
	        dummy.setMinimumHeight(height);
	        dummy.setMinimumWidth(width);
	        
	        ImageView view = new ImageView(context);
	        view.setImageDrawable(drawable);
	        view.setScaleType(scaleType);
	        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	        
	        dummy.addView(view);
	        
	        dummy.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 
	        		View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
	        dummy.layout(0, 0, width, height);
	        
	        return RenderHelper.renderViewToBitmap(view);
		} catch(Exception ex) {
			return null;
		}
	}
	
	private static Bitmap getCurrentWallpaperImage(Context context) {
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return null;
		
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		if(wallpaperManager != null) {
			try {
				// peekDrawable returns null when no wallpaper is set, and that case ends with a
				// null bitmap.
				Drawable drawable = wallpaperManager.peekDrawable();
				if(drawable == null)
					return null;
				return getBitmapFromDrawable(context, drawable, ImageView.ScaleType.CENTER_CROP);
			} catch(Exception ex) {
				return null;
			}
		}
		return null;
	}
		
	public static Drawable getFullScreenTransparentBack(Context context) {
		return context.getResources().getDrawable(R.drawable.transparentbackrepeat);
	}
	
	public static Bitmap getWallpaperBackground(Context context) {
        return getCurrentWallpaperImage(context);
	}
}
