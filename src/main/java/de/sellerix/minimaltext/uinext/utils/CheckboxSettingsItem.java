package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * A Boolean setting shown as a checkbox. Tapping the row flips the value, and the summary text
 * follows the current value.
 */
public class CheckboxSettingsItem extends SettingsItemBase<Boolean> {

    private CharSequence checkedSummary;
    private CharSequence uncheckedSummary;
    private CharSequence name;
    private CheckBox checkbox;

    /**
     * Creates a new instance of this setting item
     * @param value The boolean value
     * @param name The name of this setting
     * @param checkedSummary The summary text when the checkbox is checked
     * @param uncheckedSummary The summary text when the checkbox is not checked
     * @param changedEventHandler Handler for change events of this item
     * @param keywords Keywords on this item for search purposes
     */
    public CheckboxSettingsItem (Boolean value, CharSequence name, CharSequence checkedSummary, CharSequence uncheckedSummary,
                                 ISettingsItem.ISettingsItemChangedEventHandler<Boolean> changedEventHandler, CharSequence... keywords) {
        super(value, Arrays.asList(keywords), changedEventHandler);
        this.name = name;
        this.checkedSummary = checkedSummary;
        this.uncheckedSummary = uncheckedSummary;
    }

    /**
     * Creates a new instance of this setting item
     * @param value The boolean value
     * @param name The name of this setting
     * @param checkedSummary The summary text when the checkbox is checked
     * @param uncheckedSummary The summary text when the checkbox is not checked
     * @param keywords Keywords on this item for search purposes
     */
    public CheckboxSettingsItem (Boolean value, CharSequence name, CharSequence checkedSummary, CharSequence uncheckedSummary, CharSequence... keywords) {
        // Same as above but without a change handler. Listeners can be added later.
        super(value, Arrays.asList(keywords));
        this.name = name;
        this.checkedSummary = checkedSummary;
        this.uncheckedSummary = uncheckedSummary;
    }

    /**
     * oldView is ignored. A new layout is built on every call and the checkbox field is replaced,
     * so only the latest view receives updates.
     */
    @Override
    protected View getDataView(Context context, View oldView, ViewGroup parent) {
        //create a linear layout that centers the checkbox horizontally and vertically
        LinearLayout result = new LinearLayout(context);
        result.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        result.setOrientation(LinearLayout.VERTICAL);

        //create the checkbox
        checkbox = new CheckBox(context);
        // The checkbox takes no focus or clicks, so taps reach the row and go through onTap.
        // Otherwise the box could toggle on its own without the value changing.
        checkbox.setFocusable(false);
        checkbox.setClickable(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkbox.setLayoutParams(layoutParams);

        //add the checkbox to the linear layout
        result.addView(checkbox);
        return result;
    }

    @Override
    protected CharSequence getName() {
        return name;
    }

    @Override
    protected CharSequence getSummary() {
        // A null value would throw here when unboxed.
        return getValue() ? checkedSummary : uncheckedSummary;
    }

    @Override
    protected void onDetach() {
        checkbox = null;
    }

    @Override
    protected void onTap(Activity parentActivity, Fragment parentFragment) {
        //change the value to the opposite
        changeValue(!getValue());
    }

    @Override
    protected void onUpdateView() {
        // The checkbox is null after onDetach or before getDataView has run.
        if(checkbox != null) {
            checkbox.setChecked(getValue());
        }
    }

    @Override
    protected void onValueChanged(Boolean oldValue, Boolean newValue) {
        //nothing to do here
    }
}
