/*
 * Registers Ukrainian labels for the wireless connection state and the four ringer modes through
 * the inherited addValue, all in the constructor.
 */
package de.sellerix.minimaltext.independentresources.uk;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Сполучено");
        addValue(SystemResources.Wireless_Disconnected, "Роз'єднано");
        addValue(SystemResources.RingerModeNormal, "Нормальний");
        addValue(SystemResources.RingerModeSilent, "Безмовний");
        // RingerModeUnknown has its own text, the same word the weather table uses for Unknown.
        addValue(SystemResources.RingerModeUnknown, "Невідомо");
        addValue(SystemResources.RingerModeVibrate, "Вібрація");
    }
}
