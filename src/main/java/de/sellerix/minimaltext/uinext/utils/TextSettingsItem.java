/*
 * Edits a free-text string setting: the row shows the current value as its summary, and a tap
 * opens an AlertDialog with an EditText prefilled with the value and hinted with the item name. OK
 * stores the editor's text through changeValue, which notifies listeners, and Cancel closes the
 * dialog without changing anything.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.sellerix.minimaltext.R;

import java.util.Arrays;

public class TextSettingsItem extends SettingsItemBase<String> {
    private CharSequence name;
    /**
     * Shown as the dialog's message above the text field.
     */
    private CharSequence message;

    public TextSettingsItem(String initialValue,
                            CharSequence name,
                            CharSequence message,
                            ISettingsItemChangedEventHandler<String> listener,
                            CharSequence... helpTexts) {
        super(initialValue, Arrays.asList(helpTexts), listener);

        this.name = name;
        this.message = message;
    }

    @Override
    protected View getDataView(Context context, View dataView, ViewGroup root) {
        return null;
    }

    @Override
    protected CharSequence getName() {
        return this.name;
    }

    @Override
    protected CharSequence getSummary() {
        // A null value gives an empty summary, which the base class hides.
        return this.getValue();
    }

    @Override
    protected void onDetach() {

    }

    @Override
    protected void onTap(final Activity activity, Fragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(getName());
        builder.setMessage(this.message);

        final EditText text = new EditText(activity);
        text.setHint(getName());
        text.setText(this.getValue());

        builder.setView(text);

        builder.setPositiveButton(R.string.prefOK, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // changeValue compares references, so text returned as a new String object counts
                // as a change even if the user edited nothing. Empty text is stored as an empty
                // string, not null.
                changeValue(text.getText().toString());
            }
        });
        // A null listener still lets the button dismiss the dialog.
        builder.setNegativeButton(R.string.prefCancel, null);

        AlertDialog dlg = builder.create();
        dlg.show();
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onValueChanged(String oldValue, String newValue) {
    }
}
