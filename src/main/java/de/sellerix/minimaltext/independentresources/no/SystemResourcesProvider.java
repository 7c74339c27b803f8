/*
 * Norwegian SystemResources provider with no constructor, so it registers no text of its own.
 */
package de.sellerix.minimaltext.independentresources.no;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
}
