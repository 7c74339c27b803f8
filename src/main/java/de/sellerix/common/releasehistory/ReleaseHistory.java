/*
 * Parses a release history from JSON shaped like {"history":[{"version":...,"changes":[...]}]}
 * into VersionDefinition entries in array order. A missing or mistyped history array, version
 * object, version string or changes array stops the parse and returns null after logging. A single
 * unreadable change is skipped instead.
 */
package de.sellerix.common.releasehistory;

import de.sellerix.common.logging.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseHistory {

	private static String TAG = "ReleaseHistory";

	private static String HISTORY_ROOT_IDENTIFIER = "history";
	private static String VERSION_IDENTIFIER = "version";
	private static String CHANGES_ARRAY_IDENTIFIER = "changes";
	
	private List<VersionDefinition> versions;
	
	/**
	 * Yields null rather than a partial history when a required field fails, so callers must check
	 * for null.
	 */
	public static ReleaseHistory readFromJSON(JSONObject jsonObject) {
		ReleaseHistory result = new ReleaseHistory();
		
		JSONArray historyRoot;
		
		try
		{
			historyRoot =  jsonObject.getJSONArray(HISTORY_ROOT_IDENTIFIER);
		}
		catch(JSONException je)
		{
			Log.w(TAG, "Error reading ReleaseHistory (Root)", je);
			return null;
		}
		
		for(int i = 0; i < historyRoot.length(); i++)
		{
			VersionDefinition curDef = new VersionDefinition();
			JSONObject versionRoot;
			try
			{
				versionRoot = historyRoot.getJSONObject(i);
			}
			catch(JSONException je)
			{
				Log.w(TAG, "Error reading ReleaseHistory (VersionDef)", je);
				return null;
			}
			
			String version;
			try
			{
				version = versionRoot.getString(VERSION_IDENTIFIER);
			}
			catch(JSONException je)
			{
				Log.w(TAG, "Error reading ReleaseHistory (Version)", je);
				return null;
			}
			
			curDef.setCode(version);
			
			JSONArray changesArray;
			
			try
			{
				changesArray = versionRoot.getJSONArray(CHANGES_ARRAY_IDENTIFIER);
			}
			catch(JSONException je)
			{
				Log.w(TAG, "Error reading ReleaseHistory (Changes)", je);
				return null;
			}
			
			List<String> changes = new ArrayList<String>();
			for(int j = 0; j < changesArray.length(); j++)
			{
				String curChange;
				try
				{
					curChange = changesArray.getString(j);
				}
				catch(JSONException je)
				{
					Log.w(TAG, "Error reading ReleaseHistory (Change)", je);
					// Only this level tolerates errors; the version keeps the changes that could
					// be read.
					continue;
				}
				
				changes.add(curChange);				
			}
			
			curDef.setChanges(changes);
			
			result.versions.add(curDef);
		}
		
		return result;
	}
	
	/**
	 * Creates the list that readFromJSON appends to, so getVersions never returns null.
	 */
	public ReleaseHistory() {
		versions = new ArrayList<VersionDefinition>();
	}
	
	public List<VersionDefinition> getVersions() {
		return versions;
	}
}
