/*
 * Supplies Italian status words for wireless connection state and ringer mode keys. All six are
 * registered in the constructor through the inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.it;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Connesso");
        addValue(SystemResources.Wireless_Disconnected, "Disconnesso");
        // Ringer mode values are display words, and Vibrate maps to the noun "Vibrazione".
        addValue(SystemResources.RingerModeNormal, "Normale");
        addValue(SystemResources.RingerModeSilent, "Silenzioso");
        addValue(SystemResources.RingerModeUnknown, "Sconosciuto");
        addValue(SystemResources.RingerModeVibrate, "Vibrazione");
    }
}
