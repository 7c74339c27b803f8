/*
 * Exposes the weekday-name variables under the bare identifiers DOW and DOWS by handing every call
 * to a DayOfWeekHelper created with an empty prefix. Identifier registration, text lookup and
 * update mode all come from the helper. This class adds only the group name and the resource ids
 * for names and descriptions.
 */
package de.sellerix.minimaltext.textvariables.date;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.List;

public class DayOfWeekTextVariable extends TextVariableBase {

    private DayOfWeekHelper helper;

    public DayOfWeekTextVariable() {
        // An empty prefix makes the helper's identifiers exactly "DOW" and "DOWS".
        helper = new DayOfWeekHelper("");
    }

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_dow_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        List<TextVariableIdentifier> result = helper.getTextVariableIdentifier(
                R.string.tv_group_date,
                R.string.tv_dow_name, R.string.tv_dow_desc,
                R.string.tv_dows_name, R.string.tv_dows_desc);
        // The zero-length array only supplies the element type; toArray allocates an array of the
        // right size.
        return result.toArray(new TextVariableIdentifier[0]);
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        return helper.getSequences(context, settings, textContext, identifier);
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return helper.getUpdateMode(identifier);
    }
}
