/*
 * Font settings dialog for the non-accented text style. It supplies the group title and picks the
 * non-accented original style from the settings, leaving the dialog behaviour to
 * FontSettingsDialogFragment.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;

public class NonAccentedFontSettingsDialogFragment extends FontSettingsDialogFragment {
    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public CharSequence getSettingsGroupName(Context context) {
        return context.getResources().getString(R.string.prefFontNonAccented);
    }

    @Override
    public TextStyleSettings getTextStyleSettings(MinimalTextSettings settings) {
        // A null settings object yields null instead of an exception.
        if(settings == null)
            return null;
        return settings.getTextStyleNonAccentedOriginal();
    }
}
