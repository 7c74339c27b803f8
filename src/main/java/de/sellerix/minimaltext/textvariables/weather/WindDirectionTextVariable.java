/*
 * Turns the wind direction of the current weather model into one text sequence, either as letters
 * or as words. getSequences checks the model and picks the form from the identifier.
 * getDirectionText maps each of the eight directions onto the four cardinal resources through
 * getPoint and joins the diagonals with join. getTTSValueIdentifier makes spoken output use the
 * word form.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.independentresources.WeatherResources;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.weather.WeatherModel;
import de.sellerix.minimaltext.weather.WindDirection;

public class WindDirectionTextVariable extends TextVariableBase {
    /**
     * Identifier for the letter form; any identifier other than WWDL, null included, also gives
     * letters.
     */
    public static final String WWD = "WWD";
    /**
     * Identifier for the word form, which is also the form used for speech.
     */
    public static final String WWDL = "WWDL";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wwd_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        // Both identifiers belong to the weather group and share this variable's group name;
        // getSequences tells them apart through additionalIdentifier.
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(WWD, R.string.tv_wwd_name, R.string.tv_wwd_desc, R.string.tv_group_weather),
                new TextVariableIdentifier(WWDL, R.string.tv_wwdl_name, R.string.tv_wwdl_desc, R.string.tv_group_weather)
        };
    }

    @Override
    public int getPriority(String identifier) {
        return 2;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings s, ITextContext textContext, String additionalIdentifier) {
        String value = "";
        WeatherModel model = textContext.getWeatherModel();
        // A missing model or an unknown direction gives one empty sequence, like a missing
        // humidity.
        if (model != null && model.getWind() != null && model.getWind() != WindDirection.UNKNOWN) {
            // The choice between words and letters is made once here and passed down through the
            // recursion, so both halves of a diagonal use the same form.
            value = getDirectionText(context, textContext, s.getLanguageKey(), model.getWind(), WWDL.equals(additionalIdentifier));
        }

        return new CharSequence[] {
                value
        };
    }

    /**
     * The language resources know the four cardinal points only. A point between two of them is
     * joined from both: NE gives "N" + "E" = "NE" in letters and "North-East" in words.
     */
    private static String getDirectionText(Context context, ITextContext textContext, String language, WindDirection direction, boolean inWords) {
        switch (direction) {
            case N:
                return getPoint(context, textContext, language, WeatherResources.North, WeatherResources.N, inWords);
            case E:
                return getPoint(context, textContext, language, WeatherResources.East, WeatherResources.E, inWords);
            case S:
                return getPoint(context, textContext, language, WeatherResources.South, WeatherResources.S, inWords);
            case W:
                return getPoint(context, textContext, language, WeatherResources.West, WeatherResources.W, inWords);
            // Diagonals recurse one level only, into cardinal cases, and always name north or
            // south first: SW in letters is "S" + "W".
            case NE:
                return join(getDirectionText(context, textContext, language, WindDirection.N, inWords),
                        getDirectionText(context, textContext, language, WindDirection.E, inWords), inWords);
            case SE:
                return join(getDirectionText(context, textContext, language, WindDirection.S, inWords),
                        getDirectionText(context, textContext, language, WindDirection.E, inWords), inWords);
            case SW:
                return join(getDirectionText(context, textContext, language, WindDirection.S, inWords),
                        getDirectionText(context, textContext, language, WindDirection.W, inWords), inWords);
            case NW:
                return join(getDirectionText(context, textContext, language, WindDirection.N, inWords),
                        getDirectionText(context, textContext, language, WindDirection.W, inWords), inWords);
            default:
                // Reached only by directions outside the eight listed; UNKNOWN never gets here
                // because getSequences filters it out before calling.
                return "";
        }
    }

    private static String getPoint(Context context, ITextContext textContext, String language, WeatherResources word, WeatherResources letter, boolean inWords) {
        // Looks up the word or letter resource in the widget's language; choosing between the two
        // resources passed in is all that inWords changes here.
        return ResourceManager.getResourceValue(context, textContext, inWords ? word : letter, language, false);
    }

    private static String join(String first, String second, boolean inWords) {
        // In words the halves get a hyphen between them, as in the south word, "-", then the east
        // word for SE; in letters the two are run together.
        return inWords ? first + "-" + second : first + second;
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        // Letters such as "NE" are spoken as words.
        if (WWD.equals(identifier)) {
            return WWDL;
        }
        // The word identifier, and any other one, is spoken as it stands.
        return identifier;
    }

    @Override
    public UpdateMode getUpdateMode(String additionalIdentifier) {
        // The same update mode is returned whatever the identifier.
        return UpdateMode.WEATHER_WINDDIRECTION;
    }
}
