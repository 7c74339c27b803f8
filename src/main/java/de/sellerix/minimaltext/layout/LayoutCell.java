/*
 * Holds one grid cell's placeholder text; EMPTY is a shared blank cell.
 */
package de.sellerix.minimaltext.layout;

public class LayoutCell {
    public static final LayoutCell EMPTY = new LayoutCell();

    public String dummyText;
}
