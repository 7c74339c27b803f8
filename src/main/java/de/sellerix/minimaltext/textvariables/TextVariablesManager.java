/*
 * Keeps one shared instance of each text variable and turns a row of text parts into styled
 * spannable text, with lookups from identifier strings to variables and groups. encodeText walks
 * the row twice. The first pass counts the sequences whose style comes from the accent settings.
 * The second pass fetches each variable's sequences, picks a style for each one, repairs and
 * styles the string, and appends it with a tiny break space. Every lookup goes through
 * getVariableMap, which builds the identifier index once under a lock and then reuses it.
 */
package de.sellerix.minimaltext.textvariables;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textsettings.ContentInfo;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.battery.BatteryHealthTextVariable;
import de.sellerix.minimaltext.textvariables.battery.BatteryLevelBarTextVariable;
import de.sellerix.minimaltext.textvariables.battery.BatteryLevelTextVariable;
import de.sellerix.minimaltext.textvariables.battery.BatteryPluggedTextVariable;
import de.sellerix.minimaltext.textvariables.battery.BatteryStatusTextVariable;
import de.sellerix.minimaltext.textvariables.battery.BatteryTemperatureTextVariable;
import de.sellerix.minimaltext.textvariables.battery.BatteryVoltageTextVariable;
import de.sellerix.minimaltext.textvariables.date.DayOfWeekBarTextVariable;
import de.sellerix.minimaltext.textvariables.date.DayOfWeekTextVariable;
import de.sellerix.minimaltext.textvariables.date.DayTextVariable;
import de.sellerix.minimaltext.textvariables.date.MonthTextVariable;
import de.sellerix.minimaltext.textvariables.date.WeekNumberTextVariable;
import de.sellerix.minimaltext.textvariables.date.YearTextVariable;
import de.sellerix.minimaltext.textvariables.misc.LocaleTextVariable;
import de.sellerix.minimaltext.textvariables.misc.StaticIconTextVariable;
import de.sellerix.minimaltext.textvariables.misc.StaticTextVariable;
import de.sellerix.minimaltext.textvariables.sys.CpuUsageTextVariable;
import de.sellerix.minimaltext.textvariables.sys.DataUsageTextVariable;
import de.sellerix.minimaltext.textvariables.sys.RAMTextVariable;
import de.sellerix.minimaltext.textvariables.sys.SDCardTextVariable;
import de.sellerix.minimaltext.textvariables.sys.UptimeTextVariable;
import de.sellerix.minimaltext.textvariables.sys.VolumeTextVariable;
import de.sellerix.minimaltext.textvariables.sys.WirelessTextVariable;
import de.sellerix.minimaltext.textvariables.time.AlarmTextVariable;
import de.sellerix.minimaltext.textvariables.time.AmPmTextVariable;
import de.sellerix.minimaltext.textvariables.time.CalendarEventsTextVariable;
import de.sellerix.minimaltext.textvariables.time.HourTextVariable;
import de.sellerix.minimaltext.textvariables.time.MinuteTextVariable;
import de.sellerix.minimaltext.textvariables.time.TimeAdditionTextVariable;
import de.sellerix.minimaltext.textvariables.time.TimeZoneTextVariable;
import de.sellerix.minimaltext.textvariables.weather.HumidityTextVariable;
import de.sellerix.minimaltext.textvariables.weather.LocalityTextVariable;
import de.sellerix.minimaltext.textvariables.weather.TemperatureTextVariable;
import de.sellerix.minimaltext.textvariables.weather.WeatherConditionTextVariable;
import de.sellerix.minimaltext.textvariables.weather.WeatherForecastConditionTextVariable;
import de.sellerix.minimaltext.textvariables.weather.WeatherForecastTemperatureVariable;
import de.sellerix.minimaltext.textvariables.weather.WeatherLastUpdatedTextVariable;
import de.sellerix.minimaltext.textvariables.weather.WindDirectionTextVariable;
import de.sellerix.minimaltext.textvariables.weather.WindSpeedTextVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TextVariablesManager {
    /**
     * Registry of all variable instances, shared by every caller. When two variables declare the
     * same identifier id, the one later in this array wins in the index, because getVariableMap
     * overwrites earlier entries.
     */
    private static final ITextVariable[] variables = new ITextVariable[]{
            new AmPmTextVariable(),
            new HourTextVariable(),
            new MinuteTextVariable(),
            new TimeAdditionTextVariable(),
            new DayOfWeekTextVariable(),
            new DayTextVariable(),
            new MonthTextVariable(),
            new YearTextVariable(),
            new BatteryLevelTextVariable(),
            new BatteryStatusTextVariable(),
            new BatteryHealthTextVariable(),
            new BatteryPluggedTextVariable(),
            new BatteryTemperatureTextVariable(),
            new BatteryVoltageTextVariable(),
            new BatteryLevelBarTextVariable(),
            new DayOfWeekBarTextVariable(),
            new LocalityTextVariable(),
            new TemperatureTextVariable(),
            new WeatherConditionTextVariable(),
            new WindDirectionTextVariable(),
            new WindSpeedTextVariable(),
            new WeatherLastUpdatedTextVariable(),
            new StaticTextVariable(),
            new LocaleTextVariable(),
            new TimeZoneTextVariable(),
            new WeekNumberTextVariable(),
            new CpuUsageTextVariable(),
            new SDCardTextVariable(),
            new UptimeTextVariable(),
            new RAMTextVariable(),
            new HumidityTextVariable(),
            new WeatherForecastConditionTextVariable(),
            new WeatherForecastTemperatureVariable(),
            new WirelessTextVariable(),
            new CalendarEventsTextVariable(),
            new AlarmTextVariable(),
            new DataUsageTextVariable(),
            new VolumeTextVariable(),
            new StaticIconTextVariable()
    };

    /**
     * Identifier id to variable. It stays null until the first call to getVariableMap fills it,
     * and is read only through that method.
     */
    private static Map<String, ITextVariable> map = null;
    /**
     * Guards the lazy creation of map so concurrent first callers build it only once.
     */
    private static Object mapLock = new Object();

    /**
     * Appends a single space sized to 1px, which gives the layout a place to wrap between
     * sequences while adding almost no visible gap.
     */
    private static void appendPotentialBreakSpace(SpannableStringBuilder ssb) {
        SpannableString ss = new SpannableString(" ");

        // Sets the size of the span to 1px.
        ss.setSpan(new AbsoluteSizeSpan(1), 0, 1, 0);
        ssb.append(ss);
    }

    /**
     * Builds the styled row and a raw copy for diffing, and reports the largest suggested spacing
     * among the styled pieces. With forTTS set, each part is rendered through the variable named
     * by its TTS value identifier instead, and parts without one are dropped.
     */
    public static ContentInfo encodeText(Context context, MinimalTextSettings settings, TextContext tempContext, TextRow row, boolean forTTS, StateSettings stateSettings){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableStringBuilder forDiffSsb = new SpannableStringBuilder();

        // Total number of accent-styled sequences in the row. It is passed to the accent behaviour
        // together with the running index so the pattern can depend on position within the whole
        // row.
        int cnt = 0;

        // First pass: count only. The counts come from a separate getSequences call, so they match
        // the second pass only if a variable returns the same number of sequences both times.
        Iterator<TextPart> it = row.partIterator();
        while(it.hasNext()) {
            TextPart part = it.next();

            // Properties are set before the null-id check, and each variable call below sees the
            // properties of its own part.
            tempContext.setTextVariableProperties(part.getPropertyValues());

            if(part.getVariableId() == null) {
                continue;
            }
            String varId = part.getVariableId();
            ITextVariable variable = getVariableMap().get(part.getVariableId());

            if(variable == null)
                continue;

            // For speech the identifier is swapped for the variable's TTS identifier, and the
            // variable is looked up again under that new id.
            if(forTTS) {
                varId = variable.getTTSValueIdentifier(varId);

                if(varId == null)
                    continue;

                variable = getVariableMap().get(varId);
            }

            // Variables that style themselves are left out of the count, as they are never part of
            // the accent pattern.
            if(!variable.overridesTextStyle(tempContext))
                cnt += getVarSequences(context, variable, settings, tempContext, varId).length;
        }
        // Second pass: repeats the same filtering so the parts visited line up with the counted
        // ones.
        it = row.partIterator();
        // Index of the next accent-styled sequence. Example: HOUR yields 2 sequences, MINUTE
        // yields 1, and a battery bar overrides the style, so cnt is 3 and getAccented is asked
        // with indexes 0, 1, 2 against a total of 3.
        int currentIcon = 0;
        int maxIconRequestSize = 0;

        while (it.hasNext()) {
            TextPart part = it.next();

            tempContext.setTextVariableProperties(part.getPropertyValues());

            if(part.getVariableId() == null) {
                continue;
            }
            String varId = part.getVariableId();
            ITextVariable variable = getVariableMap().get(part.getVariableId());

            if(variable == null)
                continue;

            if(forTTS) {
                varId = variable.getTTSValueIdentifier(varId);

                if(varId == null)
                    continue;

                variable = getVariableMap().get(varId);
            }

            CharSequence[] outStrs = getVarSequences(context, variable, settings, tempContext, varId);

            for(int iStr = 0; iStr < outStrs.length; iStr++) {
                String curStr;
                // A null sequence is still emitted as an empty string, so it takes its accent
                // index and its break space.
                if(outStrs[iStr] == null)
                    curStr = "";
                else
                    curStr = outStrs[iStr].toString();

                TextStyleSettings curStyle;
                // A self-styling variable gets the normal style as its base to adjust. Every other
                // sequence gets the accented or non-accented style from the accent behaviour.
                if(variable.overridesTextStyle(tempContext))
                    curStyle = variable.getStyleToApply(tempContext, varId, settings, settings.getTextStyleNormal(), curStr, stateSettings);
                else
                    curStyle = settings.getAccentBehavior().getAccented(currentIcon, cnt).booleanValue() ? settings.getTextStyleAccented() : settings.getTextStyleNonAccented();

                // The variable sees the final style and may replace it before the string is
                // repaired and rendered.
                curStyle = variable.notifyUsedStyle(tempContext, varId, settings, curStyle, curStr);

                // Repair runs with the chosen style and the language key. It is limited to the
                // configured language unless the mode is AllLanguages.
                if(variable.getRepairMode() != RepairMode.None) {
                    curStr = TextProcessorManager.repairString(curStr, settings.getLanguageKey(), curStyle, context, variable.getRepairMode() == RepairMode.AllLanguages);
                }

                ContentInfo styled = curStyle.apply(curStr, context);
                // Keeps the largest spacing any styled piece asks for, which is returned with the
                // content.
                maxIconRequestSize = Math.max(maxIconRequestSize, styled.getSuggestedSpacing());

                // The display builder gets the styled content and the diff builder gets the raw
                // content, so both receive the same number of pieces.
                ssb.append(styled.getContent());
                forDiffSsb.append(styled.getRawContent());

                // A break space follows every sequence, the last one included.
                appendPotentialBreakSpace(ssb);
                appendPotentialBreakSpace(forDiffSsb);

                if(!variable.overridesTextStyle(tempContext))
                    currentIcon++;
            }
        }

        return new ContentInfo(ssb, forDiffSsb, maxIconRequestSize);
    }

    /**
     * Collects distinct group resource ids over all identifiers. Variables with several
     * identifiers are visited once per map entry, so duplicates are filtered. The order follows
     * HashMap iteration and is not fixed.
     */
    public static Integer[] getAvailableGroupIds() {
        List<Integer> result = new ArrayList<Integer>();
        for(ITextVariable variable : getVariableMap().values()) {
            for (TextVariableIdentifier id : variable.getIdentifier()) {
                if(!result.contains(id.getGroupResourceId()))
                    result.add(id.getGroupResourceId());
            }
        }
        return result.toArray(new Integer[0]);
    }

    /**
     * Every registered identifier id, in HashMap key order.
     */
    public static String[] getAvailableVariableIds() {
        return getVariableMap().keySet().toArray(new String[0]);
    }

    /**
     * Identifier ids whose declared group equals groupId, without duplicates.
     */
    public static String[] getAvailableVariableIds(int groupId) {
        List<String> result = new ArrayList<String>();
        for(ITextVariable variable : getVariableMap().values()) {
            for (TextVariableIdentifier id : variable.getIdentifier()) {
                if(id.getGroupResourceId() == groupId && !result.contains(id.getId()))
                    result.add(id.getId());
            }
        }
        return result.toArray(new String[0]);
    }

    public static String getGroupName(int groupId, Context context) {
        return context.getResources().getString(groupId);
    }

    /**
     * A null variable yields no sequences. In demo mode an empty result becomes a bracketed
     * placeholder, e.g. "[HOUR]", so the slot stays visible.
     */
    private static CharSequence[] getVarSequences(Context context, ITextVariable variable, MinimalTextSettings settings, ITextContext tempContext, String varId) {
        if(variable == null)
            return new CharSequence[0];

        CharSequence[] outStrs = variable.getSequences(context, settings, tempContext, varId);

        if(tempContext.isDemoMode() && outStrs.length == 0) {
            return new CharSequence[] { "[" + varId + "]" };
        }

        return outStrs;
    }

    /**
     * Returns null for an id that is not registered.
     */
    public static ITextVariable getVariable(String varId) {
        Map<String, ITextVariable> map = getVariableMap();
        if(!map.containsKey(varId))
            return null;
        return map.get(varId);
    }

    /**
     * Takes the group of the variable's first declared identifier, not necessarily the identifier
     * matching varId. The result of the lookup is used directly, so the id must be registered.
     */
    public static int getVariableGroupId(String varId) {
        ITextVariable variable = getVariableMap().get(varId);
        TextVariableIdentifier identifier = variable.getIdentifier()[0];
        return identifier.getGroupResourceId();
    }

    /**
     * Builds the index once, keyed by every identifier id each variable declares, and returns the
     * same map on later calls.
     */
    private static Map<String, ITextVariable> getVariableMap() {
        synchronized (mapLock) {
            if (map == null) {
                map = new HashMap<String, ITextVariable>();
                for (int iVar = 0; iVar < variables.length; iVar++) {
                    for (int iId = 0; iId < variables[iVar].getIdentifier().length; iId++) {
                        map.put(variables[iVar].getIdentifier()[iId].getId(), variables[iVar]);
                    }
                }
            }
            return map;
        }
    }

}
