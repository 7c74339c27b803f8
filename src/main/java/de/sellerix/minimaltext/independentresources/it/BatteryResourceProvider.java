/*
 * Supplies Italian battery status words. The constructor pairs each BatteryResources key with its
 * text through the inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.it;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Completamente");
        addValue(BatteryResources.Charged, "Carica");
        // Charging and Discharging are two-word phrases containing a space, "In carica" and "In
        // scarica", unlike the single words elsewhere in this table.
        addValue(BatteryResources.Charging, "In carica");
        addValue(BatteryResources.Discharging, "In scarica");
        addValue(BatteryResources.Dead, "Esaurita");
        addValue(BatteryResources.Good, "Buona");
        // OverVoltage_Over and OverHeat_Over both map to the same prefix word, "Sovra".
        addValue(BatteryResources.OverVoltage_Over, "Sovra");
        addValue(BatteryResources.Voltage, "Tensione");
        addValue(BatteryResources.OverHeat_Over, "Sovra");
        addValue(BatteryResources.Heat, "Temperatura");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
