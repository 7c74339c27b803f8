/*
 * Callback naming the one TextRow whose parts were changed.
 */
package de.sellerix.minimaltext.ui;

import de.sellerix.minimaltext.textvariables.TextRow;

public interface OnTextRowChangeListener {
	void onTextRowChanged(TextRow row);
}
