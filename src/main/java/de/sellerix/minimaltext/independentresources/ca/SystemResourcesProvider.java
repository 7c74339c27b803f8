/*
 * Supplies Catalan display strings for SystemResources keys, one inherited addValue call per key,
 * made when an instance is constructed.
 */
package de.sellerix.minimaltext.independentresources.ca;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Connectat");
        addValue(SystemResources.Wireless_Disconnected, "Desconnectat");

        // Every ringer-mode key, including the unknown case, gets its own distinct word.
        addValue(SystemResources.RingerModeNormal, "Normal");
        addValue(SystemResources.RingerModeSilent, "Silenci");
        addValue(SystemResources.RingerModeUnknown, "Desconegut");
        addValue(SystemResources.RingerModeVibrate, "Vibració");
    }
}
