/*
 * Publishes 36 temperature variables: 12 variants each for the current weather model (prefix W),
 * the first forecast entry (WF1) and the second (WF2). The suffix chooses both the value and its
 * form. MIN or MAX picks the low or the high, and C or F picks the unit. A trailing T spells the
 * number out through TextProcessorManager, NU prints digits without a unit, and neither prints
 * digits followed by the unit symbol. getIdentifier builds the names from prefix plus a fixed
 * suffix list, with labels from the matching resource map. getSequences parses those same suffixes
 * back out with string tests.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.weather.Utilities;
import de.sellerix.minimaltext.weather.WeatherModel;

import java.util.ArrayList;
import java.util.List;

public class WeatherForecastTemperatureVariable extends TextVariableBase {

    /**
     * getTTSValueIdentifier compares against these constants, while getIdentifier builds the same
     * strings by concatenation, so renaming only one side breaks the mapping.
     */
    public static final String WF1TEMPMINC = "WF1TEMPMINC";
    public static final String WF1TEMPMINF = "WF1TEMPMINF";
    public static final String WF1TEMPMINCT = "WF1TEMPMINCT";
    public static final String WF1TEMPMINFT = "WF1TEMPMINFT";
    public static final String WF1TEMPMINCNU = "WF1TEMPMINCNU";
    public static final String WF1TEMPMINFNU = "WF1TEMPMINFNU";
    public static final String WF1TEMPMAXC = "WF1TEMPMAXC";
    public static final String WF1TEMPMAXF = "WF1TEMPMAXF";
    public static final String WF1TEMPMAXCT = "WF1TEMPMAXCT";
    public static final String WF1TEMPMAXFT = "WF1TEMPMAXFT";
    public static final String WF1TEMPMAXCNU = "WF1TEMPMAXCNU";
    public static final String WF1TEMPMAXFNU = "WF1TEMPMAXFNU";

    public static final String WF2TEMPMINC = "WF2TEMPMINC";
    public static final String WF2TEMPMINF = "WF2TEMPMINF";
    public static final String WF2TEMPMINCT = "WF2TEMPMINCT";
    public static final String WF2TEMPMINFT = "WF2TEMPMINFT";
    public static final String WF2TEMPMINCNU = "WF2TEMPMINCNU";
    public static final String WF2TEMPMINFNU = "WF2TEMPMINFNU";
    public static final String WF2TEMPMAXC = "WF2TEMPMAXC";
    public static final String WF2TEMPMAXF = "WF2TEMPMAXF";
    public static final String WF2TEMPMAXCT = "WF2TEMPMAXCT";
    public static final String WF2TEMPMAXFT = "WF2TEMPMAXFT";
    public static final String WF2TEMPMAXCNU = "WF2TEMPMAXCNU";
    public static final String WF2TEMPMAXFNU = "WF2TEMPMAXFNU";
    
    public static final String WTEMPMINC = "WTEMPMINC";
    public static final String WTEMPMINF = "WTEMPMINF";
    public static final String WTEMPMINCT = "WTEMPMINCT";
    public static final String WTEMPMINFT = "WTEMPMINFT";
    public static final String WTEMPMINCNU = "WTEMPMINCNU";
    public static final String WTEMPMINFNU = "WTEMPMINFNU";
    public static final String WTEMPMAXC = "WTEMPMAXC";
    public static final String WTEMPMAXF = "WTEMPMAXF";
    public static final String WTEMPMAXCT = "WTEMPMAXCT";
    public static final String WTEMPMAXFT = "WTEMPMAXFT";
    public static final String WTEMPMAXCNU = "WTEMPMAXCNU";
    public static final String WTEMPMAXFNU = "WTEMPMAXFNU";

    /**
     * Name and description resource pairs, in the exact suffix order used by getIdentifier. Entry
     * 2k is the name and 2k+1 the description of the k-th suffix, so TEMPMINCT (k=2) uses indices
     * 4 and 5. Reordering entries here swaps labels between variables.
     */
    private static int[] WF1RESMAP = new int[]{
            R.string.tv_wf1tempminc_name, R.string.tv_wf1tempminc_desc,
            R.string.tv_wf1tempminf_name, R.string.tv_wf1tempminf_desc,
            R.string.tv_wf1tempminct_name, R.string.tv_wf1tempminct_desc,
            R.string.tv_wf1tempminft_name, R.string.tv_wf1tempminft_desc,
            R.string.tv_wf1tempmincnu_name, R.string.tv_wf1tempmincnu_desc,
            R.string.tv_wf1tempminfnu_name, R.string.tv_wf1tempminfnu_desc,
            R.string.tv_wf1tempmaxc_name, R.string.tv_wf1tempmaxc_desc,
            R.string.tv_wf1tempmaxf_name, R.string.tv_wf1tempmaxf_desc,
            R.string.tv_wf1tempmaxct_name, R.string.tv_wf1tempmaxct_desc,
            R.string.tv_wf1tempmaxft_name, R.string.tv_wf1tempmaxft_desc,
            R.string.tv_wf1tempmaxcnu_name, R.string.tv_wf1tempmaxcnu_desc,
            R.string.tv_wf1tempmaxfnu_name, R.string.tv_wf1tempmaxfnu_desc,
    };

    /**
     * Same layout as WF1RESMAP, for the second forecast entry.
     */
    private static int[] WF2RESMAP = new int[]{
            R.string.tv_wf2tempminc_name, R.string.tv_wf2tempminc_desc,
            R.string.tv_wf2tempminf_name, R.string.tv_wf2tempminf_desc,
            R.string.tv_wf2tempminct_name, R.string.tv_wf2tempminct_desc,
            R.string.tv_wf2tempminft_name, R.string.tv_wf2tempminft_desc,
            R.string.tv_wf2tempmincnu_name, R.string.tv_wf2tempmincnu_desc,
            R.string.tv_wf2tempminfnu_name, R.string.tv_wf2tempminfnu_desc,
            R.string.tv_wf2tempmaxc_name, R.string.tv_wf2tempmaxc_desc,
            R.string.tv_wf2tempmaxf_name, R.string.tv_wf2tempmaxf_desc,
            R.string.tv_wf2tempmaxct_name, R.string.tv_wf2tempmaxct_desc,
            R.string.tv_wf2tempmaxft_name, R.string.tv_wf2tempmaxft_desc,
            R.string.tv_wf2tempmaxcnu_name, R.string.tv_wf2tempmaxcnu_desc,
            R.string.tv_wf2tempmaxfnu_name, R.string.tv_wf2tempmaxfnu_desc,
    };

    /**
     * Same layout again, for the current weather model.
     */
    private static int[] WRESMAP = new int[]{
            R.string.tv_wtempminc_name, R.string.tv_wtempminc_desc,
            R.string.tv_wtempminf_name, R.string.tv_wtempminf_desc,
            R.string.tv_wtempminct_name, R.string.tv_wtempminct_desc,
            R.string.tv_wtempminft_name, R.string.tv_wtempminft_desc,
            R.string.tv_wtempmincnu_name, R.string.tv_wtempmincnu_desc,
            R.string.tv_wtempminfnu_name, R.string.tv_wtempminfnu_desc,
            R.string.tv_wtempmaxc_name, R.string.tv_wtempmaxc_desc,
            R.string.tv_wtempmaxf_name, R.string.tv_wtempmaxf_desc,
            R.string.tv_wtempmaxct_name, R.string.tv_wtempmaxct_desc,
            R.string.tv_wtempmaxft_name, R.string.tv_wtempmaxft_desc,
            R.string.tv_wtempmaxcnu_name, R.string.tv_wtempmaxcnu_desc,
            R.string.tv_wtempmaxfnu_name, R.string.tv_wtempmaxfnu_desc,
    };

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wftemp_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        List<TextVariableIdentifier> result = new ArrayList<TextVariableIdentifier>();
        
        // Three passes, one per prefix, each adding the same 12 suffixes, so the result holds 36
        // identifiers ordered WF1, WF2, then W.
        for(int mapId = 0; mapId < 3; mapId++) {
            // Every mapId from 0 to 2 hits a case, so ident and resMap are always set before the
            // adds below use them.
            String ident = "";
            int[] resMap = null;
            switch(mapId) {
                case 0:
                    ident = "WF1";
                    resMap = WF1RESMAP;
                    break;
                case 1:
                    ident = "WF2";
                    resMap = WF2RESMAP;
                    break;
                case 2:
                    ident = "W";
                    resMap = WRESMAP;
                    break;
            }
        
            result.add(new TextVariableIdentifier(ident + "TEMPMINC", resMap[0], resMap[1], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMINF", resMap[2], resMap[3], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMINCT", resMap[4], resMap[5], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMINFT", resMap[6], resMap[7], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMINCNU", resMap[8], resMap[9], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMINFNU", resMap[10], resMap[11], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMAXC", resMap[12], resMap[13], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMAXF", resMap[14], resMap[15], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMAXCT", resMap[16], resMap[17], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMAXFT", resMap[18], resMap[19], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMAXCNU", resMap[20], resMap[21], R.string.tv_group_weather));
            result.add(new TextVariableIdentifier(ident + "TEMPMAXFNU", resMap[22], resMap[23], R.string.tv_group_weather));
        }
        
        return result.toArray(new TextVariableIdentifier[0]);
    }

    @Override
    public int getPriority(String identifier) {
        // Current-weather values rank highest at 2 and the first forecast at 1; WF2 and any other
        // identifier get 0.
        if (identifier.startsWith("WTEMP")) {
            return 2;
        } else if (identifier.startsWith("WF1TEMP")) {
            return 1;
        }
        return 0;
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        // All 36 variants share one update mode, regardless of prefix or suffix.
        return UpdateMode.WEATHER_TEMPERATURE;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings minimaltextSettings, ITextContext textContext, String identifier) {
        WeatherModel model = null;
        WeatherModel weatherModel = textContext.getWeatherModel();
        if(weatherModel != null) {
            // W identifiers read the current model itself. The forecast block below still runs but
            // leaves model unchanged for them, since WTEMP starts with neither WF1TEMP nor
            // WF2TEMP.
            if (identifier.startsWith("WTEMP")) {
                model = textContext.getWeatherModel();
            }
            // A null forecast list, or one too short for the index, leaves model null for WF
            // identifiers, so they return an empty array instead of failing; with one forecast
            // entry, for example, WF2TEMPMAXC yields nothing.
            if(textContext.getWeatherModel().getForecast() != null) {
                if (identifier.startsWith("WF1TEMP")) {
                    if (textContext.getWeatherModel().getForecast().size() > 0) {
                        model = textContext.getWeatherModel().getForecast().get(0);
                    }
                } else if (identifier.startsWith("WF2TEMP")) {
                    if (textContext.getWeatherModel().getForecast().size() > 1) {
                        model = textContext.getWeatherModel().getForecast().get(1);
                    }
                }
            }
        }

        if(model != null) {
            // NU is the only suffix that drops the unit; it has no bearing on T identifiers, which
            // take the number-text path.
            boolean addUnit = !identifier.endsWith("NU");

            Integer temp = null;
            String displayUnit = "";
            // These checks use contains, and each suffix holds exactly one of MAXC, MAXF, MINC or
            // MINF, so only one branch can match. For example, WF1TEMPMAXCNU matches MAXC and
            // WTEMPMINFT matches MINF.
            if(identifier.contains("MAXC")) {
                // Integer.MIN_VALUE is treated like null, as no reading, and so leads to an empty
                // result.
                temp = model.getTemperatureMax() != null && model.getTemperatureMax() > Integer.MIN_VALUE
                        ? model.getTemperatureMax()
                        : null;
                displayUnit = "°C";
            } else if(identifier.contains("MAXF")) {
                temp = model.getTemperatureMax() != null && model.getTemperatureMax() > Integer.MIN_VALUE && model.getTemperatureMax() != null
                        ? (int)Utilities.celsiusToFahrenheit(model.getTemperatureMax())
                        : null;
                displayUnit = "°F";
            } else if(identifier.contains("MINC")) {
                temp = model.getTemperatureMin() != null && model.getTemperatureMin() > Integer.MIN_VALUE
                        ? model.getTemperatureMin()
                        : null;
                displayUnit = "°C";
            } else if(identifier.contains("MINF")) {
                temp = model.getTemperatureMin() != null && model.getTemperatureMin() > Integer.MIN_VALUE && model.getTemperatureMin() != null
                        ? (int)Utilities.celsiusToFahrenheit(model.getTemperatureMin())
                        : null;
                displayUnit = "°F";
            }
            if(temp != null) {
                // Only the T variants end in T; every other suffix ends in C, F or NU. The number
                // goes to the temperature-aware text processor, and its list of sequences becomes
                // the result.
                if(identifier.endsWith("T")) {
                    return TextProcessorManager.getNumberText(
                            context,
                            textContext,
                            temp,
                            minimaltextSettings,
                            NumberType.Temperature).toArray(new CharSequence[0]);
                } else {
                    // Digits and unit are separate sequences. A high of 21 gives ["21", "°C"]
                    // under WF1TEMPMAXC and ["21"] under WF1TEMPMAXCNU, and a high of -3 gives
                    // ["-3", "°C"].
                    List<CharSequence> result = new ArrayList<CharSequence>();
                    result.add(Integer.toString(temp));
                    if(addUnit) {
                        result.add(displayUnit);
                    }
                    return result.toArray(new CharSequence[0]);
                }
            }
        }
        
        return new CharSequence[0];
    }

    @Override
    public boolean isAvailable(Context context, String identifier) {
        // Reports every variant as available without consulting the base class, so no feature
        // check gates these variables.
        return true;
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        // Each spelled-out T identifier maps to its digit-and-unit counterpart, e.g. WF2TEMPMAXFT
        // to WF2TEMPMAXF. All other identifiers, NU ones included, are returned unchanged rather
        // than passed to the base class.
        if(WF1TEMPMINCT.equals(identifier)) {
            return WF1TEMPMINC;
        } else if(WF1TEMPMINFT.equals(identifier)) {
            return WF1TEMPMINF;
        } else if(WF1TEMPMAXCT.equals(identifier)) {
            return WF1TEMPMAXC;
        } else if(WF1TEMPMAXFT.equals(identifier)) {
            return WF1TEMPMAXF;
        } else if(WF2TEMPMINCT.equals(identifier)) {
            return WF2TEMPMINC;
        } else if(WF2TEMPMINFT.equals(identifier)) {
            return WF2TEMPMINF;
        } else if(WF2TEMPMAXCT.equals(identifier)) {
            return WF2TEMPMAXC;
        } else if(WF2TEMPMAXFT.equals(identifier)) {
            return WF2TEMPMAXF;
        } else if(WTEMPMINCT.equals(identifier)) {
            return WTEMPMINC;
        } else if(WTEMPMINFT.equals(identifier)) {
            return WTEMPMINF;
        } else if(WTEMPMAXCT.equals(identifier)) {
            return WTEMPMAXC;
        } else if(WTEMPMAXFT.equals(identifier)) {
            return WTEMPMAXF;
        }
        return identifier;
    }
}
