/*
 * Builds, in code, a two-row form for a variable name and its text, with equal-width OK and Cancel
 * buttons pinned to the bottom, and pre-fills it from the plug-in bundle in the launching intent.
 * onCreate sets a canceled result before building the UI, so the activity reports canceled unless
 * saveResult later replaces that result. Both buttons end in finish(), which writes the OK result
 * unless Cancel set the cancelled flag first. The stored keys are the constants that
 * LocaleFireReceiver reads when the action fires.
 */
package de.sellerix.minimaltext.locale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.sellerix.minimaltext.R;

public class EditLocaleSettingsActivity extends Activity {
	private EditText editText;
	private EditText editVarName;
	
	private TextView txtVarName;
	private TextView txtText;
	
	/**
	 * Set only by Cancel; the overridden finish() reads it to decide whether to save.
	 */
	private boolean cancelled = false;
	
	private void buildUI() {
		RelativeLayout mainLayout = new RelativeLayout(this);
		
		TableLayout table = new TableLayout(this);
		
		TableRow rowVarName = new TableRow(this);
		rowVarName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		txtVarName = new TextView(this);
		txtVarName.setText(R.string.localePrefVarName);
		txtVarName.setPadding(0, 0, 5, 0);
		rowVarName.addView(txtVarName);
		
		editVarName = new EditText(this);
		editVarName.setMinimumWidth(150);
		rowVarName.addView(editVarName);
		
		table.addView(rowVarName);
		
		TableRow rowText = new TableRow(this);
		rowText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		txtText = new TextView(this);
		txtText.setText(R.string.localePrefVarContent);
		rowText.addView(txtText);
		
		editText = new EditText(this);
		editText.setMinimumWidth(150);
		rowText.addView(editText);
		
		table.addView(rowText);
		
		RelativeLayout.LayoutParams tableParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tableParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		tableParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		tableParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mainLayout.addView(table, tableParams);
		
		
		LinearLayout llButtons = new LinearLayout(this);
		llButtons.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both buttons share these params, so weight 1 on each splits the row evenly between OK
        // and Cancel.
        buttonParams.weight = 1;
		Button button = new Button(this);
		button.setText(R.string.prefOK);
		button.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View view) {
				// OK does not save here; saving happens inside the overridden finish().
				finish();
			}
		});
		llButtons.addView(button, buttonParams);
		button = new Button(this);
		button.setText(R.string.prefCancel);
		button.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View view) {
				// The flag has to be set before finish(), or finish() would save the edited values
				// anyway.
				cancelled = true;
				finish();
			}
		});
        llButtons.addView(button, buttonParams);
		
		RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		buttonsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mainLayout.addView(llButtons, buttonsParams);

		setContentView(mainLayout);		
		
		// Must run after both edit fields exist, because it writes into them.
		fillFromIntent();
	}
	
	/**
	 * Each key is checked on its own, so a bundle holding only the variable name leaves the text
	 * field empty, and an intent without the bundle leaves both fields blank.
	 */
	private void fillFromIntent() {
		if(getIntent().hasExtra("com.twofortyfouram.locale.intent.extra.BUNDLE")) {
			Bundle bundle = getIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
			if(bundle != null && bundle.containsKey(LocaleFireReceiver.EXTRA_TEXT_NAME)) {
				editText.setText(bundle.getString(LocaleFireReceiver.EXTRA_TEXT_NAME));
			}
			if(bundle != null && bundle.containsKey(LocaleFireReceiver.EXTRA_VAR_NAME)) {
				editVarName.setText(bundle.getString(LocaleFireReceiver.EXTRA_VAR_NAME));
			}
		}		
	}
	
	/**
	 * Both field values go into a new bundle under the receiver's keys, and the blurb joins them,
	 * e.g. name "weather" and text "sunny" give "weather = sunny". EXTRA_TEXT_NAME is named under
	 * the replace-keys extra.
	 */
	private void saveResult() {
		Intent resultIntent = new Intent();
	    final Bundle bundle = new Bundle();
	    bundle.putString(LocaleFireReceiver.EXTRA_TEXT_NAME, editText.getText().toString());
	    bundle.putString(LocaleFireReceiver.EXTRA_VAR_NAME, editVarName.getText().toString());
	    resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
	    resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", String.format("%s = %s", editVarName.getText(), editText.getText()));

	    resultIntent.putExtra(TaskerConstants.EXTRAS_VARIABLE_REPLACE_KEYS, LocaleFireReceiver.EXTRA_TEXT_NAME);
	    setResult(RESULT_OK, resultIntent);		
	}
	
	@Override
	public void finish() {
		// Every finish path other than Cancel saves, including calls that do not come from a
		// button.
		if(!this.cancelled) {
			saveResult();
		}
		
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Default result, replaced only when finish() runs saveResult.
		setResult(Activity.RESULT_CANCELED);
		buildUI();
	}
}
