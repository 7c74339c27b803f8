/*
 * Font settings dialog page for the third custom text style. Its title is the literal "Custom 3"
 * rather than a string resource, and it shows no icon.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;

public class Custom3FontSettingsDialogFragment extends FontSettingsDialogFragment {
	
	@Override
	public int getIcon() {
		return 0;
	}
	
	@Override
	public CharSequence getSettingsGroupName(Context context) {
		return "Custom 3";
	}
	
	@Override
	public TextStyleSettings getTextStyleSettings(MinimalTextSettings settings) {
		// A null settings object yields null.
		if(settings == null)
			return null;
		return settings.getTextStyleCustom3Original();
	}
}
