/*
 * Decides whether the part at index, out of partsCount parts, is accented.
 */
package de.sellerix.minimaltext.behaviors;

public interface IAccentBehavior {
    public Boolean getAccented(int index, int partsCount);
}
