/*
 * Maps PositionResources ordinal keys to Turkish ordinal words in the constructor via addValue.
 * Keys cover first to twentieth, then the tens up to Hundredth. No entries exist for positions
 * between those tens.
 */
package de.sellerix.minimaltext.independentresources.tr;

import de.sellerix.minimaltext.independentresources.PositionResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class PositionResourceProvider extends ResourceProviderBase<PositionResources> {
    public PositionResourceProvider() {
        super();
        
        // Each ordinal is the cardinal word from NumberResourceProvider plus a suffix chosen by
        // its last vowel: -inci, -ıncı, -uncu or -üncü. After a word ending in a vowel, the suffix
        // loses its first vowel. For example, Dokuz gives "Dokuzuncu", Üç gives "Üçüncü" and İki
        // gives "İkinci".
        addValue(PositionResources.First, "Birinci");
        addValue(PositionResources.Second, "İkinci");
        addValue(PositionResources.Third, "Üçüncü");
        addValue(PositionResources.Fourth, "Dördüncü");
        addValue(PositionResources.Fifth, "Beşinci");
        addValue(PositionResources.Sixth, "Altıncı");
        addValue(PositionResources.Seventh, "Yedinci");
        addValue(PositionResources.Eighth, "Sekizinci");
        addValue(PositionResources.Ninth, "Dokuzuncu");
        addValue(PositionResources.Tenth, "Onuncu");
        addValue(PositionResources.Eleventh, "Onbirinci");
        addValue(PositionResources.Twelfth, "Onikinci");
        addValue(PositionResources.Thirteenth, "Onüçüncü");
        addValue(PositionResources.Fourteenth, "Ondördüncü");
        addValue(PositionResources.Fifteenth, "Onbeşinci");
        addValue(PositionResources.Sixteenth, "Onaltıncı");
        addValue(PositionResources.Seventeenth, "Onyedinci");
        addValue(PositionResources.Eighteenth, "Onsekizinci");
        addValue(PositionResources.Nineteenth, "Ondokuzuncu");
        addValue(PositionResources.Twentieth, "Yirminci");

        // The tens follow the same vowel rule, e.g. Kırk gives "Kırkıncı", Elli gives "Ellinci"
        // and Yüz gives "Yüzüncü".
        addValue(PositionResources.Thirtieth, "Otuzuncu");
        addValue(PositionResources.Fourtieth, "Kırkıncı");
        addValue(PositionResources.Fiftieth, "Ellinci");
        addValue(PositionResources.Sixtieth, "Altmışıncı");
        addValue(PositionResources.Seventieth, "Yetmişinci");
        addValue(PositionResources.Eightieth, "Sekseninci");
        addValue(PositionResources.Ninetieth, "Doksanıncı");
        addValue(PositionResources.Hundredth, "Yüzüncü");
    }
}
