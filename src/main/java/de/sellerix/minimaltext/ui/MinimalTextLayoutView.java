/*
 * Scrolling view that lists one row view per text row, stacked in a vertical LinearLayout, and
 * registers each row view with the drag manager as a drop container. Rows are built only once a
 * drag manager is present, and building reads the settings, so setSettings must come before
 * setDragDropManager. Adding a row, removing one or any row change copies the row list back into
 * the settings and notifies the listener. It also keeps at most one selected part across all rows
 * by clearing the selection on every other part view.
 */
package de.sellerix.minimaltext.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.sellerix.common.dragdrop.DragDropManager;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;

import java.util.ArrayList;
import java.util.List;

public class MinimalTextLayoutView extends ScrollView implements MinimalTextTextPartView.OnSelectionChangedListener {
	private MinimalTextSettings settings;
	private OnSettingsChangeListener listener;
	
	private DragDropManager dragDropManager;
	
	/**
	 * Private list copied from the settings' text configuration; each change writes it back
	 * through setTextRows.
	 */
	private List<TextRow> rows;
	/**
	 * Guards against re-entry while other part views are deselected, in case setIsSelected calls
	 * back into selectionChanged.
	 */
	private boolean isInSelectionEvent = false;
	private TextPart selectedTextPart;
	
	private LinearLayout contentView;
	
	private OnTextPartSelectionChanged textPartSelectionChangedListener;

	public MinimalTextLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MinimalTextLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MinimalTextLayoutView(Context context) {
		super(context);
		init();
	}

	public void setDragDropManager(DragDropManager dragDropManager) {
		this.dragDropManager = dragDropManager;
		buildContent();
	}
	
	public void setSettings(MinimalTextSettings settings) {
		this.settings = settings;
		buildContent();
	}

	private void buildContent() {
		// Nothing is built until a drag manager is set, because each row view must be registered
		// with it.
		if(dragDropManager == null)
			return;
		
		contentView.removeAllViews();
		
		rows = new ArrayList<TextRow>();
		for(TextRow row : settings.getTextConfiguration()) {
			rows.add(row);
		}
		
		for(TextRow row : rows) {
			addTextRowView(row);
		}
	}
	
	private MinimalTextTextRowView addTextRowView(TextRow row) {
		MinimalTextTextRowView rowView = new MinimalTextTextRowView(getContext());
		rowView.setLayoutParams(new FrameLayout.LayoutParams(
        		ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT));
        rowView.setRow(row);
        rowView.setOnSelectionChangedListener(this);
        rowView.setOnTextRowChangeListener(new OnTextRowChangeListener() {
            @Override
            public void onTextRowChanged(TextRow row) {
                onSettingsChanged();
            }
        });
        
        contentView.addView(rowView);
        
        // Registration lets parts be dragged out of this row and dropped into it.
        dragDropManager.registerContainer(rowView);
        
        return rowView;
	}

	public void addNewRow() {
		TextRow newRow = new TextRow();
        rows.add(newRow);
        addTextRowView(newRow);
        onSettingsChanged();
	}
    
    public void removeLastRow() {
    	// The last remaining row is never removed. Rows and child views are appended together, so
    	// the last child is the view for the last row.
    	if(rows.size() > 1) {
	        TextRow lastRow = rows.get(rows.size() - 1);
	        MinimalTextTextRowView lastRowView = (MinimalTextTextRowView)contentView.getChildAt(contentView.getChildCount() - 1);
	        boolean rowSelected = selectedTextPart != null && lastRow.containsPart(selectedTextPart);
	        
	        rows.remove(lastRow);
	        contentView.removeView(lastRowView);
	        
	        // When the selected part was in the removed row, the selection listener is told it was
	        // deselected, so the dialog can close its properties editor.
	        if(rowSelected) {
	        	TextPart removedPart = selectedTextPart;
	        	selectedTextPart = null;
	        	if(textPartSelectionChangedListener != null) {
	        		textPartSelectionChangedListener.textPartSelectionChanged(removedPart, false);
	        	}
	        }
	        
	        onSettingsChanged();
    	}
    }

    private void onSettingsChanged() {
        settings.setTextRows(rows);
        if(listener != null) {
            listener.onSettingsChanged(settings);
        }
    }
    
    public void clearSelection() {
    	// Passing null excepts no view, so every part view in the tree is deselected.
    	setAllNotSelectedExcept(null, this);
    }

    public TextPart getSelectedTextPart() {
        return selectedTextPart;
    }
	
	private void init() {
		contentView = new LinearLayout(getContext());
		contentView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
		contentView.setOrientation(LinearLayout.VERTICAL);
		addView(contentView);
	}
	
    public void setOnSettingsChangeListener(OnSettingsChangeListener listener) {
        this.listener = listener;
    }

    public void setOnTextPartSelectionChangedListener(
    		OnTextPartSelectionChanged textPartSelectionChangedListener) {
    	this.textPartSelectionChangedListener = textPartSelectionChangedListener;
    }
    
	@Override
	public void selectionChanged(MinimalTextTextPartView view, boolean isSelected) {
		TextPart part = view.getTextPart();
		if(!isInSelectionEvent) {
    		isInSelectionEvent = true;
    		if(!isSelected)
    			selectedTextPart = null;
    		else {
    			setAllNotSelectedExcept(isSelected ? view : null, this);
    			selectedTextPart = part;
    		}
    		isInSelectionEvent = false;
    	}
		
		if(textPartSelectionChangedListener != null) {
			textPartSelectionChangedListener.textPartSelectionChanged(part, isSelected);
		}
	}
	
	/**
	 * Walks the view tree depth first and deselects every part view. The excepted view and
	 * everything inside it are skipped.
	 */
	private void setAllNotSelectedExcept(MinimalTextTextPartView except, ViewGroup root)
    {
        for (int i = 0; i < root.getChildCount(); i++) {
            View c = root.getChildAt(i);
            if (c != except) {
                if (MinimalTextTextPartView.class.isAssignableFrom(c.getClass())) {
                    ((MinimalTextTextPartView) c).setIsSelected(false);
                }
                if (ViewGroup.class.isAssignableFrom(c.getClass())) {
                    setAllNotSelectedExcept(except, (ViewGroup)c);
                }
            }
        }
    }	
	
	public interface OnTextPartSelectionChanged {
		public void textPartSelectionChanged(TextPart part, boolean isSelected);
	}
}
