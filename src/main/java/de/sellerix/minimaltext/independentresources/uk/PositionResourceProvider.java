/*
 * Registers Ukrainian ordinal words for PositionResources keys via the inherited addValue in the
 * constructor. Entries cover first to twentieth, each tens ordinal up to ninetieth, and hundredth,
 * so an ordinal like twenty-first has no single key.
 */
package de.sellerix.minimaltext.independentresources.uk;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {

    public PositionResourceProvider() {

        // Every ordinal here uses the neuter ending -е, so it agrees with neuter nouns; a
        // masculine or feminine noun would need other endings that are not registered.
        this.addValue(PositionResources.First, "Перше");
        this.addValue(PositionResources.Second, "Друге");
        this.addValue(PositionResources.Third, "Третє");
        this.addValue(PositionResources.Fourth,"Четверте");
        this.addValue(PositionResources.Fifth, "П'яте");
        this.addValue(PositionResources.Sixth, "Шосте");
        this.addValue(PositionResources.Seventh, "Сьоме");
        this.addValue(PositionResources.Eighth, "Восьме");
        this.addValue(PositionResources.Ninth, "Дев'яте");
        this.addValue(PositionResources.Tenth, "Десяте");
        this.addValue(PositionResources.Eleventh, "Одинадцяте");
        this.addValue(PositionResources.Twelfth, "Дванадцяте");
        this.addValue(PositionResources.Thirteenth, "Тринадцяте");
        this.addValue(PositionResources.Fourteenth, "Чотирнадцяте");
        this.addValue(PositionResources.Fifteenth, "П'ятнадцяте");
        this.addValue(PositionResources.Sixteenth, "Шістнадцяте");
        this.addValue(PositionResources.Seventeenth, "Сімнадцяте");
        this.addValue(PositionResources.Eighteenth, "Вісімнадцяте");
        this.addValue(PositionResources.Nineteenth, "Дев'ятнадцяте");
        this.addValue(PositionResources.Twentieth, "Двадцяте");
        // The tens ordinals follow twentieth directly, so the table jumps from 20 to 30, 40 and so
        // on up to 90.
        this.addValue(PositionResources.Thirtieth, "Тридцяте");
        this.addValue(PositionResources.Fourtieth, "Сорокове");
        this.addValue(PositionResources.Fiftieth, "Пятидесяте");
        this.addValue(PositionResources.Sixtieth, "Шестидесяте");
        this.addValue(PositionResources.Seventieth, "Семидесяте");
        this.addValue(PositionResources.Eightieth, "Восьмидесяте");
        this.addValue(PositionResources.Ninetieth, "Дев'яносте");
        // Hundredth is the highest ordinal registered.
        this.addValue(PositionResources.Hundredth, "Соте");
    }
}
