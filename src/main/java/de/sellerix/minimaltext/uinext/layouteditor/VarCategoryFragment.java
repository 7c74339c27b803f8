/*
 * Lists one group of variables from the hosting activity, using a ListAdapter. The activity must
 * implement IVariableEntryProvider, and entries are fetched from it by groupId on attach, on view
 * creation and on every setGroupId. The group id is written to the saved state and read back in
 * onCreateView when no entries can be obtained. Item clicks are forwarded to
 * ListAdapter.dispatchClick.
 */
package de.sellerix.minimaltext.uinext.layouteditor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.sellerix.minimaltext.R;

import java.util.List;

public class VarCategoryFragment extends Fragment {
	private ListView listView;
	private ListAdapter listAdapter;

	private int groupId;

	private static final String KEY_SAVED_GROUPID = "GroupId";
	
	private List<TextVariableEntry> getEntries() {
		return getEntries(getActivity());
	}
	
	/**
	 * Returns null without an activity. The cast throws ClassCastException if the activity does
	 * not implement IVariableEntryProvider.
	 */
	private List<TextVariableEntry> getEntries(Activity activity) {
		if(activity == null)
			return null;

		IVariableEntryProvider provider = (IVariableEntryProvider)activity;
		return provider.getEntries(groupId);
	}
	
	/**
	 * Does nothing until onCreateView has created the adapter, so on first creation the call from
	 * onAttach has no effect and onCreateView repeats it.
	 */
	private void setEntries(List<TextVariableEntry> entries) {
		if(listAdapter == null)
			return;

		if(entries == null)
			return;

		listAdapter.setVariableEntries(entries);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		setEntries(getEntries(activity));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final LayoutInflater fInflater = inflater;
		View result = inflater.inflate(R.layout.uinext_fragments_layouteditor_varselect_categoryfragment, null);
		
		listView = (ListView)result.findViewById(R.id.uinext_fragments_layouteditor_varselect_categoryfragment_lv);

		listAdapter = new ListAdapter(fInflater);
		
		// The provider is asked twice here. Restoring the id through setGroupId fetches the
		// entries again for that id.
		if(getEntries() != null)
			setEntries(getEntries());
		else
			if(savedInstanceState != null) {
				setGroupId(savedInstanceState.getInt(KEY_SAVED_GROUPID));
			}
		
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listAdapter.dispatchClick(position);
			}
		});
		
		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putInt(KEY_SAVED_GROUPID, groupId);
	}

	/**
	 * May be called before the view exists; then only the id is kept, and the entries are loaded
	 * in onCreateView.
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
		
		setEntries(getEntries());
	}
}
