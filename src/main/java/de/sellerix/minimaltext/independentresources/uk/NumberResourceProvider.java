/*
 * Maps NumberResources keys to Ukrainian cardinal words through the inherited addValue, all
 * registered in the constructor. Only 0 to 20, the tens from 30 to 90, hundred and thousand have
 * entries, so a value such as 45 has no single key here.
 */
package de.sellerix.minimaltext.independentresources.uk;

import de.sellerix.minimaltext.independentresources.NumberResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class NumberResourceProvider extends ResourceProviderBase<NumberResources> {
    public NumberResourceProvider() {
        addValue(NumberResources.Zero, "Нуль");
        // One and Two are given in their feminine forms, which agree with feminine nouns; a
        // masculine noun would take different forms of these two words.
        addValue(NumberResources.One, "Одна");
        addValue(NumberResources.Two, "Дві");
        addValue(NumberResources.Three, "Три");
        addValue(NumberResources.Four, "Чотири");
        addValue(NumberResources.Five, "П'ять");
        addValue(NumberResources.Six, "Шість");
        addValue(NumberResources.Seven, "Сім");
        addValue(NumberResources.Eight, "Вісім");
        addValue(NumberResources.Nine, "Дев'ять");
        addValue(NumberResources.Ten, "Десять");
        addValue(NumberResources.Eleven, "Одинадцять");
        addValue(NumberResources.Twelve, "Дванадцять");
        addValue(NumberResources.Thirteen, "Тринадцять");
        addValue(NumberResources.Fourteen, "Чотирнадцять");
        addValue(NumberResources.Fifteen, "П'ятнадцять");
        addValue(NumberResources.Sixteen, "Шістнадцять");
        addValue(NumberResources.Seventeen, "Сімнадцять");
        addValue(NumberResources.Eighteen, "Вісімнадцять");
        addValue(NumberResources.Nineteen, "Дев'ятнадцять");
        addValue(NumberResources.Twenty, "Двадцять");
        addValue(NumberResources.Thirty, "Тридцять");
        addValue(NumberResources.Forty, "Сорок");
        addValue(NumberResources.Fifty, "П'ятдесят");
        addValue(NumberResources.Sixty, "Шістдесят");
        addValue(NumberResources.Seventy, "Сімдесят");
        addValue(NumberResources.Eighty, "Вісімдесят");
        addValue(NumberResources.Ninety, "Дев'яносто");
        // Hundred and Thousand are the bare words for one hundred and one thousand, while plurals
        // such as two hundred take different words in Ukrainian and have no entry.
        addValue(NumberResources.Hundred, "Сто");
        addValue(NumberResources.Thousand, "Тисяча");
    }
}
