/*
 * Renders each list row as a label, a radio button and an optional image, and tracks which row is
 * checked. Tapping a row's click container passes that row's position to the optional listener,
 * moves the checked index there and redraws the list, so at most one row shows as checked. Row
 * count comes from the objects given to ArrayAdapter and labels from entries, so entries must be
 * at least as long as objects.
 */
package de.sellerix.common.preferences;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import de.sellerix.minimaltext.R;

public class ImagePreferenceArrayAdapter extends ArrayAdapter<CharSequence> {
    /**
     * Checked row position; a value outside the row range leaves every radio button unchecked.
     */
    private int index;
    private CharSequence[] entries;
    private int[] imageResources;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public ImagePreferenceArrayAdapter(
            Context context,
            int textViewResourceId,
            CharSequence[] entries,
            CharSequence[] objects,
            int[] imageResources,
            int selected,
            AdapterView.OnItemSelectedListener onItemSelectedListener) {
        super(context, textViewResourceId, objects);

        this.index = selected;
        this.entries = entries;
        this.imageResources = imageResources;
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        View clickContainer;

        if (convertView != null) {
            row = convertView;
            clickContainer = row.findViewById(R.id.common__il_llClickContainer);
        } else {
            row = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.common__imagelistpreferencelayout, parent, false);
            clickContainer = row.findViewById(R.id.common__il_llClickContainer);
            // Attached only when a row is inflated; it reads the position from the view's tag at
            // click time, so a recycled row reports the position set below, not the one it was
            // inflated for.
            clickContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(null, v, (int) ((Integer)v.getTag()), (int) ((Integer) v.getTag()));
                    }
                    index = (int) ((Integer) v.getTag());
                    notifyDataSetChanged();
                }
            });
        }

        row.setTag(position);
        clickContainer.setTag(position);

        TextView tv = (TextView) row.findViewById(R.id.common__il_txt);
        tv.setText(entries[position]);

        RadioButton tb = (RadioButton) row.findViewById(R.id.common__ckbox);
        tb.setChecked(position == index);
        // Not clickable, so the checked state only ever follows index.
        tb.setClickable(false);

        ImageView img = (ImageView) row.findViewById(R.id.common__il_img);
        // A position past the end of imageResources or a non-positive id hides the image with
        // INVISIBLE, which keeps its space in the row.
        if (imageResources.length > position && imageResources[position] > 0) {
            img.setVisibility(ImageView.VISIBLE);
            img.setImageDrawable(getContext().getResources().getDrawable(imageResources[position]));
        } else {
            img.setVisibility(ImageView.INVISIBLE);
        }

        return row;
    }
}
