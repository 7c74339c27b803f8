/*
 * Lets the user pick text variables sorted into groups, with one action-bar tab and one pager page
 * per group, and returns the chosen variable ids to the calling activity. onCreate wires the
 * buttons and then calls buildCategories, which fills entryMap and orderedGroups either from saved
 * state or from TextVariablesManager. initTabs and initPager run only after that, because both
 * read orderedGroups. Tabs and pager follow each other through their listeners. Pages reach their
 * entries through getEntries, which this activity provides as IVariableEntryProvider, and
 * onSaveInstanceState keeps both structures across recreation.
 */
package de.sellerix.minimaltext.uinext.layouteditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import de.sellerix.common.util.SerializableHashMap;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;
import de.sellerix.minimaltext.uinext.AdHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VarSelectMainActivity extends AppCompatActivity implements IVariableEntryProvider {

    /**
     * Action of the result intent; the caller reads the chosen ids as a String array under
     * EXTRA_SELECTED_VARIABLES.
     */
    public static final String RESULT_ACTION = "de.sellerix.minimaltext.varselect.Result";
    public static final String EXTRA_SELECTED_VARIABLES = "de.sellerix.minimaltext.varselect.extras.SelectedVariables";

    /**
     * Entries keyed by group id. The group ids are string resource ids, as initTabs passes them to
     * getString. Selections are read back from these entries, so saving this map keeps them.
     */
    private Map<Integer, List<TextVariableEntry>> entryMap;
    /**
     * Group ids in display order. Tab index and pager position both index this list, which keeps
     * tab i and page i on the same group.
     */
    private ArrayList<Integer> orderedGroups;
    /**
     * Bundle keys for saved state. Restoring needs both keys to be present.
     */
    private static final String ENTRIES_KEY = "TextVariableEntries";
    private static final String GROUPS_KEY = "Groups";

    private ViewPager pager;
    private Button btnOK;
    private Button btnCancel;

    /**
     * Restores both structures when the bundle has both keys; otherwise builds them from scratch.
     * Each group's variables are looked up by id, filtered, sorted by descending priority and
     * wrapped one by one in a TextVariableEntry.
     */
    @SuppressLint("UseSparseArrays")
    private void buildCategories(Bundle savedInstanceState) {
        if(savedInstanceState != null && savedInstanceState.containsKey(ENTRIES_KEY) && savedInstanceState.containsKey(GROUPS_KEY)) {
            // Unchecked cast; the value under ENTRIES_KEY is always written by onSaveInstanceState
            // as a SerializableHashMap.
            entryMap = ((SerializableHashMap<Integer, List<TextVariableEntry>>)savedInstanceState.getSerializable(ENTRIES_KEY)).getHashMap();
            orderedGroups = savedInstanceState.getIntegerArrayList(GROUPS_KEY);
        } else {
            entryMap = new HashMap<Integer, List<TextVariableEntry>>();
            orderedGroups = orderGroups(TextVariablesManager.getAvailableGroupIds());

            for(int groupId : orderedGroups) {
                String[] varIds = TextVariablesManager.getAvailableVariableIds(groupId);
                List<ITextVariable> variables = new ArrayList<ITextVariable>();
                for(String varId : varIds) {

                    ITextVariable var = TextVariablesManager.getVariable(varId);

                    // Ids that resolve to no variable are skipped. A variable reached through
                    // several ids is added once, since contains compares with equals.
                    if(var != null && !variables.contains(var)) {
                        variables.add(var);
                    }
                }
                entryMap.put(groupId, new ArrayList<TextVariableEntry>());
                ITextVariable[] orderedVariables = variables.toArray(new ITextVariable[0]);
                // Sorts in descending order because rhs is compared with lhs: priorities 5, 2 and
                // 8 come out as 8, 5, 2. Each variable must have at least one identifier, because
                // the priority is taken from the first one.
                Arrays.sort(orderedVariables, new Comparator<ITextVariable>() {
                    @Override
                    public int compare(ITextVariable lhs, ITextVariable rhs) {
                        return ((Integer)rhs.getPriority(rhs.getIdentifier()[0].getId())).compareTo(lhs.getPriority(lhs.getIdentifier()[0].getId()));
                    }
                });
                for(ITextVariable variable : orderedVariables) {
                    TextVariableEntry entry = new TextVariableEntry(variable, variable.getGroupNameResourceId());
                    entryMap.get(groupId).add(entry);
                }
            }
        }
    }

    /**
     * OK with at least one selected id returns RESULT_OK and the ids. OK with nothing selected
     * returns RESULT_CANCELED, the same as Cancel. The activity finishes in every case.
     */
    private void closeActivity(boolean result) {
        if(result) {
            List<String> selectedVariables = getSelectedVariableIds();
            if(selectedVariables.size() > 0) {
                Intent resultIntent = new Intent(RESULT_ACTION);
                resultIntent.putExtra(EXTRA_SELECTED_VARIABLES, selectedVariables.toArray(new String[0]));
                setResult(Activity.RESULT_OK, resultIntent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Maps a group's name resource to its tab icon. Any group not listed here gets 0.
     */
    private int getGroupImage(int groupResource) {
        switch(groupResource) {
            case R.string.tv_group_battery:
                return R.drawable.battery_horizontal_charging_32;
            case R.string.tv_group_clock:
                return R.drawable.clock_32;
            case R.string.tv_group_date:
                return R.drawable.calendar_32;
            case R.string.tv_group_misc:
                return R.drawable.misc32;
            case R.string.tv_group_sys:
                return R.drawable.system32;
            case R.string.tv_group_weather:
                return R.drawable.weather_32;
            default: return 0;
        }
    }

    /**
     * Walks entryMap in HashMap key order, not in orderedGroups order, so the ids may not follow
     * the tab order. Ids are not de-duplicated.
     */
    private List<String> getSelectedVariableIds() {
        List<String> result = new ArrayList<String>();
        for(int groupKey : entryMap.keySet()) {
            List<TextVariableEntry> groupEntries = entryMap.get(groupKey);
            for(TextVariableEntry entry : groupEntries) {
                List<String> selectedForEntry = entry.getSelectedIds();
                for(String id : selectedForEntry) {
                    result.add(id);
                }
            }
        }
        return result;
    }

    private void initPager() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // When a swipe changes the page, the tab at the same position is selected. The tab
                // listener in initTabs does the reverse.
                getSupportActionBar().getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //do nothing
            }
        });
        // The adapter gets the same orderedGroups list as the tabs, so page i and tab i show the
        // same group.
        pager.setAdapter(new PageAdapter(getSupportFragmentManager(), orderedGroups));
    }

    /**
     * Adds one tab per group, in orderedGroups order, and routes tab selection to the pager. It
     * then switches the action bar to tab navigation and shows the Up button, which
     * onOptionsItemSelected treats as Cancel.
     */
    private void initTabs() {
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }
        };

        for(Integer groupKey : orderedGroups) {
            // The leading space separates the label from the icon set on the next line.
            String groupName = " " + getResources().getString(groupKey);
            ActionBar.Tab tab = getSupportActionBar()
                    .newTab()
                    .setText(groupName)
                    .setIcon(getGroupImage(groupKey));

            tab.setTabListener(tabListener);

            getSupportActionBar().addTab(tab);
        }

        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Puts the known groups first in the fixed order battery, date, sys, clock, misc, weather,
     * then appends any other ids in their input order. For example, [weather, X, battery] becomes
     * [battery, weather, X]. Groups missing from the input are simply left out.
     */
    private ArrayList<Integer> orderGroups(Integer[] groupIds) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        List<Integer> tmpList = new ArrayList<Integer>(Arrays.asList(groupIds));

        if(tmpList.contains(R.string.tv_group_battery)) {
            result.add(R.string.tv_group_battery);
            // The Integer cast makes remove work by value; remove(int) would remove by index
            // instead.
            tmpList.remove((Integer)R.string.tv_group_battery);
        }
        if(tmpList.contains(R.string.tv_group_date)) {
            result.add(R.string.tv_group_date);
            tmpList.remove((Integer)R.string.tv_group_date);
        }
        if(tmpList.contains(R.string.tv_group_sys)) {
            result.add(R.string.tv_group_sys);
            tmpList.remove((Integer)R.string.tv_group_sys);
        }
        if(tmpList.contains(R.string.tv_group_clock)) {
            result.add(R.string.tv_group_clock);
            tmpList.remove((Integer)R.string.tv_group_clock);
        }
        if(tmpList.contains(R.string.tv_group_misc)) {
            result.add(R.string.tv_group_misc);
            tmpList.remove((Integer)R.string.tv_group_misc);
        }
        if(tmpList.contains(R.string.tv_group_weather)) {
            result.add(R.string.tv_group_weather);
            tmpList.remove((Integer)R.string.tv_group_weather);
        }

        for(Integer temp : tmpList) {
            result.add(temp);
        }

        return result;
    }

    /**
     * Returns null before buildCategories has run, and also for a group id that has no entries.
     */
    @Override
    public List<TextVariableEntry> getEntries(int groupId) {
        if(entryMap == null) {
            return null;
        }
        return entryMap.get(groupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uinext_fragments_layouteditor_varselect_frame);

        FrameLayout adFrame = (FrameLayout)findViewById(R.id.uinext_fragments_layouteditor_varselect_AdFrame);
        AdHelper.initAdFrame(this, adFrame);

        pager = (ViewPager)findViewById(R.id.uinext_fragments_layouteditor_varselect_frame_vpMain);
        btnOK = (Button)findViewById(R.id.uinext_fragments_layouteditor_varselect_frame_btnOK);
        btnCancel = (Button)findViewById(R.id.uinext_fragments_layouteditor_varselect_frame_btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(false);
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(true);
            }
        });

        // Must run before initTabs and initPager, which read orderedGroups.
        buildCategories(savedInstanceState);

        initTabs();
        initPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button cancels like the Cancel button, and the item is still passed on to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            closeActivity(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wraps entryMap in a SerializableHashMap so it can go into the Bundle with the entries
        // and their state.
        outState.putSerializable(ENTRIES_KEY, new SerializableHashMap<>(entryMap));
        outState.putIntegerArrayList(GROUPS_KEY, orderedGroups);
    }

    /**
     * Creates one page per group id. getItem builds a new VarCategoryFragment and gives it the
     * group at that position. The class is static, so it holds no reference to the activity.
     */
    static class PageAdapter extends FragmentPagerAdapter {

        private List<Integer> groupIds;

        public PageAdapter (FragmentManager manager, List<Integer> groupIds) {
            super(manager);
            this.groupIds = groupIds;
        }

        @Override
        public int getCount() {
            return groupIds.size();
        }

        @Override
        public Fragment getItem(int position) {
            VarCategoryFragment frag = new VarCategoryFragment();
            frag.setGroupId(groupIds.get(position));
            return frag;
        }
    }
}
