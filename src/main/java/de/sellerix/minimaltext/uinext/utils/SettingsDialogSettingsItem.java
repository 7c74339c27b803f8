/*
 * Wraps a settings row that opens a supplied SettingsDialogFragment instead of editing a value
 * itself; its value type is Object and starts as null. The row's data view is the View given to
 * the constructor, returned on every getView call, and the base class detaches it from any
 * previous parent before adding it. Tapping shows the dialog through the FragmentManager given at
 * construction, not through the fragment passed to onTap, and updateUI forwards to the dialog.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.uinext.fragments.SettingsDialogFragment;

import java.util.Arrays;

public class SettingsDialogSettingsItem extends SettingsItemBase<Object> {
    private CharSequence name;
    private CharSequence summary;
    private SettingsDialogFragment dialogFragment;
    private FragmentManager fragmentManager;
    private View dataView = null;

    public SettingsDialogSettingsItem(CharSequence name,
                                      CharSequence summary,
                                      SettingsDialogFragment dialogFragment,
                                      FragmentManager fragmentManager,
                                      MinimalTextSettings settings,
                                      View dataView,
                                      ISettingsItemChangedEventHandler<Object> listener,
                                      CharSequence... helpTexts) {
        super(null, Arrays.asList(helpTexts), listener);

        this.name = name;
        this.summary = summary;
        this.dialogFragment = dialogFragment;
        this.fragmentManager = fragmentManager;
        this.dataView = dataView;
    }

    @Override
    protected View getDataView(Context context, View dataView, ViewGroup root) {
        // May return null, in which case the placeholder stays empty.
        return this.dataView;
    }

    @Override
    protected CharSequence getName() {
        return this.name;
    }

    @Override
    protected CharSequence getSummary() {
        return this.summary;
    }

    @Override
    protected void onDetach() {

    }

    @Override
    protected void onTap(Activity activity, Fragment fragment) {
        // Runs pending transactions first so a dialog shown by an earlier tap is already
        // registered when the lookup runs.
        this.fragmentManager.executePendingTransactions();
        // Shows the dialog only if no fragment is found under its tag, so quick repeated taps do
        // not stack copies; the item's name text becomes the tag on show.
        if(this.fragmentManager.findFragmentByTag(this.dialogFragment.getTag()) == null) {
            this.dialogFragment.show(this.fragmentManager, name.toString());
        }
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onValueChanged(Object oldValue, Object newValue) {

    }

    public void updateUI() {
        this.dialogFragment.updateUI();
    }
}
