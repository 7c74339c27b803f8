/*
 * Polish battery-status text: the constructor calls the inherited addValue for ten
 * BatteryResources keys.
 */
package de.sellerix.minimaltext.independentresources.pl;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Całkowicie");
        addValue(BatteryResources.Charged, "Naładowana");
        addValue(BatteryResources.Charging, "Ładowanie");
        addValue(BatteryResources.Discharging, "Rozładowywanie");
        addValue(BatteryResources.Dead, "Rozładowana");
        addValue(BatteryResources.Good, "Dobra");
        // The two "over" words differ in their gender ending to agree with their nouns: "ZbytDuże"
        // goes with neuter "Napięcie" and "ZbytDuża" with feminine "Temperatura".
        addValue(BatteryResources.OverVoltage_Over, "ZbytDuże");
        addValue(BatteryResources.Voltage, "Napięcie");
        addValue(BatteryResources.OverHeat_Over, "ZbytDuża");
        addValue(BatteryResources.Heat, "Temperatura");
    }
}
