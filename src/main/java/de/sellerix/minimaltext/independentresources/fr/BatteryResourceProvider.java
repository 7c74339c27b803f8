package de.sellerix.minimaltext.independentresources.fr;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * French battery words, one entry for each BatteryResources constant.
 */
public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Complètement");
        addValue(BatteryResources.Charged, "Chargée");
        addValue(BatteryResources.Charging, "En charge");
        addValue(BatteryResources.Discharging, "En décharge");
        addValue(BatteryResources.Dead, "Morte");
        addValue(BatteryResources.Good, "Bonne");
        // Both Over keys hold only the prefix "Sur": joined with Voltage and Heat they give
        // "Surtension" and "Surchauffe".
        addValue(BatteryResources.OverVoltage_Over, "Sur");
        addValue(BatteryResources.Voltage, "Tension");
        addValue(BatteryResources.OverHeat_Over, "Sur");
        addValue(BatteryResources.Heat, "Chauffe");
        addValue(BatteryResources.AC, "Secteur");
        addValue(BatteryResources.Usb, "USB");
    }
}
