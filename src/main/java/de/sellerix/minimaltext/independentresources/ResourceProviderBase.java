/*
 * Stores text in a HashMap keyed by a Pair of key and optional flag. Subclasses fill the map in
 * their constructors through addValue, and callers read it with hasValue and getValue.
 */
package de.sellerix.minimaltext.independentresources;

import android.content.Context;

import de.sellerix.common.collections.Pair;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.HashMap;

public class ResourceProviderBase<T> implements ResourceProvider<T> {
	private HashMap<Pair<T, Boolean>, String> values;
	
	public ResourceProviderBase() {
		values = new HashMap<Pair<T, Boolean>, String>();
	}
	
	/**
	 * Stores the entry under a null option; lookups compare the option exactly, so asking with
	 * TRUE or FALSE will not find this entry.
	 */
	protected void addValue(T key, String value) {
		addValue(key, null, value);
	}
	
	protected void addValue(T key, Boolean option, String value) {
		values.put(new Pair<T, Boolean>(key, option), value);
	}
	
	@Override
	public String getValue(T key, Boolean option, ITextContext context) {
		return values.get(new Pair<T, Boolean>(key, option));
	}

	@Override
	public boolean hasValue(T key, Boolean option, ITextContext context) {
		return values.containsKey(new Pair<T, Boolean>(key, option));
	}

	protected String getResource(Context context, int resourceId) {
		return context.getResources().getString(resourceId);
	}
}
