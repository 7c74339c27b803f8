/*
 * Supplies Russian text for wireless connection states and phone ringer modes by pairing each
 * SystemResources key with a string through addValue in the constructor. It adds six entries,
 * while the Portuguese system provider adds none.
 */
package de.sellerix.minimaltext.independentresources.ru;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {

    public SystemResourcesProvider() {
        // The two wireless keys cover the connected and disconnected states.
        addValue(SystemResources.Wireless_Connected, "Подключено");
        addValue(SystemResources.Wireless_Disconnected, "Отключено");
        // Four ringer mode keys follow, and RingerModeUnknown has its own text.
        addValue(SystemResources.RingerModeNormal, "Обычный");
        addValue(SystemResources.RingerModeSilent, "Без звука");
        addValue(SystemResources.RingerModeUnknown, "Неизвестный");
        addValue(SystemResources.RingerModeVibrate, "Вибрация");
    }
}
