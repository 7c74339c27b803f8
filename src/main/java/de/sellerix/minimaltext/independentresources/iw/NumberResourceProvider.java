/*
 * Supplies the number word table through addValue, inherited from ResourceProviderBase, registered
 * once in the constructor. Keys cover zero to twenty one by one, then only the tens, hundred and
 * thousand. No single key exists for values such as 21 or 150.
 */
package de.sellerix.minimaltext.independentresources.iw;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider()
    {
        // Zero's string is also registered for the three zero-minute keys in TimeResourceProvider.
        this.addValue(NumberResources.Zero, "\u05d0\u05e4\u05e1");
        this.addValue(NumberResources.One, "\u05d0\u05d7\u05d3");
        this.addValue(NumberResources.Two, "\u05e9\u05ea\u05d9\u05d9\u05dd");
        this.addValue(NumberResources.Three, "\u05e9\u05dc\u05d5\u05e9");
        this.addValue(NumberResources.Four, "\u05d0\u05e8\u05d1\u05e2");
        this.addValue(NumberResources.Five, "\u05d7\u05de\u05e9");
        this.addValue(NumberResources.Six, "\u05e9\u05e9");
        this.addValue(NumberResources.Seven, "\u05e9\u05d1\u05e2");
        this.addValue(NumberResources.Eight, "\u05e9\u05de\u05d5\u05e0\u05d4");
        this.addValue(NumberResources.Nine, "\u05ea\u05e9\u05e2");
        this.addValue(NumberResources.Ten, "\u05e2\u05e9\u05e8");
        // Eleven through Nineteen are two escaped words joined by a literal ASCII hyphen, and all
        // nine share the same second word.
        this.addValue(NumberResources.Eleven, "\u05d0\u05d7\u05ea-\u05e2\u05e9\u05e8\u05d4");
        this.addValue(NumberResources.Twelve, "\u05e9\u05ea\u05d9\u05dd-\u05e2\u05e9\u05e8\u05d4");
        // From Thirteen on, the first word equals the matching single digit text above; for
        // example, Thirteen starts with exactly Three's string. Eleven and Twelve instead start
        // with forms that differ from One and Two.
        this.addValue(NumberResources.Thirteen, "\u05e9\u05dc\u05d5\u05e9-\u05e2\u05e9\u05e8\u05d4");
        this.addValue(NumberResources.Fourteen, "\u05d0\u05e8\u05d1\u05e2-\u05e2\u05e9\u05e8\u05d4");
        this.addValue(NumberResources.Fifteen, "\u05d7\u05de\u05e9-\u05e2\u05e9\u05e8\u05d4");
        this.addValue(NumberResources.Sixteen, "\u05e9\u05e9-\u05e2\u05e9\u05e8\u05d4");
        this.addValue(NumberResources.Seventeen, "\u05e9\u05d1\u05e2-\u05e2\u05e9\u05e8\u05d4");
        this.addValue(NumberResources.Eighteen, "\u05e9\u05de\u05d5\u05e0\u05d4-\u05e2\u05e9\u05e8\u05d4");
        this.addValue(NumberResources.Nineteen, "\u05ea\u05e9\u05e2-\u05e2\u05e9\u05e8\u05d4");
        // Tens are single escaped words with no hyphen. PositionResourceProvider registers these
        // same strings for Twentieth to Ninetieth.
        this.addValue(NumberResources.Twenty, "\u05e2\u05e9\u05e8\u05d9\u05dd");
        this.addValue(NumberResources.Thirty, "\u05e9\u05dc\u05d5\u05e9\u05d9\u05dd");
        this.addValue(NumberResources.Forty, "\u05d0\u05e8\u05d1\u05e2\u05d9\u05dd");
        this.addValue(NumberResources.Fifty, "\u05d7\u05de\u05d9\u05e9\u05d9\u05dd");
        this.addValue(NumberResources.Sixty, "\u05e9\u05d9\u05e9\u05d9\u05dd");
        this.addValue(NumberResources.Seventy, "\u05e9\u05d1\u05e2\u05d9\u05dd");
        this.addValue(NumberResources.Eighty, "\u05e9\u05de\u05d5\u05e0\u05d9\u05dd");
        this.addValue(NumberResources.Ninety, "\u05ea\u05e9\u05e2\u05d9\u05dd");
        this.addValue(NumberResources.Hundred, "\u05de\u05d0\u05d4");
        this.addValue(NumberResources.Thousand, "\u05d0\u05dc\u05e3");
    }
}
