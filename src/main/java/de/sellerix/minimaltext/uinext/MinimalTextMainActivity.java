/*
 * Start screen listing the app's widgets. Each row opens that widget's editor, and a long press
 * offers delete, import and export. An ExistingWidgetListAdapter supplies the rows; its cache is
 * cleared on return from child activities, on refresh and after changes so that the rows reload.
 * When widgets exist, a background thread loads the wallpaper-based window background, and the
 * activity releases its thread pool, adapter and caches in onDestroy. The list is wired up only in
 * onCreate, so reloadList restarts the activity when widgets appear after a start with none.
 */
package de.sellerix.minimaltext.uinext;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.ui.MinimalTextGlobalSettingsView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MinimalTextMainActivity extends AppCompatActivity {

    private ListView listView;
    private TextView tvNoWidgets;
    private ExistingWidgetListAdapter listAdapter = null;

    /**
     * Used only for the wallpaper background task. onDestroy shuts it down with shutdownNow and
     * sets the field to null.
     */
    private ExecutorService threadExecutor = Executors.newFixedThreadPool(3);

    private void configureAd() {
        FrameLayout adFrame = (FrameLayout) findViewById(R.id.uinext_main_AdFrame);

        AdHelper.initAdFrame(this, adFrame);

        AdHelper.showInterstitialIfNecessary(this);

    }

    /**
     * Loads the settings of the widget at the given row from storage each time it is called,
     * rather than reading them from the row's tag.
     */
    private MinimalTextSettings getSettingsByIndex(int index) {
        MinimalTextAppWidgetInfo ai = (MinimalTextAppWidgetInfo)listAdapter.getItem(index);
        return MinimalTextSettings.loadSettings(MinimalTextMainActivity.this, ai);
    }

    private void setWallpaperBackgroundAsync() {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Pool threads are reused, and Looper.prepare throws if a thread already has a
                // Looper, so it is prepared only once per thread.
                if(Looper.myLooper() == null) {
                    Looper.prepare();
                }
                Bitmap backgroundSource = WallpaperHelper.getWallpaperBackground(MinimalTextMainActivity.this);
                final Drawable drawableToPass;
                if(backgroundSource != null) {
                    drawableToPass = new BitmapDrawable(getResources(), backgroundSource);
                } else {
                    // When no wallpaper bitmap is available, the fallback transparent background
                    // from WallpaperHelper is used instead.
                    drawableToPass = WallpaperHelper.getFullScreenTransparentBack(MinimalTextMainActivity.this);
                }
                // The window may only be changed on the UI thread, so the drawable is handed over
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setBackgroundDrawable(drawableToPass);
                    }
                });
            }
        });
    }

    /**
     * Called on return from a widget's editor or from the global settings. Clearing the cache
     * makes the rows reload any settings changed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(listAdapter != null) {
            listAdapter.clearCache();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the permission check starts before the layout is set up.
        MinimalisticTextInitialization.checkPermissionsAndRequestIfNeeded(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.uinext_main);

        listView = (ListView) findViewById(R.id.uinext_main_list);
        tvNoWidgets = (TextView) findViewById(R.id.uinext_main_txt);

        AboutDialog.ensureWhatsNewPopup(this);
        AboutDialog.ensureWWOPopup(this);
        AboutDialog.ensureWUPopup(this);
        AboutDialog.ensureAdConsentPopup(this);
        AboutDialog.ensurePromoPopup(this);

        listAdapter = new ExistingWidgetListAdapter(this);

        // The list, its click handlers and the wallpaper background are set up only when at least
        // one widget exists. Otherwise only the "no widgets" text is shown.
        if(listAdapter.getCount() > 0) {
            setWallpaperBackgroundAsync();

            tvNoWidgets.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows without a tag are ignored. For the others, the tag is read as the row's
                    // MinimalTextSettings.
                    if(view.getTag() == null) {
                        return;
                    }
                    MinimalTextSettings settings = (MinimalTextSettings) view.getTag();

                    Intent i = new Intent(view.getContext(), MinimalTextWidgetMainActivity.class);
                    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, settings.getAppWidgetId());
                    // The widget id is used as the request code. onActivityResult ignores it and
                    // clears the whole cache.
                    startActivityForResult(i, settings.getAppWidgetId());
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                    // The long-press popup has three entries, delete, import and export, each
                    // acting on the settings loaded for the pressed row.
                    MenuBuilder menuBuilder = new MenuBuilder(MinimalTextMainActivity.this);
                    menuBuilder.add(R.string.preferencedelete)
                            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    AlertDialog.Builder aDBuilder = new AlertDialog.Builder(MinimalTextMainActivity.this);
                                    aDBuilder.setMessage(MinimalTextMainActivity.this.getResources().getString(R.string.preferencedeletealert));
                                    aDBuilder.setPositiveButton(R.string.preferencedeleteok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The settings are erased only after confirmation,
                                            // then the cache is cleared so the list reloads.
                                            getSettingsByIndex(position).erase();
                                            listAdapter.clearCache();
                                        }
                                    });
                                    aDBuilder.setNegativeButton(R.string.preferencedeletecancel, null);
                                    aDBuilder.create().show();
                                    return true;
                                }
                            });
                    menuBuilder.add(R.string.preferenceimport)
                            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    final MinimalTextSettings settings = getSettingsByIndex(position);
                                    // The import listener persists the restored settings, drops
                                    // only that widget's cache entry and asks the widgets to
                                    // refresh. It runs only if a file was read successfully.
                                    ExportImportHelper.restoreWidget(MinimalTextMainActivity.this, settings, new Preference.OnPreferenceChangeListener() {
                                        @Override
                                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                                            settings.save();
                                            listAdapter.clearCache(settings.getAppWidgetId());
                                            MinimalTextWidgetBase.setRefreshNow(MinimalTextMainActivity.this, true, "Settings saved");
                                            return true;
                                        }
                                    });
                                    return true;
                                }
                            });
                    menuBuilder.add(R.string.preferenceexport)
                            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    MinimalTextSettings settings = getSettingsByIndex(position);
                                    ExportImportHelper.saveWidget(MinimalTextMainActivity.this, settings);
                                    return true;
                                }
                            });
                    MenuPopupHelper mph = new MenuPopupHelper(MinimalTextMainActivity.this, menuBuilder);
                    mph.setAnchorView(view);
                    mph.show();

                    return true;
                }
            });
        } else {
            tvNoWidgets.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // When started with a widget id extra, the activity finishes right after onCreate has run
        // its setup.
        if(getIntent().hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem mItemRefresh = menu.add(R.string.menu_refresh);
        mItemRefresh.setIcon(R.drawable.ic_action_refresh);
        mItemRefresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                reloadList();
                return true;
            }
        });
        // setShowAsAction is called only on Honeycomb and later, where it keeps the refresh action
        // in the action bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mItemRefresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        MenuItem mItemGlobal = menu.add(R.string.prefGlobalName);
        mItemGlobal.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent i = new Intent(MinimalTextMainActivity.this, MinimalTextGlobalSettingsView.class);

                startActivityForResult(i, 0);

                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow also interrupts a wallpaper task that is still running. Setting the field to
        // null afterwards means the pool cannot be reused.
        threadExecutor.shutdownNow();
        threadExecutor = null;
        if(listAdapter != null) {
            listAdapter.clearCache();
            listAdapter.onDestroy();
        }
        listAdapter = null;
        listView = null;
        tvNoWidgets = null;
        super.onDestroy();

        // The wallpaper and settings caches are cleared after super.onDestroy.
        WallpaperHelper.cleanUp(this);
        MinimalTextSettings.clearCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // After this activity's own permission request completes, the same check is run again.
        // Results for any other request code are left to the superclass.
        if(requestCode == MinimalisticTextInitialization.PERMISSION_REQUEST_CODE) {
            MinimalisticTextInitialization.checkPermissionsAndRequestIfNeeded(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the activity becomes visible, so the list is refreshed and the ads are
        // set up again after returning from another screen.
        reloadList();

        configureAd();
    }

    /**
     * Clears the adapter cache. If onCreate found no widgets, listView never got an adapter, so as
     * soon as widgets exist the activity is recreated to run the setup branch.
     */
    private void reloadList() {
        if(listAdapter != null) {
            listAdapter.clearCache();
            if(listView.getAdapter() == null && listAdapter.getCount() > 0) {
                recreate(); // the list is set up in onCreate: the first widget needs the screen anew
            }
        }
    }
}
