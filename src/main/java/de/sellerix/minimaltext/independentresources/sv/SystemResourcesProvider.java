/*
 * Supplies the Swedish texts for the two wireless-state keys of SystemResources through the
 * inherited addValue method.
 */
package de.sellerix.minimaltext.independentresources.sv;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        addValue(SystemResources.Wireless_Connected, "Ansluten");
        addValue(SystemResources.Wireless_Disconnected, "Frånkopplad");
    }
}
