/*
 * Holds a time-zone id as its string value and shows it in the summary as the zone's offset string
 * followed by the id, looked up in the shared TimeZoneCache. While the value is null, the summary
 * is the text given at construction instead. A tap opens a TimeZoneSelectDialog titled with the
 * item name, and the id it reports is stored through changeValue, which notifies the registered
 * listeners.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import de.sellerix.common.preferences.TimeZoneCache;
import de.sellerix.common.preferences.TimeZoneSelectDialog;

import java.util.Arrays;

public class TimeZoneSettingsItem extends SettingsItemBase<String> {
    private CharSequence name;
    private CharSequence initialSummary;

    /**
     * Passed as the second constructor argument of every TimeZoneSelectDialog this item opens.
     */
    private String defaultString = "Default";

    public TimeZoneSettingsItem(String initialValue,
                                CharSequence name,
                                CharSequence initialSummary,
                                ISettingsItemChangedEventHandler<String> listener,
                                CharSequence... helpTexts) {
        super(initialValue, Arrays.asList(helpTexts), listener);

        this.name = name;
        this.initialSummary = initialSummary;
    }

    @Override
    protected View getDataView(Context context, View dataView, ViewGroup root) {
        return null;
    }

    @Override
    protected CharSequence getName() {
        return this.name;
    }

    @Override
    protected CharSequence getSummary() {
        // The null check comes first, so the cache is consulted only for a non-null id.
        if(this.getValue() == null)
            return this.initialSummary;

        TimeZoneCache.TimeZoneInfo timeZoneInfo =
                TimeZoneCache.getInstance().getTimeZoneInfo(this.getValue());
        // Example: an info with offset string "X" and id "Europe/Berlin" produces "X
        // Europe/Berlin", separated by one space.
        String result = String.format("%s %s", timeZoneInfo.getOffsetString(), timeZoneInfo.getId());

        return result;
    }

    @Override
    protected void onDetach() {

    }

    @Override
    protected void onTap(Activity activity, Fragment fragment) {
        // A new dialog is created on every tap and is not kept by the item.
        TimeZoneSelectDialog dialog = new TimeZoneSelectDialog(activity, this.defaultString);
        dialog.setTitle(getName());
        dialog.setOnTimeZoneSelectedListener(new TimeZoneSelectDialog.OnTimeZoneSelectedListener() {
            @Override
            public void onTimeZoneSelected(String timeZoneId) {
                changeValue(timeZoneId);
            }
        });
        dialog.show();
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onValueChanged(String oldValue, String newValue) {

    }
}
