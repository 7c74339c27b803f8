/*
 * Builds the Spanish word table for battery states and power sources. The constructor pairs each
 * BatteryResources key with its text through the inherited addValue, so the table is filled as
 * soon as an instance exists.
 */
package de.sellerix.minimaltext.independentresources.es;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Llena");
        addValue(BatteryResources.Charged, "Cargada");
        addValue(BatteryResources.Charging, "Cargando");
        addValue(BatteryResources.Discharging, "Descargando");
        addValue(BatteryResources.Dead, "Muerta");
        addValue(BatteryResources.Good, "Buena");
        // OverVoltage_Over and OverHeat_Over share the text Sobre, so the word alone does not show
        // which key produced it.
        addValue(BatteryResources.OverVoltage_Over, "Sobre");
        addValue(BatteryResources.Voltage, "Voltaje");
        addValue(BatteryResources.OverHeat_Over, "Sobre");
        addValue(BatteryResources.Heat, "Calentamiento");
        addValue(BatteryResources.AC, "CA");
        addValue(BatteryResources.Usb, "USB");
    }
}
