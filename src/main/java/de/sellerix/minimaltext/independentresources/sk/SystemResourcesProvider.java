/*
 * Slovak texts for the wireless connection state and the four ringer modes are registered through
 * addValue in the constructor, with Neznámy for the unknown mode, so each instance holds all six
 * entries once it is built.
 */
package de.sellerix.minimaltext.independentresources.sk;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources>{

	public SystemResourcesProvider()
	{
		addValue(SystemResources.Wireless_Connected, "Pripojené");
		addValue(SystemResources.Wireless_Disconnected, "Nepripojené");
		addValue(SystemResources.RingerModeNormal, "Normálny");
		addValue(SystemResources.RingerModeSilent, "Tichý");
		addValue(SystemResources.RingerModeUnknown, "Neznámy");
		addValue(SystemResources.RingerModeVibrate, "Vibrovať");
	}
}
