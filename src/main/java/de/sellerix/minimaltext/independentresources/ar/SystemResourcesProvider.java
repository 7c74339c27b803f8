/*
 * Registers Arabic words for two wireless states and four ringer modes through addValue in the
 * constructor. Disconnected and Unknown both negate with "غير" (not), so Disconnected reads "not
 * connected".
 */
package de.sellerix.minimaltext.independentresources.ar;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

/**
 * Arabic wording for wireless state and ringer mode.
 */
public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "متصل");
        addValue(SystemResources.Wireless_Disconnected, "غير متصل");

        addValue(SystemResources.RingerModeNormal, "عادي");
        addValue(SystemResources.RingerModeSilent, "صامت");
        addValue(SystemResources.RingerModeUnknown, "غير معروف");
        addValue(SystemResources.RingerModeVibrate, "اهتزاز");
    }
}
