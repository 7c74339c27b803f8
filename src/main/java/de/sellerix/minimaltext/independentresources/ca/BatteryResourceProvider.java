/*
 * Supplies Catalan labels for BatteryResources keys, covering charge states, battery health words
 * and power sources; the constructor calls the inherited addValue once per key.
 */
package de.sellerix.minimaltext.independentresources.ca;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Càrrega completa");
        addValue(BatteryResources.Charged, "Carregat");
        addValue(BatteryResources.Charging, "Carregant");
        addValue(BatteryResources.Discharging, "Descarregant");
        addValue(BatteryResources.Dead, "Descarregada");
        addValue(BatteryResources.Good, "Bona");
        // Over-voltage and over-heat each use an _Over key holding a full word, kept apart from
        // the Voltage and Heat keys that hold the plain nouns.
        addValue(BatteryResources.OverVoltage_Over, "Sobrecàrrega");
        addValue(BatteryResources.Voltage, "Voltatge");
        addValue(BatteryResources.OverHeat_Over, "Sobre-escalfament");
        addValue(BatteryResources.Heat, "Calor");
        // The power-source keys keep their abbreviations unchanged.
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
