/*
 * Keys for battery status, health and power-source words that each language provider maps to text.
 */
package de.sellerix.minimaltext.independentresources;

public enum BatteryResources {
	Fully,
	Charged,
	Charging,
	Discharging,
	Dead,
	Good,
	OverVoltage_Over,
	Voltage,
	OverHeat_Over,
	Heat,
	AC,
	Usb
}
