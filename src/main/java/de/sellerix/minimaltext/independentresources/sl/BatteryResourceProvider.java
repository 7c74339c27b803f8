/*
 * Fills a lookup from battery-status keys to Slovene display words by passing twelve fixed
 * key-text pairs to the inherited addValue, all during construction.
 */
package de.sellerix.minimaltext.independentresources.sl;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Polno");
        addValue(BatteryResources.Charged, "Napolnjena");
        addValue(BatteryResources.Charging, "Polnjenje");
        addValue(BatteryResources.Discharging, "Praznjenje");
        addValue(BatteryResources.Dead, "Mrtva");
        addValue(BatteryResources.Good, "Dobra");
        // OverVoltage_Over and OverHeat_Over map to the same text, Pre, but stay separate keys
        // with their own entries.
        addValue(BatteryResources.OverVoltage_Over, "Pre");
        addValue(BatteryResources.Voltage, "napetost");
        addValue(BatteryResources.OverHeat_Over, "Pre");
        addValue(BatteryResources.Heat, "grevanje");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
