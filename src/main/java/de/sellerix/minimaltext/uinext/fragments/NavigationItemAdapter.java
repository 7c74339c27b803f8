/*
 * Supplies the rows of the settings navigation list. Each row shows an item's name with its image
 * on the left, and the row at selectedIndex gets a highlight background. The list uses no choice
 * mode, so this highlight is the only selection cue; setSelectedNavigationItem moves it and
 * redraws the list.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import de.sellerix.minimaltext.R;

import java.util.List;

class NavigationItemAdapter extends BaseAdapter {

    private Context context;

    private List<SettingsNavigationFragment.NavigationItem> navigationItems;

    /**
     * Starts at 0, so the first row is highlighted until another index is selected.
     */
    private int selectedIndex = 0;

    public NavigationItemAdapter(Context context,
                                 List<SettingsNavigationFragment.NavigationItem> navigationItems) {
        this.navigationItems = navigationItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return navigationItems.size();
    }

    @Override
    public Object getItem(int i) {
        return navigationItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply the row positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SettingsNavigationFragment.NavigationItem item = navigationItems.get(i);
        final LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the recycled row when one is given; otherwise it inflates the list-entry layout
        // without a parent.
        final View selectView = (view != null) ? view
                : inflater.inflate(R.layout.uinext_utils_listsettingsitem_dialogentrylayout,
                null);
        if(view == null) {
            selectView.setBackgroundDrawable(
                    context.getResources().getDrawable(R.drawable.abs__cab_background_top_holo_light));
            selectView.setBackgroundDrawable(null);
        }
        // Both branches are needed because a recycled row may still carry the highlight from a
        // different position.
        if(selectedIndex == i) {
            selectView.setBackgroundDrawable(
                    context.getResources().getDrawable(R.drawable.abs__cab_background_top_holo_light));
        } else {
            selectView.setBackgroundDrawable(null);
        }
        TextView tv =
                (TextView) selectView
                        .findViewById(R.id.uinext_utils_listsettingsitem_dialogentrylayout_txt);
        RadioButton rb = (RadioButton)selectView.findViewById(R.id.uinext_utils_listsettingsitem_dialogentrylayout_rb);
        // The entry layout includes a radio button that navigation rows do not use, so it is
        // hidden.
        rb.setVisibility(View.GONE);
        tv.setCompoundDrawablePadding(20);
        tv.setText(item.getName());

        Drawable imgDrawable = context.getResources().getDrawable(item.getImageResource());
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its intrinsic size first.
        imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(), imgDrawable.getIntrinsicHeight());

        tv.setCompoundDrawables(imgDrawable, null, null, null);

        return selectView;
    }

    public void setSelectedNavigationItem(int index) {
        // Redraws only when the index actually changes.
        if(selectedIndex != index) {
            this.selectedIndex = index;
            this.notifyDataSetChanged();
        }
    }


}
