/*
 * Represents a string setting whose row shows its current value as the summary, and whose tap
 * opens the IntentSelector activity to pick a new target. The tap passes two localized labels as
 * extras and starts that activity for a result under the stored request code, so the answer comes
 * back through onActivityResult of the starting fragment or activity. Nothing in this class writes
 * the value, which changes only through setValue.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import de.sellerix.common.preferences.IntentSelector;
import de.sellerix.minimaltext.R;

import java.util.Arrays;

public class LaunchActivitySettingsItem extends SettingsItemBase<String> {

    private CharSequence name;
    /**
     * Request code handed to startActivityForResult so the receiver can tell this item's result
     * apart from others.
     */
    private int requestCode;

    public LaunchActivitySettingsItem(String initialValue,
                                      CharSequence name,
                                      int requestCode,
                                      CharSequence... helpTexts) {
        super(initialValue, Arrays.asList(helpTexts));

        this.name = name;
        this.requestCode = requestCode;
    }

    /**
     * Returns no data view, so the base class leaves the row's placeholder empty.
     */
    @Override
    protected View getDataView(Context context, View dataView, ViewGroup root) {
        //Use summary to show the current intent
        return null;
    }

    @Override
    protected CharSequence getName() {
        return this.name;
    }

    @Override
    protected CharSequence getSummary() {
        // With a null value the summary text is empty, and the base class then hides the summary
        // line.
        return this.getValue();
    }

    @Override
    protected void onDetach() {
    }

    @Override
    protected void onTap(Activity activity, Fragment fragment) {

        Intent intentLaunch = new Intent();
        intentLaunch.setClass(activity, IntentSelector.class);
        intentLaunch.putExtra(IntentSelector.EXTRA_STRING_ACTIVITIES, activity.getResources().getString(R.string.prefStringActivities));
        intentLaunch.putExtra(IntentSelector.EXTRA_STRING_SHORTCUTS, activity.getResources().getString(R.string.prefStringShortcuts));
        // Starting through the fragment routes the result to the fragment's onActivityResult;
        // without a fragment the activity receives it.
        if(fragment != null) {
            fragment.startActivityForResult(intentLaunch, this.requestCode);
        } else {
            activity.startActivityForResult(intentLaunch, this.requestCode);
        }
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onValueChanged(String oldValue, String newValue) {
    }
}
