/*
 * Settings page for what the widget displays: the language, whether language-specific text
 * processing is disabled, the time zone and how zeros are written. getSettingsItems builds the
 * four rows from the current settings and resources, and keeps them in fields for updateUI.
 * updateUI copies the stored values back into any rows already built. ensureHandler creates each
 * change handler once; each handler writes the new value into getSettings() and then calls
 * onSettingsChanged. The zero mode is stored as a ZeroMode but shown in a string list, so its
 * numeric code is converted to text and back.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;
import android.content.res.Resources;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.ZeroMode;
import de.sellerix.minimaltext.uinext.utils.CheckboxSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;
import de.sellerix.minimaltext.uinext.utils.ListSettingsItem;
import de.sellerix.minimaltext.uinext.utils.TimeZoneSettingsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContentFragment extends ListSettingsFragment {

	//SETTINGS
	private ListSettingsItem languageSettings = null; 
	private CheckboxSettingsItem disableLanguageSpecificTextProcessingSettings = null;
	private TimeZoneSettingsItem timeZoneSettings = null;
	private ListSettingsItem zeroModeSettings = null;
	
	ISettingsItem.ISettingsItemChangedEventHandler<String> languageHandler = null;
	ISettingsItem.ISettingsItemChangedEventHandler<Boolean> disableLanguageSpecificTextProcessingHandler = null;
	ISettingsItem.ISettingsItemChangedEventHandler<String> timeZoneHandler = null;
	ISettingsItem.ISettingsItemChangedEventHandler<String> zeroModeHandler = null;
	
	/**
	 * Lazy and repeatable: a handler that already exists is kept, so rebuilding the rows does not
	 * replace the listeners.
	 */
	private void ensureHandler() {
		if(languageHandler == null) {
			languageHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>()
			{
				@Override
				public void onSettingsItemValueChanged(
						ISettingsItem<String> settingsItem, String oldValue,
						String newValue) {
					getSettings().setLanguageKey(newValue);
					onSettingsChanged();
				}
			};
		}
		if(disableLanguageSpecificTextProcessingHandler == null) {
			disableLanguageSpecificTextProcessingHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>()
			{
				@Override
				public void onSettingsItemValueChanged(
						ISettingsItem<Boolean> settingsItem,
						Boolean oldValue, Boolean newValue) {
					getSettings().setDisableLanguageSpecificProcessing(newValue);
					onSettingsChanged();
				}
			};
		}
		if(timeZoneHandler == null) {
			timeZoneHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>()
			{
				@Override
				public void onSettingsItemValueChanged(
						ISettingsItem<String> settingsItem, String oldValue,
						String newValue) {
					getSettings().setTimeZoneId(newValue);
					onSettingsChanged();
				}
			};
		}
		if(zeroModeHandler == null) {
			zeroModeHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>()
			{
				@Override
				public void onSettingsItemValueChanged(
						ISettingsItem<String> settingsItem,
						String oldValue, String newValue) {
					// The list value is the code as text; for example, selecting "2" gives
					// ZeroMode.fromCode(2). Integer.parseInt throws NumberFormatException for any
					// non-numeric value, so zeromodesvalues must hold integers.
					getSettings().setZeroMode(ZeroMode.fromCode(Integer.parseInt(newValue)));
					onSettingsChanged();
				}
			};
		}
	}
	
	/**
	 * Builds one drawable id per language value, in the order of the languagesvalues array. It
	 * strips hyphens from each value, lowercases it with the default locale and looks up
	 * lang_<key>, so a value such as "pt-BR" becomes lang_ptbr. getIdentifier returns 0 for any
	 * name that has no drawable in the named package.
	 */
	private int[] getLanguageImageResources(Context context) {
		String[] languageKeys = context.getResources().getStringArray(R.array.languagesvalues);
		int[] result = new int[languageKeys.length];
		
		for(int i = 0; i < languageKeys.length; i++) {
			String key = languageKeys[i].replace("-", "").toLowerCase(Locale.getDefault());
			result[i] = context.getResources().getIdentifier("lang_" + key, "drawable", "de.sellerix.minimaltext");
		}
		
		return result;
	}
	
	@Override
	public int getIcon() {
		return R.drawable.ico_content;
	}

	@Override
	public CharSequence getSettingsGroupName(Context context) {
		return context.getResources().getString(R.string.prefCatContent);
	}
	
	@Override
	protected List<ISettingsItem<?>> getSettingsItems() {
		List<ISettingsItem<?>> result = new ArrayList<ISettingsItem<?>>();
	    
		Resources res = getResources();
		
		ensureHandler();		
		
	    // The images are derived from the same languagesvalues array that is passed as the values,
	    // so each image lines up with its value.
	    languageSettings = new ListSettingsItem(
    		getSettings().getLanguageKey(),
    		res.getString(R.string.prefCatLanguage),
    		res.getString(R.string.prefLanguageSummary),
    		res.getStringArray(R.array.languages),
    		res.getStringArray(R.array.languagesvalues),
    		getLanguageImageResources(getActivity()),
    		languageHandler,
    		res.getString(R.string.prefLanguageHelp1)
    		);
	    result.add(languageSettings);
		
	    disableLanguageSpecificTextProcessingSettings = new CheckboxSettingsItem(
    		getSettings().getDisableLanguageSpecificProcessing(),
    		res.getString(R.string.prefDisableProcessing),
    		res.getString(R.string.prefDisableProcessingSummary),
    		res.getString(R.string.prefDisableProcessingSummary),
    		disableLanguageSpecificTextProcessingHandler,
    		res.getString(R.string.prefDisableProcessingHelp1)
    		);
	    result.add(disableLanguageSpecificTextProcessingSettings);

	    timeZoneSettings = new TimeZoneSettingsItem(
			getSettings().getTimeZoneId(),
			res.getString(R.string.prefTimeZone),
			res.getString(R.string.prefTimeZoneSummary),
			timeZoneHandler,
			res.getString(R.string.prefTimeZoneHelp1)
			);
	    result.add(timeZoneSettings);
		
	    // The current ZeroMode is passed as its integer code in text form, which is the same form
	    // the handler parses back.
	    zeroModeSettings = new ListSettingsItem(
			Integer.toString(getSettings().getZeroMode().getCode()),
			res.getString(R.string.prefZeroMode),
			res.getString(R.string.prefZeroModeSummary),
			res.getStringArray(R.array.zeromodes),
			res.getStringArray(R.array.zeromodesvalues),
			new int[] { R.drawable.zero_zero, R.drawable.zero_oh, R.drawable.zero_military },
			zeroModeHandler,
			res.getString(R.string.prefZeroModeHelp1),
			res.getString(R.string.prefZeroModeHelp2)
			);
	    result.add(zeroModeSettings);
		return result;
	}
	
    @Override
    public void updateUI() {
    	if(languageSettings != null)
    		languageSettings.setValue(getSettings().getLanguageKey());
    	if(disableLanguageSpecificTextProcessingSettings != null)
    		disableLanguageSpecificTextProcessingSettings.setValue(getSettings().getDisableLanguageSpecificProcessing());
    	if(timeZoneSettings != null)
    		timeZoneSettings.setValue(getSettings().getTimeZoneId());
    	// Uses the same code-to-text conversion as the row's initial value.
    	if(zeroModeSettings != null)
    		zeroModeSettings.setValue(Integer.toString(getSettings().getZeroMode().getCode()));
    }
}
