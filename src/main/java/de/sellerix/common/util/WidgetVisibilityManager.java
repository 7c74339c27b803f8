/*
 * Lists this app's own receivers of the APPWIDGET_UPDATE broadcast with their labels, sorted by
 * label, and switches each on or off through the package manager's component enabled setting. The
 * constructor fills the list at once. refresh rebuilds it and replaces the stored list, so a list
 * returned earlier keeps its old entries. Each entry reads its enabled state live from the package
 * manager rather than storing it.
 */
package de.sellerix.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class WidgetVisibilityManager {
	private Context context;
	private List<WidgetUpdateReceiverInfo> widgetInfos;
	
	public WidgetVisibilityManager(Context context) {
		this.context = context;
		widgetInfos = new ArrayList<WidgetVisibilityManager.WidgetUpdateReceiverInfo>();
		refresh();
	}
	
	private CharSequence getActivityLabel(ActivityInfo ai) {
		// 0 means no label resource, so the plain label is used, falling back to the app's label.
		if(ai.labelRes != 0) {
			return context.getPackageManager().getText(ai.packageName, ai.labelRes, ai.applicationInfo);
		} else {
			return ai.loadLabel(context.getPackageManager());
		}
	}
	
	public List<WidgetUpdateReceiverInfo> getWidgetUpdateReceiverInfos() {
		return widgetInfos;
	}
	
	public void refresh() {
		List<WidgetUpdateReceiverInfo> la = new ArrayList<WidgetVisibilityManager.WidgetUpdateReceiverInfo>();
		Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
		// Disabled components are included so receivers already switched off still appear and can
		// be re-enabled.
		List<ResolveInfo> infos = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS);
		for(ResolveInfo info : infos) {
			if(info.activityInfo == null)
				continue;
			if(context.getPackageName().equals(info.activityInfo.packageName))
				la.add(new WidgetUpdateReceiverInfo(context, info.activityInfo.name, getActivityLabel(info.activityInfo).toString()));
		}
		
		WidgetUpdateReceiverInfo[] lInfos = la.toArray(new WidgetUpdateReceiverInfo[0]);
		
		Arrays.sort(lInfos, new Comparator<WidgetVisibilityManager.WidgetUpdateReceiverInfo>() {

			@Override
			public int compare(WidgetUpdateReceiverInfo object1,
					WidgetUpdateReceiverInfo object2) {
				// String comparison is case-sensitive, so uppercase labels sort before lowercase
				// ones.
				return object1.getLabel().compareTo(object2.getLabel());
			}
			
		});
		
		// The list from Arrays.asList is fixed-size, so add and remove on it throw.
		widgetInfos = Arrays.asList(lInfos);
	}
	
	public class WidgetUpdateReceiverInfo {
		private String name;
		private String label;
		private Context context;
		
		public WidgetUpdateReceiverInfo(Context context, String name, String label) {
			this.name = name;
			this.label = label;
			this.context = context;
		}
		
		public String getLabel() {
			return label;
		}
		
		public String getName() {
			return name;
		}
		
		public boolean isEnabled() {
			int res = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
			// The default state and any other value except explicitly disabled count as enabled.
			return res != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		}
		
		public void setEnabled(boolean enabled) {
			try {
				// DONT_KILL_APP keeps the app process running after the change. Failures are only
				// printed, so callers get no signal that the setting did not change.
				context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, name), 
						enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED:PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
								PackageManager.DONT_KILL_APP);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
}
