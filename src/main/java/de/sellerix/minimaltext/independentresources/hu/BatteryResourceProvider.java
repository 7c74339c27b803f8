/*
 * Supplies Hungarian display words for battery status keys. The constructor pairs each
 * BatteryResources key with its text through the inherited addValue, so the table is filled once
 * construction returns.
 */
package de.sellerix.minimaltext.independentresources.hu;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Teljesen");
        addValue(BatteryResources.Charged, "Feltöltve");
        addValue(BatteryResources.Charging, "Töltődik");
        addValue(BatteryResources.Discharging, "Merül");
        addValue(BatteryResources.Dead, "Rossz");
        addValue(BatteryResources.Good, "Jó");
        // OverVoltage_Over and OverHeat_Over get the same word, "TúlMagas", so a caller sees
        // identical text for both over-limit keys.
        addValue(BatteryResources.OverVoltage_Over, "TúlMagas");
        addValue(BatteryResources.Voltage, "Feszültség");
        addValue(BatteryResources.OverHeat_Over, "TúlMagas");
        addValue(BatteryResources.Heat, "Hőmérséklet");
        addValue(BatteryResources.AC, "Hálózat");
        addValue(BatteryResources.Usb, "USB");
    }
}
