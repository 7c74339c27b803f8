package de.sellerix.common.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Lets the user pick what to start: an activity (through SelectActivity) or a shortcut (through
 * the system's shortcut creators). The result is the Intent to start; a shortcut's Intent also
 * carries its name in Intent.EXTRA_SHORTCUT_NAME.
 */
public class IntentSelector extends Activity {
	/**
	 * When set, shortcuts are not offered and this text is shown in their place.
	 */
	public static final String EXTRA_SHORTCUT_TEXT = "de.sellerix.common.preferences.IntentSelector.SHORTCUT_TEXT";
	/**
	 * Label of the activities entry.
	 */
	public static final String EXTRA_STRING_ACTIVITIES = "de.sellerix.common.preferences.IntentSelector.STRING_ACTIVITIES";
	/**
	 * Label of the shortcuts entry, also the title of the shortcut picker.
	 */
	public static final String EXTRA_STRING_SHORTCUTS = "de.sellerix.common.preferences.IntentSelector.STRING_SHORTCUTS";

	private static final int REQUEST_ACTIVITY = 1;
	private static final int REQUEST_PICK_SHORTCUT = 2;
	private static final int REQUEST_CREATE_SHORTCUT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String shortcutText = getIntent().getStringExtra(EXTRA_SHORTCUT_TEXT);
		final String shortcutsLabel = getIntent().getStringExtra(EXTRA_STRING_SHORTCUTS);
		String[] entries = new String[] {
				getIntent().getStringExtra(EXTRA_STRING_ACTIVITIES),
				shortcutText == null ? shortcutsLabel : shortcutsLabel + "\n" + shortcutText
		};

		ListView lvEntries = new ListView(this);
		lvEntries.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries));
		lvEntries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position == 0) {
					startActivityForResult(new Intent(IntentSelector.this, SelectActivity.class), REQUEST_ACTIVITY);
				} else if(shortcutText != null) {
					Toast.makeText(IntentSelector.this, shortcutText, Toast.LENGTH_LONG).show();
				} else {
					Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
					pickIntent.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
					pickIntent.putExtra(Intent.EXTRA_TITLE, shortcutsLabel);
					startActivityForResult(pickIntent, REQUEST_PICK_SHORTCUT);
				}
			}
		});
		setContentView(lvEntries);
	}

	/**
	 * A cancelled step leaves this screen open for another choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode != RESULT_OK || data == null)
			return;

		if(requestCode == REQUEST_ACTIVITY) {
			// SelectActivity answers with the chosen component only.
			Intent result = new Intent(Intent.ACTION_MAIN);
			result.setComponent(data.getComponent());
			setResult(RESULT_OK, result);
			finish();
		} else if(requestCode == REQUEST_PICK_SHORTCUT) {
			// The picked shortcut creator is asked for its shortcut.
			startActivityForResult(data, REQUEST_CREATE_SHORTCUT);
		} else if(requestCode == REQUEST_CREATE_SHORTCUT) {
			// The shortcut's own Intent is returned, not the creator's wrapper: the settings keep
			// Intents as intent: URIs, which hold no nested Intent extra.
			Intent result = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			if(result == null)
				return;
			result.putExtra(Intent.EXTRA_SHORTCUT_NAME, data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
