/*
 * Callback that receives the complete list of text rows after a change.
 */
package de.sellerix.minimaltext.ui;

import de.sellerix.minimaltext.textvariables.TextRow;

import java.util.List;

public interface OnTextRowsChangeListener {
	void onTextRowsChanged(List<TextRow> rows);
}
