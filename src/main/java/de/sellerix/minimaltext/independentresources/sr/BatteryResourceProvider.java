/*
 * Maps battery-status keys to Serbian words in Cyrillic script, using twelve fixed pairs handed to
 * the inherited addValue in the constructor.
 */
package de.sellerix.minimaltext.independentresources.sr;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Потпуно");
        addValue(BatteryResources.Charged, "Напуњен");
        addValue(BatteryResources.Charging, "Пуни се");
        addValue(BatteryResources.Discharging, "Празни се");
        addValue(BatteryResources.Dead, "Празна");
        addValue(BatteryResources.Good, "Добра");
        // Unlike the Slovene table, OverVoltage_Over and OverHeat_Over get different words here,
        // Превелика and Превише.
        addValue(BatteryResources.OverVoltage_Over, "Превелика");
        addValue(BatteryResources.Voltage, "Волтажа");
        addValue(BatteryResources.OverHeat_Over, "Превише");
        addValue(BatteryResources.Heat, "Загрејана");
        // AC and USB stay in Latin letters, the only values in this table that are not Cyrillic.
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
