/*
 * Callback contract through which dialogs read and modify the settings being edited and then
 * signal that they changed.
 */
package de.sellerix.minimaltext.uinext;

import de.sellerix.minimaltext.MinimalTextSettings;

public interface ISettingsProvider {
    MinimalTextSettings getSettings();
    void onSettingsChanged();
    void invalidateSettingsView();
}
