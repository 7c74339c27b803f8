/*
 * Holds the fixed table of icon fonts and answers lookups over it. ensureFontFiles copies every
 * group's font to app storage, getAllIconGroups returns the visible groups sorted by their
 * localized names, and getIconGroup finds a group by name. A name-to-group map is built lazily
 * from the table on the first call to ensureFontFiles or getIconGroup. Table and map are static,
 * so each IconGroup and its copied flag is shared by all callers in the process.
 */
package de.sellerix.minimaltext.icons;

import android.content.Context;
import android.content.res.Resources;

import de.sellerix.minimaltext.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class IconManager {
	/**
	 * Each entry gives name, description string id, raw font id, and first and last icon code. The
	 * hidden last entry has description id 0, which is never read because getAllIconGroups leaves
	 * hidden groups out.
	 */
	private static IconGroup[] iconGroups = new IconGroup[] {
		new IconGroup("application", R.string.tv_icon_application, R.raw.application, 97, 237),
		new IconGroup("banking", R.string.tv_icon_banking, R.raw.banking, 97, 170),
		new IconGroup("brands", R.string.tv_icon_brands, R.raw.brands, 97, 201),
		new IconGroup("data", R.string.tv_icon_data, R.raw.data, 97, 135),
		new IconGroup("edu", R.string.tv_icon_edu, R.raw.edu, 97, 135),
		new IconGroup("emoticons", R.string.tv_icon_emoticons, R.raw.emoticons, 97, 113),
		new IconGroup("gadgets", R.string.tv_icon_gadgets, R.raw.gadgets, 97, 140),
		new IconGroup("landmarks", R.string.tv_icon_landmarks, R.raw.landmarks, 97, 108),
		new IconGroup("medical", R.string.tv_icon_medical, R.raw.medical, 97, 120),
		new IconGroup("misc", R.string.tv_icon_misc, R.raw.misc, 97, 345),
		new IconGroup("mobileapps", R.string.tv_icon_mobileapps, R.raw.mobileapps, 97, 216),
		new IconGroup("networkandsecurity", R.string.tv_icon_networkandsecurity, R.raw.networkandsecurity, 97, 203),
		new IconGroup("shapes", R.string.tv_icon_shapes, R.raw.shapes, 97, 165),
		new IconGroup("shopping", R.string.tv_icon_shopping, R.raw.shopping, 97, 139),
		new IconGroup("signs", R.string.tv_icon_signs, R.raw.signs, 97, 128),
		new IconGroup("sports", R.string.tv_icon_sports, R.raw.sports, 97, 169),
		new IconGroup("userinterface", R.string.tv_icon_userinterface, R.raw.userinterface, 97, 188),
		new IconGroup("wildlife", R.string.tv_icon_wildlife, R.raw.wildlife, 97, 133),
		new IconGroup("android", R.string.tv_icon_android, R.raw.android, 97, 231),
		new IconGroup("weather", R.string.tv_icon_weather, R.raw.weather, 97, 114),
		new IconGroup("variables", 0, R.raw.variables, 97, 113, true)};

	/**
	 * Stays null until ensureIconGroupMap first runs; a repeated name would replace the earlier
	 * group.
	 */
	private static Map<String, IconGroup> iconGroupMap = null;

	public static void ensureFontFiles(Context context) {
		ensureIconGroupMap();
		// Hidden groups get their font files too; only getAllIconGroups filters them out.
		for (IconGroup currentIconGroup : iconGroups) {
			currentIconGroup.ensureFontFile(context);
		}
	}

	private static void ensureIconGroupMap() {
		if (iconGroupMap == null) {
			iconGroupMap = new HashMap<String, IconGroup>();
			for (IconGroup iconGroup : iconGroups) {
				iconGroupMap.put(iconGroup.getName(), iconGroup);
			}
		}
	}

	public static Collection<IconGroup> getAllIconGroups(final Context context) {
        int count = 0;
        for(int i = 0; i < iconGroups.length; i++) {
            if(!iconGroups[i].isHidden())
                count++;
        }
        
        IconGroup[] result = new IconGroup[count];
		// Each visible group keeps its index from iconGroups, so the visible groups fill slots 0
		// to count-1 only while hidden entries come after them in the table.
		for(int i = 0; i < iconGroups.length; i++) {
		    if(!iconGroups[i].isHidden())
		        result[i] = iconGroups[i];
		}
        
        final Resources res = context.getResources();
        
		// Orders by the current resources' description strings using String.compareTo, which is
		// case-sensitive and not locale-aware.
		Arrays.sort(result, new Comparator<IconGroup>() {
			@Override
			public int compare(IconGroup lhs, IconGroup rhs) {
				String lhsName = res.getString(lhs.getDescriptionId());
				String rhsName = res.getString(rhs.getDescriptionId());
				return lhsName.compareTo(rhsName);
			}
		});
		List<IconGroup> resultL = new ArrayList<IconGroup>();
		resultL.addAll(Arrays.asList(result));

		return resultL;
	}

	public static IconGroup getIconGroup(String name) {
		ensureIconGroupMap();
		// An unknown name gives null.
		if (!iconGroupMap.containsKey(name)) {
			return null;
		}

		return iconGroupMap.get(name);
	}
}
