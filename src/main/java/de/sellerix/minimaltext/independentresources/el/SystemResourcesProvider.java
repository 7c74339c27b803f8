package de.sellerix.minimaltext.independentresources.el;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

/**
 * Greek wording for wireless state and ringer mode.
 */
public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Συνδεδεμένο");
        addValue(SystemResources.Wireless_Disconnected, "Αποσυνδεδεμένο");

        // The ringer words are feminine, agreeing with "λειτουργία" (mode).
        addValue(SystemResources.RingerModeNormal, "Κανονική");
        addValue(SystemResources.RingerModeSilent, "Αθόρυβη");
        addValue(SystemResources.RingerModeUnknown, "Άγνωστη");
        addValue(SystemResources.RingerModeVibrate, "Δόνηση");
    }
}
