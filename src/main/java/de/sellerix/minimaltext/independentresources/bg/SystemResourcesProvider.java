/*
 * Supplies Bulgarian display strings for SystemResources keys, one addValue call per key inherited
 * from ResourceProviderBase, made once when an instance is constructed.
 */
package de.sellerix.minimaltext.independentresources.bg;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Свързан");
        addValue(SystemResources.Wireless_Disconnected, "Несвързан");

        // Every ringer-mode key, including the unknown case, gets its own distinct word.
        addValue(SystemResources.RingerModeNormal, "Нормален");
        addValue(SystemResources.RingerModeSilent, "Без звук");
        addValue(SystemResources.RingerModeUnknown, "Неизвестен");
        addValue(SystemResources.RingerModeVibrate, "Вибрация");
    }
}
