/*
 * Shows a TextRow as a horizontally scrolling line of part views and applies drag-and-drop edits
 * to both the views and the row. During notifyDrag a placeholder view is moved to the index where
 * a drop would land. notifyLeave removes it, and notifyDrop replaces it with a new part view and
 * inserts the part into the row at the same index. notifyDraggedOut removes a view and the part at
 * the matching index. getViewIndex computes positions as if the placeholder were absent, so view
 * indices match row part indices. Each model change goes through onTextRowsChange, and part
 * selection events are forwarded to the selection listener.
 */
package de.sellerix.minimaltext.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.sellerix.common.ui.ViewHierarchyHelper;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;

import java.util.ArrayList;
import java.util.Iterator;

public class MinimalTextTextRowView
	extends HorizontalScrollView
	implements MinimalTextTextPartView.OnSelectionChangedListener {
	private LinearLayout contentView;
	private View potentialDropView;
	private TextRow row;
	private OnTextRowChangeListener listener;
	private MinimalTextTextPartView.OnSelectionChangedListener selectionChangedListener;
	
	public MinimalTextTextRowView(Context context) {
		super(context);
		
		init();
	}
	
	/**
	 * buildItems keeps the existing views when they already show this row's parts in order.
	 */
	public void setRow(TextRow row) {
		this.row = row;
		buildItems();
	}
	
	public TextRow getRow() {
		return row;
	}
	
	/**
	 * Called without an ignored view, getViewIndex gives -1 only when the placeholder is not a
	 * child, so removal happens only if it was inserted.
	 */
	public void notifyLeave() {
		if(getViewIndex(potentialDropView, null) > -1)
			contentView.removeView(potentialDropView);
	}
	
	public void notifyDrag(MinimalTextTextPartView view, int x, int y) {
		View nearestItem = getNearestItem(x, y);
		
		indicateDropLocation(x, y, nearestItem);
	}
	
	public void setOnTextRowChangeListener(
			OnTextRowChangeListener listener) {
		this.listener = listener;
	}
	
	public void onTextRowsChange() {
		if(listener != null)
			listener.onTextRowChanged(row);
	}
	
	public void setOnSelectionChangedListener(
			MinimalTextTextPartView.OnSelectionChangedListener selectionChangedListener) {
		this.selectionChangedListener = selectionChangedListener;
	}
	
	/**
	 * Measures x against both window edges of every child except the placeholder, and y is unused.
	 * Example: items spanning 0–100 and 100–200 with x=130 give the first item's right edge a diff
	 * of 30, and the second item's equal left diff of 30 does not replace it because the test is
	 * strict. It returns null when only the placeholder or nothing is present.
	 */
	private View getNearestItem(int x, int y) {
		int smallestDiff = Integer.MAX_VALUE;
		View nearestItem = null;
		for(int i = 0; i < contentView.getChildCount(); i++)
		{
			View item = contentView.getChildAt(i);
			if(potentialDropView != item)
			{
				Rect itemRect = ViewHierarchyHelper.getWindowRect(item);
				
				int diffLeft = Math.abs(itemRect.left - x);
				int diffRight = Math.abs(itemRect.right - x);
				if(smallestDiff > diffLeft)
				{
					smallestDiff = diffLeft;
					nearestItem = item;
				}
				if(smallestDiff > diffRight)
				{
					smallestDiff = diffRight;
					nearestItem = item;
				}
			}
		}
		return nearestItem;
	}
	
	public void notifyDrop(MinimalTextTextPartView view, int x, int y) {
		// The placeholder's index is the landing index. If it is -1, no drag is being shown over
		// this row, so the drop is ignored.
		int idx = getViewIndex(potentialDropView, null);
		
		if(idx != -1)
		{
			TextPart textPart = null;
			// A part dragged from a row is moved as the same object. A palette item that has only
			// a variable id gets a fresh TextPart.
			if(view.getTextPart() != null)
			{
				textPart = view.getTextPart();
			} else
			{
				textPart = new TextPart(view.getVariableId());
			}
			// The placeholder is removed before inserting, so idx is a position among real parts
			// and equals the index passed to row.addPartAt.
			contentView.removeView(potentialDropView);
			View partView = createPartView(textPart);
			contentView.addView(partView, idx);
			ArrayList<View> touchables = new ArrayList<View>();
			touchables.add(partView);
			contentView.addTouchables(touchables);
			row.addPartAt(textPart, idx);
			
			onTextRowsChange();
		}
	}
	
	public void notifyDraggedOut(MinimalTextTextPartView view, int x, int y) {
		// The index is counted while skipping the placeholder, so it matches the part's position
		// in the row.
		int idx = getViewIndex(view, potentialDropView);
		if(idx != -1)
		{
			contentView.removeView(view);
			row.removePartAt(idx);
			
			onTextRowsChange();
		}
	}
	
	/**
	 * Example: children A, B, C with no placeholder and itemAtPos B. An x left of B's centre gives
	 * 1, and right of it gives 2. With no nearest item, the position is the end, counted without
	 * the placeholder.
	 */
	private void indicateDropLocation(int x, int y, View itemAtPos) {
		int dropPosition = -1;
		if(itemAtPos == null)
		{
			//No matching view. take last position
			dropPosition = contentView.getChildCount();
			//in case that the potential drop position is already existing, don't take it to count
			if(getViewIndex(potentialDropView, null) != -1)
				dropPosition--;
		} else
		{
			Rect itemRect = ViewHierarchyHelper.getWindowRect(itemAtPos);
			if(x < itemRect.centerX())
				//before the item
				dropPosition = getViewIndex(itemAtPos, potentialDropView);
			else
				//after the item
				dropPosition = getViewIndex(itemAtPos, potentialDropView) + 1;
		}
		
		// dropPosition counts children without the placeholder, which is exactly the index after
		// removing it, so the remove-then-add lands where intended.
		if(getViewIndex(potentialDropView, null) == -1)
		{
			//we have no view yet. add it
			contentView.addView(potentialDropView, dropPosition);
		} else if (getViewIndex(potentialDropView, null) != dropPosition)
		{
			//remove and add at another position
			contentView.removeView(potentialDropView);
			contentView.addView(potentialDropView, dropPosition);
		} //else: already at the correct position. nothing to do here
	}
	
	/**
	 * Returns view's index as if ignoreView were absent: children after ignoreView count one less.
	 * Example: children A, P, B with P ignored give B the index 1. The offset is set to -1, not
	 * decremented, so only one ignored view is discounted.
	 */
	private int getViewIndex(View view, View ignoreView) {
		int offset = 0;
		for(int i = 0; i < contentView.getChildCount(); i++)
		{
			if(contentView.getChildAt(i) == view)
				return i + offset;
			if(contentView.getChildAt(i) == ignoreView)
				offset = -1;
		}
		return -1;
	}
	
	private void init() {	
		contentView = new LinearLayout(getContext());
		contentView.setOrientation(LinearLayout.HORIZONTAL);
		// Gives an empty row a visible height of 80 px.
		contentView.setMinimumHeight(80);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		addView(contentView, params);
		
		Drawable rectShape = getContext().getResources().getDrawable(R.drawable.white_border_rect);
		
		setBackgroundDrawable(rectShape);
		
		//fake potential drop view
		TextView tv = new TextView(getContext());
		tv.setText("!!!");
		potentialDropView = tv;
	}
	
	/**
	 * Compares the current part views with the row's parts by identity and in order. For each part
	 * it scans forward past non-part children, counting them, to the next part view. A missing or
	 * different view forces a rebuild.
	 */
	private void buildItems() {
		boolean isOk = true;
		
		int partViewCount = 0;
		int nonPartViewCount = 0;
		
		Iterator<TextPart> partOkIterator = row.partIterator();
		while(partOkIterator.hasNext())
		{
			TextPart partOk = partOkIterator.next();
			MinimalTextTextPartView nextView = null;
			while(partViewCount < contentView.getChildCount() && nextView == null)
			{
				View potentialNextView = contentView.getChildAt(partViewCount);
				if(MinimalTextTextPartView.class.isAssignableFrom(potentialNextView.getClass()))
				{
					nextView = (MinimalTextTextPartView)potentialNextView;
				} else 
					nonPartViewCount++;
				partViewCount++;
			}
			if(nextView == null || nextView.getTextPart() != partOk)
			{
				isOk = false;
				break;
			}
		}
		// partViewCount counts every scanned child. The equation holds only when all children were
		// scanned and none was a non-part view, so extra trailing views or a leftover placeholder
		// also force a rebuild.
		isOk &= partViewCount == contentView.getChildCount() + nonPartViewCount;
		if(!isOk)
		{
			// A rebuild creates new, unselected views, so the previous selection is lost.
			contentView.removeAllViews();
			Iterator<TextPart> partIterator = row.partIterator();
			while(partIterator.hasNext())
			{
				TextPart part = partIterator.next();
				contentView.addView(createPartView(part));
			}
		}
	}
	
	/**
	 * Matches by object identity and returns null when no part view holds this part.
	 */
	public MinimalTextTextPartView getViewForPart(TextPart part) {
		for(int i = 0; i < contentView.getChildCount(); i++) {
			if(MinimalTextTextPartView.class.isAssignableFrom(contentView.getChildAt(i).getClass())) {
				if(((MinimalTextTextPartView)contentView.getChildAt(i)).getTextPart() == part) {
					return (MinimalTextTextPartView)contentView.getChildAt(i);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Every part view in a row is selectable and reports selection to this row, which forwards it.
	 */
	private MinimalTextTextPartView createPartView(TextPart part)
	{
		MinimalTextTextPartView itemView = new MinimalTextTextPartView(getContext());
		itemView.setTextPart(part);
		itemView.setIsSelectable(true);
		itemView.setOnSelectionChangedListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		itemView.setLayoutParams(params);
		return itemView;
	}

	@Override
	public void selectionChanged(MinimalTextTextPartView view,
			boolean isSelected) {
		if(selectionChangedListener != null)
			selectionChangedListener.selectionChanged(view, isSelected);
	}
}
