/*
 * Holds the picker state for one text variable: a name resource plus one VariableIdentifierEntry
 * per identifier the variable offers, ordered by priority. ListAdapter shows it as a header row
 * followed by those entries. getSelectedIds turns the checked entries and their counts into a flat
 * list of identifiers.
 */
package de.sellerix.minimaltext.uinext.layouteditor;

import android.content.Context;

import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class TextVariableEntry implements Serializable {
	private static final long serialVersionUID = 6871595773067504534L;
	
	private int nameResourceId;
	private List<VariableIdentifierEntry> entries;
	
	public TextVariableEntry(ITextVariable variable, final int nameResourceId) {
		this.nameResourceId = nameResourceId;
		this.entries = new ArrayList<VariableIdentifierEntry>();
		
		TextVariableIdentifier[] sortedIdentifiers = variable.getIdentifier();
		
		// Compares rhs to lhs, so identifiers are sorted from highest to lowest priority;
		// priorities 1 and 5 give the order 5, 1.
		Arrays.sort(sortedIdentifiers, new Comparator<TextVariableIdentifier>() {
			@Override
			public int compare(TextVariableIdentifier lhs, TextVariableIdentifier rhs) {
				return Integer.valueOf(variable.getPriority(rhs.getId())).compareTo(Integer.valueOf(variable.getPriority(lhs.getId())));
			}
		});
		
		for(TextVariableIdentifier tvi : sortedIdentifiers) {
			entries.add(new VariableIdentifierEntry(tvi.getId(), tvi.getNameResourceId()));
		}
	}
	
	public VariableIdentifierEntry getEntryAt(int index) {
		return entries.get(index);
	}

	public int getNameResourceId() {
		return nameResourceId;
	}
	
	public int getNumberOfEntries() {
		return entries.size();
	}
	
	/**
	 * Each checked identifier is repeated getCount times. A checked "a" with count 2 and an
	 * unchecked "b" give [a, a].
	 */
	public List<String> getSelectedIds() {
		List<String> result = new ArrayList<String>();
		for(VariableIdentifierEntry vie : entries) {
			if(vie.isChecked()) {
				for(int i=0; i<vie.getCount(); i++)
					result.add(vie.getIdentifier());
			}
		}
		return result;
	}

	/**
	 * True only when every entry is checked, so a group with no entries counts as checked.
	 */
	public boolean isChecked() {
		for(VariableIdentifierEntry vie : entries)
			if(!vie.isChecked())
				return false;
		return true;
	}
	
	/**
	 * Entries whose variable is unregistered or unavailable keep their current state.
	 */
	public void setChecked(boolean value, Context context) {
		for(VariableIdentifierEntry vie : entries) {
			String identifier = vie.getIdentifier();
			ITextVariable variable = TextVariablesManager.getVariable(identifier);
			if(variable == null || !variable.isAvailable(context, identifier))
				continue;
			
			vie.setChecked(value);
		}
	}
	
	
}
