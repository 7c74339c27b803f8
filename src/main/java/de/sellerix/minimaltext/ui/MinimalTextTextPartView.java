/*
 * Shows one text variable's name in an inflated source-item layout and marks selection and
 * availability visually. The text comes from either a TextPart (setTextPart) or a bare variable id
 * (setVariableId), and getVariableId prefers the TextPart's id. A click toggles selection only
 * when the view is selectable. setIsSelected tells the listener only on a real change but always
 * invalidates, so draw repaints a blurred green outline when selected and a half-transparent red
 * cover when the variable is unavailable. available stays false until one of the two setters
 * computes it.
 */
package de.sellerix.minimaltext.ui;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

public class MinimalTextTextPartView extends LinearLayout {
	private TextPart textPart;
	private LayoutInflater inflater;
	private boolean isSelectable;
	private boolean isSelected = false;
	private OnSelectionChangedListener listener;
	private String variableId;
	private boolean available;

	public MinimalTextTextPartView(Context context) {
		super(context);
		init();
	}

	public MinimalTextTextPartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		inflater = LayoutInflater.from(getContext());
		
		// The inflated layout must contain the text view id that setTextPart and setVariableId
		// look up. It is inflated without a parent, so the MATCH_PARENT params given here set its
		// size.
		addView(inflater.inflate(R.layout.textlayouteditor_sourceitem, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				swapSelected();
			}
		});
		// A layout with no background is flagged to skip drawing itself. Clearing that flag makes
		// the overridden draw run, so the overlays appear.
		setWillNotDraw(false);
	}
	
	/**
	 * Clicks do nothing unless setIsSelectable(true) was called, so unselectable items keep their
	 * state.
	 */
	private void swapSelected() {
		if(isSelectable)
			setIsSelected(!isSelected);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The overlays are painted after super.draw, so they cover the children. The outline rect
		// is inset 10 px on each side, and the outer blur of radius 10 spreads back toward the
		// edges.
		if(isSelected) {
			Paint rectPaint = new Paint();
			rectPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER));
			rectPaint.setColor(Color.GREEN);
			canvas.drawRect(new Rect(10, 10, getMeasuredWidth() - 10, getMeasuredHeight() - 10), rectPaint);
		}
		// A view on which no setter ran has available false, so it is fully covered in red.
		if(!isAvailable()) {
			Paint rectPaint2 = new Paint();
			rectPaint2.setColor(Color.RED);
			rectPaint2.setAlpha(128);
			canvas.drawRect(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), rectPaint2);
		}
	}
	
	/**
	 * textPart must be non-null. Unlike setVariableId, the label shows only the name, with no
	 * "(N/A)" suffix.
	 */
	public void setTextPart(TextPart textPart) {
		this.textPart = textPart;
		
		ITextVariable txtVar = TextVariablesManager.getVariable(textPart.getVariableId()); 
		
		TextView tvSourceItem = (TextView)findViewById(R.id.textlayouteditor_sourceitem_textview);
		tvSourceItem.setText(txtVar.getIdentifier(textPart.getVariableId()).getName(this.getContext()));
		
		available = txtVar.isAvailable(getContext(), textPart.getVariableId());
	}
	
	public TextPart getTextPart() {
		return textPart;
	}
	
	public String getVariableId() {
		return textPart != null ? textPart.getVariableId() : variableId;
	}
	
	/**
	 * This is ignored once a TextPart is set, which keeps the label and getVariableId tied to the
	 * part.
	 */
	public void setVariableId(String variableId) {
		if(textPart == null) {
			this.variableId = variableId;
			
			TextView tvSourceItem = (TextView)findViewById(R.id.textlayouteditor_sourceitem_textview);
			
			ITextVariable txtVar = TextVariablesManager.getVariable(variableId);
			
			available = txtVar.isAvailable(getContext(), variableId);
			tvSourceItem.setText(
					txtVar.getIdentifier(variableId).getName(this.getContext()) + (available ? "" : " (N/A)"));
		}
	}
	
	public boolean isAvailable() {
		return available;
	}
	
	public void setIsSelectable(boolean isSelectable) {
		this.isSelectable = isSelectable;
	}
	
	public boolean isSelectable() {
		return isSelectable;
	}
	
	/**
	 * Setting the same value again fires no callback, but it still invalidates so the overlay is
	 * redrawn.
	 */
	public void setIsSelected(boolean isSelected) {
		if(this.isSelected != isSelected) {
			this.isSelected = isSelected;
			if(listener != null) {
				listener.selectionChanged(this, isSelected);
			}
		}
		invalidate();
	}
	
	@Override
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * MinimalTextTextRowView implements this to forward part selection to its own listener.
	 */
	interface OnSelectionChangedListener {
		public void selectionChanged(MinimalTextTextPartView view, boolean selected);
	}
}
