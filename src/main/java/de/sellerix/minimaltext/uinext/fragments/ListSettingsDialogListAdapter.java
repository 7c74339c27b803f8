package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.sellerix.minimaltext.uinext.utils.ISettingsItem;

import java.util.List;

/**
 * Lists settings items; each item builds its own row. A change of any item's value or enabled
 * state redraws the rows.
 */
class ListSettingsDialogListAdapter extends BaseAdapter {

    private Context context;

    private List<ISettingsItem<?>> items;

    /**
     * Kept in a field because the items hold their listeners only weakly.
     */
    private ISettingsItem.ISettingsItemGenericChangedEventHandler itemChangedHandler =
            new ISettingsItem.ISettingsItemGenericChangedEventHandler() {
                @Override
                public void onSettingsItemValueChanged() {
                    notifyDataSetChanged();
                }
            };

    public ListSettingsDialogListAdapter(Context context, List<ISettingsItem<?>> items) {
        this.context = context;
        this.items = items;
        for(ISettingsItem<?> item : items) {
            item.addGenericChangedListener(itemChangedHandler);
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
        // The row position is used as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return items.get(i).getView(context, view, viewGroup);
    }
}
