/*
 * Supplies the pages of a view pager from a list of settings fragments. The constructor keeps only
 * the class of each fragment, and getItem builds a fresh instance of that class by reflection.
 * instantiateItem records the fragment the pager actually uses under its position until
 * destroyItem drops it, and getActiveFragments exposes those recorded fragments.
 */
package de.sellerix.minimaltext.uinext;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import de.sellerix.minimaltext.uinext.fragments.ISettingsFragment;
import de.sellerix.minimaltext.uinext.fragments.SettingsFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PageAdapter extends FragmentPagerAdapter {

	private FragmentManager fragmentManager;
	/**
	 * One class per page, in page order, and its size is the page count. newInstance needs each
	 * class to have an accessible no-argument constructor.
	 */
	private List<Class<?>> fragmentTypes;
	private Map<Integer, SettingsFragment> activeFragments;
	
	public PageAdapter(FragmentManager fm, List<SettingsFragment> fragments) {
		super(fm);
		fragmentManager = fm;
		fragmentTypes = new ArrayList<Class<?>>();
		for(SettingsFragment fragment : fragments)
			fragmentTypes.add(fragment.getClass());
		activeFragments = new HashMap<Integer, SettingsFragment>();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		if(activeFragments.containsKey(position))
			activeFragments.remove(position);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position,
			Object object) {
		super.setPrimaryItem(container, position, object);
		
		boolean isSettingsFragment = getItem(position) instanceof ISettingsFragment;
	}

	public Collection<SettingsFragment> getActiveFragments() {
		// HashMap.values() is a live view, so the returned collection changes as pages are
		// instantiated and destroyed.
		return activeFragments.values();
	}
	
	@Override
	public int getCount() {
		return fragmentTypes.size();
	}

	@Override
	public Fragment getItem(int position) {
		if(activeFragments.containsKey(position)) {
			return activeFragments.get(position);
		}
		try {
			return (SettingsFragment)fragmentTypes.get(position).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		 // The superclass may return a fragment the fragment manager already holds instead of
		 // calling getItem. In either case the cast requires every page type to be a
		 // SettingsFragment.
		 SettingsFragment fragment = (SettingsFragment)super.instantiateItem(container, position);
		 activeFragments.put(position, fragment);
		 return fragment;
	}
}
