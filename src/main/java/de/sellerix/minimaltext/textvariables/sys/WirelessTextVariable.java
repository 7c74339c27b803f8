/*
 * Supplies four wireless-network text variables (network name, IP address, MAC address and
 * connection state) from the WirelessInfo that the text context holds. getSequences picks the
 * value by identifier. MAC and connection state are produced even while disconnected, whereas IP
 * and SSID then fall back to the global not-available string. Every identifier shares one update
 * mode, so the four values refresh together.
 */
package de.sellerix.minimaltext.textvariables.sys;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.independentresources.SystemResources;
import de.sellerix.minimaltext.systemvars.WirelessInfo;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class WirelessTextVariable extends TextVariableBase {
    public static final String SYSWLANSSID = "SYSWLANSSID";
    public static final String SYSWLANIP = "SYSWLANIP";
    public static final String SYSWLANMAC = "SYSWLANMAC";
    public static final String SYSWLANC = "SYSWLANC";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_syswlan_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
            new TextVariableIdentifier(SYSWLANSSID, R.string.tv_syswlanssid_name, R.string.tv_syswlanssid_desc, R.string.tv_group_sys),
            new TextVariableIdentifier(SYSWLANIP, R.string.tv_syswlanip_name, R.string.tv_syswlanip_desc, R.string.tv_group_sys),
            new TextVariableIdentifier(SYSWLANMAC, R.string.tv_syswlanmac_name, R.string.tv_syswlanmac_desc, R.string.tv_group_sys),
            new TextVariableIdentifier(SYSWLANC, R.string.tv_syswlanc_name, R.string.tv_syswlanc_desc, R.string.tv_group_sys)
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        WirelessInfo wirelessInfo = textContext.getWirelessInfo();

        // Without wireless info in the context, every identifier yields an empty array rather than
        // the not-available placeholder.
        if(wirelessInfo == null) {
            return new CharSequence[0];
        } else {
            if(SYSWLANMAC.equals(identifier)) {
                return new CharSequence[] { wirelessInfo.getMacAddress() };
            }

            if(SYSWLANC.equals(identifier)) {
                // The connection state is a localized word looked up through ResourceManager with
                // the settings' language key. Language-specific processing stays on unless the
                // settings disable it.
                return new CharSequence[] { ResourceManager.getResourceValue(context,
                            textContext,
                            wirelessInfo.isConnected() ? SystemResources.Wireless_Connected : SystemResources.Wireless_Disconnected,
                            settings.getLanguageKey(),
                            !settings.getDisableLanguageSpecificProcessing()) };
            }

            // This check comes after the MAC and connection-state branches so that those two still
            // render while disconnected. Only IP and SSID are replaced by the not-available text.
            if(!wirelessInfo.isConnected()) {
                return new CharSequence[] { MinimalTextGlobalSettings.getInstance(context).notAvailableString() };
            }

            if(SYSWLANIP.equals(identifier)) {
                return new CharSequence[] { wirelessInfo.getIpAddressString() };
            } else if(SYSWLANSSID.equals(identifier)) {
                return new CharSequence[] { wirelessInfo.getSSID() };
            }
        }

        // Reached only for an identifier this class does not know, and only while connected.
        return new CharSequence[0];
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.SYSTEM_VARS_WIRELESS;
    }

    /**
     * Reports true for every identifier instead of deferring to the base class.
     */
    @Override
    public boolean isAvailable(Context context, String identifier) {
        return true;
    }
}
