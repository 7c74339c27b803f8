/*
 * Adapts a list of SettingsItemWrapper rows, each inflated with an override checkbox, a
 * placeholder for the wrapped item's own view and a darkening overlay. getView reuses a recycled
 * row when ViewHolderHelper accepts it, puts the item's view into the placeholder, and binds the
 * checkbox to the item through the holder stored as its tag. Checking the box marks the item
 * active and hides the overlay through setEnabled; unchecking shows the overlay again.
 */
package de.sellerix.minimaltext.locale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import de.sellerix.common.ui.ViewHolderHelper;
import de.sellerix.minimaltext.R;

import java.util.List;

class TextStyleSettingsDialogListAdapter extends BaseAdapter {

    private List<SettingsItemWrapper> items;
    private Context context;

    public TextStyleSettingsDialogListAdapter(Context context, List<SettingsItemWrapper> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * The checkbox is set only when it differs, which avoids a redundant change callback. An
     * enabled row is made non-focusable and non-clickable and a disabled one the reverse, while
     * the overlay is hidden only when enabled.
     */
    static void setEnabled(CheckBox chkOverride, View listItem, View listItemDarkener, boolean isEnabled) {
        if(chkOverride.isChecked() != isEnabled) {
            chkOverride.setChecked(isEnabled);
        }

        listItem.setFocusable(!isEnabled);
        listItem.setClickable(!isEnabled);
        if(isEnabled) {
            listItemDarkener.setVisibility(View.GONE);
        } else {
            listItemDarkener.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View itemView;
        ViewHolder holder;
        // A fresh row registers its holder first, so the single lookup below serves both the
        // reused and the new path.
        if(ViewHolderHelper.canBeReused(convertView, ViewHolder.class)) {
            itemView = convertView;
        } else {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.locale_editlocaletextstylesettingsactivity_itemlayout, null);
            holder.chkOverride = (CheckBox)itemView.findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_chkOverride);
            holder.placeholder = (LinearLayout)itemView.findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_llPlaceholder);
            holder.darkener = itemView.findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_llPlaceholderDarkener);

            ViewHolderHelper.registerViewHolder(itemView, holder);
        }

        holder = (ViewHolder)ViewHolderHelper.getViewHolder(itemView);

        SettingsItemWrapper item = items.get(i);

        // itemView is passed as convertView, so the wrapped item receives the whole row rather
        // than its earlier content view.
        View contentView = item.getView(context, itemView, parent);

        LinearLayout placeholder = holder.placeholder;

        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();

        // Clearing first stops a recycled row from keeping the previous item's view; the
        // placeholder's own layout params are reused for the new child.
        placeholder.removeAllViews();
        placeholder.addView(contentView, layoutParams);

        // The tag lets the listener find the holder, and so the currently bound item, of whichever
        // row it fires on.
        holder.chkOverride.setTag(holder);
        holder.item = item;

        // A new listener is set on every bind, replacing the one tied to the row's previous item.
        holder.chkOverride.setOnCheckedChangeListener(
            new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ViewHolder holder = (ViewHolder)buttonView.getTag();
                    View listItem = (View)buttonView.getParent();
                    View listItemDarkener = holder.darkener;

                    holder.item.setActive(isChecked);

                    TextStyleSettingsDialogListAdapter.setEnabled((CheckBox)buttonView, listItem, listItemDarkener, holder.item.isActive());
                }
            }
        );

        // Runs after the listener is set. If the checkbox state differs, setChecked fires that
        // listener, which sets the item to the same value and applies setEnabled again.
        setEnabled(holder.chkOverride, itemView, holder.darkener, holder.item.isActive());

        return itemView;
    }

    /**
     * Per-row view references plus the item currently bound to that row.
     */
    class ViewHolder {
        CheckBox chkOverride;
        LinearLayout placeholder;
        View darkener;
        SettingsItemWrapper item;
    }
}
