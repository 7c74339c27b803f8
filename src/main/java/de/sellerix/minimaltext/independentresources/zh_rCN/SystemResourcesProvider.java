/*
 * Supplies Simplified Chinese texts for wireless connection state and ringer mode, each registered
 * by the inherited addValue in the constructor.
 */
package de.sellerix.minimaltext.independentresources.zh_rCN;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "已连接");
        addValue(SystemResources.Wireless_Disconnected, "已断开");

        // Each of the four ringer modes gets a text, including RingerModeUnknown (未知).
        addValue(SystemResources.RingerModeNormal, "正常");
        addValue(SystemResources.RingerModeSilent, "静音");
        addValue(SystemResources.RingerModeUnknown, "未知");
        addValue(SystemResources.RingerModeVibrate, "震动");


    }
}
