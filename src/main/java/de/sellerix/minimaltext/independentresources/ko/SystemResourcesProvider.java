/*
 * Supplies Korean text for the two wireless-state SystemResources keys, added in the constructor
 * after the explicit base-class call.
 */
package de.sellerix.minimaltext.independentresources.ko;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {

    public SystemResourcesProvider() {
        super();

        addValue(SystemResources.Wireless_Connected, "연결됨");
        addValue(SystemResources.Wireless_Disconnected, "연결안됨");
    }
}
