/*
 * Supplies the Portuguese text for each battery state key by pairing it with a string through
 * addValue in the constructor, so a new instance holds all twelve entries as soon as it is built.
 */
package de.sellerix.minimaltext.independentresources.pt;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider()
    {
        addValue(BatteryResources.Fully, "Completamente");
        addValue(BatteryResources.Charged, "Carregado");
        addValue(BatteryResources.Charging, "Carregando");
        addValue(BatteryResources.Discharging, "Descarregando");
        addValue(BatteryResources.Dead, "Sem carga");
        addValue(BatteryResources.Good, "Boa");
        // OverVoltage_Over and OverHeat_Over both map to "Sobre", so a change to one of them
        // should be weighed against the other.
        addValue(BatteryResources.OverVoltage_Over, "Sobre");
        addValue(BatteryResources.Voltage, "Voltagem");
        addValue(BatteryResources.OverHeat_Over, "Sobre");
        addValue(BatteryResources.Heat, "Aquecido");
        // AC and Usb keep their Latin abbreviations rather than a translated word.
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
