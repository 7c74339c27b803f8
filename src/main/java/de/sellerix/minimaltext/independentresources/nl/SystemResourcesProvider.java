/*
 * Provides the Dutch SystemResources table. Its constructor only calls the base constructor and
 * adds no key-text pairs.
 */
package de.sellerix.minimaltext.independentresources.nl;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {

    public SystemResourcesProvider() {
        super();
    }
}
