/*
 * Registers 30 NumberResources words for this package in the constructor through the inherited
 * addValue: zero through ten, eleven through nineteen, the tens from twenty to ninety, then
 * hundred and thousand.
 */
package de.sellerix.minimaltext.independentresources.bava;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {

    /**
     * Constructor
     */
    public NumberResourceProvider() {
        super();

        addValue(NumberResources.Zero, "Nui");
        addValue(NumberResources.One, "Oans");
        addValue(NumberResources.Two, "Zwoa");
        addValue(NumberResources.Three, "Drei");
        addValue(NumberResources.Four, "Fiàre");
        addValue(NumberResources.Five, "Fümfe");
        addValue(NumberResources.Six, "Sexe");
        addValue(NumberResources.Seven, "Simme");
        addValue(NumberResources.Eight, "Achde");
        addValue(NumberResources.Nine, "Naine");
        addValue(NumberResources.Ten, "Zene");

        // Each teen gets a whole word of its own instead of a unit word joined to the word for
        // ten.
        addValue(NumberResources.Eleven, "Äife");
        addValue(NumberResources.Twelve, "Zweife");
        addValue(NumberResources.Thirteen, "Dreizene");
        addValue(NumberResources.Fourteen, "Fiàzene");
        addValue(NumberResources.Fifteen, "Fuchzene");
        addValue(NumberResources.Sixteen, "Sechzene");
        addValue(NumberResources.Seventeen, "Sibbzene");
        addValue(NumberResources.Eighteen, "Achzene");
        addValue(NumberResources.Nineteen, "Nainzene");

        // Only round tens are stored, so there is no entry for a value such as 21 or 35, and
        // Twenty comes straight after Nineteen.
        addValue(NumberResources.Twenty, "Zwanzge");
        addValue(NumberResources.Thirty, "Draissge");
        addValue(NumberResources.Forty, "Fiàzge");
        addValue(NumberResources.Fifty, "Fuchzge");
        addValue(NumberResources.Sixty, "Sechzge");
        addValue(NumberResources.Seventy, "Sibbzge");
        addValue(NumberResources.Eighty, "Achzge");
        addValue(NumberResources.Ninety, "Nainzge");

        // Hundred and Thousand are the only words above ninety, so no single entry covers 200, for
        // example.
        addValue(NumberResources.Hundred, "Hundad");
        addValue(NumberResources.Thousand, "Dausnd");
    }
}
