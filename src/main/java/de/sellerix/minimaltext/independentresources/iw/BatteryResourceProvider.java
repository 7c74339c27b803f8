/*
 * Registers the fixed display text for each battery key through addValue, inherited from
 * ResourceProviderBase, all in the constructor. An instance therefore holds its table as soon as
 * it is built.
 */
package de.sellerix.minimaltext.independentresources.iw;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider()
    {
        this.addValue(BatteryResources.Fully, "\u05de\u05dc\u05d0");
        this.addValue(BatteryResources.Charged, "\u05d8\u05e2\u05d5\u05df");
        this.addValue(BatteryResources.Charging, "\u05d8\u05d5\u05e2\u05df");
        this.addValue(BatteryResources.Discharging, "\u05e4\u05d5\u05e8\u05e7");
        this.addValue(BatteryResources.Dead, "\u05de\u05ea\u05d4");
        this.addValue(BatteryResources.Good, "\u05d8\u05d5\u05d1");
        // OverVoltage_Over and OverHeat_Over get the identical string, while Voltage and Heat are
        // registered as keys of their own.
        this.addValue(BatteryResources.OverVoltage_Over, "\u05d9\u05ea\u05e8");
        this.addValue(BatteryResources.Voltage, "\u05de\u05ea\u05d7");
        this.addValue(BatteryResources.OverHeat_Over, "\u05d9\u05ea\u05e8");
        this.addValue(BatteryResources.Heat, "\u05d7\u05d5\u05dd");
        this.addValue(BatteryResources.AC, "\u05d7\u05e9\u05de\u05dc");
        // Usb is the only entry here given as plain ASCII rather than Unicode escapes.
        this.addValue(BatteryResources.Usb, "USB");
    }

}
