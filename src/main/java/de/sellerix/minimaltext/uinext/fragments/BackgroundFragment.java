/*
 * Settings page for the widget background with three rows: a show-background checkbox, a
 * background color picker and an entry that opens the shadow dialog. getSettingsItems builds the
 * rows and keeps them in fields so that updateUI can push the current settings back into them. The
 * fields stay null until getSettingsItems runs, which is why every use of them is null-checked.
 * Each change handler is created once and reused; it writes the new value into getSettings() and
 * then calls onSettingsChanged.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;
import android.content.res.Resources;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;
import de.sellerix.minimaltext.uinext.utils.CheckboxSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ColorSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;
import de.sellerix.minimaltext.uinext.utils.SettingsDialogSettingsItem;

import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends ListSettingsFragment {
	
	//SETTINGS
	private CheckboxSettingsItem showBackgroundSettings = null;
	private ColorSettingsItem backgroundColorSettings = null;
	private SettingsDialogSettingsItem shadowSettings = null;
	
	ISettingsItem.ISettingsItemChangedEventHandler<Boolean> showBackgroundHandler = null;
	ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition> backgroundColorHandler = null;
	ISettingsItem.ISettingsItemChangedEventHandler<Object> shadowHandler = null;
	
	/**
	 * The color row is enabled only while the background is shown. This method reads the stored
	 * flag, so it must run after the flag is written.
	 */
	private void updateEnabledStates() {
		if(backgroundColorSettings != null)
			backgroundColorSettings.setEnabled(getSettings().getShowBackground());
	}
	
	@Override
	public int getIcon() {
		return R.drawable.ico_background;
	}

	@Override
	public CharSequence getSettingsGroupName(Context context) {
		return context.getResources().getString(R.string.prefCatBackground);
	}

	/**
	 * Creates a handler only when it is missing, so repeated calls to getSettingsItems reuse the
	 * same listener objects.
	 */
	void ensureHandler() {

		if(showBackgroundHandler == null) {
			showBackgroundHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>()
			{

				@Override
				public void onSettingsItemValueChanged(
						ISettingsItem<Boolean> settingsItem, Boolean oldValue, Boolean newValue) {
					// The flag is stored before updateEnabledStates reads it. For example,
					// unchecking the box stores false and then disables the color row.
					getSettings().setShowBackground(newValue);
					updateEnabledStates();
					onSettingsChanged();
				}
			};
		}
		if(backgroundColorHandler == null) {
			backgroundColorHandler = new ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition>()
			{

				@Override
				public void onSettingsItemValueChanged(
						ISettingsItem<TextSettingColorDefinition> settingsItem, TextSettingColorDefinition oldValue,
                        TextSettingColorDefinition newValue) {
					getSettings().setBackgroundColor(newValue);
					onSettingsChanged();
				}
			};
		}
		if(shadowHandler == null) {
			shadowHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Object>()
			{
				@Override
				public void onSettingsItemValueChanged(
						ISettingsItem<Object> settingsItem, Object oldValue,
						Object newValue) {
					// There is no setter here. The dialog row is given getSettings() when it is
					// built, and this handler only reports the change.
					onSettingsChanged();
				}
			};
		}
	}
	
	@Override
	protected List<ISettingsItem<?>> getSettingsItems() {
		List<ISettingsItem<?>> result = new ArrayList<ISettingsItem<?>>();
		
		Resources res = getResources();
		
		ensureHandler();		

	    result.add(showBackgroundSettings = new CheckboxSettingsItem(
	    		getSettings().getShowBackground(),
	    		res.getString(R.string.prefShowBackground),
	    		res.getString(R.string.prefShowBackgroundSummary),
	    		res.getString(R.string.prefShowBackgroundSummary),
	    		showBackgroundHandler,
	    		res.getString(R.string.prefShowBackgroundHelp1)
	    		));
	    
		
		result.add(backgroundColorSettings = new ColorSettingsItem(
	    		getSettings().getBackgroundColor(),
	    		res.getString(R.string.prefBackgroundColor),
	    		res.getString(R.string.prefBackgroundColorSummary),
	    		backgroundColorHandler,
	    		res.getString(R.string.prefBackgroundColorHelp1)
	    		));
	    
	    
	    result.add(shadowSettings = new SettingsDialogSettingsItem(
	    		res.getString(R.string.prefShadow),
	    		"",
	    		new ShadowSettingsDialogFragment(),
	    		getFragmentManager(),
	    		getSettings(),
	    		null,
	    		shadowHandler,
	    		res.getString(R.string.prefShadowHelp1)
	    		));
	    
	    // Runs after the color row exists, so its enabled state matches the stored flag from the
	    // start.
	    updateEnabledStates();
	    
		return result;
	}
	
    @Override
    public void updateUI() {
    	if(showBackgroundSettings != null)
    		showBackgroundSettings.setValue(getSettings().getShowBackground());
    	if(backgroundColorSettings != null)
    		backgroundColorSettings.setValue(getSettings().getBackgroundColor());
    	// The shadow row has no single value, so it refreshes itself.
    	if(shadowSettings != null)
    		shadowSettings.updateUI();
    }
}
