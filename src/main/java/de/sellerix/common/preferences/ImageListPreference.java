package de.sellerix.common.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.view.View;
import android.widget.AdapterView;

import de.sellerix.minimaltext.R;

/**
 * A ListPreference whose dialog shows an image beside each entry, e.g. a flag per language. The
 * images are matched to the entries by position. Tapping an entry selects it and closes the
 * dialog.
 */
public class ImageListPreference extends ListPreference {
	private int[] imageResources = new int[0];
	private int clickedIndex = -1;

	public ImageListPreference(Context context) {
		super(context);
	}

	public void setImageResources(int[] imageResources) {
		this.imageResources = imageResources;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		clickedIndex = findIndexOfValue(getValue());

		ImagePreferenceArrayAdapter adapter = new ImagePreferenceArrayAdapter(
				getContext(),
				R.layout.common__imagelistpreferencelayout,
				getEntries(),
				getEntryValues(),
				imageResources,
				clickedIndex,
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						clickedIndex = position;
						Dialog dialog = getDialog();
						ImageListPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						dialog.dismiss();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// The rows handle their own clicks, so the builder gets no click listener, and like a
		// plain ListPreference there is no OK button.
		builder.setAdapter(adapter, null);
		builder.setPositiveButton(null, null);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if(positiveResult && clickedIndex >= 0 && getEntryValues() != null) {
			String value = getEntryValues()[clickedIndex].toString();
			if(callChangeListener(value)) {
				setValue(value);
			}
		}
	}
}
