/*
 * Builds an app-wide settings screen in code and edits the shared MinimalTextGlobalSettings object
 * directly, not the Android default preference store, since every value-bearing preference is set
 * non-persistent. onCreate fetches that settings object and then calls createPreferenceHierarchy,
 * which creates the tree, calls bindPreferences to copy the current values into the controls, and
 * hooks the list view so text-style preview images reach their FontUpdateHandler objects. Each
 * change listener writes one value into the settings object and usually calls updateEnabledStates
 * to refresh dependent items. Nothing is stored until the back key saves under a static lock and
 * asks widgets and the weather service to refresh. The Cancel menu item instead reloads the saved
 * values and nulls the settings reference, after which listeners reject changes and no save
 * happens.
 */
package de.sellerix.minimaltext.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.sellerix.common.logging.Log;
import de.sellerix.common.preferences.IntegerInputPreference;
import de.sellerix.common.util.WidgetVisibilityManager;
import de.sellerix.minimaltext.DonateActivity;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textsettings.FontUpdateHandler;
import de.sellerix.minimaltext.textsettings.TextStyleSettingsPreferenceHelper;
import de.sellerix.minimaltext.uinext.AboutDialog;
import de.sellerix.minimaltext.uinext.AdHelper;
import de.sellerix.minimaltext.weather.LogEntry;
import de.sellerix.minimaltext.weather.WeatherForceUpdateActivity;
import de.sellerix.common.weather.WeatherService;
import de.sellerix.minimaltext.weather.WeatherUpdateService;

import java.util.List;

import org.dordetro.FolderPicker;

/**
 * Preferences here carry no keys and are not persisted, so the only source of truth is the
 * settings field; the pref fields below are kept so bindPreferences, updateEnabledStates and the
 * listeners can reach the controls after the tree is built.
 */
public class MinimalTextGlobalSettingsView extends PreferenceActivity {

	/**
	 * Static, so one lock is shared by every instance of this activity in the process; the save
	 * block in onKeyDown runs for only one instance at a time, and the null check inside it stops
	 * a second save by the same instance.
	 */
	private static Object saveLockObject = new Object();

	/**
	 * Shared settings object returned by MinimalTextGlobalSettings.getInstance; edits go straight
	 * into it. Set to null after a back-key save or a Cancel, and every change listener checks for
	 * null and returns false so the control keeps its old value.
	 */
	private MinimalTextGlobalSettings settings;
	/**
	 * Most recent folder picker; kept in a field because the picker's OK callback reads the chosen
	 * path back from it.
	 */
	private FolderPicker currentPicker;
	/**
	 * Holds the most recently built weather log dialog, assigned each time the log preference is
	 * clicked.
	 */
	private AlertDialog weatherLogDialog = null;

	private CheckBoxPreference prefVibrateEditor;
	private ListPreference prefWeatherService;
	private EditTextPreference prefWeatherAPIKey;
	private Preference prefForceWeatherUpdate;
	private IntegerInputPreference prefUpdateInterval;
	private IntegerInputPreference prefRetryWait;
	private CheckBoxPreference prefUseManualLocation;
	private EditTextPreference prefManualLocation;
	private Preference prefTestManualLocation;
	private CheckBoxPreference prefIgnoreFullDayCalendarEvents;
	private CheckBoxPreference prefShowVisualFeedback;
	private CheckBoxPreference prefCompatibilityMode;
	private Preference prefAbout;
	private Preference prefWiki;
	private Preference prefDonate;
	private Preference prefWeatherLog;
	private Preference prefGooglePlus;
	private Preference prefFacebook;
	private Preference prefFontsFolder;
	private Preference prefSystemVariablesUpdateInterval;
	private ListPreference prefRenderMode;
	private Preference prefFontNormalOverride;
	private Preference prefFontAccentedOverride;
	private Preference prefFontNonAccentedOverride;
	private Preference prefFontCustom1Override;
	private Preference prefFontCustom2Override;
	private Preference prefFontCustom3Override;
	private Preference prefSendLogReport;

	/**
	 * Handlers returned by TextStyleSettingsPreferenceHelper.registerTextStyleSettings in
	 * bindPreferences; the list view hierarchy listener later hands each one the preview ImageView
	 * from its row, so these must be set before rows are created.
	 */
	private FontUpdateHandler fontUpdateNormalOverride;
	private FontUpdateHandler fontUpdateAccentedOverride;
	private FontUpdateHandler fontUpdateNonAccentedOverride;
	private FontUpdateHandler fontUpdateCustom1Override;
	private FontUpdateHandler fontUpdateCustom2Override;
	private FontUpdateHandler fontUpdateCustom3Override;

	/**
	 * Copies every value from settings into the matching control, registers the six text-style
	 * override sub-screens, and finishes with updateEnabledStates. It must run after
	 * createPreferenceHierarchy has created all pref fields and while settings is non-null, since
	 * it dereferences both.
	 */
	private void bindPreferences() {
		String sample = getResources().getString(R.string.sample);

		// List entry values are the service codes as strings, so the current code is turned into a
		// string to select the matching entry.
		prefWeatherService.setValue(Integer.toString(settings.getWeatherService().getCode()));
		// Each weather service keeps its own API key, so the field shows the key stored for the
		// service currently selected.
		prefWeatherAPIKey.setText(settings.getWeatherServiceAPIKey(settings.getWeatherService()));
		prefVibrateEditor.setChecked(settings.isVibrateInLayoutEditor());
		// Intervals are stored in seconds but edited in minutes; the float division and Math.round
		// give the nearest minute, e.g. 3600 s shows 60 and 150 s gives 2.5, which rounds to 3.
		prefUpdateInterval.setInteger(Math.round((float)settings.getWeatherUpdateIntevalSeconds() / (float)60));
		// Same seconds-to-minutes conversion for the wait after a failed weather update, e.g. 90 s
		// gives 1.5 and shows 2.
		prefRetryWait.setInteger(Math.round((float)settings.getWeatherUpdateFailiureRetrySeconds() / (float)60));
		prefUseManualLocation.setChecked(settings.isOverrideLocality());
		prefManualLocation.setText(settings.getLocality());
		prefIgnoreFullDayCalendarEvents.setChecked(settings.isIgnoreFullDayCalendarEvents());
		prefShowVisualFeedback.setChecked(settings.isShowVisualFeedback());
		prefFontsFolder.setSummary(settings.getFontsFolder());
		prefRenderMode.setValue(Integer.toString(settings.getRenderMode()));
		prefCompatibilityMode.setChecked(settings.isCompatibilityModeActive());
		// The field is typed as a plain Preference, so the instanceof check guards the cast; this
		// interval is shown in seconds with no conversion, matching how its listener stores it.
		if(prefSystemVariablesUpdateInterval instanceof IntegerInputPreference) {
            ((IntegerInputPreference)prefSystemVariablesUpdateInterval).setInteger(settings.getSystemVarsUpdateIntervalInSeconds());
        }

		// The casts to PreferenceScreen hold because createPreferenceHierarchy creates each
		// override field with createPreferenceScreen. Each call passes the current override style,
		// the shared sample text and a distinct key string, and returns the handler that later
		// gets the row's preview image.
		fontUpdateNormalOverride = TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                (PreferenceScreen)prefFontNormalOverride,
                settings.getTextStyleNormalOverride(),
                null,
                sample,
                "normalOverride"
        );
		fontUpdateAccentedOverride = TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                (PreferenceScreen)prefFontAccentedOverride,
                settings.getTextStyleAccentedOverride(),
                null,
                sample,
                "accentedOverride");
		fontUpdateNonAccentedOverride = TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                (PreferenceScreen)prefFontNonAccentedOverride,
                settings.getTextStyleNonAccentedOverride(),
                null,
                sample,
                "nonAccentedOverride");
		fontUpdateCustom1Override = TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                (PreferenceScreen)prefFontCustom1Override,
                settings.getTextStyleCustom1Override(),
                null,
                sample,
                "custom1Override");
		fontUpdateCustom2Override = TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                (PreferenceScreen)prefFontCustom2Override,
                settings.getTextStyleCustom2Override(),
                null,
                sample,
                "custom2Override");
		fontUpdateCustom3Override = TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                (PreferenceScreen)prefFontCustom3Override,
                settings.getTextStyleCustom3Override(),
                null,
                sample,
                "custom3Override");

        // Runs last so the enabled flags and the API key summary reflect the values just loaded
        // rather than the defaults of fresh controls.
        updateEnabledStates();
	}

	/**
	 * Looks up the ad frame inside the layout set in onCreate, so it only works once
	 * setContentView has run; it is called from onStart and therefore again each time the activity
	 * becomes visible.
	 */
	private void configureAd() {
		FrameLayout adFrame = (FrameLayout)findViewById(R.id.preferencemanagerAdFrame);

		AdHelper.initAdFrame(this, adFrame);

		AdHelper.showInterstitialIfNecessary(this);
	}

	/**
	 * The NewApi lint suppression covers the setIcon calls below, which are guarded by a runtime
	 * SDK check instead.
	 */
	@SuppressLint("NewApi")
	private void createPreferenceHierarchy() {
        // Every section below adds its category to this root in order, so the order of the blocks
        // is the order shown on screen; root is final because the location test listener disables
        // and later re-enables it.
        final PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);

        //about and links
        {
			prefAbout = new Preference(this);
			prefAbout.setTitle(R.string.prefGlobalAbout);
			prefAbout.setSummary(R.string.prefGlobalAboutSummary);
			// Non-persistent so nothing is written to the default SharedPreferences; the same is
			// done for most items below, leaving the settings object as the only store.
			prefAbout.setPersistent(false);
			root.addPreference(prefAbout);
			// Returning true from a click listener marks the click as handled, so the default
			// handling is not run; all click listeners here do the same.
			prefAbout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					AboutDialog.createDialog(MinimalTextGlobalSettingsView.this, getResources().getString(R.string.prefGlobalAbout), true).show();
					return true;
				}
			});

            prefWiki  = new Preference(this);
			prefWiki.setTitle(R.string.prefGlobalWiki);
			prefWiki.setSummary(R.string.prefGlobalWikiSummary);
			prefWiki.setPersistent(false);
			root.addPreference(prefWiki);
			prefWiki.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					// Opens the wiki page in whatever app handles ACTION_VIEW for that URI,
					// usually a browser.
					Intent webIntent = new Intent(Intent.ACTION_VIEW);
					webIntent.setData(Uri.parse("http://wiki.example/"));
					startActivity(webIntent);
					return true;
				}
			});

			prefGooglePlus = new Preference(this);
			prefGooglePlus.setTitle("Google+");
			prefGooglePlus.setSummary(R.string.preMinimalisticTextOnGPlus);
			// Preference.setIcon only exists from Honeycomb (API 11) on, so older devices get the
			// entry without an icon.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				prefGooglePlus.setIcon(R.drawable.gplus);
			}
			prefGooglePlus.setPersistent(false);
			root.addPreference(prefGooglePlus);
			prefGooglePlus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Intent webIntent = new Intent(Intent.ACTION_VIEW);
					webIntent.setData(Uri.parse("http://plus.google.com/000000000000000000000"));
					startActivity(webIntent);
					return true;
				}
			});

			prefFacebook = new Preference(this);
			prefFacebook.setTitle("Facebook");
			prefFacebook.setSummary(R.string.preMinimalisticTextOnFacebook);
			// Same API 11 guard for the icon as on the Google+ entry.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				prefFacebook.setIcon(R.drawable.f_logo_small);
			}
			prefFacebook.setPersistent(false);
			root.addPreference(prefFacebook);
			prefFacebook.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Intent webIntent = new Intent(Intent.ACTION_VIEW);
					webIntent.setData(Uri.parse("http://www.facebook.com/ExamplePage"));
					startActivity(webIntent);
					return true;
				}
			});

			prefDonate = new Preference(this);
			prefDonate.setTitle(R.string.donation_pro_status);
			prefDonate.setSummary(R.string.prefGlobalDonateProSummary);
			prefDonate.setPersistent(false);
			root.addPreference(prefDonate);
			prefDonate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					// Explicit intent naming DonateActivity inside this app, so no chooser or
					// resolution is involved.
					Intent donateIntent = new Intent();
					donateIntent.setClass(MinimalTextGlobalSettingsView.this, DonateActivity.class);

					startActivity(donateIntent);
					return true;
				}
			});
        }

        //editor settings
        {
            PreferenceCategory editorCat = new PreferenceCategory(this);
            editorCat.setTitle(R.string.prefGlobalCatEditor);
            root.addPreference(editorCat);

            prefVibrateEditor = new CheckBoxPreference(this);
            prefVibrateEditor.setTitle(R.string.prefGlobalVibrateEditor);
            prefVibrateEditor.setSummaryOn(R.string.prefGlobalVibrateEditorSummaryOn);
            prefVibrateEditor.setSummaryOff(R.string.prefGlobalVibrateEditorSummaryOff);
            prefVibrateEditor.setPersistent(false);
            editorCat.addPreference(prefVibrateEditor);
            // Listener pattern used throughout: if settings has been nulled by a save or Cancel,
            // returning false rejects the change and the control keeps its old state; otherwise
            // the value goes into settings and is stored only when the back key saves.
            prefVibrateEditor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    settings.setVibrateInLayoutEditor((Boolean)newValue);
                    updateEnabledStates();
                    return true;
                }
            });
        }

        //weather settings
        {
            PreferenceCategory weatherCat = new PreferenceCategory(this);
            weatherCat.setTitle(R.string.prefGlobalCatWeather);
            root.addPreference(weatherCat);

            prefWeatherService = new ListPreference(this);
            prefWeatherService.setTitle(R.string.prefWeatherService);
            prefWeatherService.setSummary(R.string.prefWeatherServiceSummary);
            prefWeatherService.setEntries(R.array.weatherservices);
            prefWeatherService.setEntryValues(R.array.weatherservicesvalues);
            prefWeatherService.setPersistent(false);
            weatherCat.addPreference(prefWeatherService);
            prefWeatherService.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    // newValue is the chosen entry value string; Integer.parseInt turns it into
                    // the service code and WeatherService.fromCode maps that to the service, so
                    // the values array must hold integer strings.
                    settings.setWeatherService(WeatherService.fromCode(Integer.parseInt((String) newValue)));
                    // After switching service the API key field is refilled with the key stored
                    // for the new service, so editing it next time changes that service's key and
                    // not the previous one's.
                    prefWeatherAPIKey.setText(settings.getWeatherServiceAPIKey(settings.getWeatherService()));
                    updateEnabledStates();
                    return true;
                }
            });

            prefWeatherAPIKey = new EditTextPreference(this);
            prefWeatherAPIKey.setTitle(R.string.prefWeatherServiceAPIKey);
			prefWeatherAPIKey.setDialogTitle(R.string.prefWeatherServiceAPIKey);
            prefWeatherAPIKey.setSummary(R.string.prefWeatherServiceAPIKeySummary);
            prefWeatherAPIKey.setPersistent(false);
            weatherCat.addPreference(prefWeatherAPIKey);
            prefWeatherAPIKey.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    // The key is saved under whichever service is selected at the moment of the
                    // edit.
                    settings.setWeatherServiceAPIKey(settings.getWeatherService(), (String)newValue);
                    return true;
                }
            });

            // The control edits whole minutes; the listener multiplies by 60 before storing
            // seconds.
            prefUpdateInterval = new IntegerInputPreference(this, "min", 45, 1440);
            prefUpdateInterval.setTitle(R.string.prefGlobalUpdateInterval);
            prefUpdateInterval.setSummary(R.string.prefGlobalUpdateIntervalSummary);
            prefUpdateInterval.setPersistent(false);
            weatherCat.addPreference(prefUpdateInterval);
            prefUpdateInterval.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    // The cast unboxes the Integer value; e.g. an entry of 45 is stored as 45 * 60
                    // = 2700 seconds.
                    settings.setWeatherUpdateIntevalSeconds(((int)newValue) * 60);
                    updateEnabledStates();
                    return true;
                }
            });

            prefRetryWait = new IntegerInputPreference(this, "min", 1, 120);
            prefRetryWait.setTitle(R.string.prefGlobalRetryWait);
            prefRetryWait.setSummary(R.string.prefGlobalRetryWaitSummary);
            prefRetryWait.setPersistent(false);
            weatherCat.addPreference(prefRetryWait);
            prefRetryWait.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    // Same minutes-to-seconds conversion for the retry wait, e.g. 5 becomes 300
                    // seconds.
                    settings.setWeatherUpdateFailiureRetrySeconds(((int)newValue) * 60);
                    updateEnabledStates();
                    return true;
                }
            });

            prefUseManualLocation = new CheckBoxPreference(this);
            prefUseManualLocation.setTitle(R.string.prefGlobalOverrideLocality);
            prefUseManualLocation.setSummaryOn(R.string.prefGlobalOverrideLocalitySummaryOn);
            prefUseManualLocation.setSummaryOff(R.string.prefGlobalOverrideLocalitySummaryOff);
            prefUseManualLocation.setPersistent(false);
            weatherCat.addPreference(prefUseManualLocation);
            prefUseManualLocation.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    // Toggling the override goes through updateEnabledStates, which enables the
                    // manual location field and the test button only while the override is on.
                    settings.setOverrideLocality((boolean) newValue);
                    updateEnabledStates();
                    return true;
                }
            });

            prefManualLocation = new EditTextPreference(this);
            prefManualLocation.setTitle(R.string.prefGlobalManualLocation);
            prefManualLocation.setSummary(R.string.prefGlobalManualLocationSummary);
            prefManualLocation.setPersistent(false);
            weatherCat.addPreference(prefManualLocation);
            prefManualLocation.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    // The new locality also decides whether the test button is enabled, since
                    // updateEnabledStates requires a non-empty locality.
                    settings.setLocality((String) newValue);
                    updateEnabledStates();
                    return true;
                }
            });

            prefTestManualLocation = new Preference(this);
            prefTestManualLocation.setTitle(R.string.prefGlobalTestManualLocation);
            prefTestManualLocation.setSummary(R.string.prefGlobalTestManualLocationSummary);
            prefTestManualLocation.setPersistent(false);
            weatherCat.addPreference(prefTestManualLocation);
            prefTestManualLocation.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The whole screen is disabled while the test runs; only the OK button of the
                    // result dialog in showWeatherTestResult enables it again.
                    root.setEnabled(false);

                    // searchCity is called directly inside the click listener, so it runs on the
                    // UI thread with the locality already held in settings; a non-null result
                    // counts as success and any null as failure.
                    if(WeatherUpdateService.searchCity(MinimalTextGlobalSettingsView.this, settings.getLocality()) != null) {
                        showWeatherTestResult(true, root);
                        return true;
                    }
                    showWeatherTestResult(false, root);
                    return true;
                }
            });

            prefForceWeatherUpdate = new Preference(this);
            prefForceWeatherUpdate.setTitle(R.string.prefGlobalForceWeatherUpdate);
            prefForceWeatherUpdate.setSummary(R.string.prefGlobalForceWeatherUpdateSummary);
            prefForceWeatherUpdate.setPersistent(false);
            weatherCat.addPreference(prefForceWeatherUpdate);
            prefForceWeatherUpdate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
					// FLAG_ACTIVITY_NO_HISTORY keeps the update activity out of the back stack
					// once the user leaves it; FLAG_ACTIVITY_NEW_TASK starts it as a new task.
					Intent forceUpdateIntent = new Intent(MinimalTextGlobalSettingsView.this, WeatherForceUpdateActivity.class);
					forceUpdateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					forceUpdateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					MinimalTextGlobalSettingsView.this.startActivity(forceUpdateIntent);
                    return true;
                }
            });

            prefWeatherLog = new Preference(this);
            prefWeatherLog.setTitle(R.string.prefGlobalWeatherlog);
            prefWeatherLog.setSummary(R.string.prefGlobalWeatherlogDesc);
            prefWeatherLog.setPersistent(false);
            weatherCat.addPreference(prefWeatherLog);
            prefWeatherLog.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Builds the log text from WeatherUpdateService.getInternalLog, one entry per
                    // line with CRLF endings; an empty log gives an empty dialog.
                    StringBuilder sb = new StringBuilder();
                    for(LogEntry le : WeatherUpdateService.getInternalLog()) {
                        sb.append(le.toString() + "\r\n");
                    }

                    // The log is shown in an editable EditText that fills the dialog, so it can be
                    // selected and copied; edits in it are not used by the Mail button.
                    EditText editText = new EditText(MinimalTextGlobalSettingsView.this);
                    editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    editText.setText(sb.toString());

                    // Copied into a final local so the Mail button's anonymous listener can use
                    // the text captured when the dialog was built.
                    final String logText = sb.toString();

                    AlertDialog.Builder builder = new AlertDialog.Builder(MinimalTextGlobalSettingsView.this);
                    builder.setView(editText);
                    builder.setTitle(R.string.prefGlobalWeatherlog);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNeutralButton("Mail", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_SEND with the support address, a subject, and a body that
                            // starts with a placeholder line for the user's description followed
                            // by the log; createChooser lets the user pick the sending app each
                            // time.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("plain/text");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Minimalistic Text Weather log");
                            intent.putExtra(Intent.EXTRA_TEXT, "<<Enter a brief description of your problem here>>\r\n------------------------\r\nWeather log:\r\n" + logText);
                            MinimalTextGlobalSettingsView.this.startActivity(Intent.createChooser(intent, "Send weather log by mail"));
                        }
                    });

                    // A fresh dialog is built on every click and the field is overwritten with it.
                    weatherLogDialog = builder.create();
                    weatherLogDialog.show();
                    return true;
                }
            });
        }

        //data settings
        {
            PreferenceCategory dataCat = new PreferenceCategory(this);
            dataCat.setTitle(R.string.prefGlobalCatData);
            root.addPreference(dataCat);

            prefIgnoreFullDayCalendarEvents = new CheckBoxPreference(this);
            prefIgnoreFullDayCalendarEvents.setTitle(R.string.prefGlobalIgnoreFullDayCalendarEvents);
            prefIgnoreFullDayCalendarEvents.setSummaryOn(R.string.prefGlobalIgnoreFullDayCalendarEventsSummaryOn);
            prefIgnoreFullDayCalendarEvents.setSummaryOff(R.string.prefGlobalIgnoreFullDayCalendarEventsSummaryOff);
            prefIgnoreFullDayCalendarEvents.setPersistent(false);
            dataCat.addPreference(prefIgnoreFullDayCalendarEvents);
            prefIgnoreFullDayCalendarEvents.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    settings.setIgnoreFullDayCalendarEvents((boolean)newValue);
                    updateEnabledStates();
                    return true;
                }
            });
        }

        //behavior settings
        {
            PreferenceCategory behaviorCat = new PreferenceCategory(this);
            behaviorCat.setTitle(R.string.prefGlobalCatBehavior);
            root.addPreference(behaviorCat);

            prefShowVisualFeedback = new CheckBoxPreference(this);
            prefShowVisualFeedback.setTitle(R.string.prefGlobalShowVisualFeedback);
            prefShowVisualFeedback.setSummaryOn(R.string.prefGlobalShowVisualFeedbackSummaryOn);
            prefShowVisualFeedback.setSummaryOff(R.string.prefGlobalShowVisualFeedbackSummaryOff);
            prefShowVisualFeedback.setPersistent(false);
            behaviorCat.addPreference(prefShowVisualFeedback);
            prefShowVisualFeedback.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    settings.setShowVisualFeedback((boolean)newValue);
                    updateEnabledStates();
                    return true;
                }
            });
        }

        //font settings
        {
            PreferenceCategory fontsCat = new PreferenceCategory(this);
            fontsCat.setTitle(R.string.prefGlobalCatFonts);
            root.addPreference(fontsCat);

            prefFontsFolder = new Preference(this);
            prefFontsFolder.setTitle(R.string.prefGlobalFontsFolder);
            prefFontsFolder.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The picker starts at the current fonts folder; its OK callback stores the
                    // picked path in settings and shows it as the summary. It writes to settings
                    // without the null check the change listeners use.
                    currentPicker = new FolderPicker(MinimalTextGlobalSettingsView.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //assign back the chosen folder to the settings
                            settings.setFontsFolder(currentPicker.getPath());
                            prefFontsFolder.setSummary(settings.getFontsFolder());
                        }
                    }, android.R.style.Theme_Dialog, settings.getFontsFolder());
                    currentPicker.show();
                    return true;
                }
            });
            fontsCat.addPreference(prefFontsFolder);
        }

        //rendering settings
        {
            PreferenceCategory renderingCat = new PreferenceCategory(this);
            renderingCat.setTitle(R.string.prefGlobalCatRendering);
            root.addPreference(renderingCat);

            prefRenderMode = new ListPreference(this);
            prefRenderMode.setTitle(R.string.prefGlobalRenderMode);
            prefRenderMode.setSummary(R.string.prefGlobalRenderModeSummary);
            prefRenderMode.setEntries(R.array.rendermode);
            prefRenderMode.setEntryValues(R.array.rendermodevalues);
            prefRenderMode.setPersistent(false);
            renderingCat.addPreference(prefRenderMode);
            prefRenderMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    // Entry values are integer strings, parsed and stored as the render mode
                    // number.
                    settings.setRenderMode(Integer.parseInt((String)newValue));
                    updateEnabledStates();
                    return true;
                }
            });

            prefCompatibilityMode = new CheckBoxPreference(this);
            prefCompatibilityMode.setTitle(R.string.prefGlobalCompatibilityModeName);
            prefCompatibilityMode.setSummary(R.string.prefGlobalCompatibilityModeDesc);
            prefCompatibilityMode.setPersistent(false);
            renderingCat.addPreference(prefCompatibilityMode);
            prefCompatibilityMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    settings.setIsCompatibilityModeActive((boolean)newValue);
                    updateEnabledStates();
                    return true;
                }
            });
        }

        //system vars settings
        {
            PreferenceCategory systemVarsCat = new PreferenceCategory(this);
            systemVarsCat.setTitle(R.string.prefGlobalCatSystemVars);
            root.addPreference(systemVarsCat);

            // Edited and stored in seconds with no conversion, unlike the weather intervals; the
            // listener casts to Integer, which matches the value this preference delivers.
            prefSystemVariablesUpdateInterval = new IntegerInputPreference(this, "s", 30, 360);
            prefSystemVariablesUpdateInterval.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener(){
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    settings.setSystemVarsUpdateIntervalInSeconds((Integer)newValue);
                    updateEnabledStates();
                    return true;
                }
            });
            prefSystemVariablesUpdateInterval.setTitle(R.string.prefGlobalSystemVarsUpdateInterval);
            prefSystemVariablesUpdateInterval.setSummary(R.string.prefGlobalSystemVarsUpdateIntervalSummary);
            prefSystemVariablesUpdateInterval.setPersistent(false);
            systemVarsCat.addPreference(prefSystemVariablesUpdateInterval);
        }

        //common settings
        {
            PreferenceCategory commonCat = new PreferenceCategory(this);
            commonCat.setTitle(R.string.prefGlobalCatCommon);
            root.addPreference(commonCat);

            // Receiver infos are read once when the tree is built; this one list is shared by both
            // dialogs below, so checkbox toggles change its entries and reopening the dialog shows
            // them.
            final List<WidgetVisibilityManager.WidgetUpdateReceiverInfo> widgetInfos = new WidgetVisibilityManager(this).getWidgetUpdateReceiverInfos();

            Preference widgetSizesPref = new Preference(this);
            widgetSizesPref.setTitle(R.string.prefGlobalWidgetSizes);
            widgetSizesPref.setSummary(R.string.prefGlobalWidgetSizesSummary);
            widgetSizesPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MinimalTextGlobalSettingsView.this);
                    // Labels and checked states are built from the same list in the same order, so
                    // the clicked index which maps straight to widgetInfos.get(which).
                    builder.setMultiChoiceItems(getWidgetSizeItems(widgetInfos), getWidgetSizeEnabledStates(widgetInfos), new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // Each toggle is applied to its entry as it is clicked; the OK button
                            // only shows a message that a restart is needed.
                            widgetInfos.get(which).setEnabled(isChecked);
                        }
                    });
                    builder.setTitle(R.string.prefGlobalWidgetSizes);
                    builder.setPositiveButton(R.string.prefOK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This inner builder shadows the outer one; it shows the restart
                            // message, then the selection dialog is dismissed.
                            AlertDialog.Builder builder = new AlertDialog.Builder(MinimalTextGlobalSettingsView.this);
                            builder.setMessage(R.string.prefGlobalWidgetSizesRestartMessage);
                            builder.setPositiveButton(R.string.prefOK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog ad = builder.create();
                            ad.show();
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    return  true;
                }
            });

            commonCat.addPreference(widgetSizesPref);
        }

        //style override categories
        {
            PreferenceCategory textStyleCat = new PreferenceCategory(this);
            textStyleCat.setTitle(R.string.prefCatTextStyleOverride);
            root.addPreference(textStyleCat);

            // Each override entry is a sub-screen with its own widget layout; those layouts hold
            // the preview ImageViews that the hierarchy listener below looks up by id.
            prefFontNormalOverride = getPreferenceManager().createPreferenceScreen(this);
            prefFontNormalOverride.setWidgetLayoutResource(R.layout.textnormalview);
            prefFontNormalOverride.setTitle(R.string.prefFontNormalOverride);
            prefFontNormalOverride.setSummary(R.string.prefFontNormalOverrideSummary);
            textStyleCat.addPreference(prefFontNormalOverride);

            prefFontAccentedOverride = getPreferenceManager().createPreferenceScreen(this);
            prefFontAccentedOverride.setWidgetLayoutResource(R.layout.textaccentedview);
            prefFontAccentedOverride.setTitle(R.string.prefFontAccentedOverride);
            prefFontAccentedOverride.setSummary(R.string.prefFontAccentedOverrideSummary);
            textStyleCat.addPreference(prefFontAccentedOverride);

            prefFontNonAccentedOverride = getPreferenceManager().createPreferenceScreen(this);
            prefFontNonAccentedOverride.setWidgetLayoutResource(R.layout.textnonaccentedview);
            prefFontNonAccentedOverride.setTitle(R.string.prefFontNonAccentedOverride);
            prefFontNonAccentedOverride.setSummary(R.string.prefFontNonAccentedOverrideSummary);
            textStyleCat.addPreference(prefFontNonAccentedOverride);

            prefFontCustom1Override = getPreferenceManager().createPreferenceScreen(this);
            prefFontCustom1Override.setWidgetLayoutResource(R.layout.textcustom1view);
            prefFontCustom1Override.setTitle(R.string.prefFontCustom1Override);
            prefFontCustom1Override.setSummary(R.string.prefFontCustom1OverrideSummary);
            textStyleCat.addPreference(prefFontCustom1Override);

            prefFontCustom2Override = getPreferenceManager().createPreferenceScreen(this);
            prefFontCustom2Override.setWidgetLayoutResource(R.layout.textcustom2view);
            prefFontCustom2Override.setTitle(R.string.prefFontCustom2Override);
            prefFontCustom2Override.setSummary(R.string.prefFontCustom2OverrideSummary);
            textStyleCat.addPreference(prefFontCustom2Override);

            prefFontCustom3Override = getPreferenceManager().createPreferenceScreen(this);
            prefFontCustom3Override.setWidgetLayoutResource(R.layout.textcustom3view);
            prefFontCustom3Override.setTitle(R.string.prefFontCustom3Override);
            prefFontCustom3Override.setSummary(R.string.prefFontCustom3OverrideSummary);
            textStyleCat.addPreference(prefFontCustom3Override);

        }

        {
            // Debugging section with a single entry that sends the app's log report.
            PreferenceCategory debugCategory = new PreferenceCategory(this);
            debugCategory.setTitle("Debugging");
            root.addPreference(debugCategory);

            prefSendLogReport = new Preference(this);
            prefSendLogReport.setTitle("Send Log Report");
            prefSendLogReport.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Log.report relies on the app initialization done at the start of onCreate.
                    Log.report();
                    return true;
                }
            });
            debugCategory.addPreference(prefSendLogReport);
        }

        // The screen must be set before bindPreferences so the helper calls there work on
        // preferences already attached to this activity's hierarchy.
        setPreferenceScreen(root);

		// Must run before the hierarchy listener can fire, because that listener calls methods on
		// the FontUpdateHandler fields this creates.
		bindPreferences();

		// The list view creates and reuses row views as it scrolls, so on every child added each
		// preview id is searched for and any ImageView found is handed to its handler, keeping
		// each handler pointed at the row view currently on screen.
		getListView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                ImageView imgTextView = (ImageView)child.findViewById(R.id.imgtextnormalview_TextView);
                if(imgTextView != null) {
                    fontUpdateNormalOverride.setImageView(imgTextView);
                }
                imgTextView = (ImageView)child.findViewById(R.id.imgtextaccentedview_TextView);
			    if(imgTextView != null) {
				    fontUpdateAccentedOverride.setImageView(imgTextView);
			    }
                imgTextView = (ImageView)child.findViewById(R.id.imgtextnonaccentedview_TextView);
                if(imgTextView != null) {
                    fontUpdateNonAccentedOverride.setImageView(imgTextView);
                }
                imgTextView = (ImageView)child.findViewById(R.id.imgtextcustom1view_TextView);
                if(imgTextView != null) {
                    fontUpdateCustom1Override.setImageView(imgTextView);
                }
                imgTextView = (ImageView)child.findViewById(R.id.imgtextcustom2view_TextView);
                if(imgTextView != null) {
                    fontUpdateCustom2Override.setImageView(imgTextView);
                }
                imgTextView = (ImageView)child.findViewById(R.id.imgtextcustom3view_TextView);
                if(imgTextView != null) {
                    fontUpdateCustom3Override.setImageView(imgTextView);
                }
            }

            // Removals are ignored; a handler keeps its last view until a new row with its id is
            // added.
            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
	}

    /**
     * Checked states in the same order as getWidgetSizeItems, as setMultiChoiceItems needs the two
     * arrays to line up by index; an empty list gives an empty array.
     */
    private boolean[] getWidgetSizeEnabledStates(final List<WidgetVisibilityManager.WidgetUpdateReceiverInfo> widgetInfos) {
        boolean[] bResult = new boolean[widgetInfos.size()];
        for(int i = 0; i < widgetInfos.size(); i++) {
            bResult[i] = widgetInfos.get(i).isEnabled();
        }
        return bResult;
    }

    /**
     * Display labels for the multi-choice dialog, one per receiver info in list order.
     */
    private CharSequence[] getWidgetSizeItems(final List<WidgetVisibilityManager.WidgetUpdateReceiverInfo> widgetInfos) {
        CharSequence[] result = new CharSequence[widgetInfos.size()];
        for(int i = 0; i < widgetInfos.size(); i++) {
            result[i] = widgetInfos.get(i).getLabel();
        }
        return result;
    }

    /**
     * Posts the result dialog to the UI thread with runOnUiThread. Its OK button re-enables the
     * root disabled by the test click and recomputes the manual-location flags before closing.
     */
    private void showWeatherTestResult(final boolean ok, final PreferenceScreen root) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MinimalTextGlobalSettingsView.this);
                builder.setTitle(getResources().getString(R.string.prefGlobalTestManualLocationTitle));
                builder.setMessage(ok ?
                        R.string.prefGlobalTestManualLocationMessageOK
                        : R.string.prefGlobalTestManualLocationMessageError);
                builder.setPositiveButton(R.string.prefOK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        root.setEnabled(true);
                        MinimalTextGlobalSettingsView.this.updateEnabledStates();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

	/**
	 * Recomputes states that depend on other values. The manual location field follows the
	 * override flag; the test button also needs a non-null, non-empty locality, so "" keeps it
	 * disabled. Then it finds the selected service's display name for the API key summary.
	 */
	private void updateEnabledStates() {
		prefManualLocation.setEnabled(settings.isOverrideLocality());
		prefTestManualLocation.setEnabled(settings.isOverrideLocality()
                && settings.getLocality() != null
				&& !"".equals(settings.getLocality()));
		// The values array is searched for the current service code; entries that fail to parse
		// are skipped, and if nothing matches serviceIndex stays 0 and the first name is used.
		CharSequence[] weatherServiceEntryValues = getResources().getTextArray(R.array.weatherservicesvalues);
		int serviceIndex = 0;
		for(int i = 0; i < weatherServiceEntryValues.length; i++) {
			try {
				if(Integer.parseInt(weatherServiceEntryValues[i].toString()) == settings.getWeatherService().getCode()) {
					serviceIndex = i;
					break;
				}
			}
			catch(Exception ex)
			{}
		}
		// Relies on the names array and the values array being parallel: if the match was found at
		// index 1, the second name is taken.
		CharSequence serviceValue = getResources().getTextArray(R.array.weatherservices)[serviceIndex];
		CharSequence apiSummary = getResources().getText(R.string.prefWeatherServiceAPIKeySummary);
		// The summary becomes the base API key text followed by the service name in parentheses,
		// and the edit dialog shows the same text as its message.
		prefWeatherAPIKey.setSummary(apiSummary + " (" + serviceValue + ")");
        prefWeatherAPIKey.setDialogMessage(prefWeatherAPIKey.getSummary());
	}

	/**
	 * The app is initialized (the log report needs it) and permissions are checked before
	 * super.onCreate. The content view must be set before
	 * createPreferenceHierarchy and before configureAd, which looks up the ad frame in this
	 * layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        MinimalisticTextInitialization.ensureInitialized(this);
        MinimalisticTextInitialization.checkPermissionsAndRequestIfNeeded(this);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.preferencemanager);

        if(settings == null)
		    settings = MinimalTextGlobalSettings.getInstance(this);

		// Needs settings to be non-null, because bindPreferences inside it reads every value from
		// settings.
		createPreferenceHierarchy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(getResources().getString(R.string.prefCancel))
			.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// The edits live in the shared settings object, so Cancel discards them by
					// loading the saved values back, then drops the reference. From then on the
					// back-key save is skipped and every change listener returns false.
					MinimalTextGlobalSettingsView.this.settings.load(getApplicationContext());
					MinimalTextGlobalSettingsView.this.settings = null;
					MinimalTextGlobalSettingsView.this.finish();
					return true;
				}
			});
		// The Cancel item is added in front of whatever the superclass adds to the menu.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key saves, then still falls through to super.onKeyDown so the normal back
		// handling closes the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);

            synchronized (saveLockObject) {
                if (settings != null) {
					// The weather dirty flag is read before save is called, so the refresh request
					// below reflects whether this session changed weather settings.
					boolean isWeatherDirtyAtBegin = settings.getIsWeatherDirty();
                    settings.save();
                    // Nulled after saving so a repeated back key or a later Cancel cannot save or
                    // reload again, and change listeners start rejecting edits.
                    settings = null;
					// Widgets are always asked to refresh after a save, with a reason text, while
					// the weather service gets the dirty flag read before the save.
					MinimalTextWidgetBase.setRefreshNow(getApplicationContext(), true, "Global settings changed");
					WeatherUpdateService.setRefreshNow(getApplicationContext(), isWeatherDirtyAtBegin);
                }
            }
		}

		return super.onKeyDown(keyCode, event);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only PERMISSION_REQUEST_CODE triggers a fresh permission check; results for other codes are
        // ignored.
        if(requestCode == MinimalisticTextInitialization.PERMISSION_REQUEST_CODE) {
            // Runs the same permission check used in onCreate again, so permissions still missing
            // after the answer are requested again.
            MinimalisticTextInitialization.checkPermissionsAndRequestIfNeeded(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start rather than once in onCreate, so the ad frame is set up and the
        // interstitial check repeats whenever the screen becomes visible.
        configureAd();
    }
}
