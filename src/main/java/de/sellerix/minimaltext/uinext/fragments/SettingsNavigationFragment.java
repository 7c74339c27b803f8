/*
 * List fragment that shows the settings navigation entries through NavigationItemAdapter and
 * forwards clicks to a listener supplied by the caller. NavigationItem pairs a name with an image
 * resource.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public class SettingsNavigationFragment extends ListFragment {

    private NavigationItemAdapter itemAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The list view must already be created, because ListFragment.getListView fails before that.
     * Choice mode is off because the adapter draws the selection itself.
     */
    public void setNavigationItems(List<SettingsNavigationFragment.NavigationItem> navigationItems, AdapterView.OnItemClickListener listener) {
        itemAdapter = new NavigationItemAdapter(getActivity(), navigationItems);
        setListAdapter(itemAdapter);
        getListView().setOnItemClickListener(listener);
        getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
    }

    /**
     * Valid only after setNavigationItems has created the adapter. It also scrolls the list to the
     * index.
     */
    public void setSelectedNavigationItem(int index) {
        itemAdapter.setSelectedNavigationItem(index);
        getListView().setSelection(index);
    }

    public static class NavigationItem {
        private String name;
        private int imageResource;

        public NavigationItem(String name, int imageResource) {
            this.name = name;
            this.imageResource = imageResource;
        }

        public int getImageResource() {
            return imageResource;
        }

        public String getName() {
            return name;
        }
    }
}
