/*
 * Supplies the Russian text for each battery state key by pairing it with a string through
 * addValue in the constructor, so a new instance holds all twelve entries as soon as it is built.
 */
package de.sellerix.minimaltext.independentresources.ru;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Полностью");
        addValue(BatteryResources.Charged, "Заряжена");
        addValue(BatteryResources.Charging, "Зарядка");
        addValue(BatteryResources.Discharging, "Разрядка");
        addValue(BatteryResources.Dead, "Неисправна");
        addValue(BatteryResources.Good, "Исправна");
        // OverVoltage_Over and OverHeat_Over both map to the prefix "Пере", which is kept separate
        // from the Voltage and Heat words.
        addValue(BatteryResources.OverVoltage_Over, "Пере");
        addValue(BatteryResources.Voltage, "Напряжение");
        addValue(BatteryResources.OverHeat_Over, "Пере");
        addValue(BatteryResources.Heat, "Нагрев");
        // AC maps to a two-word phrase, while Usb keeps the Latin "USB".
        addValue(BatteryResources.AC, "От сети");
        addValue(BatteryResources.Usb, "USB");
    }
}
