/*
 * Produces the month as a number, a two-digit number, a full name or an abbreviated name.
 * getSequences reads the zero-based MONTH field from the text context's calendar and answers the
 * two numeric forms straight away. For every other identifier it picks a full or short name from
 * the date resources through a switch on the month. Only MOTS selects the short name, so MOT and
 * any unknown identifier both get the full name. All forms share one update mode tied to month
 * changes.
 */
package de.sellerix.minimaltext.textvariables.date;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.Calendar;

public class MonthTextVariable extends TextVariableBase {

    /**
     * Compared with equals in getSequences. MO and MOMO return early and MOTS sets the short flag;
     * MOT has no test of its own because the full name is what every remaining identifier gets.
     */
    public final static String MO = "MO";
    public final static String MOMO = "MOMO";
    public final static String MOT = "MOT";
    public final static String MOTS = "MOTS";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_mo_groupname;
    }

    /**
     * Name forms come first, then the numeric ones; this order does not affect dispatch in
     * getSequences.
     */
    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(MOT, R.string.tv_mot_name, R.string.tv_mot_desc, R.string.tv_group_date),
                new TextVariableIdentifier(MOTS, R.string.tv_mots_name, R.string.tv_mots_desc, R.string.tv_group_date),
                new TextVariableIdentifier(MO, R.string.tv_mo_name, R.string.tv_mo_desc, R.string.tv_group_date),
                new TextVariableIdentifier(MOMO, R.string.tv_momo_name, R.string.tv_momo_desc, R.string.tv_group_date)
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        Calendar cal = textContext.getCalendar();
        // Calendar.MONTH counts from 0, so January is 0 and December is 11. This raw value is what
        // the switch below compares with the Calendar constants.
        int month = cal.get(Calendar.MONTH);
        // One-based month for the numeric forms: March has MONTH 2 and so gives 3.
        int monthint = month + 1;

        String res;

        if(MO.equals(identifier))
        {
            // No padding: January gives "1" and October gives "10".
            res = Integer.toString(monthint);
            return new CharSequence[] { res };
        }

        if(MOMO.equals(identifier))
        {
            // Zero-pads to two digits: March gives "03", while November stays "11".
            res = String.format("%02d", monthint);
            return new CharSequence[] { res };
        }

        // True only for MOTS; every other identifier that reaches this point, MOT or not, gets the
        // full name.
        boolean shortVersion = MOTS.equals(identifier);

        // Switches on the zero-based month, not monthint, because the cases are the zero-based
        // Calendar constants; using monthint would shift every name by one month.
        switch(month)
        {
            // Example: MONTH 0 lands here; with MOTS the January_Short resource is used, otherwise
            // January.
            case Calendar.JANUARY:
            {
                // Each case passes the settings' language key and the inverted
                // disable-language-specific-processing flag to the resource lookup, with the same
                // arguments for the short form and the full form.
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.January_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.January, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.FEBRUARY:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.February_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.February, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.MARCH:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.March_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.March, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.APRIL:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.April_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.April, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.MAY:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.May_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.May, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.JUNE:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.June_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.June, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.JULY:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.July_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.July, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.AUGUST:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.August_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.August, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.SEPTEMBER:
            {
                // MONTH 8 lands here, even though September is the ninth month.
                res= shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.September_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.September, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.OCTOBER:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.October_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.October, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.NOVEMBER:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.November_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.November, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            // MONTH 11, the last value a Gregorian calendar reports.
            case Calendar.DECEMBER:
            {
                res = shortVersion ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.December_Short, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.December, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            // Catches any month value outside the twelve cases, such as Calendar.UNDECIMBER (12)
            // in calendars with a thirteenth month, and yields empty text.
            default:
                res = "";
                break;
        }

        // Always a single sequence for the name forms, as for the numeric ones above.
        return new CharSequence[] { res };
    }

    /**
     * DATE_MONTH for every identifier, since each form depends only on the month.
     */
    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.DATE_MONTH;
    }
}
