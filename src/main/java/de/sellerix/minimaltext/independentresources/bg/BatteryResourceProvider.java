/*
 * Pairs twelve BatteryResources constants with Cyrillic display texts in the constructor through
 * the inherited addValue, and keeps AC and USB in Latin letters.
 */
package de.sellerix.minimaltext.independentresources.bg;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources> {

	/**
	 * Constructor
	 */
	public BatteryResourceProvider() {
    	super();
    	
		addValue(BatteryResources.Fully,"Напълно");
		addValue(BatteryResources.Charged,"Заредена");
		addValue(BatteryResources.Charging,"Зареждане");
		addValue(BatteryResources.Discharging,"Разреждане");
		addValue(BatteryResources.Dead,"Изтощена");
		addValue(BatteryResources.Good,"Добро");
		// The two _Over keys hold texts that differ only in their last letter, so each key has its
		// own entry.
		addValue(BatteryResources.OverVoltage_Over,"Прекомерно");
		addValue(BatteryResources.Voltage,"Напрежение");
		addValue(BatteryResources.OverHeat_Over,"Прекомерна");
		addValue(BatteryResources.Heat,"Температура");
		addValue(BatteryResources.AC,"AC");
		addValue(BatteryResources.Usb,"USB");
	}
}
