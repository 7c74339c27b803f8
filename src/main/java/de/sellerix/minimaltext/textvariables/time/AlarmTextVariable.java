/*
 * Exposes a single text variable, NAFT, whose value is the next-alarm text already prepared by the
 * text context. It refreshes under the NEXT_ALARM update mode.
 */
package de.sellerix.minimaltext.textvariables.time;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class AlarmTextVariable extends TextVariableBase {
    public static final String NAFT = "NAFT";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_na_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
               new TextVariableIdentifier(NAFT, R.string.tv_naft_name, R.string.tv_naft_desc, R.string.tv_group_clock),
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        // Any other identifier yields an empty array.
        if(NAFT.equals(identifier)) {
            // The text is passed through as the context supplies it, with no formatting or
            // localization here.
            return new CharSequence[] { textContext.getNextAlarmText() };
        }
        return new CharSequence[0];
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.NEXT_ALARM;
    }

    @Override
    public boolean isAvailable(Context context, String identifier) {
        // Keeps the base-class availability check unchanged.
        return super.isAvailable(context, identifier);
    }
}
