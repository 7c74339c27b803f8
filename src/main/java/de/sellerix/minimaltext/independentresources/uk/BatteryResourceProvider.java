/*
 * Supplies the Ukrainian text for each battery status key by registering key–text pairs through
 * the inherited addValue in the constructor, so the table is filled as soon as an instance exists.
 */
package de.sellerix.minimaltext.independentresources.uk;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Повністю");
        addValue(BatteryResources.Charged, "Заряджена");
        addValue(BatteryResources.Charging, "Зарядка");
        addValue(BatteryResources.Discharging, "Розрядка");
        addValue(BatteryResources.Dead, "Несправна");
        addValue(BatteryResources.Good, "Справна");
        // Both _Over keys carry the identical text, so the shared prefix has to be edited in two
        // places to stay consistent.
        addValue(BatteryResources.OverVoltage_Over, "Пере");
        addValue(BatteryResources.Voltage, "Напруга");
        addValue(BatteryResources.OverHeat_Over, "Пере");
        addValue(BatteryResources.Heat, "Нагрів");
        addValue(BatteryResources.AC, "Зовнішнє живлення");
        addValue(BatteryResources.Usb, "USB");
    }
}
