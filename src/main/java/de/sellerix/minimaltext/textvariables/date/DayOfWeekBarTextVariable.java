/*
 * Renders a row of seven weekday labels, one label per identifier, and highlights the label that
 * matches today. getIdentifier registers the seven identifiers, and getSequences turns one
 * identifier into its abbreviated weekday name from the shared date resources. getStyleToApply
 * compares that identifier's weekday with the day in the text context's calendar and picks the
 * accented style or the normal one. Nothing is kept between calls, so each answer depends only on
 * the identifier, the settings and the calendar passed in.
 */
package de.sellerix.minimaltext.textvariables.date;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.Calendar;

public class DayOfWeekBarTextVariable extends TextVariableBase {
    /**
     * The seven constants are matched by exact, case-sensitive equals in both getSequences and
     * getStyleToApply; an identifier that is none of them gets empty text and the normal style.
     */
    public static final String DOWB_MON = "DOWB_MON";
    public static final String DOWB_TUE = "DOWB_TUE";
    public static final String DOWB_WED = "DOWB_WED";
    public static final String DOWB_THU = "DOWB_THU";
    public static final String DOWB_FRI = "DOWB_FRI";
    public static final String DOWB_SAT = "DOWB_SAT";
    public static final String DOWB_SUN = "DOWB_SUN";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_dowb_groupname;
    }

    @Override
    public boolean allowCustomOverrides() {
        return false;
    }

    /**
     * Entries run Monday through Sunday, and each puts its name and description in the shared date
     * group (tv_group_date), not the group returned by getGroupNameResourceId.
     */
    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(DOWB_MON, R.string.tv_dowb_mon_name, R.string.tv_dowb_mon_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DOWB_TUE, R.string.tv_dowb_tue_name, R.string.tv_dowb_tue_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DOWB_WED, R.string.tv_dowb_wed_name, R.string.tv_dowb_wed_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DOWB_THU, R.string.tv_dowb_thu_name, R.string.tv_dowb_thu_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DOWB_FRI, R.string.tv_dowb_fri_name, R.string.tv_dowb_fri_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DOWB_SAT, R.string.tv_dowb_sat_name, R.string.tv_dowb_sat_desc, R.string.tv_group_date),
                new TextVariableIdentifier(DOWB_SUN, R.string.tv_dowb_sun_name, R.string.tv_dowb_sun_desc, R.string.tv_group_date)
        };
    }

    /**
     * The same priority of -1 is returned for every identifier, including ones this class does not
     * define.
     */
    @Override
    public int getPriority(String identifier) {
        return -1;
    }

    /**
     * Only the abbreviated resource keys (Mon to Sun) are used here, so the bar shows short names;
     * the settings' language key and the inverted disable-language-specific-processing flag are
     * passed on the same way for every day.
     */
    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        // Stays empty when the identifier matches none of the seven constants, so such a call
        // still yields a one-element array with empty text.
        String resultText = "";
        if(DOWB_MON.equals(identifier)) {
            resultText = ResourceManager.getResourceValue(context, textContext, DateResources.Mon, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(DOWB_TUE.equals(identifier)) {
            resultText = ResourceManager.getResourceValue(context, textContext, DateResources.Tue, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(DOWB_WED.equals(identifier)) {
            resultText = ResourceManager.getResourceValue(context, textContext, DateResources.Wed, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        }
        else if(DOWB_THU.equals(identifier)) {
            resultText = ResourceManager.getResourceValue(context, textContext, DateResources.Thu, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(DOWB_FRI.equals(identifier)) {
            resultText = ResourceManager.getResourceValue(context, textContext, DateResources.Fri, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(DOWB_SAT.equals(identifier)) {
            resultText = ResourceManager.getResourceValue(context, textContext, DateResources.Sat, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(DOWB_SUN.equals(identifier)) {
            resultText = ResourceManager.getResourceValue(context, textContext, DateResources.Sun, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        }

        // Always a single sequence, whatever the identifier.
        return new CharSequence[] {
                resultText
        };
    }

    /**
     * Neither the original style nor the reference text is consulted; the choice rests only on the
     * identifier and the calendar's day of week.
     */
    @Override
    public TextStyleSettings getStyleToApply(ITextContext textContext, String identifier, MinimalTextSettings settings, TextStyleSettings originalStyle, CharSequence referenceText, StateSettings stateSettings) {
        Calendar cal = textContext.getCalendar();

        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        // 0 lies outside that range, so an unknown identifier can never match and falls through to
        // the normal style.
        int checkDayOfWeek = 0;
        if(DOWB_MON.equals(identifier)) {
            checkDayOfWeek = Calendar.MONDAY;
        } else if(DOWB_TUE.equals(identifier)) {
            checkDayOfWeek = Calendar.TUESDAY;
        } else if(DOWB_WED.equals(identifier)) {
            checkDayOfWeek = Calendar.WEDNESDAY;
        }
        else if(DOWB_THU.equals(identifier)) {
            checkDayOfWeek = Calendar.THURSDAY;
        } else if(DOWB_FRI.equals(identifier)) {
            checkDayOfWeek = Calendar.FRIDAY;
        } else if(DOWB_SAT.equals(identifier)) {
            checkDayOfWeek = Calendar.SATURDAY;
        } else if(DOWB_SUN.equals(identifier)) {
            checkDayOfWeek = Calendar.SUNDAY;
        }

        // Example: on a Wednesday dayOfWeek is 4, and for DOWB_WED checkDayOfWeek is also 4, so
        // the accented styles are used, while the other six entries get the normal ones.
        if(dayOfWeek == checkDayOfWeek) {
            // The state settings' accented style and the settings' accented style are both handed
            // to the inherited overrideTextStyle, which settles the final style; the normal branch
            // below does the same with the normal styles.
            return overrideTextStyle(stateSettings.getTaskerTextStyleAccented(), settings.getTextStyleAccented());
        }
        return overrideTextStyle(stateSettings.getTaskerTextStyleNormal(), settings.getTextStyleNormal());
    }

    /**
     * Returns true for any context, pairing these entries with the style chosen in
     * getStyleToApply.
     */
    @Override
    public boolean overridesTextStyle(TextContext textContext) {
        return true;
    }

    /**
     * DATE_DAY for every identifier, since which entry is accented changes only when the day
     * changes.
     */
    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.DATE_DAY;
    }
}
