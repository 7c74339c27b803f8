/*
 * Registers Czech words for two wireless states and four ringer modes through addValue in the
 * constructor. The wireless states are neuter past participles, "Připojeno" and "Odpojeno"
 * (connected, disconnected); Vibrate is the noun "Vibrace", not an adjective.
 */
package de.sellerix.minimaltext.independentresources.cs;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

/**
 * Czech wording for wireless state and ringer mode.
 */
public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Připojeno");
        addValue(SystemResources.Wireless_Disconnected, "Odpojeno");

        addValue(SystemResources.RingerModeNormal, "Normální");
        addValue(SystemResources.RingerModeSilent, "Tichý");
        addValue(SystemResources.RingerModeUnknown, "Neznámý");
        addValue(SystemResources.RingerModeVibrate, "Vibrace");
    }
}
