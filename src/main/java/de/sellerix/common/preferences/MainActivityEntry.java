/*
 * Describes one launchable activity for a picker list, in a form that can be serialized. Only the
 * names and the launcher flag are serialized; the ActivityInfo, the icon and the Context are
 * transient. After deserialization, setContext must therefore be called before any getter.
 * ensureReLoaded then looks the ActivityInfo up again from the package and activity names. The
 * class name, icon and display name are cached once computed.
 */
package de.sellerix.common.preferences;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class MainActivityEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String activityName;
	private String className;
	private String packageName;
	private transient ActivityInfo activityInfo = null;
	/**
	 * Chooses the suffix that getName adds to the label.
	 */
	private boolean isMainLauncher;
	private String name;
	private transient Drawable activityDrawable = null;
	private transient Context context = null;
	
	public MainActivityEntry(ActivityInfo activityInfo, boolean isMainLauncher, Context context) {
		this.activityName = activityInfo.name;
		this.packageName = activityInfo.packageName;
		this.activityInfo = activityInfo;
		this.isMainLauncher = isMainLauncher;
		this.context = context;
	}
	
	private void ensureReLoaded() {
		
		if(this.activityInfo == null) {
			try {
				// A failed lookup is only printed, which leaves activityInfo null for the getters
				// that follow.
				this.activityInfo = getPackageManager().getActivityInfo(
						new ComponentName(packageName, activityName), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	private PackageManager getPackageManager() {
		return context.getPackageManager();
	}
	
	public String getClassName() {
		if(className != null)
			return className;
		ensureReLoaded();
		className = this.activityInfo.name;
		return className;
	}
	
	public Drawable getDrawable() {
		
		// The icon is transient, so after deserialization it is loaded again on first use and then
		// cached.
		ensureReLoaded();
		
		if(this.activityDrawable != null)
			return activityDrawable;
		
		try
		{
			this.activityDrawable = getPackageManager().getActivityIcon(
					new ComponentName(this.activityInfo.packageName, this.activityInfo.name));
		}
		catch (PackageManager.NameNotFoundException ex)
		{
			ex.printStackTrace();
		}
		return this.activityDrawable;
	}
	
	public String getName() {
		if(this.name != null)
			return this.name;
		ensureReLoaded();
		// The display name is the application label plus either " - " and the activity label, or "
		// (Launcher)" for launcher activities, e.g. "Notes (Launcher)".
		String label = getPackageManager().getApplicationLabel(this.activityInfo.applicationInfo).toString();
		
		if(!isMainLauncher) {
			label += " - " + this.activityInfo.loadLabel(getPackageManager());
		} else {
			label += " (Launcher)";
		}
		this.name = label;
		return this.name;
	}
	
	public String getPackageName() {
		return this.packageName;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
}
