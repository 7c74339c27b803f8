/*
 * Exposes two variables that tell whether the context's calendar time falls before or after noon.
 * APM yields one localized AM or PM string, and APMT yields two localized strings: a prefix word
 * followed by a meridiem word. All strings come from ResourceManager using the settings' language
 * key, with language-specific processing on unless disabled.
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

public class AmPmTextVariable extends TextVariableBase {

    public static final String APM = "APM";
    public static final String APMT = "APMT";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_apm_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(APMT, R.string.tv_apmt_name, R.string.tv_apmt_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(APM, R.string.tv_apm_name, R.string.tv_apm_desc, R.string.tv_group_clock)
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        // HOUR_OF_DAY runs from 0 to 23, so hours 0 through 11 count as AM. For example, 11:59
        // gives 11 < 12, which is AM, while 12:00 gives 12, which is PM. The boxed Boolean is
        // never null here.
        Boolean isAm = textContext.getCalendar().get(Calendar.HOUR_OF_DAY) < 12;
        // APM returns a single-element array holding either the AM or the PM resource.
        if (APM.equals(identifier)) {
            return new CharSequence[]{
                    isAm ? ResourceManager.getResourceValue(context,
                            textContext,
                            TimeResources.AM,
                            settings.getLanguageKey(),
                            !settings.getDisableLanguageSpecificProcessing())
                            : ResourceManager.getResourceValue(context,
                            textContext,
                            TimeResources.PM,
                            settings.getLanguageKey(),
                            !settings.getDisableLanguageSpecificProcessing())
            };
        }
        // Every identifier other than APM, including unknown ones, falls through to this
        // two-element result. It holds the Ante and AM_Meridiem resources in that order, or the
        // Post and PM_Meridiem resources after noon.
        if (isAm) {
            return new CharSequence[]{ResourceManager.getResourceValue(context,
                    textContext,
                    TimeResources.Ante,
                    settings.getLanguageKey(),
                    !settings.getDisableLanguageSpecificProcessing()), ResourceManager.getResourceValue(context,
                    textContext,
                    TimeResources.AM_Meridiem,
                    settings.getLanguageKey(),
                    !settings.getDisableLanguageSpecificProcessing())
            };
        } else {
            return new CharSequence[]{ResourceManager.getResourceValue(context,
                    textContext,
                    TimeResources.Post,
                    settings.getLanguageKey(),
                    !settings.getDisableLanguageSpecificProcessing()), ResourceManager.getResourceValue(context,
                    textContext,
                    TimeResources.PM_Meridiem,
                    settings.getLanguageKey(),
                    !settings.getDisableLanguageSpecificProcessing())
            };
        }
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        // The result depends only on the hour, so an hourly update mode is enough to catch the
        // noon and midnight switches.
        return UpdateMode.TIME_HOURS;
    }
}
