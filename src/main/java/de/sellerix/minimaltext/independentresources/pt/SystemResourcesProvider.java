/*
 * Declares the Portuguese system resource provider with no constructor and no addValue calls, so
 * it adds no entries of its own.
 */
package de.sellerix.minimaltext.independentresources.pt;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
}
