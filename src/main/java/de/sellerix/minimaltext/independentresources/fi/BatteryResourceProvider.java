/*
 * Fills the Finnish battery vocabulary by registering one string per BatteryResources key through
 * the inherited addValue, all inside the constructor, so every entry is in place as soon as an
 * instance exists.
 */
package de.sellerix.minimaltext.independentresources.fi;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider(){
        addValue(BatteryResources.Fully, "Täyteen");
        addValue(BatteryResources.Charged, "Ladattu");
        addValue(BatteryResources.Charging, "Lataa");
        addValue(BatteryResources.Discharging, "Lataus purkautuu");
        addValue(BatteryResources.Dead, "Loppuunkulunut");
        addValue(BatteryResources.Good, "Hyvä");
        // OverVoltage_Over and OverHeat_Over both register the same word "Yli", meaning "over",
        // while the nouns for voltage and heat are registered under their own keys.
        addValue(BatteryResources.OverVoltage_Over, "Yli");
        addValue(BatteryResources.Voltage, "Jännite");
        addValue(BatteryResources.OverHeat_Over, "Yli");
        addValue(BatteryResources.Heat, "Lämpö");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }

}
