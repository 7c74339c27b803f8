/*
 * Offers a choice of one string from parallel arrays of labels (entries), stored values
 * (entryValues) and optional image resource ids, all matched by index. The row's data view shows
 * the selected entry's image when it has a positive resource id, and otherwise its label;
 * onUpdateView finds the selection by comparing the stored value against entryValues. Tapping
 * opens a single-choice dialog whose rows come from the inner adapter, and picking a row stores
 * entryValues at that position through changeValue and closes the dialog. The image and text views
 * exist only between getDataView and onDetach.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.minimaltext.R;

import java.util.Arrays;

public class ListSettingsItem extends SettingsItemBase<String> implements DialogInterface.OnClickListener {

    private CharSequence name;
    private CharSequence summary;
    private String[] entryValues;
    private String[] entries;
    /**
     * Optional; it may be null or shorter than entries, and an id of zero or less means no image
     * for that index.
     */
    private int[] imageResources;

    /**
     * Set by getDataView and cleared by onDetach; onUpdateView dereferences these, so it must only
     * run while a data view exists.
     */
    private ImageView imageView;
    private TextView textView;
    private LinearLayout dataView;

    /**
     * Renders each dialog row as a radio button plus a label with an optional left-hand image.
     */
    class ImagePreferenceArrayAdapter extends ArrayAdapter<String> {
        private String[] entries;
        private int[] imageResources;
        int selected;

        /**
         * The adapter's items are the values, but getView draws the labels from entries at the
         * same position, so entries must be at least as long as values.
         */
        public ImagePreferenceArrayAdapter(Context context, int tvResourceId, String[] entries, String[] values, int[] imageResources, int selected) {
            super(context, tvResourceId, values);

            this.entries = entries;
            this.imageResources = imageResources;
            this.selected = selected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Inflates a new row only when no recycled view is passed in; the code below resets
            // every field of a recycled row.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.uinext_utils_listsettingsitem_dialogentrylayout, null);
            }

            TextView txt = (TextView) v.findViewById(R.id.uinext_utils_listsettingsitem_dialogentrylayout_txt);
            RadioButton radio = (RadioButton) v.findViewById(R.id.uinext_utils_listsettingsitem_dialogentrylayout_rb);

            // Only the row at the selected index is checked; with selected -1, no row is.
            radio.setChecked(position == selected);
            // The radio is made non-focusable and non-clickable so the touch goes to the list row
            // and reaches the dialog's item listener.
            radio.setFocusable(false);
            radio.setClickable(false);

            txt.setCompoundDrawablePadding(20);

            String text = this.entries[position];

            txt.setText(text);

            Drawable image = null;
            // The image is used only when the array exists, covers the position and holds a
            // positive id; otherwise image stays null, and the call below clears any drawable left
            // from a recycled row.
            if (this.imageResources != null && this.imageResources.length > position
                    && this.imageResources[position] > 0) {
                image = getContext().getResources().getDrawable(this.imageResources[position]);
                // setCompoundDrawables needs explicit bounds, so the drawable's intrinsic size is
                // used.
                image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            }

            txt.setCompoundDrawables(image, null, null, null);

            return v;
        }

    }

    public ListSettingsItem(String initialValue,
                            CharSequence name,
                            CharSequence summary,
                            String[] entries,
                            String[] entryValues,
                            int[] imageResources,
                            ISettingsItemChangedEventHandler<String> listener,
                            CharSequence... helpTexts) {
        super(initialValue, Arrays.asList(helpTexts), listener);

        this.name = name;
        this.summary = summary;
        this.entries = entries;
        this.entryValues = entryValues;
        this.imageResources = imageResources;
    }

    /**
     * Returns -1 for a null array or an index out of range, including the -1 that getSelectedIndex
     * returns.
     */
    private int getImageResource(int index) {
        if (this.imageResources == null
                || index < 0
                || index >= this.imageResources.length)
            return -1;
        return this.imageResources[index];
    }

    /**
     * Linear search with equals that returns the first matching index, or -1 when the value is
     * null or not among entryValues.
     */
    private int getSelectedIndex() {
        String value = this.getValue();
        for (int i = 0; i < this.entryValues.length; i++) {
            if (this.entryValues[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns an empty string for an out-of-range index, so an unknown value shows as blank text.
     */
    private String getText(int index) {
        if (index < 0 || index >= this.entries.length)
            return "";
        return this.entries[index];
    }

    @Override
    protected View getDataView(Context context, View dataView, ViewGroup root) {
        // A new layout is built on every call, ignoring the passed-in view, and the fields are
        // repointed to it.
        this.dataView = new LinearLayout(context);
        this.dataView.setOrientation(LinearLayout.HORIZONTAL);
        this.dataView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView = new ImageView(context);
        textView = new TextView(context);
        // Caps the label at 200 dp, converted to pixels for this context.
        textView.setMaxWidth(UnitCalculations.dipToPx(context, 200));
        this.dataView.addView(imageView, params);
        this.dataView.addView(textView, params);
        return this.dataView;
    }

    @Override
    protected CharSequence getName() {
        return this.name;
    }

    @Override
    protected CharSequence getSummary() {
        return this.summary;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    protected void onDetach() {
        imageView = null;
        textView = null;
        dataView = null;
    }

    @Override
    protected void onTap(Activity activity, Fragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(getName());

        // Example: with entryValues {"s","m","l"} and value "m" this gives 1, so the second row is
        // pre-checked.
        int selected = this.getSelectedIndex();

        builder.setSingleChoiceItems(new ImagePreferenceArrayAdapter(activity
                        , R.layout.uinext_utils_listsettingsitem_dialogentrylayout
                        , this.entries
                        , this.entryValues
                        , this.imageResources
                        , selected)
                , selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // entryValues is read when the row is clicked, so it reflects any later
                        // setEntries call.
                        changeValue(entryValues[position]);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.prefCancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog dlg = builder.create();
        dlg.show();
    }

    @Override
    protected void onUpdateView() {
        int selected = this.getSelectedIndex();
        // Example: with imageResources {0, R.drawable.x}, selected 1 shows the image, while
        // selected 0 or -1 falls to the text branch and shows entries[0] or "".
        int imageRes = this.getImageResource(selected);
        if (imageRes > 0) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageRes);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.getText(selected));
        }
    }

    @Override
    protected void onValueChanged(String oldValue, String newValue) {
    }

    /**
     * Replaces labels and values without touching imageResources or refreshing the row; images
     * stay matched by index, and the row changes on the next getView.
     */
    public void setEntries(String[] entries, String[] entryValues) {
        this.entries = entries;
        this.entryValues = entryValues;
    }
}
