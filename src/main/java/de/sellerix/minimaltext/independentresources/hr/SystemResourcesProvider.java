/*
 * Fills the Croatian system table in one constructor. It pairs each wireless-state and ringer-mode
 * SystemResources constant with a word or short phrase.
 */
package de.sellerix.minimaltext.independentresources.hr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

/**
 * Croatian wording for wireless state and ringer mode.
 */
public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Povezano");
        addValue(SystemResources.Wireless_Disconnected, "Nepovezano");

        addValue(SystemResources.RingerModeNormal, "Normalno");
        // Bez zvuka is the only two-word value here. The other values are single words.
        addValue(SystemResources.RingerModeSilent, "Bez zvuka");
        addValue(SystemResources.RingerModeUnknown, "Nepoznato");
        addValue(SystemResources.RingerModeVibrate, "Vibracija");
    }
}
