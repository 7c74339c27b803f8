/*
 * Supplies Simplified Chinese battery status strings. The constructor registers one text per
 * BatteryResources key through addValue from ResourceProviderBase, so every value is in place once
 * the object is built.
 */
package de.sellerix.minimaltext.independentresources.zh_rCN;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "完全");
        addValue(BatteryResources.Charged, "充满");
        addValue(BatteryResources.Charging, "充电中");
        addValue(BatteryResources.Discharging, "放电中");
        addValue(BatteryResources.Dead, "无电");
        addValue(BatteryResources.Good, "良好");
        // Over-voltage and over-heat share the prefix character 过. They are kept as keys separate
        // from Voltage (压) and Heat (热).
        addValue(BatteryResources.OverVoltage_Over, "过");
        addValue(BatteryResources.Voltage, "压");
        addValue(BatteryResources.OverHeat_Over, "过");
        addValue(BatteryResources.Heat, "热");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");


    }
}
