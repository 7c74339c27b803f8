/*
 * Hosts the configuration screen for a single home-screen widget. The screen is a preference list
 * whose entries edit a shared MinimalTextSettings object in memory, with a live preview bitmap and
 * OK/Cancel buttons pinned under the list. onStart loads the settings for the widget id carried by
 * the launching intent, and bindPreferences copies them into the preference views. Each change
 * listener then writes the new value back into settings, re-renders the preview and recomputes
 * which dependent entries are enabled. Nothing is persisted until saveSettings runs; it is reached
 * from the OK button, the OK menu item or the back key, and it saves, sets the widget result and
 * requests widget and weather refreshes. cancelAndResetSettings instead drops the in-memory copy
 * and erases stored settings of a widget that was new, so the static settings and isNew fields are
 * the state every handler shares.
 */
package de.sellerix.minimaltext.ui;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.sellerix.common.preferences.ColorPreference;
import de.sellerix.common.preferences.ImageListPreference;
import de.sellerix.common.preferences.IntegerInputPreference;
import de.sellerix.common.preferences.IntentSelector;
import de.sellerix.common.preferences.TimeZonePreference;
import de.sellerix.minimaltext.FeatureManager;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextPreview;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.ZeroMode;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.textsettings.FontUpdateHandler;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textsettings.TextStyleSettingsPreferenceHelper;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.ui.layouteditorv2.LayoutEditorDialog;
import de.sellerix.minimaltext.weather.WeatherUpdateService;

import java.util.List;

/**
 * Every preference is built in code and marked non-persistent, so the framework never writes these
 * values on its own. The change listeners are the only path from the views into settings.
 */
public class MinimalTextPreferences extends PreferenceActivity {
    /**
     * Prefix of the per-widget shared-preferences name; getPreferenceKey appends the widget id to
     * it.
     */
    private static final String PREF_KEY = "minimaltextprefs";
    /**
     * Request code that onActivityResult matches to pick up the intent chosen in IntentSelector.
     * The global settings screen is started with 0, and its result is not handled.
     */
    private static final int REQUEST_SELECT_INTENT = 1000;

    /**
     * Static, so the edited copy outlives a recreated activity instance in the same process.
     * onStart reloads it only when it is null or belongs to another widget id. saveSettings and
     * cancelAndResetSettings set it back to null, after which the guarded listeners reject changes
     * and updatePreview does nothing.
     */
    private static MinimalTextSettings settings = null;
    /**
     * True when no stored settings existed for the widget at load time. cancelAndResetSettings
     * uses it to erase the settings of a widget that was never confirmed.
     */
    private static boolean isNew = false;

    /**
     * Builds the shared-preferences name for a widget, keeping each widget's values apart; for
     * example, id 42 gives minimaltextprefs42.
     */
    public static String getPreferenceKey(int appWidgetId)
    {
        return PREF_KEY + Integer.toString(appWidgetId);
    }

    private EditTextPreference prefName;
    private CheckBoxPreference prefShowBackground;
    private ColorPreference prefBackgroundColor;
    private ListPreference prefBlockDirection;
    private ListPreference prefBlockLayoutHor;
    private ListPreference prefBlockLayoutVert;
    private ListPreference prefTextLayoutHor;
    private ListPreference prefPredefinedLayout;
    private Preference prefLayout;
    private Preference prefLayoutV2;
    /**
     * The three font screens get their sub-entries from TextStyleSettingsPreferenceHelper in
     * bindPreferences. Their widget layouts hold the sample image views that the hierarchy
     * listener in onStart looks for.
     */
    private PreferenceScreen prefFontNormal;
    private PreferenceScreen prefFontAccented;
    private PreferenceScreen prefFontNonAccented;
    private ImageListPreference prefLanguage;
    private CheckBoxPreference prefDisableLanguageSpecificTextProcessing;
    /**
     * Either a TimeZonePreference or, when the feature is unavailable, a plain Preference that
     * only warns on click. bindPreferences checks the runtime type before setting a value.
     */
    private Preference prefTimeZone;
    /**
     * Either a ListPreference of zero modes or, without the feature, a plain Preference that only
     * warns on click; bindPreferences checks which one it is.
     */
    private Preference prefZeroMode;
    private CheckBoxPreference prefDisableTap;
    private CheckBoxPreference prefSpeakOnTap;
    private CheckBoxPreference prefUseOtherActivity;
    private Preference prefStartIntentOnTap;
    private Preference prefGlobal;
    private CheckBoxPreference prefShowShadow;
    private ColorPreference prefShadowColor;
    private IntegerInputPreference prefShadowRadius;
    private IntegerInputPreference prefShadowDx;
    private IntegerInputPreference prefShadowDy;

    /**
     * Handlers returned by registerTextStyleSettings. They are recreated on each bindPreferences
     * call, so the update listener and image views must be attached to the current instances.
     */
    private FontUpdateHandler fontUpdateNormal;
    private FontUpdateHandler fontUpdateAccented;
    private FontUpdateHandler fontUpdateNonAccented;

    /**
     * Views of the pinned bottom panel. previewImageView is the target every updatePreview call
     * redraws, while widgetPreview keeps only the bitmap rendered when the panel was built.
     */
    private LinearLayout previewView;
    private LinearLayout buttonsView;
    private LinearLayout bottomView;
    private Bitmap widgetPreview;
    private ImageView previewImageView;

    /**
     * Builds the bottom panel before attaching it. updatePadding returns early while bottomView is
     * null, so it can only measure the panel once it exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// only work in portrait orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	super.onCreate(savedInstanceState);

    	bottomView = createBottomView();

        // The hierarchy is built once per activity instance. Its values are filled later by
        // bindPreferences from onStart, when settings is known.
        setPreferenceScreen(createPreferenceHierarchy());

        // Where the panel goes depends on the list view's parent. Over a FrameLayout it floats at
        // the bottom on top of the list, so the list needs bottom padding. Inside a LinearLayout
        // it is appended after the list and takes its own space, so no padding is applied.
        if(getListView().getParent() != null && getListView().getParent() instanceof FrameLayout) {
            FrameLayout frmLayout = (FrameLayout)getListView().getParent();

            FrameLayout.LayoutParams previewLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            previewLayoutParams.gravity = Gravity.BOTTOM;

            // Added after the list, so the frame draws it on top of the list rows.
            frmLayout.addView(bottomView, previewLayoutParams);

            // Pads the list by the panel height so its last rows can scroll clear of the overlay.
            updatePadding();
        } else if(getListView().getParent() != null && getListView().getParent() instanceof LinearLayout) {
            LinearLayout linLayout = (LinearLayout)getListView().getParent();

            LinearLayout.LayoutParams previewLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            previewLayoutParams.gravity = Gravity.BOTTOM;

            linLayout.addView(bottomView, previewLayoutParams);
        }
    }

    /**
     * Stacks the collapsible preview above a row of OK and Cancel buttons on a black background.
     * The buttons call the same saveSettings and cancelAndResetSettings as the options menu.
     */
    private LinearLayout createBottomView() {
        // Kept in a field as well as added to the panel, so the preview parts stay reachable after
        // creation.
        previewView = getPreviewView();

        buttonsView = new LinearLayout(this);
        buttonsView.setOrientation(LinearLayout.HORIZONTAL);
        buttonsView.setMinimumHeight(25);
        Button btnSave = new Button(this);
        btnSave.setText(R.string.prefOK);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
            }
        });

        Button btnCancel = new Button(this);
        btnCancel.setText(R.string.prefCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAndResetSettings();
            }
        });

        // Both buttons share one params object with fill width and weight 0.5, so they split the
        // row into equal halves.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 0.5f;
        buttonParams.topMargin = 5;
        buttonsView.addView(btnSave, buttonParams);
        buttonsView.addView(btnCancel, buttonParams);

        LinearLayout result = new LinearLayout(this);
        result.setBackgroundColor(Color.BLACK);
        result.setOrientation(LinearLayout.VERTICAL);
        result.addView(previewView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        result.addView(buttonsView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return result;
    }

    /**
     * Builds a tappable header bar and, under it, a bordered container that starts hidden; tapping
     * the header animates the container in or out. The rendered widget bitmap sits inside a
     * horizontal scroller, so a preview wider than the screen can be panned instead of clipped.
     */
    private LinearLayout getPreviewView() {
        LinearLayout result = new LinearLayout(this);
        result.setBackgroundColor(Color.BLACK);
        result.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        result.setOrientation(LinearLayout.VERTICAL);
        result.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView previewToggleView = new TextView(this);
        previewToggleView.setText(getResources().getString(R.string.prefPreviewViewText));
        previewToggleView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Parsing through Long and narrowing to int turns an eight-digit hex color string into a
        // color int even when it exceeds Integer.MAX_VALUE, where Integer.parseInt would throw.
        previewToggleView.setBackgroundColor((int)Long.parseLong("96ffffff", 16));
        previewToggleView.setTextColor(Color.WHITE);
        previewToggleView.setGravity(Gravity.CENTER);
        result.addView(previewToggleView);

        // Final because the header's click listener reads and changes its visibility.
        final LinearLayout previewViewBorder = new LinearLayout(this);
        LinearLayout.LayoutParams borderParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        borderParams.setMargins(2,2,2,2);
        previewViewBorder.setLayoutParams(borderParams);
        previewViewBorder.setPadding(2,2,2,2);
        previewViewBorder.setBackgroundColor((int)Long.parseLong("96ffffff", 16));
        previewViewBorder.setGravity(Gravity.CENTER);
        result.addView(previewViewBorder);

        // Starts collapsed, so until the user expands it only the header bar and buttons count
        // toward the panel height.
        previewViewBorder.setVisibility(View.GONE);

        previewToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than GONE, including INVISIBLE, counts as shown, so a tap then
                // hides it.
                boolean isCurrentlyVisible = previewViewBorder.getVisibility() != View.GONE;
                scaleVisibility(previewViewBorder, !isCurrentlyVisible, 500);
            }
        });

        HorizontalScrollView previewScroller = new HorizontalScrollView(this);
        previewScroller.setBackgroundColor(Color.BLACK);
        previewScroller.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        previewViewBorder.addView(previewScroller);

        LinearLayout previewViewContent = new LinearLayout(this);
        previewViewContent.setBackgroundColor(Color.BLACK);
        previewViewContent.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        previewViewContent.setGravity(Gravity.CENTER);
        previewScroller.addView(previewViewContent);

        // First render of the preview. Later changes replace the image through updatePreview, not
        // through this field.
        widgetPreview = MinimalTextPreview.getPreview(this, settings, MinimalTextGlobalSettings.getInstance(this), true);
        previewImageView = new ImageView(this);
        previewImageView.setImageBitmap(widgetPreview);
        // CENTER draws the bitmap at its own size without scaling; the scroller handles overflow.
        previewImageView.setScaleType(ImageView.ScaleType.CENTER);
        previewViewContent.addView(previewImageView);
        return result;
    }

    /**
     * Slides a view vertically to show or hide it over ms milliseconds, using the widget
     * provider's minHeight as the travel distance. The view is made visible before the animation
     * so a hide can be seen sliding out. The final visibility and padding are applied only in
     * onAnimationEnd.
     */
    private void scaleVisibility(final View view, final boolean visible, long ms)
    {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Looks up the provider info of the widget being edited; its minHeight sets how far the
        // view travels.
        AppWidgetProviderInfo info = manager.getAppWidgetInfo(getAppWidgetInfo().getAppWidgetId());
        TranslateAnimation transAnim = null;
        if(info != null) {
            if(!visible) {
                // Hiding moves the view from 2 px above its place to minHeight plus 2 px below.
                // For example, minHeight 72 travels from -2 to 74.
                transAnim = new TranslateAnimation(0, 0, -2, info.minHeight + 2);
            } else {
                // Showing runs the same path in reverse, rising from below into place.
                transAnim = new TranslateAnimation(0, 0, info.minHeight + 2, -2);
            }

            transAnim.setDuration(ms);
            transAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Applying the target visibility here, and not at the start, keeps a hiding
                    // view on screen for the whole slide.
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // The panel height changes once the view is GONE or VISIBLE, so the list
                    // padding is measured again.
                    updatePadding();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        // Visible during the animation in both directions; padding is recomputed now so an
        // expanding panel already pads the list before the slide.
        view.setVisibility(View.VISIBLE);
        updatePadding();
        if(transAnim != null) {
            view.startAnimation(transAnim);
        }
    }

    /**
     * Measures the bottom panel at the exact screen width with unconstrained height and uses its
     * height as the list's bottom padding, keeping the other three paddings. Only the FrameLayout
     * arrangement needs this, because only there does the panel overlap the list.
     */
    private void updatePadding() {
        // Called from onCreate and after visibility changes. It returns while the panel is not
        // built or the list is not yet attached.
        if(bottomView == null || getListView().getParent() == null) {
            return;
        }

        if(getListView().getParent() instanceof FrameLayout) {

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager winManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            winManager.getDefaultDisplay().getMetrics(metrics);

            // UNSPECIFIED height lets the panel report its full wrap-content height, for example
            // header plus expanded preview plus buttons.
            bottomView.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            getListView().setPadding(getListView().getPaddingLeft(), getListView().getPaddingTop(), getListView().getPaddingRight(), bottomView.getMeasuredHeight());
        }
    }

    /**
     * Re-renders the whole preview from the current widget settings and the global settings after
     * each change. It does nothing once settings has been cleared by save or cancel.
     */
    private void updatePreview() {
        if(settings == null) {
            return;
        }
        previewImageView.setImageBitmap(MinimalTextPreview.getPreview(this, settings, MinimalTextGlobalSettings.getInstance(this), true));
    }

    /**
     * Derives which dependent preferences may be edited from the current settings. Tap options
     * chain: speak-on-tap needs tap enabled; other-activity needs tap enabled and speak off;
     * picking the intent also needs other-activity on. For example, tap enabled, speak off and
     * other-activity on enables all three, while turning speak on disables the last two. The
     * custom layout entry opens only for the custom predefined configuration, and the four shadow
     * fields follow the shadow checkbox.
     */
    private void updateEnabledStates() {
        if(settings == null) {
            return;
        }

        prefBackgroundColor.setEnabled(settings.getShowBackground());

        prefLayout.setEnabled(settings.getPredefinedConfigurationIndex() == MinimalTextSettings.CUSTOM_CONFIGURATION);

        prefSpeakOnTap.setEnabled(!settings.isDisableTap());

        prefUseOtherActivity.setEnabled(!settings.isDisableTap() && !settings.isSpeakOnTap());

        prefStartIntentOnTap.setEnabled(!settings.isDisableTap() && settings.isUseOtherActivityOnTap() && !settings.isSpeakOnTap());

        prefShadowColor.setEnabled(settings.getShowShadow());

        prefShadowDx.setEnabled(settings.getShowShadow());

        prefShadowDy.setEnabled(settings.getShowShadow());

        prefShadowRadius.setEnabled(settings.getShowShadow());

    }
    
    /**
     * Resolves the widget from the launch intent and loads its settings unless the static copy
     * already belongs to it. It then fills the views and preview. Without a resolvable widget the
     * screen closes at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MinimalTextAppWidgetInfo info = getAppWidgetInfo();
        if(info == null) {
            finish();
        } else {
            if(settings == null || settings.getAppWidgetId() != info.getAppWidgetId()) {
                // Checked before loadSettings, so it reflects whether settings were stored before
                // this screen opened.
                isNew = !MinimalTextSettings.exists(this, info.getAppWidgetId());
                settings = MinimalTextSettings.loadSettings(this, info);
                settings.ensureInitialized();
                // Points the preference manager at this widget's own shared-preferences name from
                // getPreferenceKey.
                getPreferenceManager().setSharedPreferencesName(getPreferenceKey(info.getAppWidgetId()));
            }
            // Runs on every start, including a return from the global settings screen, so the
            // views and preview reflect values that may have changed meanwhile.
            bindPreferences();
            updatePreview();
            updateEnabledStates();

            // List rows are created and reused as the user scrolls. Whenever a row holding a font
            // sample image is attached, the matching FontUpdateHandler is pointed at that image
            // view, so samples draw into the row actually shown.
            getListView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    ImageView imgView = (ImageView)child.findViewById(R.id.imgtextnormalview_TextView);
                    if(imgView != null)
                        fontUpdateNormal.setImageView(imgView);
                    ImageView imgView1 = (ImageView)child.findViewById(R.id.imgtextaccentedview_TextView);
                    if(imgView1 != null)
                        fontUpdateAccented.setImageView(imgView1);
                    ImageView imgView2 = (ImageView)child.findViewById(R.id.imgtextnonaccentedview_TextView);
                    if(imgView2 != null)
                        fontUpdateNonAccented.setImageView(imgView2);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
        }
    }
    
    /**
     * Adds OK, Cancel, Reset, global settings, help and wiki entries. Each click listener returns
     * true to mark the item as handled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem okMenuItem = menu.add(getResources().getString(R.string.prefOK));
        okMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				saveSettings();
				return true;
			}
        });

        MenuItem cancelMenuItem = menu.add(getResources().getString(R.string.prefCancel));
        cancelMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				cancelAndResetSettings();
				return true;
			}
        });

        MenuItem resetMenuItem = menu.add(getResources().getString(R.string.prefReset));
        resetMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Reset asks for confirmation first; the negative button only dismisses the
				// dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(MinimalTextPreferences.this);
                builder.setMessage(getResources().getString(R.string.prefResetAlert));
                AlertDialog dlg = builder.create();
                dlg.setButton(getResources().getString(R.string.prefResetYes), new DialogInterface.OnClickListener()
                {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						settings.reset();
						// Programmatic setters do not fire change listeners, so bindPreferences is
						// what pushes the reset values into every view and the preview.
						bindPreferences();
						dialog.dismiss();
					}
                });
                dlg.setButton2(getResources().getString(R.string.prefResetNo), new DialogInterface.OnClickListener()
                {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
                });
                dlg.show();
				return true;
			}
        });

        MenuItem globalSettingsMenuItem = menu.add(getResources().getString(R.string.prefGlobalName));
        globalSettingsMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent globalSettingsIntent = new Intent(MinimalTextPreferences.this, MinimalTextGlobalSettingsView.class);
                // Request code 0 is not handled in onActivityResult. On return, onStart rebinds
                // the preferences and preview.
                startActivityForResult(globalSettingsIntent, 0);
                return true;
            }
        });

        MenuItem helpMenuItem = menu.add(getResources().getString(R.string.prefHelp));
        helpMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String url = "http://wiki.widgetmaker.example/tiki-index.php?page=Manual";
                // Hands the help page to whichever app handles ACTION_VIEW for that address.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }
        });

        MenuItem wikiMenuItem = menu.add(getResources().getString(R.string.prefWiki));
        wikiMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String url = "http://wiki.widgetmaker.example/";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }
        });

    	return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Back saves and confirms the widget instead of discarding edits. saveSettings calls finish
     * before the event is passed on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		saveSettings();
    	}
    	else if(keyCode == KeyEvent.KEYCODE_HOME)
    	{
    		// A home key event discards edits the same way the Cancel button does.
    		cancelAndResetSettings();
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Confirms the widget with RESULT_OK and its id, persists the edited settings at most once,
     * and closes the screen.
     */
    private void saveSettings()
    {
        Intent resultValue = new Intent();
        // A RESULT_OK result carrying EXTRA_APPWIDGET_ID is what the app widget configuration
        // contract expects before it keeps a newly placed widget.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetInfo().getAppWidgetId());
        setResult(RESULT_OK, resultValue);
        
        // Clearing settings inside the lock means a second save, such as OK followed by back,
        // finds null and skips the save and refresh requests.
        synchronized(this) {
            if(settings != null) {
                // The weather refresh flag below is the XOR of the recorded and the current
                // weather-widget presence, so it is true only when they differ: true ^ false gives
                // true, true ^ true gives false.
                settings.save();
                settings = null;
                // Asks the widgets to redraw with the saved values; the string passed is the
                // stated reason for the refresh.
                MinimalTextWidgetBase.setRefreshNow(getApplicationContext(), true, "Widget settings saved");
                //refresh the weather service when the presence of a weather widget has changed
                WeatherUpdateService.setRefreshNow(getApplicationContext(), WeatherUpdateService.getHasWeatherWidget() ^ WeatherUpdateService.weatherWidgetExists(this));
            }
        }
        
        finish();
    }
    
    /**
     * Closes without calling setResult, so the activity returns the default RESULT_CANCELED. A
     * widget that had no stored settings when loaded has them erased; for an existing widget the
     * edits are dropped from memory and the stored values stay.
     */
    private void cancelAndResetSettings()
    {
        if(settings != null && isNew)
        	settings.erase();
        // Nulling the copy makes the next onStart reload from storage instead of reusing the
        // discarded edits.
        settings = null;
        
        finish();
    }
    
	/**
	 * Reads the widget id from the launch intent and resolves it through WidgetIdHelper. A missing
	 * id defaults to INVALID_APPWIDGET_ID. Any exception, including one from absent extras, is
	 * swallowed and yields null, which onStart treats as a reason to finish.
	 */
	private MinimalTextAppWidgetInfo getAppWidgetInfo() {
        Intent launchIntent = getIntent();
    	Bundle extras = launchIntent.getExtras();
        MinimalTextAppWidgetInfo info = null;
        try
        {
            info = WidgetIdHelper.getWidgetInfo(this, extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
        }
        catch(Exception ex) {}
        
		return info;
	}

	/**
	 * Builds the full preference tree in this order: name, background with a nested shadow screen,
	 * orientation, layout, text styles, content, tap behavior, global settings and save/restore.
	 * No values are set here; bindPreferences fills them once settings is loaded.
	 */
	private PreferenceScreen createPreferenceHierarchy() {
        // Root
		PreferenceScreen root = this.getPreferenceManager().createPreferenceScreen(this);
        
        prefName = new EditTextPreference(this);
        prefName.setTitle(R.string.prefName);
        prefName.setSummary(R.string.prefNameSummary);
        // Non-persistent, so the framework does not store the text itself. The listener copies it
        // into settings, which only saveSettings persists.
        prefName.setPersistent(false);
        root.addPreference(prefName);
        prefName.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning false rejects the edit, so the view keeps its old value once settings
                // has been cleared by save or cancel.
                if(settings == null) {
                    return false;
                }
                settings.setName((String)newValue);
                return true;
            }
        });

        // Background Preferences
        PreferenceCategory catBackground = new PreferenceCategory(this);
        catBackground.setTitle(R.string.prefCatBackground);
        root.addPreference(catBackground);

        prefShowBackground = new CheckBoxPreference(this);
        prefShowBackground.setTitle(R.string.prefShowBackground);
        prefShowBackground.setSummary(R.string.prefShowBackgroundSummary);
        prefShowBackground.setPersistent(false);
        catBackground.addPreference(prefShowBackground);
        prefShowBackground.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null) {
                    return false;
                }
                // Also re-runs updateEnabledStates, since the background color entry is enabled
                // only while the background is shown.
                settings.setShowBackground((Boolean)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        prefBackgroundColor = new ColorPreference(this);
        prefBackgroundColor.setTitle(R.string.prefBackgroundColor);
        prefBackgroundColor.setSummary(R.string.prefBackgroundColorSummary);
        prefBackgroundColor.setPersistent(false);
        catBackground.addPreference(prefBackgroundColor);
        prefBackgroundColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null) {
                    return false;
                }
                settings.setBackgroundColor((TextSettingColorDefinition)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        // Nested screen that shows the shadow checkbox, color, radius and offsets on their own
        // sub-page.
        PreferenceScreen prefScreenShadow = this.getPreferenceManager().createPreferenceScreen(this);
        prefScreenShadow.setTitle(R.string.prefShadow);
        catBackground.addPreference(prefScreenShadow);

        prefShowShadow = new CheckBoxPreference(this);
        prefShowShadow.setTitle(R.string.prefShowShadow);
        prefShowShadow.setSummary(R.string.prefShowShadowSummary);
        prefShowShadow.setPersistent(false);
        prefScreenShadow.addPreference(prefShowShadow);
        prefShowShadow.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null) {
                    return false;
                }
                settings.setShowShadow((Boolean) newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        prefShadowColor = new ColorPreference(this);
        prefShadowColor.setTitle(R.string.prefShadowColor);
        prefShadowColor.setSummary(R.string.prefShadowColorSummary);
        prefShadowColor.setPersistent(false);
        prefScreenShadow.addPreference(prefShadowColor);
        prefShadowColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null) {
                    return false;
                }
                settings.setShadowColor((TextSettingColorDefinition)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        // Built with unit label px and bounds 0 to 20. The two offset entries below use -20 to 20,
        // so the shadow can be shifted either way.
        prefShadowRadius = new IntegerInputPreference(this, "px", 0, 20);
        prefShadowRadius.setTitle(R.string.prefShadowRadius);
        prefShadowRadius.setSummary(R.string.prefShadowRadiusSummary);
        prefShadowRadius.setPersistent(false);
        prefScreenShadow.addPreference(prefShadowRadius);
        prefShadowRadius.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                settings.setShadowRadius((Integer)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        prefShadowDx = new IntegerInputPreference(this, "px", -20, 20);
        prefShadowDx.setTitle(R.string.prefShadowDx);
        prefShadowDx.setSummary(R.string.prefShadowDxSummary);
        prefShadowDx.setPersistent(false);
        prefScreenShadow.addPreference(prefShadowDx);
        prefShadowDx.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                settings.setShadowDx((Integer) newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        prefShadowDy = new IntegerInputPreference(this, "px", -20, 20);
        prefShadowDy.setTitle(R.string.prefShadowDy);
        prefShadowDy.setSummary(R.string.prefShadowDySummary);
        prefShadowDy.setPersistent(false);
        prefScreenShadow.addPreference(prefShadowDy);
        prefShadowDy.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                settings.setShadowDy((Integer) newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        // Orientation Preferences
        PreferenceCategory catOrientation = new PreferenceCategory(this);
        catOrientation.setTitle(R.string.prefCatOrientation);
        root.addPreference(catOrientation);
        
        prefBlockDirection = new ListPreference(this);
        prefBlockDirection.setTitle(R.string.prefBlockDirection);
        prefBlockDirection.setSummary(R.string.prefBlockDirectionSummary);
        prefBlockDirection.setEntries(R.array.directions);
        prefBlockDirection.setEntryValues(R.array.directionsvalues);
        prefBlockDirection.setPersistent(false);
        catOrientation.addPreference(prefBlockDirection);
        prefBlockDirection.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null) {
                    return false;
                }
                // Entry values are strings, so the chosen direction is parsed as an integer angle.
                // bindPreferences writes it back with Integer.toString, so the values array must
                // hold plain integers.
                settings.setRotateAngle(Integer.parseInt((String)newValue));
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });
        
        prefBlockLayoutHor = new ListPreference(this);
        prefBlockLayoutHor.setTitle(R.string.prefBlockLayoutHor);
        prefBlockLayoutHor.setSummary(R.string.prefBlockLayoutHorSummary);
        prefBlockLayoutHor.setEntries(R.array.horizontalorientations);
        prefBlockLayoutHor.setEntryValues(R.array.horizontalorientationsvalues);
        prefBlockLayoutHor.setPersistent(false);
        catOrientation.addPreference(prefBlockLayoutHor);
        prefBlockLayoutHor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null){
                    return false;
                }
                // Stored as the raw entry value. bindPreferences selects it again by position
                // through getBlockLayoutHorizontalIndex, so that index must follow the values
                // array order.
                settings.setBlockLayoutHorizontal((String)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });
        
        prefBlockLayoutVert = new ListPreference(this);
        prefBlockLayoutVert.setTitle(R.string.prefBlockLayoutVert);
        prefBlockLayoutVert.setSummary(R.string.prefBlockLayoutVertSummary);
        prefBlockLayoutVert.setEntries(R.array.verticalorientations);
        prefBlockLayoutVert.setEntryValues(R.array.verticalorientationsvalues);
        prefBlockLayoutVert.setPersistent(false);
        catOrientation.addPreference(prefBlockLayoutVert);
        prefBlockLayoutVert.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null){
                    return false;
                }
                settings.setBlockLayoutVertical((String)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        prefTextLayoutHor = new ListPreference(this);
        prefTextLayoutHor.setTitle(R.string.prefTextLayoutHor);
        prefTextLayoutHor.setSummary(R.string.prefTextLayoutHorSummary);
        prefTextLayoutHor.setEntries(R.array.horizontalorientations);
        prefTextLayoutHor.setEntryValues(R.array.horizontalorientationsvalues);
        prefTextLayoutHor.setPersistent(false);
        catOrientation.addPreference(prefTextLayoutHor);
        prefTextLayoutHor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null) {
                    return false;
                }
                settings.setTextLayoutHorizontal((String)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        // Layout Preferences
        PreferenceCategory catLayout = new PreferenceCategory(this);
        catLayout.setTitle(R.string.prefCatLayout);
        root.addPreference(catLayout);
        
        prefPredefinedLayout = new ListPreference(this);
        prefPredefinedLayout.setTitle(R.string.prefPredefinedLayout);
        prefPredefinedLayout.setSummary(R.string.prefPredefinedLayoutSummary);
        prefPredefinedLayout.setEntries(R.array.predefinedlayouts);
        prefPredefinedLayout.setEntryValues(R.array.predefinedlayoutsvalues);
        prefPredefinedLayout.setPersistent(false);
        catLayout.addPreference(prefPredefinedLayout);
        prefPredefinedLayout.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null){
                    return false;
                }
                // Switching configuration re-runs updateEnabledStates, which enables the custom
                // layout editor only for CUSTOM_CONFIGURATION.
                settings.setPredefinedConfigurationIndex(Integer.parseInt((String)newValue));
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        // Anonymous subclass that opens the row editor dialog on click. The dialog reports edited
        // rows through its listener, which stores them and refreshes the preview and enabled
        // states.
        prefLayout = new Preference(this) {
            @Override
            protected void onClick() {
                super.onClick();
                if(settings != null) {
                    MinimalTextLayoutEditorDialog dlg = new MinimalTextLayoutEditorDialog(this.getContext(), settings, new MinimalTextLayoutEditorDialog.OnTextRowsChangedListener() {
                        @Override
                        public void onTextRowsChanged(List<TextRow> newRows) {
                            // Settings may have been cleared by the time the dialog reports back,
                            // so the rows are applied only while a copy is loaded.
                            if(settings != null) {
                                settings.setTextRows(newRows);
                                updatePreview();
                                updateEnabledStates();
                            }
                        }
                    });
                    dlg.setTitle(R.string.prefCustomLayout);
                    dlg.show();
                }
            }
        };
        prefLayout.setTitle(R.string.prefCustomLayout);
        prefLayout.setSummary(R.string.prefCustomLayoutSummary);
        catLayout.addPreference(prefLayout);

        prefLayoutV2 = new Preference(this) {
            @Override
            protected void onClick() {
                super.onClick();
                if(settings != null) {
                    LayoutEditorDialog dlg = new LayoutEditorDialog(this.getContext());
                    dlg.setTitle(R.string.prefCustomLayout);
                    dlg.show();
                }
            }
        };
        prefLayoutV2.setTitle("Layout V2 Test");
        prefLayoutV2.setSummary("Layout V2 Test");

        // Textstyle Preferences
        PreferenceCategory catTextStyle = new PreferenceCategory(this);
        catTextStyle.setTitle(R.string.prefCatTextStyle);
        root.addPreference(catTextStyle);

        // Normal Text
        prefFontNormal = this.getPreferenceManager().createPreferenceScreen(this);
        // The widget layout adds an image view beside the entry for a sample of the style; the
        // sub-entries themselves are registered in bindPreferences.
        prefFontNormal.setWidgetLayoutResource(R.layout.textnormalview);
        prefFontNormal.setTitle(R.string.prefFontNormal);
        prefFontNormal.setSummary(R.string.prefFontNormalSummary);
        catTextStyle.addPreference(prefFontNormal);

        // Accented Text
        prefFontAccented = this.getPreferenceManager().createPreferenceScreen(this);
        prefFontAccented.setWidgetLayoutResource(R.layout.textaccentedview);
        prefFontAccented.setTitle(R.string.prefFontAccented);
        prefFontAccented.setSummary(R.string.prefFontAccentedSummary);
        catTextStyle.addPreference(prefFontAccented);

        // Non-Accented Text
        prefFontNonAccented = this.getPreferenceManager().createPreferenceScreen(this);
        prefFontNonAccented.setWidgetLayoutResource(R.layout.textnonaccentedview);
        prefFontNonAccented.setTitle(R.string.prefFontNonAccented);
        prefFontNonAccented.setSummary(R.string.prefFontNonAccentedSummary);
        catTextStyle.addPreference(prefFontNonAccented);
        
        // Content Preferences
        PreferenceCategory catContent = new PreferenceCategory(this);
        catContent.setTitle(R.string.prefCatContent);
        root.addPreference(catContent);
        
        prefLanguage = new ImageListPreference(this);
        prefLanguage.setTitle(R.string.prefCatLanguage);
        prefLanguage.setSummary(R.string.prefLanguageSummary);
        prefLanguage.setEntries(R.array.languages);
        prefLanguage.setEntryValues(R.array.languagesvalues);
        // One flag drawable per language value, in the same order as the entries.
        prefLanguage.setImageResources(getLanguageImageResources(this));
        prefLanguage.setPersistent(false);
        catContent.addPreference(prefLanguage);
        prefLanguage.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null){
                    return false;
                }
                settings.setLanguageKey((String)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });

        prefDisableLanguageSpecificTextProcessing = new CheckBoxPreference(this);
        prefDisableLanguageSpecificTextProcessing.setTitle(R.string.prefDisableProcessing);
        prefDisableLanguageSpecificTextProcessing.setSummary(R.string.prefDisableProcessingSummary);
        prefDisableLanguageSpecificTextProcessing.setPersistent(false);
        catContent.addPreference(prefDisableLanguageSpecificTextProcessing);
        prefDisableLanguageSpecificTextProcessing.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null) {
                    return false;
                }
                settings.setDisableLanguageSpecificProcessing((Boolean)newValue);
                updatePreview();
                updateEnabledStates();
                return true;
            }
        });
        
        // Feature-gated: when the time zone feature is available, a real TimeZonePreference edits
        // the setting. Otherwise a plain entry with the same title only shows the availability
        // warning on click.
        if(FeatureManager.getInstance().isFeatureAvailable(this, FeatureManager.Features.TimeZone))
        {
            TimeZonePreference tmpPrefTimeZone = new TimeZonePreference(this);
            prefTimeZone = tmpPrefTimeZone;

            tmpPrefTimeZone.setDefaultString(getResources().getString(R.string.defaultvalue));
            tmpPrefTimeZone.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    settings.setTimeZoneId((String)newValue);
                    updatePreview();
                    updateEnabledStates();
                    return true;
                }
            });
        }
        else
        {
            prefTimeZone = new Preference(this);
            prefTimeZone.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    FeatureManager.getInstance().checkAndWarnFeatureAvailable(MinimalTextPreferences.this, FeatureManager.Features.TimeZone);
                    return true;
                }
            });
        }
        // Title, summary and persistence apply to whichever of the two variants was created.
        prefTimeZone.setTitle(R.string.prefTimeZone);
        prefTimeZone.setSummary(R.string.prefTimeZoneSummary);
        prefTimeZone.setPersistent(false);
        catContent.addPreference(prefTimeZone);

        if(FeatureManager.getInstance().isFeatureAvailable(this, FeatureManager.Features.OClock))
        {
            ListPreference tmpPrefZeroMode = new ListPreference(this);
            prefZeroMode = tmpPrefZeroMode;
            tmpPrefZeroMode.setEntries(R.array.zeromodes);
            tmpPrefZeroMode.setEntryValues(R.array.zeromodesvalues);
            tmpPrefZeroMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if(settings == null) {
                        return false;
                    }
                    // Entry values are numeric codes converted through ZeroMode.fromCode.
                    // bindPreferences writes getCode back, so both directions rely on the same
                    // codes.
                    settings.setZeroMode(ZeroMode.fromCode(Integer.parseInt((String)newValue)));
                    updatePreview();
                    updateEnabledStates();
                    return true;
                }
            });
        }
        else
        {
            prefZeroMode = new Preference(this);
            prefZeroMode.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    FeatureManager.getInstance().checkAndWarnFeatureAvailable(MinimalTextPreferences.this, FeatureManager.Features.OClock);
                    return true;
                }
            });
        }
        prefZeroMode.setTitle(R.string.prefZeroMode);
        prefZeroMode.setSummary(R.string.prefZeroModeSummary);
        prefZeroMode.setPersistent(false);
        catContent.addPreference(prefZeroMode);
        
        // Tap Preferences
        PreferenceCategory catTap = new PreferenceCategory(this);
        catTap.setTitle(R.string.prefCatTap);
        root.addPreference(catTap);

        // Tap options do not change the rendered preview, so these listeners only recompute
        // enabled states.
        prefDisableTap = new CheckBoxPreference(this);
        prefDisableTap.setTitle(R.string.prefDisableTap);
        prefDisableTap.setSummaryOn(R.string.prefDisableTapSummaryOff);
        prefDisableTap.setSummaryOff(R.string.prefDisableTapSummaryOn);
        prefDisableTap.setPersistent(false);
        catTap.addPreference(prefDisableTap);
        prefDisableTap.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null){
                    return false;
                }
                settings.setDisableTap((Boolean)newValue);
                updateEnabledStates();
                return true;
            }
        });

        prefSpeakOnTap = new CheckBoxPreference(this);
        prefSpeakOnTap.setTitle(R.string.prefSpeakOnTap);
        prefSpeakOnTap.setSummaryOn(R.string.prefSpeakOnTapSummaryOn);
        prefSpeakOnTap.setSummaryOff(R.string.prefSpeakOnTapSummaryOff);
        prefSpeakOnTap.setPersistent(false);
        catTap.addPreference(prefSpeakOnTap);
        prefSpeakOnTap.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null){
                    return false;
                }
                settings.setSpeakOnTap((Boolean)newValue);
                updateEnabledStates();
                return true;
            }
        });
        
        prefUseOtherActivity = new CheckBoxPreference(this);
        prefUseOtherActivity.setTitle(R.string.prefUseOtherActivity);
        prefUseOtherActivity.setSummaryOn(R.string.prefUseOtherActivitySummaryOn);
        prefUseOtherActivity.setSummaryOff(R.string.prefUseOtherActivitySummaryOff);
        prefUseOtherActivity.setPersistent(false);
        catTap.addPreference(prefUseOtherActivity);
        prefUseOtherActivity.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if(settings == null){
                    return false;
                }
                settings.setUseOtherActivityOnTap((Boolean)newValue);
                updateEnabledStates();
                return true;
            }
        });
        
        // Launches IntentSelector for a result with labels for its activity and shortcut lists.
        // When the shortcuts feature is unavailable, the not-available text is passed as the
        // shortcut text extra.
        prefStartIntentOnTap = new Preference(this) {
            @Override
            protected void onClick() {
                super.onClick();
                Intent intent = new Intent();
                intent.setClass(
                        MinimalTextPreferences.this,
                        IntentSelector.class);
                if(!FeatureManager.getInstance().isFeatureAvailable(MinimalTextPreferences.this, FeatureManager.Features.Shortcuts))
                {
                    intent.putExtra(IntentSelector.EXTRA_SHORTCUT_TEXT, FeatureManager.getNotAvailableText());
                }
                intent.putExtra(IntentSelector.EXTRA_STRING_ACTIVITIES, getResources().getString(R.string.prefStringActivities));
                intent.putExtra(IntentSelector.EXTRA_STRING_SHORTCUTS, getResources().getString(R.string.prefStringShortcuts));
                // The chosen intent comes back through onActivityResult under
                // REQUEST_SELECT_INTENT.
                startActivityForResult(intent, REQUEST_SELECT_INTENT);
            }
        };
        prefStartIntentOnTap.setTitle(R.string.prefStartIntentOnTap);
        catTap.addPreference(prefStartIntentOnTap);

        PreferenceCategory catGlobal = new PreferenceCategory(this);
        catGlobal.setTitle(R.string.prefGlobalName);
        root.addPreference(catGlobal);

        prefGlobal = new Preference(this);
        prefGlobal.setTitle(R.string.prefGlobalName);
        catGlobal.addPreference(prefGlobal);
        prefGlobal.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent globalSettingsIntent = new Intent(MinimalTextPreferences.this, MinimalTextGlobalSettingsView.class);
                startActivityForResult(globalSettingsIntent, 0);
                return true;
            }
        });

        PreferenceCategory catSaveRestore = new PreferenceCategory(this);
        // The category title joins the save and restore labels with a slash.
        catSaveRestore.setTitle(getResources().getString(R.string.preferencesave) + " / " + getResources().getString(R.string.preferencerestore));
        root.addPreference(catSaveRestore);

        Preference savePreference = new Preference(this);
        savePreference.setTitle(R.string.preferencesave);
        savePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Hands the current in-memory settings to MinimalTextPreferenceManager. Returning
                // false leaves the click unmarked as handled.
                MinimalTextPreferenceManager.saveWidget(MinimalTextPreferences.this, settings);
                return false;
            }
        });
        catSaveRestore.addPreference(savePreference);

        Preference restorePreference = new Preference(this);
        restorePreference.setTitle(R.string.preferencerestore);
        restorePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The callback rebinds all views after a restore, so restored values appear
                // without reopening the screen.
                MinimalTextPreferenceManager.restoreWidget(MinimalTextPreferences.this, settings, new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        bindPreferences();
                        return false;
                    }
                });
                return false;
            }
        });
        catSaveRestore.addPreference(restorePreference);

        return root;
	}

	/**
	 * Maps each language value to a drawable id named lang_ plus the value with hyphens removed
	 * and lower-cased; for example, pt-BR becomes lang_ptbr. getIdentifier yields 0 for a name
	 * with no drawable, so the result always has one entry per language, in entry order.
	 */
	private int[] getLanguageImageResources(Context context) {
        String[] languageIsos = context.getResources().getStringArray(R.array.languagesvalues);
        int[] result = new int[languageIsos.length];
        for(int i = 0; i < languageIsos.length; i++) {
            String normalizedIso = languageIsos[i].replace("-", "").toLowerCase();
            result[i] = context.getResources().getIdentifier("lang_" + normalizedIso, "drawable", "de.sellerix.minimaltext");
        }
        return result;
    }

    /**
     * Handles only a successful intent selection. The returned intent is stored as the tap action,
     * and its description replaces the summary. Other request codes and canceled selections leave
     * settings untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_SELECT_INTENT && resultCode == RESULT_OK) {
        	settings.setStartIntentOnTap(data);

        	prefStartIntentOnTap.setSummary(settings.getStartIntentOnTapDescription());
        }
    }

	/**
	 * Copies every value from settings into its view and registers the three text style editors,
	 * so it needs a loaded settings object. onStart, reset and restore all call it. Programmatic
	 * setters do not invoke change listeners, so binding never writes values back into settings.
	 */
	private void bindPreferences()
	{
        //get global settings
        MinimalTextGlobalSettings gs = MinimalTextGlobalSettings.getInstance(this);

        String sampleText = getResources().getString(R.string.sample);
		//update every field with the settings values
		prefName.setText(settings.getName());
		prefShowBackground.setChecked(settings.getShowBackground());
		prefBackgroundColor.setColor(settings.getBackgroundColor());
		prefBlockDirection.setValue(Integer.toString(settings.getRotateAngle()));
		prefBlockLayoutHor.setValueIndex(settings.getBlockLayoutHorizontalIndex());
		prefBlockLayoutVert.setValueIndex(settings.getBlockLayoutVerticalIndex());
		prefTextLayoutHor.setValueIndex(settings.getTextLayoutHorizontalIndex());
		// The values array is passed in so the stored configuration can be turned into a position
		// within this list.
		prefPredefinedLayout.setValueIndex(settings.getPredefinedConfigurationIndexInValues(getResources().getStringArray(R.array.predefinedlayoutsvalues)));
		// Registers the style's sub-entries under its screen, pairing the widget's own style with
		// the global override and drawing the sample text. The last argument tags which style the
		// handler serves.
		fontUpdateNormal =
        TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                prefFontNormal,
                settings.getTextStyleNormalOriginal(),
                gs.getTextStyleNormalOverride(),
                sampleText,
                "normal");
		fontUpdateAccented =
        TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                prefFontAccented,
                settings.getTextStyleAccentedOriginal(),
                gs.getTextStyleAccentedOverride(),
                sampleText,
                "accented");
		fontUpdateNonAccented =
        TextStyleSettingsPreferenceHelper.registerTextStyleSettings(
                this,
                prefFontNonAccented,
                settings.getTextStyleNonAccentedOriginal(),
                gs.getTextStyleNonAccentedOverride(),
                sampleText,
                "nonAccented");
        prefLanguage.setValue(settings.getLanguageKey());
        prefDisableLanguageSpecificTextProcessing.setChecked(settings.getDisableLanguageSpecificProcessing());
        // Only the real TimeZonePreference can display a value; the warning-only entry used
        // without the feature is skipped.
        if(TimeZonePreference.class.isAssignableFrom(prefTimeZone.getClass()))
        {
            ((TimeZonePreference)prefTimeZone).setTimeZoneId(settings.getTimeZoneId());
        }
		// Likewise, the zero mode value is set only when the entry is the ListPreference built
		// while the feature is available.
		if(ListPreference.class.isAssignableFrom(prefZeroMode.getClass()))
        {
            ((ListPreference)prefZeroMode).setValue(Integer.toString(settings.getZeroMode().getCode()));
        }
		prefDisableTap.setChecked(settings.isDisableTap());
		prefSpeakOnTap.setChecked(settings.isSpeakOnTap());
		prefUseOtherActivity.setChecked(settings.isUseOtherActivityOnTap());
		prefStartIntentOnTap.setSummary(settings.getStartIntentOnTapDescription());
        prefShowShadow.setChecked(settings.getShowShadow());
        prefShadowColor.setColor(settings.getShadowColor());
        prefShadowDx.setInteger(settings.getShadowDx());
        prefShadowDy.setInteger(settings.getShadowDy());
        prefShadowRadius.setInteger(settings.getShadowRadius());

        // One listener serves all three style handlers. It re-renders the preview after a style
        // edit and ignores updates once settings has been cleared.
        FontUpdateHandler.OnFontUpdateListener fontUpdateListener = new FontUpdateHandler.OnFontUpdateListener() {
            @Override
            public void onFontUpdate(Object tag, TextStyleSettings textStyleSettings) {
                if(settings == null){
                    return;
                }

                updatePreview();
                updateEnabledStates();
            }
        };
        fontUpdateAccented.setOnFontUpdateListener(fontUpdateListener);
        fontUpdateNonAccented.setOnFontUpdateListener(fontUpdateListener);
        fontUpdateNormal.setOnFontUpdateListener(fontUpdateListener);

        // Final refresh, so the preview and enabled states match the values just bound.
        updatePreview();
        updateEnabledStates();
	}
}
