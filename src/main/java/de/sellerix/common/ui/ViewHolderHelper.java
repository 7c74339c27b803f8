/*
 * Keeps a view holder in a view's tag so a convert view is reused only when its tag is of the
 * expected holder class.
 */
package de.sellerix.common.ui;

import android.view.View;

public abstract class ViewHolderHelper {
	public static boolean canBeReused(View convertView, Class<?> viewHolderClass) {
		if(convertView == null)
			return false;
		Object tag = convertView.getTag();
		if(tag == null)
			return false;
		return viewHolderClass.isAssignableFrom(tag.getClass());
	}
	
	@SuppressWarnings("unchecked")
	public static <VHT> VHT getViewHolder(View convertView) {
		// The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
		// assignment.
		return (VHT)convertView.getTag();
	}
	
	public static <VHT> void registerViewHolder(View v, VHT viewHolder) {
		v.setTag(viewHolder);
	}
}
