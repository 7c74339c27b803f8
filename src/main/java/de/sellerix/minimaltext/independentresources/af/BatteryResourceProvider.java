/*
 * Supplies Afrikaans battery words for every BatteryResources key, all registered without an
 * option flag.
 */
package de.sellerix.minimaltext.independentresources.af;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Volledig");
        addValue(BatteryResources.Charged, "Gelaai");
        addValue(BatteryResources.Charging, "Laai");
        addValue(BatteryResources.Discharging, "Ontlaai");
        addValue(BatteryResources.Dead, "Dood");
        addValue(BatteryResources.Good, "Goed");
        // The over-voltage and overheat keys hold only the prefix, while Voltage and Heat hold the
        // noun that follows it. The two prefixes differ here: "Oor" and "Over".
        addValue(BatteryResources.OverVoltage_Over, "Oor");
        addValue(BatteryResources.Voltage, "Spanning");
        addValue(BatteryResources.OverHeat_Over, "Over");
        addValue(BatteryResources.Heat, "Hitte");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
