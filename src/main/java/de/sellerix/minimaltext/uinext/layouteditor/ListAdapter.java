/*
 * Flattens a list of variable groups into one list: each TextVariableEntry takes one header row
 * followed by one row per VariableIdentifierEntry, so a group with n entries spans n + 1
 * positions. getCount sums these spans, and isVariable, getVariable and getIdentifier walk the
 * groups, subtracting spans to map a flat position back to a header or an entry. Header rows use
 * view type 0 and have a checkbox that acts on the whole group. Entry rows use type 1 and have a
 * checkbox, a count and up/down buttons; they are the only enabled rows, and dispatchClick toggles
 * them.
 */
package de.sellerix.minimaltext.uinext.layouteditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import de.sellerix.minimaltext.FeatureManager;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

import java.util.List;

class ListAdapter extends BaseAdapter {
	/**
	 * Also supplies the Context used for the availability checks in dispatchClick.
	 */
	private LayoutInflater inflater;
	/**
	 * Stays null until setVariableEntries is called, and getCount reports 0 until then.
	 */
	private List<TextVariableEntry> variableEntries;
	
	public ListAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}
	
	/**
	 * Skips each whole group whose span is smaller than the remaining index, then counts one slot
	 * for the group's header, so index - 1 is the entry's place inside the group. Example with two
	 * groups of two entries (span 3 each): position 4 is greater than 3, so the index becomes 1 in
	 * the second group, is decremented to 0, and yields that group's first entry. Callers use
	 * isVariable to send only entry positions here.
	 */
	private VariableIdentifierEntry getIdentifier(int index) {
		for(TextVariableEntry vle : variableEntries) {
			if(index > getItemCount(vle)) {
				index -= getItemCount(vle);
				continue;
			}
			if(index > 0) {
				index--;
				return vle.getEntryAt(index);
			} else if(index < 0) {
				return null;
			}
			
			
		}
		return null;
	}
	
	/**
	 * The extra 1 is the group's header row.
	 */
	private int getItemCount(TextVariableEntry entry) {
		return entry.getNumberOfEntries() + 1;
	}
	
	/**
	 * Subtracts spans until the index lands exactly on a group's start; with two groups of two
	 * entries, positions 0 and 3 are headers. Entry positions and positions past the end give
	 * null.
	 */
	private TextVariableEntry getVariable(int index) {
		for(TextVariableEntry vle : variableEntries) {
			if(index == 0)
				return vle;
			index = index - getItemCount(vle);
		}
		return null;
	}
	
	/**
	 * Walks like getVariable. Once the index goes negative, the position fell inside the previous
	 * group, so it is an entry row; positions past the end also give false.
	 */
	private boolean isVariable(int index) {
		for(TextVariableEntry vle : variableEntries) {
			if(index == 0)
				return true;
			else if(index < 0)
				return false;
			
			index = index - getItemCount(vle);
		}
		return false;
	}
	
	/**
	 * Reached from the fragment's item click listener. Only entry rows are enabled, so the
	 * position is always an entry. If the identifier's variable is not registered or not
	 * available, a feature warning is shown and the checkbox is left as it was; otherwise the
	 * state is flipped and the list is redrawn.
	 */
	public void dispatchClick(int position) {
		VariableIdentifierEntry expectedItem = getIdentifier(position);
		
		String identifier = expectedItem.getIdentifier();
		
		ITextVariable variable = TextVariablesManager.getVariable(identifier);
		
		if(variable == null || !variable.isAvailable(inflater.getContext(), identifier)) {
			FeatureManager.getInstance().warnFeatureNotAvailable(inflater.getContext());
		} else {
		
			expectedItem.setChecked(!expectedItem.isChecked());
		
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		if(variableEntries == null)
			return 0;
		
		int result = 0;
		for(TextVariableEntry vle : variableEntries) {
			result += getItemCount(vle);
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		if(isVariable(position)) {
			return getVariable(position);
		}
		return getIdentifier(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Must stay in line with getViewTypeCount, so that a recycled convertView is only ever handed
	 * a position that uses the same layout.
	 */
	@Override
	public int getItemViewType(int position) {
		if(isVariable(position)) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(isVariable(position)) {
			View vie = convertView;
			if(vie == null) vie = inflater.inflate(R.layout.uinext_fragments_layouteditor_varselect_varlist_header, null);

			final TextVariableEntry tVariable = getVariable(position);
			
			TextView tv = (TextView)vie.findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_header_txt);

			CheckBox cb = ((CheckBox)vie.findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_header_chk));
			// The click listener reads the group from the checkbox's tag, not from the bound
			// variable.
			cb.setTag(tVariable);
			cb.setChecked(tVariable.isChecked());
			cb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextVariableEntry entry = (TextVariableEntry)v.getTag();
					if(entry != null) {
						// The click has already toggled the box, and its new state is pushed to
						// every available entry. After the redraw the header shows checked only if
						// all entries are checked, so it can fall back to unchecked when
						// unavailable entries were skipped and remain unchecked.
						entry.setChecked(((CheckBox)v).isChecked(), v.getContext());
						notifyDataSetChanged();
					}
				}
			});
			tv.setText(tVariable.getNameResourceId());

			return vie;
		} else {
			View vie = convertView;
			if(vie == null) vie = inflater.inflate(R.layout.uinext_fragments_layouteditor_varselect_varlist_item, null);

			TextView tv = (TextView)vie.findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_item_txt);
			final VariableIdentifierEntry entry = getIdentifier(position);
			final CheckBox cb = (CheckBox)vie.findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_item_chk);
			final TextView txtNumItem = (TextView)vie.findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_item_txtNumberOfVars);
			ImageButton ibUp = (ImageButton)vie.findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_item_ibHigher);
			ImageButton ibDown = (ImageButton)vie.findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_item_ibLower);
			
			cb.setChecked(entry.isChecked());
			txtNumItem.setText(Integer.toString(entry.getCount()));
			tv.setText(entry.getNameResourceId());
			ibUp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Up and down change only the count and refresh only this row's count text; no
					// notifyDataSetChanged is needed.
					entry.increase();
					txtNumItem.setText(Integer.toString(entry.getCount()));
				}
			});
			// Buttons inside a list row are made non-focusable so that the row itself still
			// receives ListView item clicks.
			ibUp.setFocusable(false);

			ibDown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					entry.decrease();

					txtNumItem.setText(Integer.toString(entry.getCount()));
				}
			});
			ibDown.setFocusable(false);
			return vie;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are disabled, so only entry rows generate item clicks and reach
		// dispatchClick.
		return !isVariable(position);
	}
	
	/**
	 * The adapter keeps the caller's list and changes its entry objects in place, so the caller
	 * sees every selection change.
	 */
	public void setVariableEntries(List<TextVariableEntry> variableEntries) {
		this.variableEntries = variableEntries;
		this.notifyDataSetChanged();
	}
	
	
}
