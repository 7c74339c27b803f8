/*
 * Font settings dialog page for the accented text style. Its title comes from the prefFontAccented
 * string, and it shows no icon.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;

public class AccentedFontSettingsDialogFragment extends FontSettingsDialogFragment {
	
	@Override
	public int getIcon() {
		return 0;
	}

	@Override
	public CharSequence getSettingsGroupName(Context context) {
		return context.getResources().getString(R.string.prefFontAccented);
	}

	@Override
	public TextStyleSettings getTextStyleSettings(MinimalTextSettings settings) {
		// A null settings object yields null instead of throwing.
		if(settings == null)
			return null;
		return settings.getTextStyleAccentedOriginal();
	}
}
