/*
 * Keeps a display name and an ordered list of text rows, where a null list marks the entry as
 * custom; toString returns the name and the other methods edit or read the list.
 */
package de.sellerix.minimaltext;

import de.sellerix.minimaltext.textvariables.TextRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PredefinedConfigurationEntry {
    private List<TextRow> textRows = new ArrayList<TextRow>();
    private String name;

    public PredefinedConfigurationEntry(String name, TextRow ... rows) {
        this.name = name;
        // Calling with no rows gives an empty list that is not custom; only a null array passed
        // explicitly leaves the list null.
        if(rows != null) {
            for(int i = 0; i < rows.length; i++) {
                this.textRows.add(rows[i]);
            }
        } else {
            this.textRows = null;
        }
    }

    /**
     * The row methods below use the list directly, so they need an entry that is not custom.
     */
    public boolean isCustom() {
        return textRows == null;
    }

    public String toString() {
        return this.name;
    }

    public void addTextRow(TextRow row) {
        textRows.add(row);
    }
    public void removeTextRow(TextRow row) {
        textRows.remove(row);
    }

    public Iterator<TextRow> textRowIterator() {
        return textRows.iterator();
    }

    /**
     * The result is a new array, so changing it leaves the list as it is.
     */
    public TextRow[] getTextRowArray() {
        return textRows.toArray(new TextRow[0]);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
