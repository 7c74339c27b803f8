/*
 * Supplies the text variable entries listed for a category index.
 */
package de.sellerix.minimaltext.uinext.layouteditor;

import java.util.List;

public interface IVariableEntryProvider {
    public List<TextVariableEntry> getEntries(int category);
}
