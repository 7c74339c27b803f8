/*
 * Base class for settings pages that reach the shared settings through their host activity as an
 * ISettingsProvider.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.support.v4.app.Fragment;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.uinext.ISettingsProvider;

public abstract class SettingsFragment extends Fragment implements ISettingsFragment {
    @Override
    public MinimalTextSettings getSettings() {
        return ((ISettingsProvider)getActivity()).getSettings();
    }

    @Override
    public void notifySettingsChanged() {

    }

    protected void onSettingsChanged() {
        if(getActivity() != null)
            ((ISettingsProvider)getActivity()).onSettingsChanged();
    }
}
