/*
 * Builds a tab's content from its tag, which is parsed as a variable group resource id. The
 * group's variable ids are sorted by descending priority and shown as MinimalTextTextPartView
 * items inside a horizontal scroll view. Clicking an item shows its description in a toast, with a
 * note appended when the variable is unavailable. One toast per factory is reused across clicks.
 */
package de.sellerix.minimaltext.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

import java.util.Arrays;
import java.util.Comparator;

class SourceItemTabContentFactory implements TabHost.TabContentFactory {

	private Context context;
	private Toast currentToast = null;
	
	public SourceItemTabContentFactory(Context context) {
		this.context = context;
	}
	
	@Override
	public View createTabContent(String tag) {
		// The tag must be a decimal integer, or parseInt throws NumberFormatException.
		int groupResourceId = Integer.parseInt(tag);
		
		String[] variableIds = TextVariablesManager.getAvailableVariableIds(groupResourceId);
		// Subtracting first from second sorts higher priorities first. Example: priorities 5 and 2
		// give 2−5 = −3, so the 5 comes first.
		Arrays.sort(variableIds, new Comparator<String>() {
			@Override
			public int compare(String ident1, String ident2) {
				ITextVariable firstVariable = TextVariablesManager.getVariable(ident1);
				ITextVariable secondVariable = TextVariablesManager.getVariable(ident2);
				return secondVariable.getPriority(ident2) - firstVariable.getPriority(ident1);
			}
		});
		
		LinearLayout result = new LinearLayout(context); 
		
		HorizontalScrollView scrollView = new HorizontalScrollView(context);
		scrollView.setScrollContainer(true);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		
		result.addView(scrollView);
		
		LinearLayout llContent = new LinearLayout(context);
		llContent.setOrientation(LinearLayout.HORIZONTAL);
		llContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		scrollView.addView(llContent);
		
		for(int i = 0; i < variableIds.length; i++)
		{
			MinimalTextTextPartView itemView = new MinimalTextTextPartView(context);
			// Only an id is set, with no TextPart, so the label gets "(N/A)" when the variable is
			// unavailable.
			itemView.setVariableId(variableIds[i]);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.topMargin = 5;
			params.rightMargin = 5;
			params.leftMargin = 5;
			params.bottomMargin = 5;
			llContent.addView(itemView, params);
			
			// This replaces the selection-toggling click listener installed by
			// MinimalTextTextPartView, so these items show a hint instead of becoming selected.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MinimalTextTextPartView castedView = (MinimalTextTextPartView)v;
					String hint = context.getResources().getString(TextVariablesManager.getVariable(castedView.getVariableId()).getIdentifier(castedView.getVariableId()).getDescriptionResourceId());
					if(!castedView.isAvailable())
					{
						hint += " (Only for donators for now, please be patient)";
					}
					// A single toast is created lazily and then only has its text updated, so
					// repeated clicks update one message instead of queuing several.
					if(currentToast == null)
					{
						currentToast = Toast.makeText(context, hint, Toast.LENGTH_LONG);
					} else
					{
						currentToast.setText(hint);
					}
					
					currentToast.show();
				}
			});
		}
		
		return result;
	}
}
