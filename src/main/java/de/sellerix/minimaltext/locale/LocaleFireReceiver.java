/*
 * Handles the plug-in fire broadcast on a background thread and applies it to StateSettings. If a
 * variable name is found, its text is stored in the tasker text map, or removed when no text came,
 * and the widget is refreshed only when the stored value actually changed. Otherwise the extras
 * are parsed as a text-style override through EditLocaleTextStyleSettingsActivity.getFromBundle.
 * The parsed result either clears one of six style slots or sets it, and a style refresh follows.
 * Every change is persisted with settings.save().
 */
package de.sellerix.minimaltext.locale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.textsettings.TextStyleSettingsOverride;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LocaleFireReceiver extends BroadcastReceiver {
	/**
	 * Keys shared with EditLocaleSettingsActivity, which writes them into the saved bundle; they
	 * are matched here without regard to case.
	 */
	public static final String EXTRA_TEXT_NAME = "de.sellerix.minimaltext.locale.extras.VAR_TEXT";
	public static final String EXTRA_VAR_NAME = "de.sellerix.minimaltext.locale.extras.VAR_NAME";
	
	private void doWork(Context context, Intent intent) {
		// The nested plug-in bundle, if present, is scanned before the top-level extras, so a
		// match in the top-level extras overwrites one found in the nested bundle.
		List<Bundle> bundles = new ArrayList<Bundle>();
		if(intent.getExtras().containsKey("com.twofortyfouram.locale.intent.extra.BUNDLE")) {
			bundles.add(intent.getExtras().getBundle("com.twofortyfouram.locale.intent.extra.BUNDLE"));
		}
		bundles.add(intent.getExtras());
		
		String varName = null;
		String varText = null;
		
		for(Bundle bundle : bundles) {
			for(String key : bundle.keySet()) {
				if(EXTRA_VAR_NAME.toLowerCase().equals(key.toLowerCase())) {
					varName = bundle.getString(key);
				} else if(EXTRA_TEXT_NAME.toLowerCase().equals(key.toLowerCase())) {
					// Any value type is accepted for the text and turned into a string; a null
					// value leaves a text found earlier untouched.
					if(bundle.get(key) != null) {
						varText = bundle.get(key).toString();
					}
				}
			}
		}

        if(varName != null) { //Simple Text Var!
            StateSettings settings = StateSettings.getInstance(context);
            // True when a removal hits an existing entry, or when a new text is missing from the
            // map or differs. For example, stored "a" with incoming "a" gives false, and incoming
            // null with no stored entry also gives false.
            boolean changed = (varText == null && settings.getTaskerTexts().containsKey(varName)) ||
                              (varText != null && (!settings.getTaskerTexts().containsKey(varName) ||
                               !varText.equals(settings.getTaskerTexts().get(varName))));
            if(varText != null) {
                settings.getTaskerTexts().put(varName, varText);
            } else {
                settings.getTaskerTexts().remove(varName);
            }
            // Saved even when nothing changed; only the refresh depends on changed.
            settings.save();
            if(changed) {
                MinimalTextWidgetBase.setRefreshNow(context, false, true, "Locale");
            }
        } else { //TextStyle Variable
            // Holders passed to getFromBundle, whose values are read back after a successful
            // parse.
            AtomicReference<TextStyleSettingsOverride> textStyle = new AtomicReference<TextStyleSettingsOverride>();
            AtomicReference<Integer> slot = new AtomicReference<Integer>();
            AtomicReference<Boolean> clear = new AtomicReference<Boolean>();

            // The top-level extras are tried first; the nested bundle is tried only if that
            // attempt did not succeed.
            boolean executed = EditLocaleTextStyleSettingsActivity.getFromBundle(context, intent.getExtras(), textStyle, slot, clear);

            if(!executed && intent.getExtras().containsKey("com.twofortyfouram.locale.intent.extra.BUNDLE")) {
                executed = EditLocaleTextStyleSettingsActivity.getFromBundle(context, intent.getExtras().getBundle("com.twofortyfouram.locale.intent.extra.BUNDLE"),
                                                                             textStyle, slot, clear);
            }
            if(executed) {
                if(clear.get().booleanValue()) {
                    resetTextStyle(context, slot.get());
                } else {
                    setTextStyle(context, slot.get(), textStyle.get());
                }
                MinimalTextWidgetBase.setRefreshNow(context, true, false, "Locale TextStyle");
            }

        }
	}

    /**
     * Slots 0 to 5 map to normal, accented, non-accented and custom 1 to 3. Any other number
     * changes nothing but still saves.
     */
    private void resetTextStyle(Context context, Integer slot) {
        StateSettings settings = StateSettings.getInstance(context);
        switch(slot) {
            case 0:
                settings.setTaskerTextStyleNormal(null);
                break;
            case 1:
                settings.setTaskerTextStyleAccented(null);
                break;
            case 2:
                settings.setTaskerTextStyleNonAccented(null);
                break;

            case 3:
                settings.setTaskerTextStyleCustom1(null);
                break;
            case 4:
                settings.setTaskerTextStyleCustom2(null);
                break;
            case 5:
                settings.setTaskerTextStyleCustom3(null);
                break;
        }
        settings.save();
    }

    /**
     * Same slot mapping as resetTextStyle, storing the given override instead of null.
     */
    private void setTextStyle(Context context, Integer slot, TextStyleSettingsOverride textStyle) {
        StateSettings settings = StateSettings.getInstance(context);
        switch(slot) {
            case 0:
                settings.setTaskerTextStyleNormal(textStyle);
                break;
            case 1:
                settings.setTaskerTextStyleAccented(textStyle);
                break;
            case 2:
                settings.setTaskerTextStyleNonAccented(textStyle);
                break;

            case 3:
                settings.setTaskerTextStyleCustom1(textStyle);
                break;
            case 4:
                settings.setTaskerTextStyleCustom2(textStyle);
                break;
            case 5:
                settings.setTaskerTextStyleCustom3(textStyle);
                break;
        }
        settings.save();
    }

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Broadcasts without extras are dropped here, so doWork never reads null extras.
		if(intent.getExtras() == null)
			return;

		// onReceive is called on the main thread; the work moves to a new thread, and the receiver
		// returns without waiting for it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				doWork(context, intent);
			}
		}).start();
	}
}
