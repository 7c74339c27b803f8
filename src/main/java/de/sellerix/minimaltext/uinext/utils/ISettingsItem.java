/*
 * The contract for one typed settings row. It covers getting and setting the value, the enabled
 * state, building the row view and handling taps from an activity or a fragment. Two kinds of
 * change listeners exist: a typed one that gets the item with its old and new value, and a generic
 * one that is told only that something changed.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

public interface ISettingsItem<TVal> {

    TVal getValue();
    void setValue(TVal newValue);

	boolean isEnabled();
    void setEnabled(boolean newState);

    View getView(Context context, View oldView, ViewGroup parent);
    void notifyTap(Activity parentActivity);
    void notifyTap(Fragment parentFragment);

    void addChangedListener(ISettingsItemChangedEventHandler<TVal> handler);
    void removeChangedListener(ISettingsItemChangedEventHandler<TVal> handler);
    void addGenericChangedListener(ISettingsItemGenericChangedEventHandler handler);
    void removeGenericChangedListener(ISettingsItemGenericChangedEventHandler handler);

	/**
	 * A typed listener that gets the item together with its old and new value.
	 */
	public interface ISettingsItemChangedEventHandler<TVal> {
		public void onSettingsItemValueChanged(ISettingsItem<TVal> item, TVal oldValue, TVal newValue);
	}

    /**
     * A listener that is told only that a value changed, with no details.
     */
    public interface ISettingsItemGenericChangedEventHandler {
        public void onSettingsItemValueChanged();
    }
}
