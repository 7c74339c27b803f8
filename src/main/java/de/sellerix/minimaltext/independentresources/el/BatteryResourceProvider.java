/*
 * Registers the Greek text for battery resource keys in the constructor, covering the same twelve
 * keys as the German battery table.
 */
package de.sellerix.minimaltext.independentresources.el;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Πλήρης");
        addValue(BatteryResources.Charged, "Φορτισμένη");
        addValue(BatteryResources.Charging, "Φόρτιση");
        addValue(BatteryResources.Discharging, "Αποφόρτιση");
        addValue(BatteryResources.Dead, "Ελαττωματική");
        addValue(BatteryResources.Good, "Υγιής");
        // Both _Over keys share the word Πάνω, so that text alone does not tell voltage from heat,
        // and Voltage and Heat supply the second word.
        addValue(BatteryResources.OverVoltage_Over, "Πάνω");
        addValue(BatteryResources.Voltage, "Τάση");
        addValue(BatteryResources.OverHeat_Over, "Πάνω");
        addValue(BatteryResources.Heat, "Θερμότητα");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
