/*
 * English words for the BatteryResources keys, registered once by the constructor through
 * addValue. The states are single words; "Fully" and "Charged" are separate entries, so "Fully
 * Charged" takes two keys.
 */
package de.sellerix.minimaltext.independentresources.en;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * English battery words. Over-voltage and overheat are two words each, "Over" plus the Voltage or
 * Heat word.
 */
public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Fully");
        addValue(BatteryResources.Charged, "Charged");
        addValue(BatteryResources.Charging, "Charging");
        addValue(BatteryResources.Discharging, "Discharging");
        addValue(BatteryResources.Dead, "Dead");
        addValue(BatteryResources.Good, "Good");
        addValue(BatteryResources.OverVoltage_Over, "Over");
        addValue(BatteryResources.Voltage, "Voltage");
        addValue(BatteryResources.OverHeat_Over, "Over");
        addValue(BatteryResources.Heat, "Heat");
        // AC and USB name power sources and stay in capitals; the Usb key is mixed case but its
        // text is "USB".
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
