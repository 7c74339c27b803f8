/*
 * Alternates the accent between neighbouring parts, starting accented or not at index 0.
 */
package de.sellerix.minimaltext.behaviors;

public class SwappingAccentBehavior implements IAccentBehavior {

    private Boolean startAccent;

    public SwappingAccentBehavior(Boolean startAccent) {
        this.startAccent = startAccent;
    }

    @Override
    public Boolean getAccented(int index, int partsCount) {
        // startAccent true accents even indices 0, 2, 4; false accents the odd ones; partsCount is
        // ignored.
        return (index % 2) == (startAccent ? 0 : 1);
    }

    public Boolean getStartAccent() {
        return startAccent;
    }

    public void setStartAccent(Boolean startAccent) {
        this.startAccent = startAccent;
    }
}
