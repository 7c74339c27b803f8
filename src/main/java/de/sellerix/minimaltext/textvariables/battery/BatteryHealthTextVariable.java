/*
 * Renders the battery health from the context's battery data as localized words. Over-voltage and
 * overheat yield two sequences, good and dead yield one, and any other health or missing data
 * yields none. Each word is fetched through ResourceManager with the settings' language key, and
 * language-specific processing is enabled unless the settings disable it. It registers one
 * identifier and requests battery-health updates.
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

public class BatteryHealthTextVariable extends TextVariableBase {

    public static final String BATH = "BATH";

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(BATH, R.string.tv_bath_name, R.string.tv_bath_desc, R.string.tv_group_battery)
        };
    }

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_bath_groupname;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String variableId) {
        BatteryData data = textContext.getBatteryData();
        if (data == null) {
            return new CharSequence[0];
        }

        // Two-word states are split into separate sequences so encodeText styles and accents each
        // word on its own. Health values without a case fall through to the empty result below.
        switch (data.getHealth()) {
            case OverVoltage:
                return new CharSequence[] {
                        ResourceManager.getResourceValue(context, textContext, BatteryResources.OverVoltage_Over, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()),
                        ResourceManager.getResourceValue(context, textContext, BatteryResources.Voltage, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                };
            case Good:
                return new CharSequence[] {
                        ResourceManager.getResourceValue(context, textContext, BatteryResources.Good, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                };
            case OverHeat:
                return new CharSequence[] {
                        ResourceManager.getResourceValue(context, textContext, BatteryResources.OverHeat_Over, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()),
                        ResourceManager.getResourceValue(context, textContext, BatteryResources.Heat, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                };
            case Dead:
                return new CharSequence[] {
                        ResourceManager.getResourceValue(context, textContext, BatteryResources.Dead, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                };

        }
        return new CharSequence[0];
    }

    @Override
    public UpdateMode getUpdateMode(String varId) {
        return UpdateMode.BATTERY_HEALTH;
    }
}
