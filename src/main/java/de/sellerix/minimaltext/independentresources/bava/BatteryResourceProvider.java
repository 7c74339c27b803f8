/*
 * Builds the battery text table for this package: the constructor pairs twelve BatteryResources
 * constants with display strings through the inherited addValue, so a new provider holds them once
 * it is created.
 */
package de.sellerix.minimaltext.independentresources.bava;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    /**
     * Constructor
     */
    public BatteryResourceProvider() {
        super();

        addValue(BatteryResources.Fully, "Voi");
        addValue(BatteryResources.Charged, "Aufgeladn");
        addValue(BatteryResources.Charging, "Lod");
        addValue(BatteryResources.Discharging, "Weadlaar");
        addValue(BatteryResources.Dead, "Hinüba");
        addValue(BatteryResources.Good, "Guad");
        // Over-voltage is split across two keys, the OverVoltage_Over word and the Voltage word,
        // the same way OverHeat_Over and Heat are split below.
        addValue(BatteryResources.OverVoltage_Over, "Zvui");
        addValue(BatteryResources.Voltage, "Spannung");
        addValue(BatteryResources.OverHeat_Over, "Z'");
        addValue(BatteryResources.Heat, "Warm");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
