/*
 * A tile in the layout editor that stands for one placed text variable. It shows the variable's
 * name, and during a drag it shows a left or right arrow depending on the half being hovered.
 * Tapping it opens a dialog with the identifier's description and, when the variable offers a
 * properties view and a TextPart is bound, an editor filled from the part's values. OK copies the
 * edits back into the part and reports onTextVariableChanged, and the neutral button reports
 * onDeleteTextVariable with the stored row and item indices. setTextVariable must be called before
 * any tap, because the click handler reads the bound identifier.
 */
package de.sellerix.minimaltext.uinext.layouteditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextPropertiesViewProvider;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

public class TextVariableView extends RelativeLayout {
	
	/**
	 * Applied in dip units in init.
	 */
	private final static int TEXT_SIZE = 11;

	private TextVariableIdentifier textVariableIdentifier;
	private TextPart part;
	private int itemIndex;
	private int rowIndex;
	
	private TextView textView;
	private ImageView ivLeft;
	private ImageView ivRight;
	
	/**
	 * Callbacks to the owner of the tile; both receive the part that was bound in setTextVariable.
	 */
	public static interface TextVariableChangedListener {
		public void onTextVariableChanged(TextPart part);
		public void onDeleteTextVariable(TextPart part, int rowIndex, int itemIndex);
	}
	
	private TextVariableChangedListener listener = null;
	
	public TextVariableView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Builds the children in code: the text fills the whole tile, and the two arrow images are
	 * pinned to the left and right edges and hidden until a drag passes over.
	 */
	private void init() {
		//textview
		textView = new TextView(getContext());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
		textView.setPadding(5, 5, 5, 5);
		textView.setGravity(Gravity.CENTER);
		LayoutParams lp;
		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		addView(textView, lp);
		
		//image views
		ivLeft = new ImageView(getContext());
		ivLeft.setImageResource(R.drawable.arrow_left);
		ivLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		ivLeft.setVisibility(View.GONE);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		addView(ivLeft, lp);
		ivRight = new ImageView(getContext());
		ivRight.setImageResource(R.drawable.arrow_right);
		ivRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		ivRight.setVisibility(View.GONE);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		addView(ivRight, lp);
		
		setBackgroundResource(R.drawable.button_back);
		
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An identifier with no registered variable opens no dialog at all.
				ITextVariable var = TextVariablesManager.getVariable(textVariableIdentifier.getId());
				
				if(var == null)
					return;
				
				View propView = null;
				
				final TextPropertiesViewProvider propertiesViewProvider = var.getPropertiesViewProvider();
				
				// The property editor is built only when both a provider and a part exist. If
				// building it fails, the error is logged and the dialog still opens, showing only
				// the description.
				if(propertiesViewProvider != null && part != null) {
					try {
						// The provider is loaded with the part's current values before its view is
						// built, so the editor starts from them.
						propertiesViewProvider.setPropertyValues(part.getPropertyValues());
						
						propView = propertiesViewProvider.getView(getContext());
						
						propertiesViewProvider.setProperties(propView);
					} catch(Exception e) {
						Log.e(this, "Error while seeting the custom properties", e);
					}
				}
				
				LinearLayout ll = new LinearLayout(getContext());
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setPadding(10, 10, 10, 10);
				
				TextView descView = new TextView(getContext());
				descView.setText(textVariableIdentifier.getDescriptionResourceId());
				ll.addView(descView);
				
				if(propView != null)
					ll.addView(propView);
				
				ll.setBackgroundColor(getContext().getResources().getColor(R.color.abs__background_holo_light));
				
				// Final copy for the inner listener, since propView is reassigned above.
				final View passedPropView = propView;
				
				android.app.AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(getContext());
				dlgBuilder.setView(ll)
					.setTitle(textVariableIdentifier.getNameResourceId())
					.setPositiveButton(R.string.prefOK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The edited values are merged with putAll: keys from the provider
							// overwrite those in the part, and any other keys are kept.
							if(propertiesViewProvider != null && passedPropView != null && part != null && part.getPropertyValues() != null) {
								propertiesViewProvider.extractProperties(passedPropView);
								part.getPropertyValues().putAll(propertiesViewProvider.getPropertyValues());
								onChanged();
							}
						}
					})
					.setNegativeButton(R.string.prefCancel, null)
					.setNeutralButton(R.string.preferencedelete, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,	int which) {
							onDelete();
						}
					});
				// Cancel has no listener and only closes the dialog.
				dlgBuilder.create().show();
			}
		});
	}
	
	private void onChanged() {
		if(listener != null)
			listener.onTextVariableChanged(part);
	}
	
	private void onDelete() {
		if(listener != null)
			listener.onDeleteTextVariable(part, rowIndex, itemIndex);
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void notifyDragLeave() {
		ivRight.setVisibility(View.GONE);
		ivLeft.setVisibility(View.GONE);
	}

	/**
	 * Shows exactly one arrow: the left one when isFirstHalf is true, the right one otherwise.
	 */
	public void notifyDragOver(boolean isFirstHalf) {
		ivRight.setVisibility(isFirstHalf ? View.GONE : View.VISIBLE);
		ivLeft.setVisibility(isFirstHalf ? View.VISIBLE : View.GONE);
	}
	
	public void setChangedListener(TextVariableChangedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The indices are stored as given and are passed back unchanged in onDeleteTextVariable.
	 */
	public void setTextVariable(TextVariableIdentifier var, TextPart part, int itemIndex, int rowIndex) {
		this.textVariableIdentifier = var;
		this.part = part;
		this.itemIndex = itemIndex;
		this.rowIndex = rowIndex;
		textView.setText(var.getName(getContext()));
	}

}
