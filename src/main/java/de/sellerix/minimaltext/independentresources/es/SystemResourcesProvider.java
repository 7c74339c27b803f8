/*
 * Spanish system-text provider that registers no entries, so lookups see only what
 * ResourceProviderBase itself supplies.
 */
package de.sellerix.minimaltext.independentresources.es;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources>{
}
