package de.sellerix.minimaltext.ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.uinext.ExportImportHelper;
import de.sellerix.minimaltext.uinext.MinimalTextMainActivity;

/**
 * Invisible trampoline activity that forwards to MinimalTextMainActivity and closes itself as soon
 * as that activity returns.
 */
public class MinimalTextPreferenceManager extends Activity {

    public static final int FORWARD_CODE = 1000;

    /** Exports the widget's settings to a *.mtpref file (see ExportImportHelper). */
    public static void saveWidget(Activity activity, MinimalTextSettings settings) {
        ExportImportHelper.saveWidget(activity, settings);
    }

    /** Imports a *.mtpref file into the widget's settings (see ExportImportHelper). */
    public static void restoreWidget(Activity activity, MinimalTextSettings settings, Preference.OnPreferenceChangeListener resultListener) {
        ExportImportHelper.restoreWidget(activity, settings, resultListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on any result code, so cancelling the main screen also closes this activity.
        if(requestCode == FORWARD_CODE) {
            // A configure request is answered with OK and its widget id, so the home screen keeps the widget.
            if(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(getIntent().getAction())) {
                setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)));
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission check runs before super.onCreate.
        MinimalisticTextInitialization.checkPermissionsAndRequestIfNeeded(this);
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setVisibility(LinearLayout.GONE);
        setContentView(layout);

        Intent mainIntent = new Intent(this, MinimalTextMainActivity.class);
        // The widget id is forwarded only for the widget configure action.
        if(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(getIntent().getAction())) {
            int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // The extra defaults to INVALID_APPWIDGET_ID (0) when it is missing, and ids of 0 or
            // below are not forwarded.
            if (appWidgetId > 0) {
                mainIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            }
        }
        startActivityForResult(mainIntent, FORWARD_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Repeats the permission check only after the request with PERMISSION_REQUEST_CODE completes.
        if(requestCode == MinimalisticTextInitialization.PERMISSION_REQUEST_CODE) {
            MinimalisticTextInitialization.checkPermissionsAndRequestIfNeeded(this);
        }
    }
}
