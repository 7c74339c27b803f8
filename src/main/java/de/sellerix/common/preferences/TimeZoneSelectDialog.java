/*
 * Shows a two-step time zone picker in one ListView: first the regions from TimeZoneCache with a
 * default entry on top, then the zones of the chosen region. The inner adapter records which level
 * is shown, and the click handler and back key switch levels through setSelectedRegion. The
 * listener gets the chosen zone ID, or null for the default entry, before the dialog closes.
 */
package de.sellerix.common.preferences;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.sellerix.minimaltext.R;

public class TimeZoneSelectDialog extends Dialog {

	private TimeZoneAdapter adapter;
	private OnTimeZoneSelectedListener listener;
	/**
	 * Label for the first row of the region list, which stands for no specific zone.
	 */
	private String defaultString;
	
	public TimeZoneSelectDialog(Context context, int theme) {
		super(context, theme);
		init("Default");
	}
	
	public TimeZoneSelectDialog(Context context, String defaultString) {
		super(context);
		init(defaultString);
	}

	protected TimeZoneSelectDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init("Default");
	}

	/**
	 * Each constructor calls this after super, so the list and adapter exist before any click or
	 * key event.
	 */
	private void init(String defaultString)
	{
		this.defaultString = defaultString;
		ListView lstEntries = new ListView(getContext());
		adapter = new TimeZoneAdapter(getContext());
		lstEntries.setAdapter(adapter);
		setContentView(lstEntries);
		
		lstEntries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				//Region selected
				if(adapter.getSelectedRegion() == null) {
					// Position 0 yields null, meaning the default entry rather than a region.
					String region = (String)adapter.getItem(position);
					if(region == null)
					{
						if(listener != null)
						{
							listener.onTimeZoneSelected(null);
						}
						dismiss();
					}
					// A real region switches the adapter to that region's zones.
					adapter.setSelectedRegion(region);
				}
				else
				{
					// At the zone level each item is a TimeZoneInfo, and its ID goes to the
					// listener.
					TimeZoneCache.TimeZoneInfo selected = (TimeZoneCache.TimeZoneInfo)adapter.getItem(position);
					if(listener != null)
					{
						listener.onTimeZoneSelected(selected.getId());
					}
					dismiss();
				}
			}
		});
		
	}
	
	public void setOnTimeZoneSelectedListener(OnTimeZoneSelectedListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    // Back from the zone list returns to the region list and consumes the event; back from the
	    // region list gets the dialog's normal handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(adapter.getSelectedRegion() == null) {
	    		return super.onKeyDown(keyCode, event);	    		
	    	}
	    	adapter.setSelectedRegion(null);
	    	return true;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}
	
	class TimeZoneAdapter extends BaseAdapter {

		/**
		 * Kept equal to selectedRegion == null by setSelectedRegion; it decides what getCount,
		 * getItem and getView serve.
		 */
		private boolean inRegionSelection = true;
		private String selectedRegion = null;
		private TimeZoneCache.TimeZoneInfo[] timeZoneInfos;

		private Context context;
		
		public TimeZoneAdapter(Context context) {
			this.context = context;
		}
		
		
		@Override
		public int getCount() {
			if(inRegionSelection)
			{
				// One extra row for the default entry.
				return TimeZoneCache.getInstance().getSortedRegions().length + 1;
			}
			else
			{
				return timeZoneInfos.length;
			}
		}


		@Override
		public Object getItem(int position) {
			if(inRegionSelection) {
				if(position == 0) {
					return null;
				}
				// Offset by one because position 0 is the default entry, so position 1 is the
				// first sorted region.
				return TimeZoneCache.getInstance().getSortedRegions()[position - 1];
			} else {
				return timeZoneInfos[position];
			}
		}


		@Override
		public long getItemId(int position) {
			return position;
		}

		public String getSelectedRegion() { 
			return selectedRegion;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View result = convertView;
			if(result == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				result = inflater.inflate(R.layout.common__timezoneentry, null);
			}
			
			TextView tvMain = (TextView)result.findViewById(R.id.common__timezoneentry_tvMain);
			TextView tvSub = (TextView)result.findViewById(R.id.common__timezoneentry_tvSub);
			
			// Rows at the region level show only a name, so the offset line is hidden.
			tvSub.setVisibility(inRegionSelection ? View.GONE : View.VISIBLE);
			
			if(inRegionSelection) {
				String region = (String)getItem(position);
				if(region == null)
					region = defaultString;
				tvMain.setText(region);
			} else {
				TimeZoneCache.TimeZoneInfo tzi = (TimeZoneCache.TimeZoneInfo)getItem(position);
				tvMain.setText(tzi.getLocale());
				tvSub.setText(tzi.getOffsetString());
			}
			return result;
		}


		public void setSelectedRegion(String region) {
			this.selectedRegion = region;
			// Loads the region's zones from the cache on entry and drops them on return;
			// notifyDataSetChanged redraws the list at the new level.
			this.inRegionSelection = region == null;
			if(region != null) {
				timeZoneInfos = TimeZoneCache.getInstance().getSortedTimeZoneInfos(region);
			} else {
				timeZoneInfos = null;
			}
			notifyDataSetChanged();
		}
	}

	public interface OnTimeZoneSelectedListener {
		void onTimeZoneSelected(String timezoneId);
	}
}
