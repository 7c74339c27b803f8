/*
 * A settings row for an integer limited to minValue..maxValue, shown as the value followed by its
 * unit. A tap opens a dialog in which a digits-only text field and a seek bar follow each other.
 * The seek bar's progress is the value minus minValue. OK commits the value through changeValue
 * only when it parses and lies in range. textView is set by getDataView and cleared by onDetach,
 * and onUpdateView skips it while it is null.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import de.sellerix.minimaltext.R;

import java.util.Arrays;

public class IntegerSettingsItem extends SettingsItemBase<Integer> {

    private CharSequence name;
    private CharSequence summary;
    private CharSequence unit;
    private Integer minValue;
    private Integer maxValue;
    private TextView textView;

    public IntegerSettingsItem (Integer value, Integer minimum, Integer maximum,
                                CharSequence name, CharSequence summary, CharSequence unit,
                                ISettingsItem.ISettingsItemChangedEventHandler<Integer> changedEventHandler,
                                CharSequence... keywords) {
        super(value, Arrays.asList(keywords), changedEventHandler);
        this.name = name;
        this.summary = summary;
        this.unit = unit;
        this.minValue = minimum;
        this.maxValue = maximum;
    }

    /**
     * Builds a new dialog on each tap, starting from the current value. With minValue 10, maxValue
     * 60 and a value of 25, the seek bar gets a max of 50 and a progress of 15.
     */
    private Dialog buildDialog(Context context) {
        final Dialog dlg = new Dialog(context);
        dlg.setTitle(name);
        dlg.setContentView(R.layout.uinext_utils_integersettingsitem_dialoglayout);

        // Final copy so that the OK click handler can show its toast with this context.
        final Context tmpContext = context;

        final EditText editInteger = (EditText)dlg.findViewById(R.id.integerdialog_editInteger);
        final SeekBar seekInteger = (SeekBar)dlg.findViewById(R.id.integerdialog_seekInteger);
        TextView textUnit = (TextView)dlg.findViewById(R.id.integerdialog_txtUnit);
        TextView textMin = (TextView)dlg.findViewById(R.id.integerdialog_txtMin);
        TextView textMax = (TextView)dlg.findViewById(R.id.integerdialog_txtMax);
        Button btnOK = (Button)dlg.findViewById(R.id.integerdialog_btnOK);

        editInteger.setText(Integer.toString(getValue()));
        // After each key release the typed text is pushed into the seek bar through setSeekValue.
        editInteger.setKeyListener(new IntegerKeyListener(new TextChangedListener() {
            @Override
            public void onTextChanged() {
                setSeekValue(seekInteger, editInteger.getText().toString(), minValue);
            }
        }));
        textUnit.setText(unit);

        // The seek bar always starts at 0, so the range is shifted down by minValue and shifted
        // back in onProgressChanged.
        seekInteger.setMax(maxValue - minValue);
        seekInteger.setProgress(getValue() - minValue);
        seekInteger.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //do nothing
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //do nothing
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving the bar writes progress plus minValue into the field; with minValue 10,
                // progress 15 shows 25.
                setEditTextValue(editInteger, progress + minValue);
            }
        });

        textMin.setText(Integer.toString(minValue) + " " + unit);
        textMax.setText(Integer.toString(maxValue) + " " + unit);

        btnOK.setText(context.getResources().getString(R.string.prefOK));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Text that does not parse, such as empty or out of int range, or a value
                    // outside minValue and maxValue, shows a toast and leaves the dialog open.
                    int newValue = Integer.parseInt(editInteger.getText().toString());
                    if(newValue < minValue || newValue > maxValue) {
                        throw new NumberFormatException();
                    }

                    // The value is committed first and the dialog is closed only on success.
                    changeValue(newValue);
                    dlg.dismiss();
                } catch (Exception e) {
                    Toast.makeText(tmpContext, "Invalid number specified", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return dlg;
    }

    /**
     * Writes to the field only when the text differs, so a seek change that matches what was typed
     * leaves the field as it is.
     */
    private void setEditTextValue(EditText editText, int newValue) {
        String newText = Integer.toString(newValue);
        if(!newText.equals(editText.getText().toString())) {
            editText.setText(newText);
        }
    }

    /**
     * Converts typed text into a seek position. With minValue 10 and maxValue 60, the text "75"
     * gives 65, which is clamped to the bar's max of 50, so the bar shows 60. Text that does not
     * parse is ignored.
     */
    private void setSeekValue(SeekBar seekBar, String value, int minimumValue) {
        try {
            int intValue = Integer.parseInt(value) - minimumValue;
            // Values below the minimum may be partial input, so the seek bar is left as it is.
            if(intValue >= 0 && seekBar.getProgress() != intValue) {
                seekBar.setProgress(Math.min(intValue, seekBar.getMax()));
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    protected View getDataView(Context context, View oldView, ViewGroup parent) {

        // Always creates a new TextView; oldView is not reused.
        textView = new TextView(context);
        return textView;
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
        textView = null;
    }

    @Override
    protected void onTap(Activity parentActivity, Fragment parentFragment) {
        // parentActivity is the dialog's context; parentFragment is not used.
        Dialog dlg = buildDialog(parentActivity);
        dlg.show();
    }

    @Override
    protected void onUpdateView() {
        if(textView != null) {
            // Shows the value, a space and the unit, for example "25 px" when the unit is "px".
            textView.setText(Integer.toString(getValue()) + " " + unit);
        }
    }

    @Override
    protected void onValueChanged(Integer oldValue, Integer newValue) {
        //do nothing here
    }

    /**
     * Accepts digits only and calls the listener after each key release, once the base class has
     * handled the key.
     */
    class IntegerKeyListener extends DigitsKeyListener {

        private TextChangedListener listener;

        public IntegerKeyListener (TextChangedListener listener) {
            // Both flags are false, so neither a sign nor a decimal point can be typed.
            super(false, false);
            this.listener = listener;
        }

        @Override
        public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
            boolean result = super.onKeyUp(view, text, keyCode, event);
            if(listener != null) {
                listener.onTextChanged();
            }
            return result;
        }
    }

    interface TextChangedListener {
        public void onTextChanged();
    }
}
