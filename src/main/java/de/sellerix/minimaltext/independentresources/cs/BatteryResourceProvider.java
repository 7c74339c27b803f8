package de.sellerix.minimaltext.independentresources.cs;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Czech battery words, one entry for each BatteryResources constant.
 */
public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Plně");
        addValue(BatteryResources.Charged, "Nabito");
        addValue(BatteryResources.Charging, "Nabíjí se");
        addValue(BatteryResources.Discharging, "Vybíjí se");
        // The health words are feminine, agreeing with "baterie".
        addValue(BatteryResources.Dead, "Mrtvá");
        addValue(BatteryResources.Good, "Dobrá");
        // The "_Over" words pair with the following word: "Vysoké Napětí" (high voltage) and
        // "Vysoká Teplota" (high temperature).
        addValue(BatteryResources.OverVoltage_Over, "Vysoké");
        addValue(BatteryResources.Voltage, "Napětí");
        addValue(BatteryResources.OverHeat_Over, "Vysoká");
        addValue(BatteryResources.Heat, "Teplota");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
