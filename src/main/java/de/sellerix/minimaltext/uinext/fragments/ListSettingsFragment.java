/*
 * Builds one settings page as a plain list view. The items are fetched once and kept in the
 * fragment, each new view gets a fresh adapter over that same list, and updateUI only has an
 * effect after a view has been created.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.sellerix.minimaltext.uinext.utils.ISettingsItem;

import java.util.List;

/**
 * A settings page that shows a list of settings items; a tap on a row is handed to its item.
 */
public abstract class ListSettingsFragment extends SettingsFragment {

    private ListSettingsDialogListAdapter adapter = null;

    private List<ISettingsItem<?>> items = null;

    protected abstract List<ISettingsItem<?>> getSettingsItems();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());

        // Fetched only for the first view, so the same item objects are reused when the page's
        // view is destroyed and built again.
        if(items == null) {
            items = getSettingsItems();
        }

        adapter = new ListSettingsDialogListAdapter(inflater.getContext(), items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                items.get(position).notifyTap(ListSettingsFragment.this);
            }
        });

        return list;
    }

    /**
     * Redraws the rows from the items' current values.
     */
    @Override
    public void updateUI() {
        // Null until onCreateView has run, so an earlier call does nothing.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
