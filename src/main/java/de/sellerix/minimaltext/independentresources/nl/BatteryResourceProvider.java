/*
 * Supplies Dutch text for battery-status keys, filled in the constructor through the inherited
 * addValue.
 */
package de.sellerix.minimaltext.independentresources.nl;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Volledig");
        addValue(BatteryResources.Charged, "Opgeladen");
        addValue(BatteryResources.Charging, "Opladen");
        addValue(BatteryResources.Discharging, "Ontladen");
        addValue(BatteryResources.Dead, "Dood");
        addValue(BatteryResources.Good, "Goed");
        // OverVoltage_Over and OverHeat_Over both map to "Over", so the two keys give the same
        // text.
        addValue(BatteryResources.OverVoltage_Over, "Over");
        addValue(BatteryResources.Voltage, "Spanning");
        addValue(BatteryResources.OverHeat_Over, "Over");
        addValue(BatteryResources.Heat, "Verhit");
        // AC and Usb keep their Latin abbreviations.
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
