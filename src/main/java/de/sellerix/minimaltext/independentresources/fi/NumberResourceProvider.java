/*
 * Supplies Finnish words for the numbers named by NumberResources, all added in the constructor.
 * It covers each number from zero to nineteen, the tens from twenty to ninety, and then hundred
 * and thousand.
 */
package de.sellerix.minimaltext.independentresources.fi;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {

    public NumberResourceProvider(){
        addValue(NumberResources.Zero, "Nolla");
        addValue(NumberResources.One, "Yksi");
        addValue(NumberResources.Two, "Kaksi");
        addValue(NumberResources.Three, "Kolme");
        addValue(NumberResources.Four, "Neljä");
        addValue(NumberResources.Five, "Viisi");
        addValue(NumberResources.Six, "Kuusi");
        addValue(NumberResources.Seven, "Seitsemän");
        addValue(NumberResources.Eight, "Kahdeksan");
        addValue(NumberResources.Nine, "Yhdeksän");
        addValue(NumberResources.Ten, "Kymmenen");
        // Eleven to nineteen are built from the unit word plus "toista", e.g. Yksi plus toista
        // gives Yksitoista for 11.
        addValue(NumberResources.Eleven, "Yksitoista");
        addValue(NumberResources.Twelve, "Kaksitoista");
        addValue(NumberResources.Thirteen, "Kolmetoista");
        addValue(NumberResources.Fourteen, "Neljätoista");
        addValue(NumberResources.Fifteen, "Viisitoista");
        addValue(NumberResources.Sixteen, "Kuusitoista");
        addValue(NumberResources.Seventeen, "Seitsemäntoista");
        addValue(NumberResources.Eighteen, "Kahdeksantoista");
        addValue(NumberResources.Nineteen, "Yhdeksäntoista");
        // Tens are the unit word plus "kymmentä", e.g. Kolme plus kymmentä gives Kolmekymmentä for
        // 30, and numbers between the tens have no entry of their own here.
        addValue(NumberResources.Twenty, "Kaksikymmentä");
        addValue(NumberResources.Thirty, "Kolmekymmentä");
        addValue(NumberResources.Forty, "Neljäkymmentä");
        addValue(NumberResources.Fifty, "Viisikymmentä");
        addValue(NumberResources.Sixty, "Kuusikymmentä");
        addValue(NumberResources.Seventy, "Seitsemänkymmentä");
        addValue(NumberResources.Eighty, "Kahdeksankymmentä");
        addValue(NumberResources.Ninety, "Yhdeksänkymmentä");
        // Sata and Tuhat are the singular forms meaning one hundred and one thousand.
        addValue(NumberResources.Hundred, "Sata");
        addValue(NumberResources.Thousand, "Tuhat");
    }
}
