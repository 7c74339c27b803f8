/*
 * Names the part of the day for the calendar's hour, choosing a night, morning, midday, afternoon
 * or evening text from ResourceManager in a long or a short form. The hour picks the period
 * through ascending thresholds and the identifier only picks the form, so getSequences returns
 * exactly one string. Each lookup passes the settings' language key and the inverse of the flag
 * that disables language-specific processing. The text can only change on whole-hour boundaries,
 * which matches its hourly update mode.
 */
package de.sellerix.minimaltext.textvariables.time;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.independentresources.TimeResources;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.Calendar;

public class TimeAdditionTextVariable extends TextVariableBase {
    /**
     * TA selects the long period names and TAS the short ones.
     */
    public static final String
            TA = "TA",
            TAS = "TAS";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_ta_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(TA, R.string.tv_ta_name, R.string.tv_ta_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(TAS, R.string.tv_tas_name, R.string.tv_tas_desc, R.string.tv_group_clock)
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        // Only TAS selects the short resources. TA and any other key get the long ones.
        Boolean short_ = TAS.equals(identifier);
        Calendar now = textContext.getCalendar();
        CharSequence result;
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs from 0 to 23 and each test is strict. So 04:59 has hour 4 and gets the
        // night text, while 05:00 falls through to morning. Midday covers only hour 12, so 12:59
        // is midday and 13:00 is afternoon. Evening runs through hour 23.
        if(hour < 5) {
            //between 00:00 and 05:00
            result = short_
                    ? ResourceManager.getResourceValue(context, textContext, TimeResources.Nght, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                    : ResourceManager.getResourceValue(context, textContext, TimeResources.Night, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(hour < 12) {
            //between 05:00 and 12:00
            result = short_
                    ? ResourceManager.getResourceValue(context, textContext, TimeResources.Mrng, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                    : ResourceManager.getResourceValue(context, textContext, TimeResources.Morning, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(hour < 13) {
            //between 12:00 and 13:00
            result = short_
                    ? ResourceManager.getResourceValue(context, textContext, TimeResources.Mid, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                    : ResourceManager.getResourceValue(context, textContext, TimeResources.Midday, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(hour < 18) {
            //between 13:00 and 18:00
            result = short_
                    ? ResourceManager.getResourceValue(context, textContext, TimeResources.Aftrn, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                    : ResourceManager.getResourceValue(context, textContext, TimeResources.Afternoon, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else if(hour < 24) {
            //between 18:00 and 24:00
            result = short_
                    ? ResourceManager.getResourceValue(context, textContext, TimeResources.Evng, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                    : ResourceManager.getResourceValue(context, textContext, TimeResources.Evening, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        } else {
            result = short_
                    ? ResourceManager.getResourceValue(context, textContext, TimeResources.Nght, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing())
                    : ResourceManager.getResourceValue(context, textContext, TimeResources.Night, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing());
        }
        // The chosen text is wrapped as a one-element array whatever the key.
        return new CharSequence[] { result };
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        // The period boundaries fall on whole hours (5, 12, 13 and 18), so an hourly update
        // catches every change.
        return UpdateMode.TIME_HOURS;
    }
}
