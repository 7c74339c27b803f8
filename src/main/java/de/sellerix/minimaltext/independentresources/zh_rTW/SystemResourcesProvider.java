/*
 * Registers no text for any SystemResources key in Traditional Chinese, since the constructor body
 * is empty.
 */
package de.sellerix.minimaltext.independentresources.zh_rTW;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {
    public SystemResourcesProvider() {

    }
}
