/*
 * Builds the shadow page of a settings dialog as five list items: a show-shadow checkbox, a color
 * picker and three integer items for radius, horizontal offset and vertical offset. Each item gets
 * its starting value from the shared MinimalTextSettings and a handler that writes edits back and
 * then calls onSettingsChanged. The checkbox also turns the other four items on or off through
 * updateEnabledStates. updateUI runs the other way, copying stored settings into the items.
 * getSettingsItems has to run first, because the item fields stay null until then.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;
import de.sellerix.minimaltext.uinext.utils.CheckboxSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ColorSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;
import de.sellerix.minimaltext.uinext.utils.IntegerSettingsItem;

import java.util.ArrayList;
import java.util.List;

public class ShadowSettingsDialogFragment extends ListSettingsDialogFragment {

    /**
     * These stay null until getSettingsItems builds them, and each rebuild replaces them with new
     * instances. updateEnabledStates and updateUI skip any that are still null.
     */
    private CheckboxSettingsItem showShadowSettings = null;
    private ColorSettingsItem shadowColorSettings = null;
    private IntegerSettingsItem shadowRadiusSettings = null;
    private IntegerSettingsItem shadowDxSettings = null;
    private IntegerSettingsItem shadowDySettings = null;

    /**
     * ensureHandler creates these once, so every rebuild of the item list hands the same handler
     * instances to the new items.
     */
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> showShadowHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition> shadowColorHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Integer> shadowRadiusHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Integer> shadowDxHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Integer> shadowDyHandler = null;

    /**
     * Creates each handler only when its field is still null. Every handler writes the new value
     * through its matching setter when getSettings returns a non-null object. It calls
     * onSettingsChanged in either case, even when nothing could be stored.
     */
    private void ensureHandler() {
        if(showShadowHandler == null) {
            showShadowHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    MinimalTextSettings settings = getSettings();
                    if (settings != null)
                        settings.setShowShadow(newValue);
                    // The value is stored before this call because updateEnabledStates reads
                    // getShowShadow from the settings, not from the checkbox. Unticking the box
                    // therefore disables the color, radius and offset items at once.
                    updateEnabledStates();
                    onSettingsChanged();
                }
            };
        }
        if(shadowColorHandler == null) {
            shadowColorHandler = new ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<TextSettingColorDefinition> item, TextSettingColorDefinition oldValue, TextSettingColorDefinition newValue) {
                    MinimalTextSettings settings = getSettings();
                    if (settings != null)
                        settings.setShadowColor(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(shadowRadiusHandler == null) {
            shadowRadiusHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Integer>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Integer> item, Integer oldValue, Integer newValue) {
                    MinimalTextSettings settings = getSettings();
                    if (settings != null)
                        settings.setShadowRadius(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(shadowDxHandler == null) {
            shadowDxHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Integer>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Integer> item, Integer oldValue, Integer newValue) {
                    MinimalTextSettings settings = getSettings();
                    if (settings != null)
                        settings.setShadowDx(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(shadowDyHandler == null) {
            shadowDyHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Integer>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Integer> item, Integer oldValue, Integer newValue) {
                    MinimalTextSettings settings = getSettings();
                    if (settings != null)
                        settings.setShadowDy(newValue);
                    onSettingsChanged();
                }
            };
        }
    }

    /**
     * Enables the color, radius, dx and dy items exactly when the settings say the shadow is
     * shown. For example, getShowShadow false leaves all four disabled. The checkbox itself is
     * never disabled, so the user can always turn the shadow back on.
     */
    private void updateEnabledStates() {
        if(shadowColorSettings != null)
            shadowColorSettings.setEnabled(getSettings().getShowShadow());
        if(shadowRadiusSettings != null)
            shadowRadiusSettings.setEnabled(getSettings().getShowShadow());
        if(shadowDxSettings != null)
            shadowDxSettings.setEnabled(getSettings().getShowShadow());
        if(shadowDySettings != null)
            shadowDySettings.setEnabled(getSettings().getShowShadow());
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public CharSequence getSettingsGroupName(Context context) {
        // Takes the group title from the context passed in, not from this fragment's own
        // resources.
        return context.getResources().getString(R.string.prefShadow);
    }

    @Override
    protected List<ISettingsItem<?>> getSettingsItems() {
        List<ISettingsItem<?>> result = new ArrayList<ISettingsItem<?>>();

        Resources resources = getResources();

        // This has to come before the constructors below, since each item receives its handler
        // reference when it is built. Without it, the first build would hand the items null
        // handlers.
        ensureHandler();

        showShadowSettings = new CheckboxSettingsItem(
                getSettings().getShowShadow(),
                resources.getString(R.string.prefShowShadow),
                resources.getString(R.string.prefShowShadowSummary),
                resources.getString(R.string.prefShowShadowSummary),
                showShadowHandler,
                resources.getString(R.string.prefShowShadowHelp1)
        );
        result.add(showShadowSettings);

        shadowColorSettings = new ColorSettingsItem(
                getSettings().getShadowColor(),
                resources.getString(R.string.prefShadowColor),
                resources.getString(R.string.prefShadowColorSummary),
                shadowColorHandler,
                resources.getString(R.string.prefShadowColorHelp1)
        );
        result.add(shadowColorSettings);

        // The two numbers after the current value set the radius range, 0 to 20, and "px" is the
        // unit text shown with it.
        shadowRadiusSettings = new IntegerSettingsItem(
                getSettings().getShadowRadius(),
                0,
                20,
                resources.getString(R.string.prefShadowRadius),
                resources.getString(R.string.prefShadowRadiusSummary),
                "px",
                shadowRadiusHandler,
                resources.getString(R.string.prefShadowRadiusHelp1),
                resources.getString(R.string.prefShadowRadiusHelp2)
        );
        result.add(shadowRadiusSettings);

        // The offset range runs from -20 to 20, so the shadow can move to either side of the text,
        // unlike the radius, which starts at 0. The vertical offset below uses the same range.
        shadowDxSettings = new IntegerSettingsItem(
                getSettings().getShadowDx(),
                -20,
                20,
                resources.getString(R.string.prefShadowDx),
                resources.getString(R.string.prefShadowDx),
                "px",
                shadowDxHandler,
                resources.getString(R.string.prefShadowDxHelp1),
                resources.getString(R.string.prefShadowDxHelp2)
        );
        result.add(shadowDxSettings);

        shadowDySettings = new IntegerSettingsItem(
                getSettings().getShadowDy(),
                -20,
                20,
                resources.getString(R.string.prefShadowDy),
                resources.getString(R.string.prefShadowDy),
                "px",
                shadowDyHandler,
                resources.getString(R.string.prefShadowDyHelp1),
                resources.getString(R.string.prefShadowDyHelp2)
        );
        result.add(shadowDySettings);

        // Runs once all four dependent items exist, so the new instances start in the state that
        // matches the stored show-shadow flag.
        updateEnabledStates();

        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        // Adds no behaviour of its own and only hands the call to the superclass.
        super.onAttach(activity);
    }



    @Override
    public void updateUI() {
        MinimalTextSettings settings = getSettings();

        if(settings == null)
            return;

        if(showShadowSettings != null)
            showShadowSettings.setValue(settings.getShowShadow());
        if(shadowColorSettings != null)
            shadowColorSettings.setValue(settings.getShadowColor());
        if(shadowRadiusSettings != null)
            shadowRadiusSettings.setValue(settings.getShadowRadius());
        if(shadowDxSettings != null)
            shadowDxSettings.setValue(settings.getShadowDx());
        if(shadowDySettings != null)
            shadowDySettings.setValue(settings.getShadowDy());
    }
}
