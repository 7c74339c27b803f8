/*
 * Builds the app's informational dialogs: popups that appear once per stored settings flag or app
 * version code, and the about dialog with version, changelog, contributors and components. Each
 * popup checks a value in the MinimalTextGlobalSettings singleton, updates it and calls save(), so
 * the decision holds across launches. Every text section is assembled as a small HTML string,
 * parsed by Html.fromHtml with a fresh ListTagHandler that turns li tags into indented bullet
 * lines, and some are wrapped in a SpannableStringBuilder that sets one absolute text size. The
 * changelog is read from a raw JSON resource and parsed into a ReleaseHistory.
 */
package de.sellerix.minimaltext.uinext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.sellerix.appturbo.AppturboUnlockTools;
import de.sellerix.common.logging.Log;
import de.sellerix.common.releasehistory.ReleaseHistory;
import de.sellerix.common.releasehistory.VersionDefinition;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.marketsupport.Market;
import de.sellerix.common.weather.WeatherService;
import de.sellerix.minimaltext.weather.WeatherUpdateService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

public class AboutDialog {
	private static final String TAG = "AboutDialog";

    public static void ensureAdConsentPopup(final Activity activity) {
    }

	/**
	 * Shows a dialog only when the promotion check returns true; the OK button has no listener, so
	 * pressing it only dismisses the dialog. Nothing is stored here, so repeat display depends
	 * entirely on that check.
	 */
	public static void ensurePromoPopup(final Activity activity) {
	    if(AppturboUnlockTools.checkAppturboPromo(activity)) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("Promotion");
            builder.setMessage(R.string.promo_appturbo_automatic_enabling_popup);
            builder.setPositiveButton("OK", null);

            builder.create().show();
        }
    }

	/**
	 * Runs the weather provider change at most once. When the provider is WeatherUnderground and a
	 * weather widget exists, the user is asked in a dialog. Without a weather widget,
	 * OpenWeatherMap is set silently. Every path past the early return ends by setting and saving
	 * the shown flag, so the question is never asked again, even after "No, Thanks".
	 */
	public static void ensureWUPopup(final Activity context) {
	    Log.d(TAG, "Checking WeatherUnderground usage");
		final MinimalTextGlobalSettings settings = MinimalTextGlobalSettings.getInstance(context);
		if(settings.hasWUWarningBeenShown()) {
		    Log.d(TAG, "WeatherUnderground message has already been shown.");
		    return;
        }

		// Evaluated before the provider check, although only the WeatherUnderground branch reads
		// it.
		boolean hasWeatherWidget = WeatherUpdateService.weatherWidgetExists(context);

		if(settings.getWeatherService() == WeatherService.WeatherUnderground) {
            if(hasWeatherWidget) {
                Log.d(TAG, "Showing WeatherUnderground message.");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle("Important information");
                builder.setMessage(getWUWarningMessage());
                // Yes stores OpenWeatherMap, saves it and marks a refresh as due now through
                // WeatherUpdateService, so widgets fetch data from the new provider instead of
                // waiting for the regular schedule.
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "Switching to OpenWeatherMap.");
                        settings.setWeatherService(WeatherService.OpenWeatherMap);
                        settings.save();
                        WeatherUpdateService.setRefreshNow(context, true);
                    }
                });
                builder.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "Keeping Invalid setting.");
                    }
                });

                builder.create().show();
            } else {
                Log.d(TAG, "No weather widget => switching to OpenWeatherMap.");
                //we don't have an weather widget - no effort with communicating to the user - just silently set the new weather service
                settings.setWeatherService(WeatherService.OpenWeatherMap);
                settings.save();
            }
        } else {
		    //we don't use the weatherUnderground
            Log.d(TAG, "Nothing to do, weather provider isn't WeatherUnderground.");
        }
        // show() returns before the user answers, so this flag is saved while the dialog is still
        // open; the Yes listener's later save() stores only the provider change.
        settings.setWUWarningHasBeenShown(true);
        settings.save();
    }

    public static void ensureWWOPopup(final Activity context) {
        final MinimalTextGlobalSettings settings = MinimalTextGlobalSettings.getInstance(context);
        // Once the flag is set, every later call returns here; the first call only sets and saves
        // the flag.
        if(settings.hasWWOWarningBeenShown()) {
            return;
        }

        WeatherUpdateService.weatherWidgetExists(context);

        settings.setWWOWarningHasBeenShown(true);
        settings.save();
    }

	/**
	 * Shows the changelog once per app version code. The version code string is compared with the
	 * stored one, and the new value is saved before the dialog is built, so dismissing the dialog
	 * without reading it still counts as shown. If the package lookup fails, nothing is shown and
	 * nothing is stored.
	 */
	public static void ensureWhatsNewPopup(final Activity context) {
		final MinimalTextGlobalSettings settings = MinimalTextGlobalSettings.getInstance(context);

		String appVersion = getAppVersion(context);

		if(appVersion == null) {
			return;
		}
		
		// Equal strings mean this version was already announced. A first install also stores its
		// version here and sees the changelog once.
		if(appVersion.equals(settings.getInitPopupVersion())) {
			return;
		}
		
		settings.setInitPopupVersion(appVersion);

		settings.save();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle("What's new");
		builder.setMessage(getChangelog(context));
        builder.setPositiveButton(R.string.prefOK, null);
		
		builder.create().show();
	}
	
	private static String getAppVersion(final Context context) {
		try {
			// Uses the application context's own package name, so the result is the installed
			// versionCode as decimal text, e.g. 42 becomes "42"; null is returned only when the
			// package manager can't find the package.
			return Integer.toString(context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getApplicationInfo().packageName, 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
	
	/**
	 * Inflates the about layout, fills its version, changelog, contributor and component views
	 * from the builders below, and returns the dialog unshown, so the caller must call show(). The
	 * components button opens LicenseInfoActivity.
	 */
	public static AlertDialog createDialog(final Activity context, String title, boolean showRateButton) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.uinext_about, null);

		TextView tvVersion = (TextView)layout.findViewById(R.id.uinext_about_version_txt);
		TextView tvChangelog = (TextView)layout.findViewById(R.id.uinext_about_changelog_txt);
		TextView tvContributors = (TextView)layout.findViewById(R.id.uinext_about_contributors_txt);
        TextView tvComponents = (TextView)layout.findViewById(R.id.uinext_about_components_txt);
        Button btnComponentsLicense = (Button)layout.findViewById(R.id.uinext_about_components_btn);

		tvVersion.setText(getVersionString(context));
		tvChangelog.setText(getChangelog(context));
		tvContributors.setText(getContributors(context));
        tvComponents.setText(getComponents());
        btnComponentsLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LicenseInfoActivity.class));
            }
        });

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

		dialogBuilder.setTitle(title);
        dialogBuilder.setPositiveButton(R.string.prefOK, null);
        // The neutral button exists only when showRateButton is true; it opens this package's
        // store link, taken from the Market singleton, with an ACTION_VIEW intent.
        if(showRateButton)
            dialogBuilder.setNeutralButton(R.string.prefRate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri marketUri = Market.getInstance(context).getMarketLink("de.sellerix.minimaltext");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(marketUri);
                    context.startActivity(intent);
                }
            });
		dialogBuilder.setView(layout);

		return dialogBuilder.create();
	}

	/**
	 * Falls back to the bare app name when package lookup fails. Otherwise versionName "3.1" with
	 * versionCode 42 gives "Minimalistic Text v3.1 - 42".
	 */
	private static String getVersionString(final Context context) {
		String versionString = "Minimalistic Text";
		PackageInfo pi;
		try {
			pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getApplicationInfo().packageName, 0);
			versionString = "Minimalistic Text v" + pi.versionName + " - " + Integer.toString(pi.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return versionString;
	}

	/**
	 * Parses the fixed notice HTML and sizes the whole result at 15 dip. The span runs from 0 to
	 * the parsed length, not the HTML length, because the tags are gone after parsing.
	 */
	private static CharSequence getWUWarningMessage() {
		StringBuilder sb = new StringBuilder();
		sb.append("<i><u>WeatherUnderground shuts down</u></i><br/><br/>");
		sb.append("You are using WeatherUnderground (WU) as the weather data provider for Minimalistic Text.<br/>");
		sb.append("WU will shut down its service in January 2019. Weather widgets will stop working.<br/>");
		sb.append("This is why MinimalisticText no longer supports WeatherUnderground as a weather service provider.<br/><br/>");
		sb.append("Do you want to change the weather provider to OpenWeatherMap now?<br/><br/>");
		sb.append("(This message is only displayed once)");

		CharSequence cs = Html.fromHtml(sb.toString(), null, new ListTagHandler());
        SpannableStringBuilder ssb = new SpannableStringBuilder(cs);
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, cs.length(), 0);

        return ssb;
    }

    /**
     * Built the same way as the WeatherUnderground notice: fixed HTML, parsed with ListTagHandler,
     * then one 15 dip size span over the whole text.
     */
    private static CharSequence getWWOWarningMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append("<i><u>WorldWeatherOnline has changed its conditions</u></i><br/><br/>");
        sb.append("You are using WorldWeatherOnline (WWO) as the weather data provider for Minimalistic Text.<br/>");
        sb.append("WWO recently has changed its API conditions so that it no longer allows Minimalistic Text to request more than the default number of weather data (500/hr).<br/>");
        sb.append("This can cause broken weather widgets if too many requests (by all Minimalistic Text users) are made.<br/><br/>");
        sb.append("<b><u>We strongly recommend using OpenWeatherMap instead of WWO as the weather provider!</u></b><br/><br/>");
        sb.append("Do you want to change the weather provider to OpenWeatherMap now?<br/><br/>");
        sb.append("(This message is only displayed once)");

        CharSequence cs = Html.fromHtml(sb.toString(), null, new ListTagHandler());
        SpannableStringBuilder ssb = new SpannableStringBuilder(cs);
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, cs.length(), 0);

        return ssb;
    }

    /**
     * A single entry: bold, underlined name, a line break, then its description.
     */
    private static CharSequence getComponents() {
        StringBuilder componentsSb = new StringBuilder();

        componentsSb.append("<b>");
        componentsSb.append("<u>");
        componentsSb.append("ActionBar Sherlock");
        componentsSb.append("</u>");
        componentsSb.append("</b>");
        componentsSb.append("<br/>");
        componentsSb.append("Awesome library for ActionBar support for pre-Honycomb devices.");

        return Html.fromHtml(componentsSb.toString(), null, new ListTagHandler());
    }

	/**
	 * Reads the raw releasehistory resource line by line into one string, adding back the newline
	 * that readLine strips, then parses it as one JSON object. It returns null on a read error or
	 * invalid JSON. The reader is closed in the finally block on every path, and an error while
	 * closing is ignored.
	 */
	private static ReleaseHistory loadReleaseHistory(final Context context) {
		InputStream is = context.getResources().openRawResource(R.raw.releasehistory);
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		String tmpLine = "";
		StringBuilder fileResult = new StringBuilder();
		try {
			while((tmpLine = br.readLine()) != null) {
				fileResult.append(tmpLine);
				fileResult.append("\n");
			}
		} catch (IOException e) {
			return null;
		} finally {
			try {
				br.close();
			} catch (IOException e) {
			}
		}
		
		JSONObject jsonObject = null;
		
		try {
			jsonObject = new JSONObject(fileResult.toString());
		} catch(JSONException ex) {
			Log.w("AboutDialog", "Error reading LicenseInfo", ex);
			return null;
		}
		
		// Reached only with a parsed object; turning it into versions and their change lists is
		// left to ReleaseHistory.readFromJSON.
		return ReleaseHistory.readFromJSON(jsonObject);
	}
	
	/**
	 * Renders each version as a bold code line followed by its changes as li items, with a br
	 * before every version except the first. For versions A with changes x and y, and B with
	 * change z, the HTML is <b>A</b><br/><li>x</li><li>y</li><br/><b>B</b><br/><li>z</li>.
	 * ListTagHandler then puts each change on its own bullet line, and the whole text is sized at
	 * 14 dip.
	 */
	public static CharSequence getChangelog(final Context context) {
		ReleaseHistory releaseHistory = loadReleaseHistory(context);
		
		StringBuilder changesSb = new StringBuilder();

		boolean firstElement = true;
		for(VersionDefinition vd : releaseHistory.getVersions()) {
			if(!firstElement) {
				changesSb.append("<br/>");
			}
			changesSb.append("<b>");
			changesSb.append(vd.getCode());
			changesSb.append("</b>");
			changesSb.append("<br/>");
			for(String change : vd.getChanges()) {
				changesSb.append("<li>");
				changesSb.append(change);
				changesSb.append("</li>");
			}
			firstElement = false;
		}

        Spanned spanned = Html.fromHtml(changesSb.toString(), null, new ListTagHandler());
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, spanned.length(), 0);

		return ssb;
	}

	/**
	 * Starts with fixed credits, then walks languagesvalues and languages in step by index, so the
	 * two arrays must be in the same order. Each language adds a heading and its contributors only
	 * when a matching contributors array has entries.
	 */
	public static CharSequence getContributors(final Context context) {
		StringBuilder contributorsSB = new StringBuilder();

        contributorsSB.append("<u><b>");
        contributorsSB.append("IconMaker (XDA)");
        contributorsSB.append("</b></u>");
        contributorsSB.append("<br/>");
        contributorsSB.append("for the really great icons");
        contributorsSB.append("<br/>");
        contributorsSB.append("<br/>");

        contributorsSB.append("<u><b>");
        contributorsSB.append("John Example");
        contributorsSB.append("</b></u>");
        contributorsSB.append("<br/>");
        contributorsSB.append("for the idea of using icons in fonts");
        contributorsSB.append("<br/>");
        contributorsSB.append("<br/>");
		
		Resources res = context.getResources();
		String[] languageTags = res.getStringArray(R.array.languagesvalues);
        String[] languageNames = res.getStringArray(R.array.languages);
		
		for(int i = 0; i < languageTags.length; i++) {
		    StringBuilder languageSB = new StringBuilder();
			StringBuilder contributorSB = new StringBuilder();
			languageSB.append("<u><b>");
            languageSB.append(languageNames[i]);
            languageSB.append("</b></u>");

			// Resource names can't contain '-', so a tag such as "pt-BR" is looked up as
			// contributors_pt_BR.
			String contributorCollectionName = "contributors_" + languageTags[i].replace('-', '_');
			// getIdentifier returns 0 when the package has no array with that name, and that
			// language is then skipped.
			int stringArrayId = res.getIdentifier(contributorCollectionName, "array", "de.sellerix.minimaltext");
			if(stringArrayId != 0) {
				String[] contributorsForLanguage = res.getStringArray(stringArrayId);
				if(contributorsForLanguage.length > 0) {
					for(String contributor : contributorsForLanguage) {
					    contributorSB.append("<li>");
                        contributorSB.append(contributor);
                        contributorSB.append("</li><br/>");
					}
				}
			}
            // An empty contributorSB means the array was missing or empty, so the language heading
            // is dropped as well.
            if(contributorSB.length() > 0) {
                contributorsSB.append(languageSB.toString());
                contributorsSB.append(contributorSB.toString());
            }
		}
		
		return Html.fromHtml(contributorsSB.toString(), null, new ListTagHandler());
	}
	
	/**
	 * Html.fromHtml calls handleTag for both the opening and the closing tag. The opening
	 * parameter is not read: the first flag alternates instead, so only every other li call, the
	 * opening one, writes a bullet. Each fromHtml call here creates a new handler, so this state
	 * never carries over between texts.
	 */
	static class ListTagHandler implements Html.TagHandler {
        boolean first= true;
        @Override
        public void handleTag(boolean opening, String tag, Editable output,
                XMLReader xmlReader) {
            if (tag.equals("li")) {
				// The value 0 stands for empty output; it isn't '\n', so a bullet at the very
				// start still gets a leading newline.
				char lastOutputChar = 0;
				if(output.length() > 0) {
					lastOutputChar = output.charAt(output.length() - 1);
				}
                if (first) {
                    // When the output already ends in a newline, for example after a br, only the
                    // tab and bullet are added, so no blank line appears between items.
                    if(lastOutputChar == '\n') {
						output.append("\t•  ");
					} else {
						output.append("\n\t•  ");
					}
                    first = false;
                } else {
                    first = true;
                }
            }
        }
  }
}
