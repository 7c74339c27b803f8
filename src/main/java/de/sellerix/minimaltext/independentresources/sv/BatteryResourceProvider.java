/*
 * Supplies Swedish texts for the BatteryResources keys. The constructor passes each key and its
 * text to addValue, which is inherited from ResourceProviderBase.
 */
package de.sellerix.minimaltext.independentresources.sv;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider(){
        addValue(BatteryResources.Fully, "Fullt");
        addValue(BatteryResources.Charged, "Laddat");
        addValue(BatteryResources.Charging, "Laddar");
        addValue(BatteryResources.Discharging, "Laddar ur");
        addValue(BatteryResources.Dead, "Slut");
        addValue(BatteryResources.Good, "Bra");
        // OverVoltage_Over and OverHeat_Over both receive "Över". The second words, Voltage and
        // Heat, are kept under their own keys.
        addValue(BatteryResources.OverVoltage_Over, "Över");
        addValue(BatteryResources.Voltage, "Spänning");
        addValue(BatteryResources.OverHeat_Over, "Över");
        addValue(BatteryResources.Heat, "Värme");
        // AC and Usb keep their Latin abbreviations unchanged.
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
