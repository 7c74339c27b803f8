/*
 * Norwegian battery-status text: the constructor calls the inherited addValue for twelve
 * BatteryResources keys, so every entry exists as soon as an instance is built.
 */
package de.sellerix.minimaltext.independentresources.no;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Fullstendig");
        addValue(BatteryResources.Charged, "Ladet");
        addValue(BatteryResources.Charging, "Lader");
        addValue(BatteryResources.Discharging, "Utlader");
        addValue(BatteryResources.Dead, "Dødt");
        addValue(BatteryResources.Good, "Bra");
        // OverVoltage_Over and OverHeat_Over both get "Over", so the text alone does not tell the
        // two apart.
        addValue(BatteryResources.OverVoltage_Over, "Over");
        addValue(BatteryResources.Voltage, "Spenning");
        addValue(BatteryResources.OverHeat_Over, "Over");
        addValue(BatteryResources.Heat, "Oppvarmet");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
