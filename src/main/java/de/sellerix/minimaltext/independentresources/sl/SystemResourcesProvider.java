/*
 * Gives the wireless connected and disconnected keys their Slovene words; the disconnected word is
 * the connected one with the prefix Ne.
 */
package de.sellerix.minimaltext.independentresources.sl;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Povezan");
        addValue(SystemResources.Wireless_Disconnected, "Nepovezan");
    }
}
