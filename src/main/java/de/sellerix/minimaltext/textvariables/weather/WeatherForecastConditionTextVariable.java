package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.FeatureManager;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.textvariables.date.DayOfWeekHelper;
import de.sellerix.common.weather.WeatherCondition;
import de.sellerix.minimaltext.weather.WeatherModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeatherForecastConditionTextVariable extends TextVariableBase {

    public static final String WF1CON = "WF1CON";
    public static final String WF1CONI = "WF1CONI";
    public static final String WF2CON = "WF2CON";
    public static final String WF2CONI = "WF2CONI";

    /**
     * One helper per forecast day, each built with its day's base identifier; the helpers decide
     * which extra identifiers belong to them and how those render.
     */
    private DayOfWeekHelper dow1Helper;
    private DayOfWeekHelper dow2Helper;

    public WeatherForecastConditionTextVariable() {
        super();
        dow1Helper = new DayOfWeekHelper(WF1CON);
        dow2Helper = new DayOfWeekHelper(WF2CON);
    }

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wfcon_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        // For each day the list holds the text variant, then the icon variant, then whatever that
        // day's helper contributes.
        List<TextVariableIdentifier> result = new ArrayList<TextVariableIdentifier>();

        result.add(new TextVariableIdentifier(WF1CON, R.string.tv_wf1con_name, R.string.tv_wf1con_desc, R.string.tv_group_weather));
        result.add(new TextVariableIdentifier(WF1CONI, R.string.tv_wf1coni_name, R.string.tv_wf1coni_desc, R.string.tv_group_weather));
        result.addAll(dow1Helper.getTextVariableIdentifier(
                R.string.tv_group_weather,
                R.string.tv_wf1condow_name,
                R.string.tv_wf1condow_desc,
                R.string.tv_wf1condows_name,
                R.string.tv_wf1condows_desc));

        result.add(new TextVariableIdentifier(WF2CON, R.string.tv_wf2con_name, R.string.tv_wf2con_desc, R.string.tv_group_weather));
        result.add(new TextVariableIdentifier(WF2CONI, R.string.tv_wf2coni_name, R.string.tv_wf2coni_desc, R.string.tv_group_weather));
        result.addAll(dow2Helper.getTextVariableIdentifier(
                R.string.tv_group_weather,
                R.string.tv_wf2condow_name,
                R.string.tv_wf2condow_desc,
                R.string.tv_wf2condows_name,
                R.string.tv_wf2condows_desc));

        return result.toArray(new TextVariableIdentifier[0]);
    }

    @Override
    public int getPriority(String identifier) {
        // Decided by prefix alone: an identifier starting with WF1 gets 1, and any other, WF2 ones
        // included, gets 0.
        return identifier.startsWith("WF1") ? 1 : 0;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        // Helper-owned identifiers keep the update mode their helper reports; only the plain
        // condition variables fall through to WEATHER_CONDITION.
        if(dow1Helper.isRelevantIdentifier(identifier)) {
            return dow1Helper.getUpdateMode(identifier);
        }
        if(dow2Helper.isRelevantIdentifier(identifier)) {
            return dow2Helper.getUpdateMode(identifier);
        }
        return UpdateMode.WEATHER_CONDITION;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings minimaltextSettings, ITextContext textContext, String identifier) {
        if(dow1Helper.isRelevantIdentifier(identifier)) {
            // determine the date to show settings for
            Calendar cal = (Calendar)textContext.getCalendar().clone();
            int forecastIdx = 1;
            // Day 1 is one day after the context date, so a context date of 31 March hands the
            // helper 1 April, with add rolling the month over.
            cal.add(Calendar.DAY_OF_MONTH, forecastIdx);
            return dow1Helper.getSequences(context, minimaltextSettings, textContext, cal, identifier);
        }
        if(dow2Helper.isRelevantIdentifier(identifier)) {
            // determine the date to show settings for
            Calendar cal = (Calendar)textContext.getCalendar().clone();
            int forecastIdx = 2;
            cal.add(Calendar.DAY_OF_MONTH, forecastIdx);
            return dow2Helper.getSequences(context, minimaltextSettings, textContext, cal, identifier);
        }
        WeatherModel model = null;
        WeatherModel weatherModel = textContext.getWeatherModel();
        if(weatherModel != null) {
            // WF1 reads forecast entry 0 and WF2 reads entry 1, while the helpers above date these
            // days one and two days after the context date, so entry 0 is paired with the next
            // day.
            int forecastIndex = identifier.startsWith("WF1") ? 0 : 1;
            // A forecast list too short for the index leaves model null and ends in an empty
            // result rather than an exception; with a single entry, for example, WF2CON yields no
            // sequences.
            if(weatherModel.getForecast().size() > forecastIndex) {
                model = weatherModel.getForecast().get(forecastIndex);
            }
        }
        if(model != null){
            WeatherCondition condition = model.getConditionEnum();
            // Icon identifiers go to the icon helper together with the identifier, and text ones
            // go to the shared condition formatter, which does not receive the identifier.
            return identifier.endsWith("I")
                ? WeatherConditionIconVariableHelper.getSequences(condition, context, minimaltextSettings, textContext, identifier)
                : WeatherConditionTextVariable.getConditionSequences(context, minimaltextSettings, condition, textContext);
        }
        return new CharSequence[0];
    }

    @Override
    public boolean isAvailable(Context context, String identifier) {
        boolean result = super.isAvailable(context, identifier);

        // The feature requirement is ANDed onto the base availability and never replaces it, so an
        // identifier is available only when every applicable check passes.
        if(identifier.endsWith("I")) {
            result = result && FeatureManager.getInstance().isFeatureAvailable(context, FeatureManager.Features.WeatherIcons);
        }

        if(dow1Helper.isRelevantIdentifier(identifier) || dow2Helper.isRelevantIdentifier(identifier)) {
            result = result && FeatureManager.getInstance().isFeatureAvailable(context, FeatureManager.Features.WeatherDays);
        }

        return result;
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        // Icon identifiers resolve to their text counterparts, so WF1CONI yields WF1CON; every
        // other identifier is left to the base class.
        if (WeatherForecastConditionTextVariable.WF1CONI.equals(identifier)) {
            identifier = WeatherForecastConditionTextVariable.WF1CON;
        } else if (WeatherForecastConditionTextVariable.WF2CONI.equals(identifier)) {
            identifier = WeatherForecastConditionTextVariable.WF2CON;
        } else {
            return super.getTTSValueIdentifier(identifier);
        }
        return identifier;
    }

    @Override
    public TextStyleSettings notifyUsedStyle(ITextContext context, String identifier, MinimalTextSettings textSettings, TextStyleSettings settings, CharSequence textResult) {
        TextStyleSettings superResult = super.notifyUsedStyle(context, identifier, textSettings, settings, textResult);
        // For icon identifiers, the base result is passed through the icon helper's hook, which
        // also receives the original settings and the rendered text.
        if (identifier.endsWith("I")) {
            return WeatherConditionIconVariableHelper.onNotifyUsedStyle(superResult, context, identifier, textSettings, settings, textResult);
        }
        return superResult;
    }
}
