/*
 * Computes a view's bounds in window or screen coordinates from its top-left location plus its
 * current width and height. It also collects every descendant of a view group whose window bounds
 * contain a point.
 */
package de.sellerix.common.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewHierarchyHelper {
	
	public static Rect getWindowRect(View view) {
		int[] loc = new int[2];
		view.getLocationInWindow(loc);
		return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
	}
	
	public static Rect getScreenRect(View view) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
	}
	
	/**
	 * x and y must be window coordinates, and the group itself is never added, only its
	 * descendants.
	 */
	public static List<View> getViewsAt(ViewGroup viewGroup, int x, int y) {
		List<View> result = new ArrayList<View>();
		
		addChildViewsRecursive(viewGroup, result, new Point(x,y));
		
		return result;
	}
	
	private static void addChildViewsRecursive(ViewGroup viewGroup, List<View> result, Point location) {
		for(int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			// Only children that contain the point are descended into, and each parent is added
			// before its children: a button inside a hit layout gives [layout, button].
			if(getWindowRect(child).contains(location.x, location.y)) {
				result.add(child);
				if(ViewGroup.class.isAssignableFrom(child.getClass()))
					addChildViewsRecursive((ViewGroup)child, result, location);
			}
		}
	}
}
