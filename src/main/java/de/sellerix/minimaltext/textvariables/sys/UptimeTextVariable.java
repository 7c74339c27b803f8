/*
 * Turns the device uptime, taken from the text context in milliseconds, into text. Each ID selects
 * either a running total in minutes, hours or days, or a clock-style part: hours within the
 * current day or minutes within the current hour. Every figure is cut down by integer division,
 * never rounded. An unknown ID gives an empty array.
 */
package de.sellerix.minimaltext.textvariables.sys;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.ArrayList;
import java.util.List;

public class UptimeTextVariable extends TextVariableBase {
    public static final String SYSUPTM = "SYSUPTM";
    public static final String SYSUPTH = "SYSUPTH";
    public static final String SYSUPM = "SYSUPM";
    public static final String SYSUPH = "SYSUPH";
    public static final String SYSUPD = "SYSUPD";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_sysup_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(SYSUPTM, R.string.tv_sysuptm_name, R.string.tv_sysuptm_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSUPTH, R.string.tv_sysupth_name, R.string.tv_sysupth_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSUPM, R.string.tv_sysupm_name, R.string.tv_sysupm_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSUPH, R.string.tv_sysuph_name, R.string.tv_sysuph_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSUPD, R.string.tv_sysupd_name, R.string.tv_sysupd_desc, R.string.tv_group_sys),
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String variableId) {
        // Each unit comes from whole minutes by integer division. For example, 90,061,000 ms gives
        // 1501 minutes, 25 hours and 1 day.
        long totalMinutes = textContext.getUptimeMilliseconds() / 60000;
        long totalHours = totalMinutes / 60;
        long totalDays = totalMinutes / 1440;

        // Hours left after whole days are removed, e.g. 25 - 1 * 24 = 1.
        long hoursModDays = totalHours - totalDays * 24;
        // Takes away the leftover hours and the whole days in minutes, which gives totalMinutes
        // mod 60. For example, 1501 - 60 - 1440 = 1.
        long minutesModHours = totalMinutes  - hoursModDays * 60 - 60 * totalDays * 24;

        List<CharSequence> result = new ArrayList<CharSequence>();

        // IDs matching none of the five constants leave the list empty.
        if(SYSUPTH.equals(variableId)) {
            result.add(Long.toString(totalHours));
        } else if(SYSUPTM.equals(variableId)) {
            result.add(Long.toString(totalMinutes));
        } else if(SYSUPD.equals(variableId)) {
            result.add(Long.toString(totalDays));
        } else if(SYSUPH.equals(variableId)) {
            result.add(Long.toString(hoursModDays));
        } else if(SYSUPM.equals(variableId)) {
            result.add(Long.toString(minutesModHours));
        }

        return result.toArray(new CharSequence[0]);
    }

    @Override
    public boolean isAvailable(Context context, String id) {
        return true;
    }

    @Override
    public UpdateMode getUpdateMode(String id) {
        return UpdateMode.SYSTEM_VARS_UPTIME;
    }
}
