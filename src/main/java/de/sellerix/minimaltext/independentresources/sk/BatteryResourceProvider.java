/*
 * Slovak texts for the battery-state keys are entered one by one through the inherited addValue in
 * the constructor, so the whole table is filled as soon as an instance is built.
 */
package de.sellerix.minimaltext.independentresources.sk;

import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class BatteryResourceProvider extends ResourceProviderBase<BatteryResources>{
    public BatteryResourceProvider()
{
                addValue(BatteryResources.Fully, "Plne");
                addValue(BatteryResources.Charged, "Nabité");
                addValue(BatteryResources.Charging, "Nabíja sa");
                addValue(BatteryResources.Discharging, "Vybíja sa");
                addValue(BatteryResources.Dead, "Vybité");
                addValue(BatteryResources.Good, "Dobré");
                addValue(BatteryResources.Voltage, "Prepätie");
                addValue(BatteryResources.Heat, "Prehriatie");
                // AC and USB stay as the Latin abbreviations, the same letters as their key names.
                addValue(BatteryResources.AC, "AC");
                addValue(BatteryResources.Usb, "USB");
}
}
