package de.sellerix.minimaltext.uinext;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextPreview;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.uinext.fragments.BackgroundFragment;
import de.sellerix.minimaltext.uinext.fragments.ContentFragment;
import de.sellerix.minimaltext.uinext.fragments.ITouchEventDispatcher;
import de.sellerix.minimaltext.uinext.fragments.LayoutFragment;
import de.sellerix.minimaltext.uinext.fragments.MiscFragment;
import de.sellerix.minimaltext.uinext.fragments.OrientationFragment;
import de.sellerix.minimaltext.uinext.fragments.SettingsFragment;
import de.sellerix.minimaltext.uinext.fragments.SettingsNavigationFragment;
import de.sellerix.minimaltext.uinext.fragments.TapActionFragment;
import de.sellerix.minimaltext.uinext.fragments.TextStyleFragment;
import de.sellerix.minimaltext.weather.WeatherUpdateService;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor of one widget, whose id comes in the extra EXTRA_APPWIDGET_ID. A preview of the widget
 * sits above the settings pages; the navigation list and swiping switch between the pages. Leaving
 * the editor saves the settings and redraws the widget.
 */
public class MinimalTextWidgetMainActivity extends AppCompatActivity implements ISettingsProvider, ITouchEventDispatcher {

    /**
     * The cached settings object of the widget, shared with everything else that loads it.
     */
    private MinimalTextSettings settings = null;

    private ImageView ivPreview;
    private ViewPager vpMain;
    private PageAdapter pageAdapter;
    private SettingsNavigationFragment navigationFragment;

    private List<ITouchEventListener> touchEventListeners = new ArrayList<ITouchEventListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MinimalisticTextInitialization.ensureInitialized(this);

        // The settings are loaded before super.onCreate, because pages restored there ask for
        // them.
        int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            settings = MinimalTextSettings.loadSettings(this, WidgetIdHelper.getWidgetInfo(this, appWidgetId));
        }

        super.onCreate(savedInstanceState);

        // Without a widget there is nothing to edit, so the activity closes.
        if(settings == null) {
            finish();
            return;
        }

        setContentView(R.layout.uinext_widgetmain);

        ivPreview = (ImageView)findViewById(R.id.uinext_widgetmain_ivPreview);
        vpMain = (ViewPager)findViewById(R.id.uinext_widgetmain_vpMain);
        navigationFragment = (SettingsNavigationFragment)getSupportFragmentManager().findFragmentById(R.id.uinext_widgetmain_navigation);

        AdHelper.initAdFrame(this, (FrameLayout)findViewById(R.id.uinext_widgetmain_AdFrame));

        // The pager shows fresh instances of these classes; the instances here only give the
        // page order and the navigation names and icons.
        List<SettingsFragment> pages = new ArrayList<SettingsFragment>();
        pages.add(new LayoutFragment());
        pages.add(new ContentFragment());
        pages.add(new TextStyleFragment());
        pages.add(new BackgroundFragment());
        pages.add(new OrientationFragment());
        pages.add(new TapActionFragment());
        pages.add(new MiscFragment());

        pageAdapter = new PageAdapter(getSupportFragmentManager(), pages);
        vpMain.setAdapter(pageAdapter);

        List<SettingsNavigationFragment.NavigationItem> navigationItems = new ArrayList<SettingsNavigationFragment.NavigationItem>();
        for(SettingsFragment page : pages) {
            navigationItems.add(new SettingsNavigationFragment.NavigationItem(page.getSettingsGroupName(this).toString(), page.getIcon()));
        }
        navigationFragment.setNavigationItems(navigationItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                vpMain.setCurrentItem(position);
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                navigationFragment.setSelectedNavigationItem(position);
            }
        });

        updatePreview();

        // A widget whose settings were never saved starts from a preset or a copy of another
        // widget.
        if(savedInstanceState == null && settings.isNew()) {
            IntialLayoutDialog.showInitialLayoutDialog(this, this);
        }
    }

    /**
     * Runs whenever the editor is left or covered, also before finishing.
     */
    @Override
    protected void onPause() {
        super.onPause();

        settings.save();
        MinimalTextWidgetBase.setRefreshNow(getApplicationContext(), new int[] { settings.getAppWidgetId() }, "Settings saved");
        //refresh the weather service when the presence of a weather widget has changed
        WeatherUpdateService.setRefreshNow(getApplicationContext(), WeatherUpdateService.getHasWeatherWidget() ^ WeatherUpdateService.weatherWidgetExists(this));
    }

    /**
     * Renders with the application context: the widget layout is applied as RemoteViews, which
     * refuse the AppCompat views this activity's inflater would create.
     */
    private void updatePreview() {
        ivPreview.setImageBitmap(MinimalTextPreview.getPreview(getApplicationContext(), settings, MinimalTextGlobalSettings.getInstance(this), true));
    }

    @Override
    public MinimalTextSettings getSettings() {
        return settings;
    }

    /**
     * Redraws the preview and tells every page that is shown, because a page may depend on
     * values edited on another one.
     */
    @Override
    public void onSettingsChanged() {
        updatePreview();
        for(SettingsFragment fragment : pageAdapter.getActiveFragments()) {
            fragment.notifySettingsChanged();
        }
    }

    /**
     * The settings were replaced as a whole, so every page shown reads all its values again.
     */
    @Override
    public void invalidateSettingsView() {
        for(SettingsFragment fragment : pageAdapter.getActiveFragments()) {
            fragment.updateUI();
        }
    }

    @Override
    public void addTouchEventListener(ITouchEventListener listener) {
        touchEventListeners.add(listener);
    }

    @Override
    public void removeTouchEventListener(ITouchEventListener listener) {
        touchEventListeners.remove(listener);
    }

    /**
     * The listeners (e.g. the layout page while dragging) see every touch first; one that
     * consumes it keeps it from the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for(ITouchEventListener listener : touchEventListeners) {
            if(listener.dispatchTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
