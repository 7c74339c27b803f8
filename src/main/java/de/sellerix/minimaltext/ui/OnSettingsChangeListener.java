/*
 * Callback that receives the settings object produced by a change.
 */
package de.sellerix.minimaltext.ui;

import de.sellerix.minimaltext.MinimalTextSettings;

public interface OnSettingsChangeListener {
	void onSettingsChanged(MinimalTextSettings newSettings);
}
