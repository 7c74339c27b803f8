/*
 * A settings entry that shows an integer followed by a unit, edited in a dialog that links a
 * digits-only text field to a seek bar. The bar runs from 0 to max minus min, so its progress is
 * always the value minus min, and each widget updates the other. Guards skip a write when the
 * target already holds the value. For example, typing "12" with min 5 sets the bar to 7, and the
 * bar's callback then finds "12" already present and leaves the text alone. OK parses the text,
 * clamps it into min..max, asks the change listener and stores the value. persistInt and
 * getPersistedInt fall back to the integer field when the preference is not persistent.
 */
package de.sellerix.common.preferences;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.preference.Preference;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import de.sellerix.minimaltext.R;

public class IntegerInputPreference extends Preference {
	private TextView textView;
	private String unit;
	private int min;
	private int max;
	private int integer;
	/**
	 * Returned when nothing is stored yet; it is updated by setDefaultValue.
	 */
	private int defaultValue = 0;
	
	/**
	 * Fired after every key release in the dialog's text field, so the seek bar can follow what is
	 * typed.
	 */
	interface TextChangedListener {
		public void onTextChanged();
	}
	
	class IntegerKeyListener extends DigitsKeyListener {

		private TextChangedListener listener;
		
		public IntegerKeyListener(TextChangedListener listener) {
			// Both flags false: only unsigned whole digits are accepted, so a minus sign cannot be
			// typed.
			super(false, false);
			this.listener = listener;
		}

		@Override
		public boolean onKeyUp(View view, Editable buffer, int keyCode,
				KeyEvent event) {
			// The base class handles the key first, so the listener sees the text after the
			// change.
			boolean result = super.onKeyUp(view, buffer, keyCode, event);
			if(this.listener != null) {
				this.listener.onTextChanged();
			}
			return result;
		}
		
	}
	
	public IntegerInputPreference(Context context, AttributeSet attrs,
			int defStyle, String unit, int min, int max) {
		super(context, attrs, defStyle);
		init(unit, min, max);
	}

	public IntegerInputPreference(Context context, AttributeSet attrs, String unit, int min, int max) {
		super(context, attrs);
		init(unit, min, max);
	}
	
	public IntegerInputPreference(Context context, String unit, int min, int max) {
		super(context);
		init(unit, min, max);
	}
	
	/**
	 * Every constructor funnels through here; unit, min and max stay fixed for the life of the
	 * preference.
	 */
	private void init(String unit, int min, int max) {
		setWidgetLayoutResource(R.layout.common__textview);
		this.unit = unit;
		this.min = min;
		this.max = max;
	}
	
	private void setEditTextValue(EditText editInteger, int value) {
		String strValue = Integer.toString(value);
		// Skips setText when the text already shows the value, so typed text is not rewritten by
		// the seek callback it triggered.
		if(!strValue.equals(editInteger.getText().toString())) {
			editInteger.setText(strValue);
		}
	}
	
	private void setSeekValue(SeekBar seek, String strValue, int minValue) {
		try
		{
			// Seek progress is offset by min: with min 5, the text "12" gives progress 7. Values
			// above max are clamped to the bar maximum, and unparsable or empty text, or values
			// below min that may be partial input, leave the bar unchanged.
			int value = Integer.parseInt(strValue) - minValue;
			if(value >= 0 && seek.getProgress() != value) {
				seek.setProgress(Math.min(value, seek.getMax()));
			}
		} catch(Exception ex)
		{			
		}
	}
	
	/**
	 * Returns the stored value, or defaultValue if none is stored, or the in-memory field when the
	 * preference is not persistent.
	 */
	public int getInteger() {
		return this.getPersistedInt(defaultValue);
	}

	@Override
	protected int getPersistedInt(int defaultReturnValue) {
		// The non-persistent branch ignores defaultReturnValue and returns the field, which starts
		// at 0 until persistInt is called.
		if(isPersistent())
			return super.getPersistedInt(defaultReturnValue);
		else
			return this.integer;
	}

	@Override
	protected void onBindView(View view) {
		this.textView = (TextView)view.findViewById(R.id.common__textview_textview);
		// The summary shows the value and the unit, e.g. "12 %" for the value 12 with the unit
		// "%".
		textView.setText(Integer.toString(getPersistedInt(defaultValue)) + " " + unit);
		super.onBindView(view);
	}
	
	@Override
	protected void onClick() {
		final Dialog dlg = new Dialog(getContext());
		dlg.setTitle(getTitle());
		dlg.setContentView(R.layout.common__integerdialog);
		
		final EditText editInteger = (EditText)dlg.findViewById(R.id.common__integerdialog_editInteger);
		final SeekBar seekInteger = (SeekBar)dlg.findViewById(R.id.common__integerdialog_seekInteger);
		
		TextView txtUnit = (TextView)dlg.findViewById(R.id.common__integerdialog_txtUnit);
		TextView txtMin = (TextView)dlg.findViewById(R.id.common__integerdialog_txtMin);
		TextView txtMax = (TextView)dlg.findViewById(R.id.common__integerdialog_txtMax);
		Button btnOK = (Button)dlg.findViewById(R.id.common__integerdialog_btnOK);
		
		editInteger.setText(Integer.toString(getPersistedInt(defaultValue)));
		
		editInteger.setKeyListener(new IntegerKeyListener(new TextChangedListener() {
			@Override
			public void onTextChanged() {
				setSeekValue(seekInteger, editInteger.getText().toString(), min);
			}
		}));
		
		txtUnit.setText(unit);
		// The bar's range is shifted down by min: with min 5 and max 20 the bar runs 0..15, and a
		// stored 12 shows as progress 7.
		seekInteger.setMax(max - min);
		seekInteger.setProgress(getPersistedInt(defaultValue) - min);
		
		seekInteger.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Converts progress back into a value: progress 7 plus min 5 puts "12" into the
				// text field.
				setEditTextValue(editInteger, progress + min);
			}
		});
		
		txtMin.setText(Integer.toString(min) + " " + unit);
		txtMax.setText(Integer.toString(max) + " " + unit);
		
		Resources res = getContext().getResources();
		
		btnOK.setText(res.getString(R.string.prefOK));
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try
				{
					int newValue = Integer.parseInt(editInteger.getText().toString());
					// Clamps the result into range: with min 5 and max 20, "3" becomes 5 and "99"
					// becomes 20, before the listener sees the value.
					newValue = Math.max(min, Math.min(max, newValue));
					if(callChangeListener(newValue)) {
						setInteger(newValue);
					}					
					// Runs only after a successful parse. Empty text, or a number too large for an
					// int, throws and shows the toast, and the dialog stays open.
					dlg.dismiss();
				} catch(Exception ex)
				{
					Toast.makeText(getContext(), "Invalid number specified", Toast.LENGTH_SHORT).show();
				}			
			}
		});
		
		dlg.show();
	}

	@Override
	protected boolean persistInt(int value) {
		// When not persistent, the value is kept only in the integer field and success is always
		// reported.
		if(isPersistent())
			return super.persistInt(value);
		else {
			this.integer = value;
			return true;
		}
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		// The default must be an Integer; any other type fails the cast, and null fails the
		// unboxing.
		this.defaultValue = (Integer)defaultValue;
		super.setDefaultValue(defaultValue);
	}

	public void setInteger(int integer) {
		persistInt(integer);
		// The summary is redrawn only once a view is bound; notifyChanged then prompts the list to
		// rebind this entry.
		if(this.textView != null) {
			textView.setText(Integer.toString(integer));
			notifyChanged();
		}
	}
}
