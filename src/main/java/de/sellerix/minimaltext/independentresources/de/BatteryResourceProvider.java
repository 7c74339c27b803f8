/*
 * Registers the German text for each battery resource key, one addValue call per key in the
 * constructor, so a new instance already holds the full table.
 */
package de.sellerix.minimaltext.independentresources.de;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Voll");
        addValue(BatteryResources.Charged, "Geladen");
        addValue(BatteryResources.Charging, "Lädt");
        addValue(BatteryResources.Discharging, "Entlädt");
        addValue(BatteryResources.Dead, "Tot");
        addValue(BatteryResources.Good, "Gut");
        // The _Over keys hold only a first word, and Voltage and Heat hold the word that follows,
        // as in Über plus Spannung.
        addValue(BatteryResources.OverVoltage_Over, "Über");
        addValue(BatteryResources.Voltage, "Spannung");
        addValue(BatteryResources.OverHeat_Over, "Zu");
        addValue(BatteryResources.Heat, "Warm");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
