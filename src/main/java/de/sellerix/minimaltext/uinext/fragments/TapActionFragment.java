/*
 * Builds the tap-behaviour settings page: three checkboxes (disable tap, speak on tap, use another
 * activity) and an item that picks an activity to launch. Each checkbox handler stores its flag in
 * MinimalTextSettings, reruns updateEnabledStates so the dependent items follow the flags, and
 * then calls onSettingsChanged. Choosing an activity comes back through onActivityResult, which
 * stores the returned Intent and refreshes that item's description. getSettingsItems must build
 * the items before updateEnabledStates runs, because that method does not check for null items.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.uinext.utils.CheckboxSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;
import de.sellerix.minimaltext.uinext.utils.LaunchActivitySettingsItem;

import java.util.ArrayList;
import java.util.List;

public class TapActionFragment extends ListSettingsFragment {

    /**
     * The launch item receives this request code, and onActivityResult accepts a result only when
     * it matches. Results carrying any other code are ignored here.
     */
    private static final int REQUEST_SELECT_INTENT = 1000;

    /**
     * These stay null until getSettingsItems assigns them. updateUI checks for null before using
     * them, but updateEnabledStates and onActivityResult do not.
     */
    private CheckboxSettingsItem disableTapSettings;
    private CheckboxSettingsItem speakOnTapSettings;
    private CheckboxSettingsItem useOtherActivitySettings;
    private LaunchActivitySettingsItem startIntentOnTapSettings;

    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> disableTapHandler;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> speakOnTapHandler;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> useOtherActivityHandler;

    /**
     * Creates each handler only once. All three store the flag, then call updateEnabledStates,
     * because each flag decides whether later items are enabled, and then call onSettingsChanged.
     * Storing comes first because updateEnabledStates reads the flags back from the settings.
     */
    private void ensureHandler() {
        if(disableTapHandler == null) {
            disableTapHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    getSettings().setDisableTap(newValue);
                    updateEnabledStates();
                    onSettingsChanged();
                }
            };
        }
        if(speakOnTapHandler == null) {
            speakOnTapHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    getSettings().setSpeakOnTap(newValue);
                    updateEnabledStates();
                    onSettingsChanged();
                }
            };
        }
        if(useOtherActivityHandler == null) {
            useOtherActivityHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    getSettings().setUseOtherActivityOnTap(newValue);
                    updateEnabledStates();
                    onSettingsChanged();
                }
            };
        }
    }

    /**
     * Disabling tap switches off every option below it. Speaking on tap also switches off both
     * activity options, and the launch item needs the use-other-activity flag as well. For
     * example, disableTap false, speakOnTap true and useOtherActivity true leave speak enabled but
     * the other two items disabled. The disable checkbox itself is never disabled.
     */
    private void updateEnabledStates() {
        MinimalTextSettings settings = getSettings();

        speakOnTapSettings.setEnabled(!settings.isDisableTap());
        useOtherActivitySettings.setEnabled(!settings.isDisableTap() && !settings.isSpeakOnTap());
        startIntentOnTapSettings.setEnabled(!settings.isDisableTap() && settings.isUseOtherActivityOnTap() && !settings.isSpeakOnTap());
    }

    @Override
    public int getIcon() {
        return R.drawable.ico_tap;
    }

    @Override
    public CharSequence getSettingsGroupName(Context context) {
        return context.getResources().getString(R.string.prefCatTap);
    }

    @Override
    protected List<ISettingsItem<?>> getSettingsItems() {
        List<ISettingsItem<?>> result = new ArrayList<ISettingsItem<?>>();

        Resources resources = getResources();

        ensureHandler();

        disableTapSettings = new CheckboxSettingsItem(
                getSettings().isDisableTap(),
                resources.getString(R.string.prefDisableTap),
                resources.getString(R.string.prefDisableTapSummaryOff),
                resources.getString(R.string.prefDisableTapSummaryOn),
                disableTapHandler,
                resources.getString(R.string.prefDisableTapHelp1)
        );
        result.add(disableTapSettings);
        speakOnTapSettings = new CheckboxSettingsItem(
                getSettings().isSpeakOnTap(),
                resources.getString(R.string.prefSpeakOnTap),
                resources.getString(R.string.prefSpeakOnTapSummaryOn),
                resources.getString(R.string.prefSpeakOnTapSummaryOff),
                speakOnTapHandler,
                resources.getString(R.string.prefSpeakOnTapHelp1)
        );
        result.add(speakOnTapSettings);
        useOtherActivitySettings = new CheckboxSettingsItem(
                getSettings().isUseOtherActivityOnTap(),
                resources.getString(R.string.prefUseOtherActivity),
                resources.getString(R.string.prefUseOtherActivitySummaryOn),
                resources.getString(R.string.prefUseOtherActivitySummaryOff),
                useOtherActivityHandler,
                resources.getString(R.string.prefUseOtherActivityHelp1)
        );
        result.add(useOtherActivitySettings);
        // The item shows the stored description of the Intent and carries REQUEST_SELECT_INTENT,
        // so the selection result comes back to onActivityResult.
        startIntentOnTapSettings = new LaunchActivitySettingsItem(
                getSettings().getStartIntentOnTapDescription(),
                resources.getString(R.string.prefStartIntentOnTap),
                REQUEST_SELECT_INTENT,
                resources.getString(R.string.prefStartIntentOnTapHelp1)
        );
        result.add(startIntentOnTapSettings);

        // Runs after all four items exist, since updateEnabledStates uses three of them without
        // checking for null.
        updateEnabledStates();

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_INTENT && resultCode == Activity.RESULT_OK) {
            getSettings().setStartIntentOnTap(data);
            startIntentOnTapSettings.setValue(getSettings().getStartIntentOnTapDescription());
        }
    }

    @Override
    public void updateUI() {
        if(disableTapSettings != null)
            disableTapSettings.setValue(getSettings().isDisableTap());
        if(speakOnTapSettings != null)
            speakOnTapSettings.setValue(getSettings().isSpeakOnTap());
        if(useOtherActivitySettings != null)
            useOtherActivitySettings.setValue(getSettings().isUseOtherActivityOnTap());
        if(startIntentOnTapSettings != null)
            startIntentOnTapSettings.setValue(getSettings().getStartIntentOnTapDescription());
    }

}
