/*
 * Builds the weekday-name variables, in a full form and an abbreviated form, under an identifier
 * prefix chosen by the caller, so the same lookup can sit behind different prefixes. The
 * constructor fixes the two identifiers, and getTextVariableIdentifier registers them in that
 * order. getSequences picks the short or full form by comparing the requested identifier with the
 * abbreviated one, then looks the weekday up in the date resources. getUpdateMode and
 * isRelevantIdentifier give day-level refresh only to these two identifiers.
 */
package de.sellerix.minimaltext.textvariables.date;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Provides the variables
 * DOW
 * DOWS
 * behind a given identifier prefix.
 */
public class DayOfWeekHelper {
    /**
     * Suffixes appended to the prefix; because DOW is the leading part of DOWS, only whole-string
     * comparison keeps the two identifiers apart.
     */
    private static final String DOW = "DOW";
    private static final String DOWS = "DOWS";

    /**
     * Full identifiers, built once by the constructor and not reassigned anywhere in this class.
     */
    private String identifierDOW;
    private String identifierDOWS;

    /**
     * Example: a prefix of "X" yields "XDOW" and "XDOWS"; an empty prefix yields the bare
     * suffixes.
     */
    public DayOfWeekHelper(String textVariableStart)
    {
        identifierDOW = textVariableStart + DOW;
        identifierDOWS = textVariableStart + DOWS;
    }

    /**
     * Static, so it works without a helper instance. It reads only DAY_OF_WEEK from currentTime,
     * so the time of day and the rest of the date do not matter. The short flag picks the
     * abbreviated resource key (for example Mon) over the full one (Monday) for the same day.
     */
    public static String getDayOfWeekText(Context context, Calendar currentTime, boolean short_version, MinimalTextSettings settings, ITextContext textContext) {
        // Returned as empty text if no case matches, which does not happen for the standard
        // DAY_OF_WEEK values 1 to 7.
        String res = "";

        // Example: a Calendar set to a Friday gives 6, so the FRIDAY case runs and returns the Fri
        // or the Friday resource.
        switch(currentTime.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY: {
                res = short_version ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.Mon, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.Monday, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.TUESDAY: {
                res = short_version ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.Tue, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.Tuesday, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.WEDNESDAY: {
                res = short_version ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.Wed, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.Wednesday, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.THURSDAY: {
                res = short_version ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.Thu, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.Thursday, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.FRIDAY: {
                res = short_version ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.Fri, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.Friday, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.SATURDAY: {
                res = short_version ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.Sat, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.Saturday, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
            case Calendar.SUNDAY: {
                res = short_version ?
                        ResourceManager.getResourceValue(context, textContext, DateResources.Sun, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) :
                        ResourceManager.getResourceValue(context, textContext, DateResources.Sunday, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
                break;
            }
        }

        return res;
    }

    /**
     * Uses the text context's own calendar as the current time.
     */
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        return getSequences(context, settings, textContext, textContext.getCalendar(), identifier);
    }

    /**
     * Takes an explicit Calendar, so a caller can render a time other than the context's. Any
     * identifier except the abbreviated one gets the full weekday name, and that includes
     * identifiers belonging to neither form.
     */
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, Calendar currentTime, String identifier) {
        String res = getDayOfWeekText(
                context,
                currentTime,
                identifierDOWS.equals(identifier),
                settings,
                textContext);

        // A single sequence holding the one weekday name.
        return new CharSequence[] {
                res
        };
    }

    /**
     * Returns a new list in a fixed order, full form first. The integer arguments go straight
     * through as resource ids, with the group id placed last in each TextVariableIdentifier.
     */
    public List<TextVariableIdentifier> getTextVariableIdentifier(
            int group_name,
            int name_dow, int desc_dow,
            int name_dows, int desc_dows)
    {
        List<TextVariableIdentifier> result = new ArrayList<>();
        result.add(new TextVariableIdentifier(identifierDOW, name_dow, desc_dow, group_name));
        result.add(new TextVariableIdentifier(identifierDOWS, name_dows, desc_dows, group_name));
        return result;
    }

    /**
     * DATE_DAY because the weekday name changes only at a day boundary; NONE for any identifier
     * this helper did not build.
     */
    public UpdateMode getUpdateMode(String identifier) {
        if(isRelevantIdentifier(identifier)) {
            return UpdateMode.DATE_DAY;
        }

        return UpdateMode.NONE;
    }

    /**
     * Exact, case-sensitive match against the two built identifiers; a null identifier gives
     * false, since String.equals(null) is false.
     */
    public boolean isRelevantIdentifier(String identifier) {
        return identifierDOWS.equals(identifier) || identifierDOW.equals(identifier);
    }
}
