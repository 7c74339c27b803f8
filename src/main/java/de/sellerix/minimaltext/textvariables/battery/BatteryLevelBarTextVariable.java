/*
 * Draws a battery bar of eleven steps, one per identifier from 0 to 100. The step that holds the
 * current level shows the exact level, with ">" when charging. The other steps show their own
 * threshold. The level is rounded down to a multiple of ten to find the matching step, and
 * getStyleToApply uses the same rounding to give that step the accented style, lower steps the
 * non-accented style and higher steps the normal style. Because overridesTextStyle always returns
 * true, these steps never take part in the row's accent pattern.
 */
package de.sellerix.minimaltext.textvariables.battery;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class BatteryLevelBarTextVariable extends TextVariableBase {

    /**
     * Identifier ids, one per step of ten percent.
     */
    public static final String BATLB_0 = "BATLB_0";
    public static final String BATLB_10 = "BATLB_10";
    public static final String BATLB_20 = "BATLB_20";
    public static final String BATLB_30 = "BATLB_30";
    public static final String BATLB_40 = "BATLB_40";
    public static final String BATLB_50 = "BATLB_50";
    public static final String BATLB_60 = "BATLB_60";
    public static final String BATLB_70 = "BATLB_70";
    public static final String BATLB_80 = "BATLB_80";
    public static final String BATLB_90 = "BATLB_90";
    public static final String BATLB_100 = "BATLB_100";

    @Override
    public boolean allowCustomOverrides() {
        return false;
    }

    /**
     * Always styles itself, so encodeText neither counts these sequences nor advances the accent
     * index for them.
     */
    @Override
    public boolean overridesTextStyle(TextContext context) {
        return true;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(BATLB_0, R.string.tv_batlb_0_name, R.string.tv_batlb_0_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_10, R.string.tv_batlb_10_name, R.string.tv_batlb_10_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_20, R.string.tv_batlb_20_name, R.string.tv_batlb_20_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_30, R.string.tv_batlb_30_name, R.string.tv_batlb_30_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_40, R.string.tv_batlb_40_name, R.string.tv_batlb_40_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_50, R.string.tv_batlb_50_name, R.string.tv_batlb_50_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_60, R.string.tv_batlb_60_name, R.string.tv_batlb_60_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_70, R.string.tv_batlb_70_name, R.string.tv_batlb_70_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_80, R.string.tv_batlb_80_name, R.string.tv_batlb_80_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_90, R.string.tv_batlb_90_name, R.string.tv_batlb_90_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLB_100, R.string.tv_batlb_100_name, R.string.tv_batlb_100_desc, R.string.tv_group_battery)
        };
    }

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_batlb_groupname;
    }

    /**
     * Maps an identifier to its step threshold, e.g. BATLB_70 to 70. Any id not listed falls back
     * to 0, the same as BATLB_0.
     */
    private int getResultValue(String varId) {
        int needValue = 0;
        if(BATLB_0.equals(varId)) {
            needValue = 0;
        } else if(BATLB_10.equals(varId)) {
            needValue = 10;
        } else if(BATLB_20.equals(varId)) {
            needValue = 20;
        } else if(BATLB_30.equals(varId)) {
            needValue = 30;
        } else if(BATLB_40.equals(varId)) {
            needValue = 40;
        } else if(BATLB_50.equals(varId)) {
            needValue = 50;
        } else if(BATLB_60.equals(varId)) {
            needValue = 60;
        } else if(BATLB_70.equals(varId)) {
            needValue = 70;
        } else if(BATLB_80.equals(varId)) {
            needValue = 80;
        } else if(BATLB_90.equals(varId)) {
            needValue = 90;
        } else if(BATLB_100.equals(varId)) {
            needValue = 100;
        }
        return needValue;
    }

    /**
     * Fixed priority of -1 for every step.
     */
    @Override
    public int getPriority(String varId) {
        return -1;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String variableId) {
        BatteryData data = textContext.getBatteryData();
        if (data == null) {
            return new CharSequence[0];
        }
        // Example: level 47 rounds down to step 40. BATLB_40 outputs "47", or "47>" while
        // charging. BATLB_20 outputs "20" and BATLB_90 outputs "90". A full battery rounds to 100
        // and shows on BATLB_100.
        int needLevel = getResultValue(variableId) ;
        int currentOutVal = (data.getLevel() / 10) * 10;

        String indicator = "";
        if(currentOutVal == needLevel) {
            needLevel = data.getLevel();
            if (data.getStatus() == BatteryData.Status.Charging)
                indicator = ">";
        }
        return new CharSequence[] { Integer.toString(needLevel) + indicator };
    }

    @Override
    public UpdateMode getUpdateMode(String varId) {
        return UpdateMode.BATTERY_LEVEL_AND_STATUS;
    }

    /**
     * Uses the same rounding as getSequences. With level 47, BATLB_40 is accented, BATLB_0 to
     * BATLB_30 are non-accented, and BATLB_50 to BATLB_100 are normal. Each branch passes the
     * matching state-settings style together with the settings style to overrideTextStyle. Without
     * battery data the given style is returned unchanged.
     */
    @Override
    public TextStyleSettings getStyleToApply(ITextContext textContext, String varId, MinimalTextSettings settings, TextStyleSettings currentTextStyle, CharSequence result, StateSettings stateSettings) {
        BatteryData data = textContext.getBatteryData();
        if (data == null) {
            return currentTextStyle;
        }

        int currentOutVal = (data.getLevel() / 10) * 10;
        int needLevel = getResultValue(varId);

        if(currentOutVal == needLevel) {
            return overrideTextStyle(stateSettings.getTaskerTextStyleAccented(), settings.getTextStyleAccented());
        }

        if(currentOutVal > needLevel) {
            return overrideTextStyle(stateSettings.getTaskerTextStyleNonAccented(), settings.getTextStyleNonAccented());
        }

        return overrideTextStyle(stateSettings.getTaskerTextStyleNormal(), settings.getTextStyleNormal());
    }
}
