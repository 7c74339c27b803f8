/*
 * Produces the day of the month in several forms: a plain number, a two-digit number, either one
 * followed by an ordinal suffix, the suffix alone, and a position text. getSequences reads
 * DAY_OF_MONTH from the text context's calendar and checks the identifier against each form in
 * turn, returning at the first match. Anything unmatched falls through to the position text.
 * getTTSValueIdentifier maps the position form to the plain number form.
 */
package de.sellerix.minimaltext.textvariables.date;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.Calendar;

public class DayTextVariable extends TextVariableBase {

    /**
     * Matched by exact equals in getSequences; DT has no branch of its own there and is served by
     * the final fall-through.
     */
    public final static String DD = "DD";
    public final static String D = "D";
    public final static String DS = "DS";
    public final static String DDS = "DDS";
    public final static String DSFX = "DSFX";
    public final static String DT = "DT";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_d_groupname;
    }

    /**
     * DT is listed first, but this order does not change how getSequences dispatches.
     */
    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(DT, R.string.tv_dt_name, R.string.tv_dt_desc, R.string.tv_group_date),
                new TextVariableIdentifier(D, R.string.tv_d_name, R.string.tv_d_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DD, R.string.tv_dd_name, R.string.tv_dd_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DS, R.string.tv_ds_name, R.string.tv_ds_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DDS, R.string.tv_dds_name, R.string.tv_dds_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DSFX, R.string.tv_dsfx_name, R.string.tv_dsfx_desc, R.string.tv_group_date)
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        Calendar cal = textContext.getCalendar();
        // DAY_OF_MONTH starts at 1, so the first of the month gives 1.
        int day = cal.get(Calendar.DAY_OF_MONTH);

        String result;

        if(D.equals(identifier))
        {
            result = Integer.toString(day);
            return new CharSequence[] { result };
        }

        if(DD.equals(identifier))
        {
            // Zero-pads to two digits: day 7 becomes "07", while 23 stays "23".
            result = String.format("%02d", day);
            return new CharSequence[] { result };
        }

        if(DS.equals(identifier))
        {
            result = Integer.toString(day);
            // The suffix comes from TextProcessorManager for this day value with NumberType.Day
            // and the given settings, and its text is not decided here; day 7 gives "7" followed
            // by that suffix.
            result = result + TextProcessorManager.getOrdinalSuffix(context, textContext, day, settings, NumberType.Day);

            return new CharSequence[] { result };
        }

        if(DDS.equals(identifier))
        {
            // Same as DS but built on the padded number, so day 7 gives "07" plus the suffix.
            result = String.format("%02d", day);
            result = result + TextProcessorManager.getOrdinalSuffix(context, textContext, day, settings, NumberType.Day);

            return new CharSequence[] { result };
        }

        if(DSFX.equals(identifier))
        {
            // Only the suffix, without the number in front.
            result = TextProcessorManager.getOrdinalSuffix(context, textContext, day, settings, NumberType.Day);
            return new CharSequence[] { result };
        }

        // Reached for DT and for any identifier not matched above. Unlike the other forms this can
        // return several sequences, one for each element of the list from getPositionText.
        return TextProcessorManager.getPositionText(context, textContext, day, settings).toArray(new CharSequence[0]);
    }

    /**
     * DATE_DAY for every identifier, since every form depends only on the day of the month.
     */
    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.DATE_DAY;
    }

    /**
     * Adds nothing to the inherited check.
     */
    @Override
    public boolean isAvailable(Context context, String identifier) {
        return super.isAvailable(context, identifier);
    }

    /**
     * Maps DT to D and returns every other identifier unchanged, unknown ones included.
     */
    @Override
    public String getTTSValueIdentifier(String identifier) {
        if(DT.equals(identifier)) {
            return D;
        }
        return identifier;
    }
}
