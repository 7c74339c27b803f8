/*
 * A screen that lists every activity answering the MAIN action, sorted by display name, and
 * returns the tapped entry's package and class name as its result. On first creation, a background
 * thread queries the package manager, flags entries that also answer MAIN with the LAUNCHER
 * category, sorts them, and installs an adapter on the UI thread while a progress dialog is shown.
 * The finished list is saved in the instance state under ACTIVITY_ENTRIES, so a recreated screen
 * reuses it without searching again. setContext reattaches the new activity to each restored
 * entry. Each row also has a test button that launches that activity directly.
 */
package de.sellerix.common.preferences;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.sellerix.minimaltext.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class SelectActivity extends Activity {
	/**
	 * A named serializable list type, so the entries can be put into a Bundle and cast back when
	 * the screen is restored.
	 */
	static class MainActivityEntryList extends ArrayList<MainActivityEntry> implements Serializable {

		private static final long serialVersionUID = 1L;
		
	}
	
	/**
	 * Restored entries have lost their transient Context; this gives each one the current activity
	 * so their getters can reach the package manager.
	 */
	private MainActivityEntryList setContext(MainActivityEntryList input) {
		for(MainActivityEntry entry : input) {
			entry.setContext(this);
		}		
		return input;
	}
	
	private Thread searchThread;
	private ProgressDialog progressDialog;
	/**
	 * Filled by the search thread or by the restore path. The adapter wraps this same list, so a
	 * clicked row position indexes the right entry.
	 */
	private MainActivityEntryList activities;
	private ListView lvActivities;
	
	class MainActivityAdapter extends BaseAdapter{
		private List<MainActivityEntry> mainActivities;
		
		public MainActivityAdapter(List<MainActivityEntry> mainActivities) {
			this.mainActivities = mainActivities;
		}
		
		@Override
		public int getCount() {
			return this.mainActivities.size();
		}

		@Override
		public Object getItem(int position) {
			return this.mainActivities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled, so the button listener and all fields are reassigned on
			// every call to match the current entry.
			if(convertView == null) {
				convertView = LayoutInflater.from(SelectActivity.this).inflate(R.layout.common__activityentry, null);
			}
			
			final MainActivityEntry entry = mainActivities.get(position);
			
			ImageView imgPackage = (ImageView)convertView.findViewById(R.id.common__imgPackage);
			TextView txtApplicationLabel = (TextView)convertView.findViewById(R.id.common__txtApplicationLabel);
			TextView txtActivityName = (TextView)convertView.findViewById(R.id.common__txtActivityName);
			Button btnTest = (Button)convertView.findViewById(R.id.common__btnTest);
			
			btnTest.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent startIntent = new Intent();
					startIntent.setClassName(entry.getPackageName(), entry.getClassName());
					startIntent.setAction("android.intent.action.MAIN");
					startIntent.addCategory("android.intent.category.LAUNCHER");
					// The test button starts the entry as a launcher would, without closing this
					// screen.
					startActivity(startIntent);
				}
			});
									
			imgPackage.setImageDrawable(entry.getDrawable());
			txtApplicationLabel.setText(entry.getName());
			txtActivityName.setText(entry.getClassName());
			
			return convertView;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.common__activityselectlist);
		
		if(this.searchThread != null) {
			this.searchThread.stop();
			this.searchThread = null;
		}
		
		this.lvActivities = (ListView)findViewById(R.id.common__lvActivities);

		this.lvActivities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent resultIntent = new Intent();				
				final MainActivityEntry entry = activities.get(position);
				
				// The result carries only the component; the caller receives it through RESULT_OK.
				resultIntent.setClassName(entry.getPackageName(), entry.getClassName());
				
				setResult(RESULT_OK, resultIntent);
				finish();
			}
		});
		
		try {
			// Any failure while reading the saved list finishes the screen.
			if(savedInstanceState != null && savedInstanceState.containsKey("ACTIVITY_ENTRIES")) {
				this.activities = setContext((MainActivityEntryList)savedInstanceState.getSerializable("ACTIVITY_ENTRIES"));
			}
		} catch (Exception ex) {
			this.finish();
		}
		
		if(this.activities == null) {			
			this.progressDialog = new ProgressDialog(this);
			
			this.progressDialog.setTitle("Searching for activities");
			this.progressDialog.setCancelable(true);
			this.progressDialog.show();
			
			this.searchThread = new Thread(new Runnable() {			
				@Override
				public void run() {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					final List<MainActivityEntry> mainActivities = new ArrayList<MainActivityEntry>();
					
					Intent mainIntent = new Intent("android.intent.action.MAIN");			
					List<ResolveInfo> installedPackages = getPackageManager().queryIntentActivities(mainIntent, 0);

					mainIntent = new Intent("android.intent.action.MAIN");
					mainIntent.addCategory("android.intent.category.LAUNCHER");
					List<ResolveInfo> launcherActivities = getPackageManager().queryIntentActivities(mainIntent, 0);
					
					// Launcher activities are matched to MAIN activities by class name alone.
					HashSet<String> launcherActivityNames = new HashSet<String>();
					for(ResolveInfo appInfo : launcherActivities) {
						if(!launcherActivityNames.contains(appInfo.activityInfo.name))
							launcherActivityNames.add(appInfo.activityInfo.name);
					}
					
					for(ResolveInfo appInfo : installedPackages) {
						// Every activity answering MAIN becomes an entry, flagged as a launcher
						// activity when its name is in the launcher set.
						mainActivities.add(new MainActivityEntry(appInfo.activityInfo, launcherActivityNames.contains(appInfo.activityInfo.name), SelectActivity.this));
					}
					
					MainActivityEntry[] entries = mainActivities.toArray(new MainActivityEntry[0]);
					// Sorting calls getName, which computes and caches every label on this
					// background thread, so the rows read cached names later.
					Arrays.sort(entries, new Comparator<MainActivityEntry>() {
						@Override
						public int compare(MainActivityEntry object1, MainActivityEntry object2) {
							return object1.getName().compareTo(object2.getName());
						}
					});
					
					MainActivityEntryList resultList = new MainActivityEntryList();
					
					for(int i =0; i<entries.length; i++) {
						resultList.add(entries[i]);
					}
					
					// Stored on the activity so the click handler and onSaveInstanceState can see
					// the result.
					SelectActivity.this.activities = resultList;
					
					final MainActivityAdapter tmpAdapter = new MainActivityAdapter(SelectActivity.this.activities);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Both are checked for null because onStop may already have dismissed
							// the dialog and cleared the field before this runs.
							if(lvActivities != null)
							{
								lvActivities.setAdapter(tmpAdapter);
							}
							if(progressDialog != null)
								progressDialog.dismiss();
							progressDialog = null;
							searchThread = null;
						}
					});
				}
			});
			this.searchThread.start();
			
		} else {
			// A restored list is shown at once, with no search and no progress dialog.
			this.lvActivities.setAdapter(new MainActivityAdapter(this.activities));
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// The list is saved only once the search has finished; a screen recreated earlier than
		// that starts a new search.
		if(this.activities != null)
			outState.putSerializable("ACTIVITY_ENTRIES", this.activities);		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses the dialog when the screen stops; the search thread's UI callback copes with
		// the field being null afterwards.
		if(this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
	}
}
