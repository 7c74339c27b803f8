/*
 * Fills a ResourceProviderBase with Turkish display strings for battery states, health and charger
 * source, using one addValue call per BatteryResources key in the constructor. The two _Over keys
 * share the phrase "Aşırı yüksek", while Voltage and Heat carry their own nouns. AC and Usb stay
 * as Latin abbreviations.
 */
package de.sellerix.minimaltext.independentresources.tr;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        super();

        addValue(BatteryResources.Fully, "Tam");
        addValue(BatteryResources.Charged, "Dolduruldu");
        addValue(BatteryResources.Charging, "Doluyor");
        addValue(BatteryResources.Discharging, "Kullanılıyor");
        addValue(BatteryResources.Dead, "Boş");
        addValue(BatteryResources.Good, "İyi");
        addValue(BatteryResources.OverVoltage_Over, "Aşırı yüksek");
        addValue(BatteryResources.Voltage, "Voltaj");
        addValue(BatteryResources.OverHeat_Over, "Aşırı yüksek");
        addValue(BatteryResources.Heat, "Isınma");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
