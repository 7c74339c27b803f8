/*
 * Builds the miscellaneous settings page as a list of four items: a text item for the name and
 * three checkboxes for overflow, row truncation and screen-off updates. Each item is seeded from
 * the shared settings object. Each item also carries a handler that writes the user's new value
 * back and then calls onSettingsChanged. updateUI pushes the settings back into the items when
 * they change elsewhere. The row-truncation checkbox is enabled only while the horizontal text
 * layout is "Left", so its state is re-evaluated on attach, on resume, on settings notifications
 * and on UI refresh.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.uinext.utils.CheckboxSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;
import de.sellerix.minimaltext.uinext.utils.TextSettingsItem;

import java.util.ArrayList;
import java.util.List;

public class MiscFragment extends ListSettingsFragment {
    /**
     * The item fields stay null until getSettingsItems has run, and updateUI and
     * updateEnabledStates check for that.
     */
    private TextSettingsItem nameSettings;
    private CheckboxSettingsItem allowOverflowSettings;
    private CheckboxSettingsItem truncateRowsSettings;
    private CheckboxSettingsItem allowScreenOffUpdatesSettings;

    /**
     * ensureHandler creates each handler once, and the same handler is reused every time the item
     * list is rebuilt.
     */
    private ISettingsItem.ISettingsItemChangedEventHandler<String> nameHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> allowOverflowHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> truncateRowsHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> allowScreenOffUpdatesHandler = null;

    /**
     * Creates only the handlers that are still null, so repeated calls keep the existing
     * instances.
     */
    private void ensureHandler() {
        if(nameHandler == null) {
            nameHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> item, String oldValue, String newValue) {
                    // The setting is written before onSettingsChanged is called, so anything
                    // reacting to that call reads the new value.
                    getSettings().setName(newValue);

                    onSettingsChanged();
                }
            };
        }

        if(allowOverflowHandler == null) {
            allowOverflowHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    getSettings().setAllowOverflow(newValue);

                    onSettingsChanged();
                }
            };
        }

        if(truncateRowsHandler == null) {
            truncateRowsHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    getSettings().setTruncateRows(newValue);

                    onSettingsChanged();
                }
            };
        }

        if(allowScreenOffUpdatesHandler == null) {
            allowScreenOffUpdatesHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    getSettings().setAllowScreenOffUpdates(newValue);

                    onSettingsChanged();
                }
            };

        }
    }

    /**
     * Ties the truncate-rows checkbox to the text layout, enabling it only for "Left". Putting the
     * literal first means a null layout gives false (disabled) instead of an exception. The method
     * does nothing before the items exist.
     */
    private void updateEnabledStates() {
        if(truncateRowsSettings != null) {
            truncateRowsSettings.setEnabled("Left".equals(getSettings().getTextLayoutHorizontal()));
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ico_misc;
    }

    @Override
    public CharSequence getSettingsGroupName(Context context) {
        return context.getResources().getString(R.string.prefCatMisc);
    }

    @Override
    protected List<ISettingsItem<?>> getSettingsItems() {
        List<ISettingsItem<?>> result = new ArrayList<ISettingsItem<?>>();

        // The handlers must exist before the items are built, because each item receives its
        // handler when it is constructed.
        ensureHandler();

        Resources res = getResources();

        // Each call builds fresh items and replaces the fields, so updateUI always targets the
        // most recently built list.
        nameSettings = new TextSettingsItem(getSettings().getName(),
                res.getString(R.string.prefName),
                res.getString(R.string.prefNameSummary),
                nameHandler,
                res.getString(R.string.prefNameHelp1));
        result.add(nameSettings);

        allowOverflowSettings = new CheckboxSettingsItem(
                getSettings().getAllowOverflow(),
                res.getString(R.string.prefAllowOverflow),
                res.getString(R.string.prefAllowOverflowSummary),
                res.getString(R.string.prefAllowOverflowSummary),
                allowOverflowHandler,
                res.getString(R.string.prefAllowOverflowHelp1));
        result.add(allowOverflowSettings);

        truncateRowsSettings = new CheckboxSettingsItem(
                getSettings().getTruncateRows(),
                res.getString(R.string.prefTruncateRows),
                res.getString(R.string.prefTruncateRowsSummary),
                res.getString(R.string.prefTruncateRowsSummary),
                truncateRowsHandler,
                res.getString(R.string.prefTruncateRowsHelp1));
        result.add(truncateRowsSettings);

        allowScreenOffUpdatesSettings = new CheckboxSettingsItem(
                getSettings().getAllowScreenOffUpdates(),
                res.getString(R.string.prefAllowScreenOffUpdates),
                res.getString(R.string.prefAllowScreenOffUpdatesSummary),
                res.getString(R.string.prefAllowScreenOffUpdatesSummary),
                allowScreenOffUpdatesHandler,
                res.getString(R.string.prefAllowScreenOffUpdatesHelp1));
        result.add(allowScreenOffUpdatesSettings);

        // Applies the enabled rule immediately, so a new list never shows the truncate option
        // enabled while the layout is not "Left".
        updateEnabledStates();

        return result;
    }

    /**
     * The text layout is changed on another page, so the enabled state is refreshed before the
     * notification is passed to the superclass.
     */
    @Override
    public void notifySettingsChanged() {
        updateEnabledStates();

        super.notifySettingsChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        updateEnabledStates();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateEnabledStates();
    }

    @Override
    public void updateUI() {
        if (nameSettings != null)
            nameSettings.setValue(getSettings().getName());
        if(allowOverflowSettings != null)
            allowOverflowSettings.setValue(getSettings().getAllowOverflow());
        if(truncateRowsSettings != null)
            truncateRowsSettings.setValue(getSettings().getTruncateRows());
        if(allowScreenOffUpdatesSettings != null)
            allowScreenOffUpdatesSettings.setValue(getSettings().getAllowScreenOffUpdates());

        updateEnabledStates();
    }
}
