/*
 * Produces the week-of-year number of the text context's date in three forms, and lets the user
 * choose whether weeks start on Monday or Sunday. The choice is stored as the
 * FIRST_DAY_OF_WEEK_PARAM property, a string holding a Calendar day constant. The nested view
 * provider writes it from a spinner, and getSequences reads it back from the text context's
 * properties. The two fields pair each allowed constant with its label resource and fix the
 * spinner order, so spinner positions and stored values convert through the list index.
 */
package de.sellerix.minimaltext.textvariables.date;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textvariables.BaseTextPropertiesViewProvider;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextPropertiesViewProvider;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeekNumberTextVariable extends TextVariableBase {
    public final static String WNT = "WNT";
    public final static String WN = "WN";
    public final static String WNWN = "WNWN";

    private final static String FIRST_DAY_OF_WEEK_PARAM = "FIRST_DAY_OF_WEEK_PARAM";
    /**
     * Maps each allowed first-day value to its label string resource. A parsed value that is not a
     * key here is ignored by both getSequences and setPropertiesInternal.
     */
    private final Map<Integer, Integer> fdowValueResourceMap;
    /**
     * Holds the same values in spinner order: index 0 is Monday (Calendar.MONDAY, 2) and index 1
     * is Sunday (Calendar.SUNDAY, 1), so a spinner position equals the list index.
     */
    private final List<Integer> fdowValueList;

    public WeekNumberTextVariable() {
        fdowValueResourceMap = new HashMap<Integer, Integer>();
        fdowValueList = new ArrayList<Integer>();
        fdowValueResourceMap.put(Integer.valueOf(2), R.string.tv_wn_fdw_param_mon);
        fdowValueList.add(Integer.valueOf(2));
        fdowValueResourceMap.put(Integer.valueOf(1), R.string.tv_wn_fdw_param_sun);
        fdowValueList.add(Integer.valueOf(1));
    }

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wn_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(WNT, R.string.tv_wnt_name, R.string.tv_wnt_desc, R.string.tv_group_date),
                new TextVariableIdentifier(WN, R.string.tv_wn_name, R.string.tv_wn_desc, R.string.tv_group_date),
                new TextVariableIdentifier(WNWN, R.string.tv_wnwn_name, R.string.tv_wnwn_desc, R.string.tv_group_date)};
    }

    @Override
    public TextPropertiesViewProvider getPropertiesViewProvider() {
        return new WeekNumberViewProvider();
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.DATE_DAY;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        // Monday stays when the property is missing, is not a number, or is not one of the two
        // allowed values; for example "7" parses but is not a key, so Monday is kept.
        int firstDayOfWeek = Calendar.MONDAY;
        if (textContext.getTextVariableProperties().containsKey(FIRST_DAY_OF_WEEK_PARAM)) {
            String fdowStr = textContext.getTextVariableProperties().get(FIRST_DAY_OF_WEEK_PARAM);
            try {
                Integer intVal = Integer.parseInt(fdowStr);
                if (fdowValueResourceMap.containsKey(intVal)) {
                    firstDayOfWeek = intVal.intValue();
                }
            } catch (Exception ex) {
                //no first day of week val
            }
        }
        Calendar cal;
        // The week rule comes from the calendar's locale rather than from setFirstDayOfWeek.
        // Locale.US counts from Sunday and week 1 holds January 1, while Locale.GERMANY counts
        // from Monday and week 1 must have at least four days, so the same date can fall in
        // different weeks. Only the timestamp is taken from the context calendar.
        if (firstDayOfWeek == Calendar.SUNDAY) {
            cal = Calendar.getInstance(Locale.US);
            cal.setTimeInMillis(textContext.getCalendar().getTimeInMillis());
        } else {
            cal = Calendar.getInstance(Locale.GERMANY);
            cal.setTimeInMillis(textContext.getCalendar().getTimeInMillis());
        }

        int val = cal.get(Calendar.WEEK_OF_YEAR);
        // WNT spells the number through the text processor as a week number and WN gives plain
        // digits. Every other identifier, in practice WNWN, falls through to two-digit zero
        // padding, so week 5 gives "5" for WN and "05" for WNWN.
        if (WNT.equals(identifier)) {
            List<CharSequence> numbertext = TextProcessorManager.getNumberText(context, textContext, val, settings, NumberType.Week);
            return numbertext.toArray(new CharSequence[0]);
        }
        if (WN.equals(identifier)) {
            String stringVal = Integer.toString(val);
            return new CharSequence[]{stringVal};
        }
        String stringVal = String.format("%02d", val);
        return new CharSequence[]{stringVal};
    }

    @Override
    public String getTTSValueIdentifier(String identifier) {
        if (WNT.equals(identifier)) {
            return WN;
        }
        return identifier;
    }

    /**
     * Editor for the first-day property. Its map starts with Monday, so a new variable has a value
     * before the user touches the spinner.
     */
    class WeekNumberViewProvider extends BaseTextPropertiesViewProvider {
        private Map<String, String> properties;

        public WeekNumberViewProvider() {
            this.properties = new HashMap<String, String>();
            properties.put(FIRST_DAY_OF_WEEK_PARAM, Integer.toString(Calendar.MONDAY));
        }

        @Override
        protected View getViewInternal(Context context, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View result = inflater.inflate(R.layout.tv_prop_fdow_edit, parent, false);
            final Spinner spFdowSelect = (Spinner) result.findViewById(R.id.tv_prop_fdow_spinner);
            List<String> spinnerItems = new ArrayList<String>();
            // Spinner items are added in fdowValueList order, which setPropertiesInternal and
            // extractPropertiesInternal rely on when converting between positions and values.
            for (Integer rId : fdowValueList) {
                String item = context.getResources().getString(fdowValueResourceMap.get(rId).intValue());
                spinnerItems.add(item);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_dropdown_item, spinnerItems);
            spFdowSelect.setAdapter(adapter);
            return result;
        }

        @Override
        protected void setPropertiesInternal(View view) {
            Spinner spFDOWselect = (Spinner) view.findViewById(R.id.tv_prop_fdow_spinner);
            if (spFDOWselect != null) {
                // Selecting position 0 first makes Monday show whenever the stored value is
                // missing, cannot be parsed or is not allowed.
                spFDOWselect.setSelection(0);
            }

            if (spFDOWselect != null && properties.containsKey(FIRST_DAY_OF_WEEK_PARAM)) {
                String fdowStr = properties.get(FIRST_DAY_OF_WEEK_PARAM);
                try {
                    Integer intVal = Integer.parseInt(fdowStr);
                    if (fdowValueResourceMap.containsKey(intVal)) {
                        // indexOf turns the stored value into its spinner position; for example
                        // "1" (Sunday) becomes position 1.
                        int position = fdowValueList.indexOf(intVal);
                        spFDOWselect.setSelection(position);
                    }
                } catch (Exception ex) {
                    //the defined value is not a valid number
                }
            }
        }

        @Override
        protected void extractPropertiesInternal(View view) {
            Spinner spFDOWselect = (Spinner) view.findViewById(R.id.tv_prop_fdow_spinner);
            if (spFDOWselect != null) {
                int spinnerIndex = spFDOWselect.getSelectedItemPosition();
                // The position maps back through the same list, so position 1 stores "1", meaning
                // Sunday.
                Integer fdow = fdowValueList.get(spinnerIndex);
                properties.put(FIRST_DAY_OF_WEEK_PARAM, fdow.toString());
            }
        }

        @Override
        protected Map<String, String> getPropertyValuesInternal() {
            // Returns the field itself, so later edits to the properties are visible through the
            // returned map.
            return properties;
        }

        @Override
        protected void setPropertyValuesInternal(Map<String, String> propertyValues) {
            // Null clears every entry, including the Monday default. A non-null map is merged, so
            // keys it lacks keep their current values.
            if (propertyValues == null) {
                properties.clear();
            } else {
                properties.putAll(propertyValues);
            }
        }
    }
}
