/*
 * Registers no Turkish strings of its own, so it holds only what the ResourceProviderBase
 * constructor sets up for SystemResources.
 */
package de.sellerix.minimaltext.independentresources.tr;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
        super();
    }
}
