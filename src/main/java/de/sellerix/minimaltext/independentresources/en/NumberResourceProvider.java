/*
 * English number words for the NumberResources keys, registered through addValue in the
 * constructor. Only the basic words are stored: each number from zero to twenty, the round tens up
 * to ninety, and the scale words hundred and thousand.
 */
package de.sellerix.minimaltext.independentresources.en;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * English cardinal words keyed by NumberResources. Compound values such as 21 are built by the
 * text processor from these pieces ("Twenty", "One").
 */
public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {

    public NumberResourceProvider() {
        // "Zero" is the spoken name of 0; the English time words hold a separate "Oh" for a
        // leading zero in the minutes.
        addValue(NumberResources.Zero, "Zero");
        addValue(NumberResources.One, "One");
        addValue(NumberResources.Two, "Two");
        addValue(NumberResources.Three, "Three");
        addValue(NumberResources.Four, "Four");
        addValue(NumberResources.Five, "Five");
        addValue(NumberResources.Six, "Six");
        addValue(NumberResources.Seven, "Seven");
        addValue(NumberResources.Eight, "Eight");
        addValue(NumberResources.Nine, "Nine");
        addValue(NumberResources.Ten, "Ten");
        addValue(NumberResources.Eleven, "Eleven");
        addValue(NumberResources.Twelve, "Twelve");
        // Thirteen to nineteen are stored whole, as single English words that are not formed by
        // joining a ten and a unit.
        addValue(NumberResources.Thirteen, "Thirteen");
        addValue(NumberResources.Fourteen, "Fourteen");
        addValue(NumberResources.Fifteen, "Fifteen");
        addValue(NumberResources.Sixteen, "Sixteen");
        addValue(NumberResources.Seventeen, "Seventeen");
        addValue(NumberResources.Eighteen, "Eighteen");
        addValue(NumberResources.Nineteen, "Nineteen");
        addValue(NumberResources.Twenty, "Twenty");
        addValue(NumberResources.Thirty, "Thirty");
        addValue(NumberResources.Forty, "Forty");
        addValue(NumberResources.Fifty, "Fifty");
        addValue(NumberResources.Sixty, "Sixty");
        addValue(NumberResources.Seventy, "Seventy");
        addValue(NumberResources.Eighty, "Eighty");
        addValue(NumberResources.Ninety, "Ninety");
        // "Hundred" and "Thousand" carry no count, so "One Hundred" needs the One entry as well.
        addValue(NumberResources.Hundred, "Hundred");
        addValue(NumberResources.Thousand, "Thousand");
    }
}
