/*
 * Registers Finnish labels for wireless connection state and ringer modes in the constructor, one
 * string per SystemResources key.
 */
package de.sellerix.minimaltext.independentresources.fi;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.SystemResources;

public class SystemResourcesProvider extends ResourceProviderBase<SystemResources> {

    public SystemResourcesProvider(){
        addValue(SystemResources.Wireless_Connected, "Yhdistetty");
        addValue(SystemResources.Wireless_Disconnected, "Yhteys katkaistu");
        // The ringer modes map as follows: Normaali is normal, Äänetön is silent, Tuntematon is
        // unknown and Värinä is vibrate.
        addValue(SystemResources.RingerModeNormal, "Normaali");
        addValue(SystemResources.RingerModeSilent, "Äänetön");
        addValue(SystemResources.RingerModeUnknown, "Tuntematon");
        addValue(SystemResources.RingerModeVibrate, "Värinä");
    }
}
