/*
 * Turns storage figures for internal or external storage into text: free, total or used megabytes,
 * or used space as a whole percent, each with or without a unit suffix. getIdentifier lists the
 * sixteen IDs this class serves. getSequences matches an ID against two patterns, takes the
 * StorageInfo for the chosen storage from the text context, and returns a one-element array. An ID
 * that matches neither pattern gives an empty array. A total of 0 MB is shown as "?" in both
 * forms.
 */
package de.sellerix.minimaltext.textvariables.sys;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.systemvars.StorageInfo;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDCardTextVariable extends TextVariableBase {
    public static final String SYSSDIF = "SYSSDIF";
    public static final String SYSSDIFWU = "SYSSDIFWU";
    public static final String SYSSDIT = "SYSSDIT";
    public static final String SYSSDITWU = "SYSSDITWU";
    public static final String SYSSDIU = "SYSSDIU";
    public static final String SYSSDIUWU = "SYSSDIUWU";
    public static final String SYSSDIUP = "SYSSDIUP";
    public static final String SYSSDIUPWU = "SYSSDIUPWU";
    public static final String SYSSDEF = "SYSSDEF";
    public static final String SYSSDEFWU = "SYSSDEFWU";
    public static final String SYSSDET = "SYSSDET";
    public static final String SYSSDETWU = "SYSSDETWU";
    public static final String SYSSDEU = "SYSSDEU";
    public static final String SYSSDEUWU = "SYSSDEUWU";
    public static final String SYSSDEUP = "SYSSDEUP";
    public static final String SYSSDEUPWU = "SYSSDEUPWU";
    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_syssd_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(SYSSDIF, R.string.tv_syssdif_name, R.string.tv_syssdif_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDIFWU, R.string.tv_syssdifwu_name, R.string.tv_syssdifwu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDIT, R.string.tv_syssdit_name, R.string.tv_syssdit_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDITWU, R.string.tv_syssditwu_name, R.string.tv_syssditwu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDIU, R.string.tv_syssdiu_name, R.string.tv_syssdiu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDIUWU, R.string.tv_syssdiuwu_name, R.string.tv_syssdiuwu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDIUP, R.string.tv_syssdiup_name, R.string.tv_syssdiup_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDIUPWU, R.string.tv_syssdiupwu_name, R.string.tv_syssdiupwu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDEF, R.string.tv_syssdef_name, R.string.tv_syssdef_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDEFWU, R.string.tv_syssdefwu_name, R.string.tv_syssdefwu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDET, R.string.tv_syssdet_name, R.string.tv_syssdet_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDETWU, R.string.tv_syssdetwu_name, R.string.tv_syssdetwu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDEU, R.string.tv_syssdeu_name, R.string.tv_syssdeu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDEUWU, R.string.tv_syssdeuwu_name, R.string.tv_syssdeuwu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDEUP, R.string.tv_syssdeup_name, R.string.tv_syssdeup_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSSDEUPWU, R.string.tv_syssdeupwu_name, R.string.tv_syssdeupwu_desc, R.string.tv_group_sys),
        };
    }

    /**
     * Group 1 picks internal (I) or external (E) storage, group 2 picks free, total or used, and
     * group 3 is the optional WU. The percent IDs such as SYSSDIUP do not match here, because
     * after U only WU or the end is allowed, so they fall through to percentPattern.
     */
    private Pattern mbPattern = Pattern.compile("^SYSSD(I|E)(F|T|U)(WU)?$");
    private Pattern percentPattern = Pattern.compile("^SYSSD(I|E)UP(WU)?$");

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String variableId) {
        Matcher matcher = mbPattern.matcher(variableId);
        if(matcher.matches()) {
            String internalExternal = matcher.group(1);
            String freeTotalUsed = matcher.group(2);
            String withoutUnit = matcher.group(3);

            StorageInfo si;
            if("I".equals(internalExternal)) {
                si = textContext.getInternalStorageInfo();
            } else {
                si = textContext.getExternalStorageInfo();
            }

            long selectedValue;
            // The pattern limits group 2 to F, T or U, so the default branch only gives
            // selectedValue a definite value for the compiler.
            switch(freeTotalUsed.charAt(0)) {
                case 'F':
                    selectedValue = si.getFreeMb();
                    break;
                case 'T':
                    selectedValue = si.getTotalMb();
                    break;
                case 'U':
                    // Used space is derived rather than read, e.g. total 16000 and free 4000 give
                    // 12000.
                    selectedValue = si.getTotalMb() - si.getFreeMb();
                    break;
                default:
                    selectedValue = 0;
                    break;
            }

            String res = Long.toString(selectedValue);
            // A zero total means no figures are available, so "?" replaces the number whichever
            // value was picked; the unit is still added, giving "?MB".
            if(si.getTotalMb() == 0) {
                res = "?";
            }

            // Only IDs ending in WU omit the unit.
            if(!"WU".equals(withoutUnit)) {
                res += "MB";
            }

            return new CharSequence[] { res };
        }

        matcher = percentPattern.matcher(variableId);
        if(matcher.matches()) {
            String internalExternal = matcher.group(1);
            String withoutUnit = matcher.group(2);

            StorageInfo si;
            if("I".equals(internalExternal)) {
                si = textContext.getInternalStorageInfo();
            } else {
                si = textContext.getExternalStorageInfo();
            }

            String unit = "WU".equals(withoutUnit) ? "" : "%";

            // Dividing by a zero total would make the float NaN, so this case returns "?" plus the
            // unit instead.
            if(si.getTotalMb() == 0) {
                return new CharSequence[] { "?" + unit };
            } else {
                long usedMb = si.getTotalMb() - si.getFreeMb();
                // Float division then a cast that truncates: used 12000 of 16000 gives 75, and
                // used 999 of 1000 gives 99.9, shown as 99.
                int usedPercentInt = (int) (100 * ((float)usedMb / (float)si.getTotalMb()));
                String percentValue = Integer.toString(usedPercentInt);
                return new CharSequence[] { percentValue + unit };
            }
        }

        // Reached only for IDs outside both patterns.
        return new CharSequence[0];
    }

    @Override
    public boolean isAvailable(Context context, String id) {
        return true;
    }

    @Override
    public UpdateMode getUpdateMode(String id) {
        return UpdateMode.SYSTEM_VARS_SD;
    }
}
