/*
 * Registers the display text for wireless connection states and ringer modes in the constructor
 * through the inherited addValue, one string per key.
 */
package de.sellerix.minimaltext.independentresources.iw;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider()
    {
        this.addValue(SystemResources.Wireless_Connected, "\u05de\u05d7\u05d5\u05d1\u05e8");
        this.addValue(SystemResources.Wireless_Disconnected, "\u05de\u05e0\u05d5\u05ea\u05e7");
        this.addValue(SystemResources.RingerModeNormal, "\u05e8\u05d2\u05d9\u05dc");
        this.addValue(SystemResources.RingerModeSilent, "\u05e9\u05e7\u05d8");
        // RingerModeUnknown holds the same string as WeatherResources.Unknown in
        // WeatherResourcesProvider.
        this.addValue(SystemResources.RingerModeUnknown, "\u05dc\u05d0 \u05d9\u05d3\u05d5\u05e2");
        this.addValue(SystemResources.RingerModeVibrate, "\u05e8\u05d8\u05d8");
    }
}
