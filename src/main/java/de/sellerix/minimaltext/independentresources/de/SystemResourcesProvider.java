/*
 * Gives German labels for connection state and ringer mode keys, added in the constructor.
 */
package de.sellerix.minimaltext.independentresources.de;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Verbunden");
        addValue(SystemResources.Wireless_Disconnected, "Getrennt");

        // RingerModeUnknown gets its own label, Unbekannt, the same word the weather table uses
        // for an unknown condition.
        addValue(SystemResources.RingerModeNormal, "Normal");
        addValue(SystemResources.RingerModeSilent, "Leise");
        addValue(SystemResources.RingerModeUnknown, "Unbekannt");
        addValue(SystemResources.RingerModeVibrate, "Vibrieren");
    }
}
