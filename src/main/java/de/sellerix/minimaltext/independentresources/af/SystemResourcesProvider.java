/*
 * Registers no values, so for every SystemResources key hasValue is false and getValue returns
 * null.
 */
package de.sellerix.minimaltext.independentresources.af;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {

	public SystemResourcesProvider() {
	}
}
