/*
 * Fills the French system table in one constructor. It pairs each wireless-state and ringer-mode
 * SystemResources constant with one word.
 */
package de.sellerix.minimaltext.independentresources.fr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

/**
 * French wording for wireless state and ringer mode.
 */
public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        // Connecté and Déconnecté are masculine adjective forms.
        addValue(SystemResources.Wireless_Connected, "Connecté");
        addValue(SystemResources.Wireless_Disconnected, "Déconnecté");

        addValue(SystemResources.RingerModeNormal, "Normal");
        addValue(SystemResources.RingerModeSilent, "Silencieux");
        addValue(SystemResources.RingerModeUnknown, "Inconnu");
        addValue(SystemResources.RingerModeVibrate, "Vibreur");
    }
}
