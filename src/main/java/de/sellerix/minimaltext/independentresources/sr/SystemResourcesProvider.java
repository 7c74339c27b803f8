/*
 * Gives the wireless connected and disconnected keys their Serbian Cyrillic words; the
 * disconnected word is the connected one prefixed with Не.
 */
package de.sellerix.minimaltext.independentresources.sr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Повезан");
        addValue(SystemResources.Wireless_Disconnected, "Неповезан");
    }
}
