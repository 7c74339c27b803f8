package de.sellerix.minimaltext.independentresources.da;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Danish battery words, one entry for each BatteryResources constant.
 */
public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Fuldt");
        addValue(BatteryResources.Charged, "Opladet");
        addValue(BatteryResources.Charging, "Oplader");
        addValue(BatteryResources.Discharging, "Aflader");
        addValue(BatteryResources.Dead, "Død");
        addValue(BatteryResources.Good, "God");
        // Both "_Over" keys hold the prefix "Over": joined with the next word they give
        // "Overspænding" and "Overophedning".
        addValue(BatteryResources.OverVoltage_Over, "Over");
        addValue(BatteryResources.Voltage, "Spænding");
        addValue(BatteryResources.OverHeat_Over, "Over");
        addValue(BatteryResources.Heat, "Ophedning");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
