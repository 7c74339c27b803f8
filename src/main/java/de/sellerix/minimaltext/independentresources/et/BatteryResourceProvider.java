/*
 * Builds the Estonian word table for battery states and power sources. The constructor pairs each
 * BatteryResources key with its text through the inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.et;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Täis");
        addValue(BatteryResources.Charged, "Laetud");
        addValue(BatteryResources.Charging, "Laeb");
        // Discharging is two words, Laeb tühjaks.
        addValue(BatteryResources.Discharging, "Laeb tühjaks");
        addValue(BatteryResources.Dead, "Surnud");
        addValue(BatteryResources.Good, "Hea");
        addValue(BatteryResources.OverVoltage_Over, "Üle");
        addValue(BatteryResources.Voltage, "Pinge");
        // OverHeat_Over repeats the Üle given to OverVoltage_Over.
        addValue(BatteryResources.OverHeat_Over, "Üle");
        addValue(BatteryResources.Heat, "Kuumenenud");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
