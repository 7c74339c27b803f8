/*
 * Provides the property editor for a text variable by combining a subclass's own settings with
 * three shared settings handled here: a style, an override flag and an override size. Calling
 * getView stacks the subclass view above a default panel with a style spinner, a checkbox and a
 * number field. setPropertyValues splits an incoming map into these shared keys and the subclass's
 * keys. setProperties then pushes the stored values into the views, and after editing
 * extractProperties reads them back so getPropertyValues can merge both maps. The public methods
 * are final, so subclasses can customize behavior only through the abstract Internal hooks.
 */
package de.sellerix.minimaltext.textvariables;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import de.sellerix.minimaltext.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseTextPropertiesViewProvider implements TextPropertiesViewProvider {
    /**
     * These three keys are reserved: setPropertyValues routes them to this class's map, so
     * subclasses never receive them.
     */
    protected static final String PROP_STYLE_NAME = "DEF_STYLE";

    protected static final String PROP_OVERRIDE_NAME = "DEF_OVERRIDE";
    protected static final String PROP_OVERRIDE_SIZE_NAME = "DEF_OVERRIDE_SIZE";
    /**
     * Holds only the three shared keys; it is replaced with a new map on each setPropertyValues
     * call.
     */
    private Map<String, String> properties = new HashMap<String, String>();

    /**
     * The spinner shows labels from tv_prop_styles, while the stored value is taken at the same
     * index from tv_prop_styles_values, so the two arrays must be parallel. The size field starts
     * disabled and is enabled only while the checkbox is checked. The panel is inflated without a
     * parent, so getView supplies its layout parameters.
     */
    private View getDefaultView(Context context) {
        View viewDefault = LayoutInflater.from(context).inflate(R.layout.tv_prop_default, null);
        final Spinner spinner = (Spinner) viewDefault.findViewById(R.id.tv_prop_style_spin);
        final CheckBox checkBox = (CheckBox)viewDefault.findViewById(R.id.tv_prop_override_size_check);
        final EditText sizeEditText = (EditText)viewDefault.findViewById(R.id.tv_prop_override_size_edit);
        sizeEditText.setEnabled(false);
        sizeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        String[] items = context.getResources().getStringArray(R.array.tv_prop_styles);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                context, android.R.layout.simple_spinner_item, items);

        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sizeEditText.setEnabled(isChecked);
            }
        });

        return viewDefault;
    }

    @Override
    public final void extractProperties(View view) {
        // The subclass reads its own views first; the shared values are stored afterwards.
        extractPropertiesInternal(view);
        Spinner spin = (Spinner) view.findViewById(R.id.tv_prop_style_spin);
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.tv_prop_override_size_check);
        EditText sizeEditText = (EditText)view.findViewById(R.id.tv_prop_override_size_edit);

        String[] values = view.getContext().getResources().getStringArray(R.array.tv_prop_styles_values);
        properties.put(PROP_STYLE_NAME,  values[spin.getSelectedItemPosition()]);
        properties.put(PROP_OVERRIDE_NAME, Boolean.toString(checkBox.isChecked()));

        // The number is parsed and reformatted, so "007" is stored as "7". Empty text, non-numeric
        // text or a value beyond int range is stored as "".
        try {
            int overrideSize = Integer.parseInt(sizeEditText.getText().toString());
            properties.put(PROP_OVERRIDE_SIZE_NAME, Integer.toString(overrideSize));
        }
        catch (Exception e) {
            properties.put(PROP_OVERRIDE_SIZE_NAME, "");
        }
    }

    protected abstract void extractPropertiesInternal(View view);

    @Override
    public final Map<String, String> getPropertyValues() {
        // Builds a fresh map with the subclass entries first and the shared entries last, so a
        // shared key wins on collision. A null from the subclass is allowed and adds nothing.
        Map<String, String> props = new HashMap<String, String>();

        Map<String, String> internalProps = getPropertyValuesInternal();

        if(internalProps != null) {
            props.putAll(internalProps);
        }

        props.putAll(properties);

        return props;
    }

    protected abstract Map<String, String> getPropertyValuesInternal();

    /**
     * The subclass view, which may be null, goes on top and the default panel below it. Both fill
     * the width and wrap their height inside a new vertical layout.
     */
    @Override
    public final View getView(Context context) {
        LinearLayout rootLayout = new LinearLayout(context);
        View internalView = getViewInternal(context, rootLayout);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        if(internalView != null) {
            rootLayout.addView(internalView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        View viewDefault = getDefaultView(context);

        rootLayout.addView(viewDefault, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return rootLayout;
    }

    protected abstract View getViewInternal(Context context, ViewGroup parent);

    @Override
    public final void setProperties(View view) {
        // A missing key resets its control: the spinner to its first item, the checkbox to
        // unchecked and the size field to empty. The shared views are filled before the subclass
        // hook runs.
        Spinner spin = (Spinner) view.findViewById(R.id.tv_prop_style_spin);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.tv_prop_override_size_check);
        EditText sizeEditText = (EditText)view.findViewById(R.id.tv_prop_override_size_edit);
        String[] values = view.getContext().getResources().getStringArray(R.array.tv_prop_styles_values);
        List valuesList = Arrays.asList(values);

        if(properties.containsKey(PROP_STYLE_NAME)) {
            spin.setSelection(valuesList.indexOf(properties.get(PROP_STYLE_NAME)));
        }
        else {
            spin.setSelection(0);
        }
        if(properties.containsKey(PROP_OVERRIDE_NAME)) {
            checkBox.setChecked(Boolean.parseBoolean(properties.get(PROP_OVERRIDE_NAME)));
        }
        else {
            checkBox.setChecked(false);
        }
        if(properties.containsKey(PROP_OVERRIDE_SIZE_NAME)) {
            sizeEditText.setText(properties.get(PROP_OVERRIDE_SIZE_NAME));
        }
        else {
            sizeEditText.setText("");
        }

        setPropertiesInternal(view);
    }

    protected abstract void setPropertiesInternal(View view);

    @Override
    public final void setPropertyValues(Map<String, String> propertyValues) {
        // A null map leaves the shared map empty and passes null to the subclass. For example,
        // {DEF_STYLE: a, foo: b} keeps DEF_STYLE here and passes only {foo: b} to
        // setPropertyValuesInternal.
        properties = new HashMap<String, String>();

        Map<String, String> internalProps = null;

        if(propertyValues != null) {
            internalProps = new HashMap<String, String>();
            for(String key : propertyValues.keySet()) {
                if(!PROP_OVERRIDE_NAME.equals(key) && !PROP_OVERRIDE_SIZE_NAME.equals(key) && !PROP_STYLE_NAME.equals(key)) {
                    internalProps.put(key, propertyValues.get(key));
                }
                else {
                    properties.put(key, propertyValues.get(key));
                }
            }
        }

        setPropertyValuesInternal(internalProps);
    }

    protected abstract void setPropertyValuesInternal(Map<String, String> propertyValues);
}
