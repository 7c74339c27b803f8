/*
 * Turns a weather condition into a one-character sequence from the weather icon font, and switches
 * the rendering style so that character is drawn with that font. Callers use getSequences to
 * produce the glyph and onNotifyUsedStyle when its style is resolved. Both methods are static, so
 * the abstract class is used without instances.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.icons.IconGroup;
import de.sellerix.minimaltext.icons.IconManager;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.common.weather.WeatherCondition;

public abstract class WeatherConditionIconVariableHelper {

    public static CharSequence[] getSequences(WeatherCondition condition, Context context, MinimalTextSettings s, ITextContext textContext, String additionalIdentifier) {
        return new CharSequence[] {
                getWeatherConditionIconCode(condition)
        };
    }

    // characters of the weather icon font
    private static CharSequence getWeatherConditionIconCode(WeatherCondition condition) {
        // Snow and SnowChance share one glyph, as do Storm and StormChance. Other and any
        // condition without its own case fall back to "f".
        switch(condition) {
            case Cloudy: return "i";
            case Fog: return "g";
            case PartlyCloudy: return "q";
            case Rain: return "d";
            case RainChance: return "r";
            case Snow: return "o";
            case SnowChance: return "o";
            case Storm: return "n";
            case StormChance: return "n";
            case Sunny: return "j";
            case Other:
            default: return "f";
        }
    }

    public static TextStyleSettings onNotifyUsedStyle(TextStyleSettings effectiveStyle, ITextContext textContext,
                                                      String identifier, MinimalTextSettings s, TextStyleSettings requestedStyle, CharSequence sequence) {
        // The effective style is cloned, and the overrides are set only on the copy.
        TextStyleSettings result = effectiveStyle.clone();

        IconGroup iconGroup = IconManager.getIconGroup("weather");
        if(iconGroup != null) {
            // ensureFontFile runs before getFontFile, so the file is prepared before its absolute
            // path is taken as the temporary font override.
            iconGroup.ensureFontFile(s.getContext());
            result.setTemporaryFontFileOverride(iconGroup.getFontFile(s.getContext()).getAbsolutePath());
            // Without a "weather" icon group, neither override is set and the plain clone is
            // returned.
            result.setTemporaryCaseStyleOverride(0);
        }

        return result;
    }
}
