/*
 * Danish words for the SystemResources keys, set in the constructor through addValue: two for the
 * wireless link state and four for the ringer modes, including one for an unknown mode.
 */
package de.sellerix.minimaltext.independentresources.da;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

/**
 * Danish wording for wireless state and ringer mode.
 */
public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Forbundet");
        addValue(SystemResources.Wireless_Disconnected, "Afbrudt");

        addValue(SystemResources.RingerModeNormal, "Normal");
        addValue(SystemResources.RingerModeSilent, "Lydløs");
        addValue(SystemResources.RingerModeUnknown, "Ukendt");
        addValue(SystemResources.RingerModeVibrate, "Vibrer");
    }
}
