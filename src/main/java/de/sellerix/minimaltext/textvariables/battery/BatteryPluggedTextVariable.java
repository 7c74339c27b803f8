/*
 * Shows how the battery is plugged in, taken from the text context's BatteryData, as a single
 * localized word for AC or USB. Its only identifier, BATP, updates on plug changes. getSequences
 * returns an empty array when no battery data is present or the plugged state is anything other
 * than AC or USB.
 */
package de.sellerix.minimaltext.textvariables.battery;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class BatteryPluggedTextVariable extends TextVariableBase {
    public static final String BATP = "BATP";

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(BATP, R.string.tv_batp_name, R.string.tv_batp_desc, R.string.tv_group_battery)
        };
    }

    /**
     * Returns the resource Id of a human readable name of the group of the text variable
     * @return The string resource Id for the text variable group
     */
    public int getGroupNameResourceId() {
        return R.string.tv_batp_groupname;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier)
    {
        // One update mode serves the single identifier, so the identifier argument is ignored.
        return UpdateMode.BATTERY_PLUGGED;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier)
    {
        BatteryData batteryData = textContext.getBatteryData();
        if(batteryData == null) {
            return new CharSequence[0];
        }

        // Both words are looked up through ResourceManager with the settings' language key;
        // language-specific processing is requested unless the settings disable it.
        switch(batteryData.getPluggedState()) {
            case AC:
                return new CharSequence[] { ResourceManager.getResourceValue(context, textContext, BatteryResources.AC, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) };
            case USB:
                return new CharSequence[] { ResourceManager.getResourceValue(context, textContext, BatteryResources.Usb, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) };
            // Every other plugged state gives no text.
            default:
                return new CharSequence[0];
        }
    }
}
