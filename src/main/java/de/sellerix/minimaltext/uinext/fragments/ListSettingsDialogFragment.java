/*
 * Shows a settings dialog whose content is a list of items supplied by a subclass, with an OK
 * button that dismisses it and a title taken from the settings group name.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;

import java.util.List;

public abstract class ListSettingsDialogFragment extends SettingsDialogFragment {

    private ListView list = null;
    private Button btnOk;

    private List<ISettingsItem<?>> items = null;

    /**
     * Called at most once per fragment instance; the returned list is kept and reused on every
     * onCreateView.
     */
    protected abstract List<ISettingsItem<?>> getSettingsItems();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.uinext_fragments_listsettingsdialogfragment, container, false);

        list = (ListView)ret.findViewById(R.id.uinext_fragments_listsettingsdialogfragment_list);
        btnOk = (Button)ret.findViewById(R.id.uinext_fragments_listsettingsdialogfragment_btnOK);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Caching the items keeps the same item objects, and any state they hold, when the
        // dialog's view is recreated.
        if(items == null) {
            items = getSettingsItems();
        }

        list.setAdapter(new ListSettingsDialogListAdapter(inflater.getContext(), items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tapped item gets this fragment, so it can act on the dialog itself.
                items.get(position).notifyTap(ListSettingsDialogFragment.this);
            }
        });

        getDialog().setTitle(getSettingsGroupName(inflater.getContext()));

        return ret;
    }
}
