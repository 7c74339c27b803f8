/*
 * English words for the SystemResources keys, set in the constructor through addValue: "Connected"
 * and "Disconnected" for the wireless state, and four ringer mode words, one of them for the
 * unknown ringer mode key.
 */
package de.sellerix.minimaltext.independentresources.en;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

/**
 * English wording for wireless state and ringer mode.
 */
public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Connected");
        addValue(SystemResources.Wireless_Disconnected, "Disconnected");

        addValue(SystemResources.RingerModeNormal, "Normal");
        addValue(SystemResources.RingerModeSilent, "Silent");
        addValue(SystemResources.RingerModeUnknown, "Unknown");
        addValue(SystemResources.RingerModeVibrate, "Vibrate");
    }
}
