/*
 * Holds one selectable identifier: its string, a name resource, a checked flag and a count. The
 * count starts at 1, increase raises it without limit and decrease never takes it below 1. The
 * class is Serializable, so it can travel inside saved instance state.
 */
package de.sellerix.minimaltext.uinext.layouteditor;

import java.io.Serializable;

class VariableIdentifierEntry implements Serializable {

    private static final long serialVersionUID = 7848966268233901247L;
    private int nameResourceId;
    private String identifier;
    private boolean isChecked;
    private int count;

    public VariableIdentifierEntry(String identifier, int nameResourceId) {
        this.identifier = identifier;
        this.nameResourceId = nameResourceId;
        this.count = 1;
    }

    /**
     * Floors the count at 1: decreasing from 1 leaves it at 1.
     */
    public void decrease() {
        count--;
        if(count<=0) count = 1;
    }

    public int getCount() {
        return count;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }

    public void increase() {
        count++;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
