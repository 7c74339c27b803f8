package de.sellerix.minimaltext.independentresources.ar;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Arabic battery words, one entry for each BatteryResources constant. The adjectives are
 * feminine to agree with "البطارية".
 */
public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        // Fully plus Charged reads "كاملة الشحن" (full of charge), which keeps the Arabic word
        // order without swapping the meaning of the two keys.
        addValue(BatteryResources.Fully, "كاملة");
        addValue(BatteryResources.Charged, "الشحن");
        addValue(BatteryResources.Charging, "قيد الشحن");
        addValue(BatteryResources.Discharging, "قيد التفريغ");
        addValue(BatteryResources.Dead, "تالفة");
        addValue(BatteryResources.Good, "جيدة");
        // Both Over keys hold "فرط" (excess), which comes first in Arabic: "فرط الجهد" and
        // "فرط الحرارة".
        addValue(BatteryResources.OverVoltage_Over, "فرط");
        addValue(BatteryResources.Voltage, "الجهد");
        addValue(BatteryResources.OverHeat_Over, "فرط");
        addValue(BatteryResources.Heat, "الحرارة");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
