/*
 * Builds, once per process, a lookup of the platform's time zones grouped by the region part of
 * their IDs. The static instance runs the private constructor when the class loads. The
 * constructor reads every available ID, sorts them by a display name that starts with the ID, and
 * skips IDs without a slash or under Etc/. It then fills the ID, display-name and region arrays
 * and a region-to-TimeZoneInfo map, which the getters hand out unchanged.
 */
package de.sellerix.common.preferences;

import de.sellerix.common.collections.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneCache {

	/**
	 * Built eagerly when the class loads, so getInstance needs no locking.
	 */
	private static TimeZoneCache instance = new TimeZoneCache();

	private Map<String, Pair<String, TimeZone>> timeZoneMap = new HashMap<String, Pair<String,TimeZone>>();
	/**
	 * Each list is created as an ArrayList and sorted by locale at the end of the constructor; the
	 * cast in the sort loop relies on that.
	 */
	private Map<String, List<TimeZoneInfo>> timeZoneRegionIdMap = new HashMap<String, List<TimeZoneInfo>>();
	private String[] timeZoneIds;
	private String[] timeZoneDisplayNames;
	private String[] timeZoneRegions;

	private final static int ONE_HOUR = 1000 * 60 * 60;

	public static TimeZoneCache getInstance() {
		return instance;
	}

	private TimeZoneCache() {
		List<Pair<String, String>> tempArray = new ArrayList<>();
		for (String id : TimeZone.getAvailableIDs()) {
			tempArray.add(new Pair<String, String>(id, getDisplayName(id)));
		}

		// Sorting by item2 orders mainly by ID, because getDisplayName puts the ID first.
		Pair<String, String>[] sorted = tempArray.toArray(new Pair[0]);
		Arrays.sort(sorted, new Comparator<Pair<String, String>>() {

			@Override
			public int compare(Pair<String, String> v1,
					Pair<String, String> v2) {
				return v1.getItem2().compareTo(v2.getItem2());
			}
		});

		{
			List<String> timeZoneIdsList = new ArrayList<String>();
			List<String> timeZoneDisplayNamesList = new ArrayList<String>();
			List<String> regionsList = new ArrayList<String>();

			for (Pair<String, String> currentEntry : sorted) {
				String id = currentEntry.getItem1();
				//skip ids without a region part and the Etc/ ids
				if(id.indexOf('/') < 0 || id.toLowerCase().startsWith("etc/")) {
					continue;
				}

				// Only the first slash splits, so "America/Argentina/Salta" gives region "America"
				// and subName "Argentina/Salta".
				String region = id.substring(0, id.indexOf('/'));
				String subName = id.substring(id.indexOf('/') + 1);
				String displayName = currentEntry.getItem2();

				TimeZone timeZone = TimeZone.getTimeZone(id);

				timeZoneMap.put(id, new Pair<String, TimeZone>(displayName,
						timeZone));
				// IDs and display names are appended together, so index i of timeZoneIds matches
				// index i of timeZoneDisplayNames.
				timeZoneIdsList.add(currentEntry.getItem1());
				timeZoneDisplayNamesList.add(currentEntry.getItem2());

				if (!timeZoneRegionIdMap.containsKey(region)) {
					timeZoneRegionIdMap.put(region,
							new ArrayList<TimeZoneCache.TimeZoneInfo>());
				}

				timeZoneRegionIdMap.get(region).add(
						createTimeZoneInfo(timeZone));

				// A linear contains keeps each region once; the array is sorted alphabetically
				// after the loop.
				if (!regionsList.contains(region)) {
					regionsList.add(region);
				}
			}

			// sort all items
			for (String key : timeZoneRegionIdMap.keySet()) {
				// This list is the one stored in the map; it is copied to an array, sorted, then
				// cleared and refilled, so the map needs no new entry.
				ArrayList<TimeZoneInfo> currentList = (ArrayList<TimeZoneInfo>) timeZoneRegionIdMap
						.get(key);
				TimeZoneInfo[] sortedArray = currentList
						.toArray(new TimeZoneInfo[0]);
				Arrays.sort(sortedArray, new Comparator<TimeZoneInfo>() {

					@Override
					public int compare(TimeZoneInfo object1,
							TimeZoneInfo object2) {
						// Compares the part of the ID after the first slash, so a region's zones
						// appear alphabetically by that path.
						return object1.getLocale().compareTo(
								object2.getLocale());
					}
				});
				Collection<TimeZoneInfo> sortedCollection = currentList;
				sortedCollection.clear();
				for (int i = 0; i < sortedArray.length; i++) {
					sortedCollection.add(sortedArray[i]);
				}
			}

			timeZoneIds = timeZoneIdsList.toArray(new String[0]);
			timeZoneDisplayNames = timeZoneDisplayNamesList
					.toArray(new String[0]);
			timeZoneRegions = regionsList.toArray(new String[0]);
			Arrays.sort(timeZoneRegions);
		}
	}

	/**
	 * IDs without a slash, which getTimeZoneInfo can pass in, keep the whole ID as region and an
	 * empty locale.
	 */
	private TimeZoneInfo createTimeZoneInfo(TimeZone timeZone) {
		String region;
		String locale;
		if(timeZone.getID().indexOf('/') < 0) {
			region = timeZone.getID();
			locale = "";
		} else {
			region = timeZone.getID().substring(0,
					timeZone.getID().indexOf('/'));
			locale = timeZone.getID().substring(
					timeZone.getID().indexOf('/') + 1);
		}
		return new TimeZoneInfo(timeZone.getID(), region, locale,
				getOffsetString(timeZone));
	}

	private String getDisplayName(String id) {
		TimeZone tz = TimeZone.getTimeZone(id);
		// Picks the daylight or standard long name (1 is TimeZone.LONG) depending on whether the
		// zone is in daylight time right now.
		return String.format("%s %s", id, tz.getDisplayName(
				tz.inDaylightTime(Calendar.getInstance().getTime()), 1));
	}

	private String getOffsetString(TimeZone tz) {
		// Integer division truncates toward zero and ignores daylight saving: -12600000 ms gives
		// -3 and "GMT-3", +5:30 gives "GMT+5", zero gives "GMT+0".
		int offset = tz.getRawOffset() / ONE_HOUR;
		return String.format("GMT%s%d", offset < 0 ? "-" : "+", Math.abs(offset));
	}

	/**
	 * The cached arrays are returned as they are, not copied, so all callers share them.
	 */
	public final String[] getSortedRegions() {
		return timeZoneRegions;
	}

	public final String[] getSortedTimeZoneDisplayNames() {
		return timeZoneDisplayNames;
	}

	public final String[] getSortedTimeZoneIds() {
		return timeZoneIds;
	}

	public final TimeZoneInfo[] getSortedTimeZoneInfos(String inRegion) {
		// Copies the region's locale-ordered list into a new array; inRegion is expected to be one
		// of getSortedRegions.
		return timeZoneRegionIdMap.get(inRegion).toArray(new TimeZoneInfo[0]);
	}

	public TimeZoneInfo getTimeZoneInfo(String id) {
		// Creates a new info on each call instead of reading the map, so it also covers IDs
		// skipped by the constructor.
		return createTimeZoneInfo(TimeZone.getTimeZone(id));
	}

	public class TimeZoneInfo {

		public TimeZoneInfo(String id, String region, String locale,
				String offsetString) {
			this.id = id;
			this.region = region;
			this.locale = locale;
			this.offsetString = offsetString;
		}

		private String id;
		private String region;
		private String locale;
		private String offsetString;

		public String getId() {
			return id;
		}

		public String getLocale() {
			return locale;
		}

		public String getOffsetString() {
			return offsetString;
		}

		public String getRegion() {
			return region;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLocale(String locale) {
			this.locale = locale;
		}

		public void setOffsetString(String offsetString) {
			this.offsetString = offsetString;
		}

		public void setRegion(String region) {
			this.region = region;
		}
	}

}
