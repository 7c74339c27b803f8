/*
 * Contract for looking up localized text by a key plus an optional Boolean flag, with a presence
 * check.
 */
package de.sellerix.minimaltext.independentresources;

import de.sellerix.minimaltext.textvariables.ITextContext;

public interface ResourceProvider<T> {
	public boolean hasValue(T key, Boolean option, ITextContext context);
	public String getValue(T key, Boolean option, ITextContext context);
}
