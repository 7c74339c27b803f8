/*
 * A settings row that shows the current color as a swatch and opens a color edit dialog when
 * tapped. A color picked in the dialog is passed to changeValue, and onUpdateView paints the
 * swatch from getValue().getColor(). imageView is held only from getDataView until onDetach, and
 * onUpdateView does nothing while it is null.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorEditDialog;

import java.util.Arrays;

public class ColorSettingsItem extends SettingsItemBase<TextSettingColorDefinition> {

    private CharSequence name;
    private CharSequence summary;
    private ImageView imageView;
    /**
     * Registers the handler with addChangedListener after the base constructor runs, rather than
     * passing it to the base constructor.
     */
    public ColorSettingsItem (TextSettingColorDefinition value, CharSequence name, CharSequence summary,
                              ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition> changedEventHandler,
                              CharSequence... keywords) {
        super(value, Arrays.asList(keywords));
        this.name = name;
        this.summary = summary;
        addChangedListener(changedEventHandler);
    }

    public ColorSettingsItem (TextSettingColorDefinition value, CharSequence name, CharSequence summary, CharSequence... keywords) {
        super(value, Arrays.asList(keywords));
        this.name = name;
        this.summary = summary;
    }

    @Override
    protected View getDataView(Context context, View oldView, ViewGroup parent) {
        // Reuses oldView only when it is an ImageView; instanceof is already false for null. A new
        // view is made non-focusable and non-clickable so that taps go to the row.
        if(oldView != null && oldView instanceof ImageView) {
            imageView = (ImageView)oldView;
        } else {
            imageView = new ImageView(context);
            imageView.setFocusable(false);
            imageView.setClickable(false);
        }
        // Sets the minimum width and height to 50 dp, converted to pixels for this device.
        imageView.setMinimumWidth(UnitCalculations.dipToPx(context, 50));
        imageView.setMinimumHeight(UnitCalculations.dipToPx(context, 50));
        // Sets the parent's background to the transparentbackrepeat drawable each time the view is
        // built.
        if(parent != null) {
            parent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparentbackrepeat));
        }
        return imageView;
    }

    @Override
    protected CharSequence getName() {
        return name;
    }

    @Override
    protected CharSequence getSummary() {
        return summary;
    }

    @Override
    protected void onDetach() {
        imageView = null;
    }

    @Override
    protected void onTap(Activity parentActivity, Fragment parentFragment) {
        // The dialog opens with the current value, and the item changes only when the dialog
        // reports a new definition through this callback. Only parentActivity is used here.
        TextSettingColorEditDialog dlg = new TextSettingColorEditDialog(parentActivity, getValue(), new TextSettingColorEditDialog.TextSettingColorDefinitionChangedListener() {
            @Override
            public void onTextSettingColorDefinitionChanged(TextSettingColorDefinition newDefinition) {
                changeValue(newDefinition);
            }
        });
        dlg.setTitle(name);
        dlg.show();
    }

    @Override
    protected void onUpdateView() {
        // The swatch may already be detached, so the color is applied only while a view exists.
        if(imageView != null) {
            imageView.setBackgroundColor(getValue().getColor());
        }
    }

    @Override
    protected void onValueChanged(TextSettingColorDefinition oldValue, TextSettingColorDefinition newValue) {
        //nothing to do here
    }
}
