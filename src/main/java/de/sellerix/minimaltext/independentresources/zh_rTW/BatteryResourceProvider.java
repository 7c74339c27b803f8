/*
 * Supplies Traditional Chinese battery status strings, one per BatteryResources key, registered by
 * addValue from ResourceProviderBase once the object is built.
 */
package de.sellerix.minimaltext.independentresources.zh_rTW;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "完全");
        addValue(BatteryResources.Charged, "充電完畢");
        addValue(BatteryResources.Charging, "充電中");
        addValue(BatteryResources.Discharging, "放電中");
        addValue(BatteryResources.Dead, "失效");
        addValue(BatteryResources.Good, "良好");
        // Over-voltage and over-heat share the prefix 過. Voltage here is the two-character 電壓, and
        // Heat is 熱.
        addValue(BatteryResources.OverVoltage_Over, "過");
        addValue(BatteryResources.Voltage, "電壓");
        addValue(BatteryResources.OverHeat_Over, "過");
        addValue(BatteryResources.Heat, "熱");
        // AC is given in Chinese as 交流, while Usb keeps the Latin USB.
        addValue(BatteryResources.AC, "交流");
        addValue(BatteryResources.Usb, "USB");


    }
}
