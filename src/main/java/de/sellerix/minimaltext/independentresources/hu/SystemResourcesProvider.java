/*
 * Hungarian provider for SystemResources keys; its constructor registers no entries, unlike the
 * other Hungarian providers.
 */
package de.sellerix.minimaltext.independentresources.hu;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {
    }
}
