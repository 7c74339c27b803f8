package de.sellerix.minimaltext.independentresources.hr;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Croatian battery words, one entry for each BatteryResources constant. The adjectives are
 * feminine to agree with "baterija".
 */
public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {
    public BatteryResourceProvider() {
        addValue(BatteryResources.Fully, "Potpuno");
        addValue(BatteryResources.Charged, "Napunjena");
        addValue(BatteryResources.Charging, "Puni se");
        addValue(BatteryResources.Discharging, "Prazni se");
        addValue(BatteryResources.Dead, "Istrošena");
        addValue(BatteryResources.Good, "Dobra");
        // "Previsok Napon" and "Previsoka Temperatura": the Over word agrees with the masculine
        // Voltage and the feminine Heat noun that follows it.
        addValue(BatteryResources.OverVoltage_Over, "Previsok");
        addValue(BatteryResources.Voltage, "Napon");
        addValue(BatteryResources.OverHeat_Over, "Previsoka");
        addValue(BatteryResources.Heat, "Temperatura");
        addValue(BatteryResources.AC, "AC");
        addValue(BatteryResources.Usb, "USB");
    }
}
