/*
 * Provides the weather condition as localized text (WCON), as an icon glyph (WCONI) and, through a
 * DayOfWeekHelper keyed on WCON, as day-of-week variants. getSequences first lets the helper claim
 * its identifiers. It then reads the condition from the weather model, treating a missing model as
 * Other, and sends WCONI to WeatherConditionIconVariableHelper and everything else to
 * getConditionSequences. For Sunny, the text depends on whether the context time lies between
 * civil sunrise and sunset at the used location. isAvailable, getUpdateMode and notifyUsedStyle
 * split by identifier in the same way.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.FeatureManager;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.independentresources.WeatherResources;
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

public class WeatherConditionTextVariable extends TextVariableBase {
    public static final String WCON = "WCON";

    /**
     * This constant is private, so other code reaches the icon form only through the identifiers
     * this class reports.
     */
    private static final String WCONI = "WCONI";

    /**
     * Handles every day-of-week identifier. getSequences and getUpdateMode check it before the
     * WCON/WCONI logic.
     */
    private DayOfWeekHelper dowHelper = new DayOfWeekHelper(WCON);

    /**
     * Static, so text can be built for any condition, not only the current model's. Each case
     * looks up one resource with the settings' language key. Language-specific processing is on
     * unless the settings disable it, and the value is returned as a single sequence.
     */
    public static CharSequence[] getConditionSequences(Context context, MinimalTextSettings s, WeatherCondition condition, ITextContext textContext) {
        switch(condition) {
            case Cloudy:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.Cloudy, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case Fog:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.Fog, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case PartlyCloudy:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.PartlyCloudy, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case Rain:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.Rain, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case RainChance:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.RainChance, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case Snow:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.Snow, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case SnowChance:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.SnowChance, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case Storm:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.Storm, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case StormChance:
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.StormChance, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case Sunny:
                // "sunny" by day and "clear" by night, if the location allows computing sunrise / sunset
                if(textContext.getUsedLocationLat() != Float.MIN_VALUE || textContext.getUsedLocationLon() != Float.MIN_VALUE) {
                    try {
                        // Sunrise and sunset are computed in the time zone of the context's
                        // calendar, so they compare directly with that calendar's hour and minute.
                        SunriseSunsetCalculator calculator =
                                new SunriseSunsetCalculator(new Location(Float.toString(textContext.getUsedLocationLat()), Float.toString(textContext.getUsedLocationLon())),
                                textContext.getCalendar().getTimeZone().getID());

                        String sunrise = calculator.getCivilSunriseForDate(textContext.getCalendar());
                        String sunset = calculator.getCivilSunsetForDate(textContext.getCalendar());

                        // The times are split on ":" into hour and minute. Any parse or index
                        // failure lands in the catch below.
                        String[] splitSunrise = sunrise.split(":");
                        String[] splitSunset = sunset.split(":");
                        int sunriseHour = Integer.parseInt(splitSunrise[0]);
                        int sunriseMinute = Integer.parseInt(splitSunrise[1]);
                        int sunsetHour = Integer.parseInt(splitSunset[0]);
                        int sunsetMinute = Integer.parseInt(splitSunset[1]);
                        int hour = textContext.getCalendar().get(Calendar.HOUR_OF_DAY);
                        int minute = textContext.getCalendar().get(Calendar.MINUTE);

                        // Day runs from the sunrise minute inclusive to the sunset minute
                        // exclusive. Example with sunrise 06:30 and sunset 20:15: 06:30 and 12:00
                        // are day, while 06:29 and 20:15 are night.
                        boolean isDayTime = (hour > sunriseHour || hour == sunriseHour && minute >= sunriseMinute) &&
                                (hour < sunsetHour || hour == sunsetHour && minute < sunsetMinute);

                        if(isDayTime) {
                            return new CharSequence[] {
                                    ResourceManager.getResourceValue(context, textContext, WeatherResources.Sunny, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                            };
                        } else {
                            return new CharSequence[] {
                                    ResourceManager.getResourceValue(context, textContext, WeatherResources.Clear, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                            };
                        }
                    } catch(Exception ex) {
                        // After logging, control falls through to the combined text below rather
                        // than failing the whole text.
                        Log.e(WeatherConditionTextVariable.class.getSimpleName(), "Error while calculating sunrise / sunset", ex);
                    }
                }
                // Used when no location is known or the calculation failed. The Sunny and Clear
                // texts are joined with "/", so neither day nor night is assumed.
                return new CharSequence[] {
                    ResourceManager.getResourceValue(context, textContext, WeatherResources.Sunny, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing()) + "/" +
                        ResourceManager.getResourceValue(context, textContext, WeatherResources.Clear, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            case Other:
                return new CharSequence[] {
                        ResourceManager.getResourceValue(context, textContext, WeatherResources.Unknown, s.getLanguageKey(), !s.getDisableLanguageSpecificProcessing())
                };
            default:
                // Any condition without its own case yields no sequences.
                return new CharSequence[0];
        }
    }

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wcon_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        // Identifiers are registered in this order: WCON, WCONI, then the day-of-week identifiers
        // the helper builds from the given group and name/description resources.
        List<TextVariableIdentifier> result = new ArrayList<TextVariableIdentifier>();
        result.add(new TextVariableIdentifier(WCON, R.string.tv_wcon_name, R.string.tv_wcon_desc, R.string.tv_group_weather));
        result.add(new TextVariableIdentifier(WCONI, R.string.tv_wconi_name, R.string.tv_wconi_desc, R.string.tv_group_weather));
        result.addAll(dowHelper.getTextVariableIdentifier(
                R.string.tv_group_weather,
                R.string.tv_wcondow_name, R.string.tv_wcondow_desc,
                R.string.tv_wcondows_name, R.string.tv_wcondows_desc));
        return result.toArray(new TextVariableIdentifier[0]);
    }

    @Override
    public int getPriority(String identifier) {
        return 2;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings s, ITextContext textContext, String additionalIdentifier) {
        // The helper handles day-of-week identifiers completely, before the weather model is read.
        if(dowHelper.isRelevantIdentifier(additionalIdentifier)) {
            return dowHelper.getSequences(context, s, textContext, additionalIdentifier);
        }

        WeatherModel model = textContext.getWeatherModel();
        // A missing model renders as Other, which means the Unknown text or the fallback icon
        // glyph.
        WeatherCondition condition = model == null ? WeatherCondition.Other : model.getConditionEnum();

        if(WCONI.equals(additionalIdentifier)) {
            return WeatherConditionIconVariableHelper.getSequences(condition, context, s, textContext, additionalIdentifier);
        } else {
            return getConditionSequences(context, s, condition, textContext);
        }
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        // The icon identifier maps to WCON, so the TTS value comes from the condition text instead
        // of the icon glyph. All other identifiers use the base mapping.
        if(WCONI.equals(identifier)) {
            return WCON;
        }
        return super.getTTSValueIdentifier(identifier);
    }

    @Override
    public UpdateMode getUpdateMode(String additionalIdentifier) {
        if(dowHelper.isRelevantIdentifier(additionalIdentifier)) {
            return dowHelper.getUpdateMode(additionalIdentifier);
        }
        return UpdateMode.WEATHER_CONDITION;
    }

    @Override
    public boolean isAvailable(Context context, String additionalIdentifier) {
        // The base check always applies, and each feature flag below can only narrow it further.
        boolean result = super.isAvailable(context, additionalIdentifier);
        if(WCONI.equals(additionalIdentifier)) {
            // Icons need the WeatherIcons feature, and day-of-week variants need the WeatherDays
            // feature.
            result = result && FeatureManager.getInstance().isFeatureAvailable(context, FeatureManager.Features.WeatherIcons);
        }
        if(dowHelper.isRelevantIdentifier(additionalIdentifier)) {
            result = result && FeatureManager.getInstance().isFeatureAvailable(context, FeatureManager.Features.WeatherDays);
        }
        return result;
    }

    @Override
    public TextStyleSettings notifyUsedStyle(ITextContext textContext, String identifier, MinimalTextSettings s, TextStyleSettings requestedStyle, CharSequence sequence) {
        // The base style is resolved first. For WCONI only, the icon font override is then applied
        // to a clone of it.
        TextStyleSettings result = super.notifyUsedStyle(textContext, identifier, s, requestedStyle, sequence);

        if(WCONI.equals(identifier)) {
            result = WeatherConditionIconVariableHelper.onNotifyUsedStyle(result, textContext, identifier, s, requestedStyle, sequence);
        }

        return result;
    }
}
