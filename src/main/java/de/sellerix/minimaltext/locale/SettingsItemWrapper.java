/*
 * Wraps a settings item with an active flag and a list of listeners told when that flag flips;
 * view creation and taps pass straight to the wrapped item. setActive notifies only on a real
 * change, so setting the same value again fires nothing. Listeners are called in the order they
 * were added, and a listener added twice is called twice.
 */
package de.sellerix.minimaltext.locale;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import de.sellerix.minimaltext.uinext.utils.ISettingsItem;

import java.util.ArrayList;

public class SettingsItemWrapper {
    interface ActiveChangedListener {
        void onActiveChanged(SettingsItemWrapper item);
    }

    private ISettingsItem<?> originalSettingsItem;
    private boolean isActive;

    private ArrayList<ActiveChangedListener> listenerCollection = new ArrayList<ActiveChangedListener>();

    public SettingsItemWrapper(ISettingsItem<?> originalSettingsItem) {
        // Defaults to inactive with no listener; the null listener is skipped rather than stored.
        this(originalSettingsItem, false, null);
    }

    public SettingsItemWrapper(ISettingsItem<?> originalSettingsItem, boolean isActive, ActiveChangedListener changedListener) {
        this.originalSettingsItem = originalSettingsItem;
        this.isActive = isActive;
        if(changedListener != null) {
            listenerCollection.add(changedListener);
        }
    }

    private void onActiveChanged() {
        for(ActiveChangedListener listener : listenerCollection) {
            listener.onActiveChanged(this);
        }
    }

    /**
     * Duplicates are not checked, and removeListener drops only one occurrence.
     */
    public void addListener(ActiveChangedListener listener) {
        listenerCollection.add(listener);
    }

    public View getView(Context context, View convertView, ViewGroup parent) {
        return originalSettingsItem.getView(context, convertView, parent);
    }

    public boolean isActive() {
        return isActive;
    }

    public void notifyTap(Activity hostingActivity) {
        originalSettingsItem.notifyTap(hostingActivity);
    }

    public void notifyTap(Fragment hostingFragment) {
        originalSettingsItem.notifyTap(hostingFragment);
    }

    public void removeListener(ActiveChangedListener listener) {
        listenerCollection.remove(listener);
    }

    public void setActive(boolean active) {
        if (active != this.isActive) {
            this.isActive = active;
            onActiveChanged();
        }
    }
}
