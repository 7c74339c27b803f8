/*
 * Base class for settings dialogs that reach the shared settings through their host activity, when
 * that activity implements ISettingsProvider.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.uinext.ISettingsProvider;

public abstract class SettingsDialogFragment extends DialogFragment implements ISettingsFragment {
    @Override
    public MinimalTextSettings getSettings() {
        FragmentActivity activity = getActivity();
        if(activity != null && ISettingsProvider.class.isAssignableFrom(activity.getClass())) {
            return ((ISettingsProvider)activity).getSettings();
        }
        return null;
    }

    @Override
    public void notifySettingsChanged() {

    }

    protected void onSettingsChanged() {
        if(getActivity() != null && ISettingsProvider.class.isAssignableFrom(getActivity().getClass())) {
            ((ISettingsProvider)getActivity()).onSettingsChanged();
        }
    }
}
