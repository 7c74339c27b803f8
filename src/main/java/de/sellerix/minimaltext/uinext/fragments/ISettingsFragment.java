package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;

/**
 * A page or dialog that edits part of a widget's settings. The icon and group name label it in
 * the navigation list and in dialog titles.
 */
public interface ISettingsFragment {
    MinimalTextSettings getSettings();
    void notifySettingsChanged();
    int getIcon();
    CharSequence getSettingsGroupName(Context context);
    /**
     * Shows the current values of the settings again, e.g. after they were replaced as a whole.
     */
    void updateUI();
}
