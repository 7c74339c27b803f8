/*
 * Supplies the current year from the text context's calendar as full digits, as its last two
 * digits, or as spelled-out text from the text processor, and maps the spelled forms to the digit
 * forms for speech.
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
import java.util.List;

public class YearTextVariable extends TextVariableBase {
    public final static String YT = "YT";
    public final static String Y = "Y";
    public final static String YY = "YY";
    public final static String YYT = "YYT";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_y_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{new TextVariableIdentifier(YT, R.string.tv_yt_name, R.string.tv_yt_desc, R.string.tv_group_date),
                new TextVariableIdentifier(Y, R.string.tv_y_name, R.string.tv_y_desc, R.string.tv_group_date),
                new TextVariableIdentifier(YY, R.string.tv_yy_name, R.string.tv_yy_desc, R.string.tv_group_date),
                new TextVariableIdentifier(YYT, R.string.tv_yyt_name, R.string.tv_yyt_desc, R.string.tv_group_date)};
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.DATE_YEAR;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        int val = textContext.getCalendar().get(Calendar.YEAR);

        if (YY.equals(identifier)) {
            return new CharSequence[]{Integer.toString(val)};
        }

        // Splits the year into century and last two digits: for 2024, mod is 20 and section is 24;
        // for 2000, section is 0.
        int mod = val / 100;
        int section = val - (mod * 100);

        // Y gives the last two digits without padding, so 2005 gives "5". When they are zero, as
        // in 2000, Y matches no later branch and the method returns an empty array.
        if (Y.equals(identifier)) {
            if (section != 0) {
                return new CharSequence[]{Integer.toString(section)};
            }
        }

        // YT spells out only the last two digits, unless they are zero.
        if (YT.equals(identifier) && section != 0) {
            List<CharSequence> numbertext = TextProcessorManager.getNumberText(context, textContext, section, settings, NumberType.YearShort);
            return numbertext.toArray(new CharSequence[0]);
        } else if (YYT.equals(identifier)
                || (YT.equals(identifier) && section == 0)) {
            // The full year is spelled as a long year here, for example all of 2000.
            List<CharSequence> numbertext = TextProcessorManager.getNumberText(context, textContext, val, settings, NumberType.YearLong);
            return numbertext.toArray(new CharSequence[0]);
        }
        // Reached for Y in a year ending in 00 and for any unknown identifier.
        return new CharSequence[0];
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        if (YT.equals(identifier)) {
            return Y;
        }
        if (YYT.equals(identifier)) {
            return YY;
        }
        return identifier;
    }
}
