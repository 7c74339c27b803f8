/*
 * Supplies Korean display text for battery-status keys: the constructor pairs each
 * BatteryResources key with a string through the inherited addValue, so the whole table is filled
 * at construction.
 */
package de.sellerix.minimaltext.independentresources.ko;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "완료");
        addValue(BatteryResources.Charged, "충전");
        addValue(BatteryResources.Charging, "충전중");
        addValue(BatteryResources.Discharging, "방전");
        addValue(BatteryResources.Dead, "좋지않은");
        addValue(BatteryResources.Good, "좋은");
        // OverVoltage_Over and OverHeat_Over both map to the same string "과한".
        addValue(BatteryResources.OverVoltage_Over, "과한");
        addValue(BatteryResources.Voltage, "전압");
        addValue(BatteryResources.OverHeat_Over, "과한");
        addValue(BatteryResources.Heat, "열");
        // AC and Usb keep Latin text rather than Korean words.
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
