/*
 * Shows the battery charging status, taken from the text context's BatteryData, as a localized
 * word. The single identifier BATST updates on status changes. Only Charging and Discharging
 * produce text; Full, NotCharging, any other status and missing battery data all yield an empty
 * array.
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

public class BatteryStatusTextVariable extends TextVariableBase {
    public static final String BATST = "BATST";

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(BATST, R.string.tv_batst_name, R.string.tv_batst_desc, R.string.tv_group_battery)
        };
    }

    /**
     * Returns the resource Id of a human readable name of the group of the text variable
     * @return The string resource Id for the text variable group
     */
    public int getGroupNameResourceId() {
        return R.string.tv_bats_groupname;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier)
    {
        // One update mode serves the single identifier, so the identifier argument is ignored.
        return UpdateMode.BATTERY_STATUS;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier)
    {
        BatteryData batteryData = textContext.getBatteryData();
        if(batteryData == null) {
            return new CharSequence[0];
        }

        // Full and NotCharging deliberately return empty arrays, so the variable shows nothing in
        // those states.
        switch(batteryData.getStatus()) {
            case Full:
                return new CharSequence[0];
            case Charging:
                // Words are looked up with the settings' language key; language-specific
                // processing is requested unless the settings disable it.
                return new CharSequence[] { ResourceManager.getResourceValue(context, textContext, BatteryResources.Charging, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) };
            case NotCharging:
                return new CharSequence[0];
            case Discharging:
                return new CharSequence[] { ResourceManager.getResourceValue(context, textContext, BatteryResources.Discharging, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) };
            default:
                return new CharSequence[0];
        }
    }
}
