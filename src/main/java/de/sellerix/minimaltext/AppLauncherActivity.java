package de.sellerix.minimaltext;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;

/**
 * Invisible activity started by WidgetClickReceiver: it starts the intent the widget's settings
 * hold for a tap, or for a double tap, and closes itself.
 */
public class AppLauncherActivity extends Activity {
    /**
     * Set by WidgetClickReceiver; true selects the double-tap intent.
     */
    public static final String EXTRA_DOUBLE_TAP = "de.sellerix.minimaltext.applaunch.doubletap";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MinimalisticTextInitialization.ensureInitialized(this);
        super.onCreate(savedInstanceState);

        int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        boolean isDoubleTap = getIntent().getBooleanExtra(EXTRA_DOUBLE_TAP, false);

        MinimalTextSettings settings = WidgetIdHelper.getWidgetInfo(this, appWidgetId).getSettings();
        Intent startIntent = null;
        if(settings != null) {
            startIntent = isDoubleTap ? settings.getStartIntentOnDoubleTap() : settings.getStartIntentOnTap();
        }

        // No intent chosen yet: nothing to start.
        if(startIntent != null) {
            Intent launchIntent = new Intent(startIntent);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setSourceBounds(getIntent().getSourceBounds());
            try {
                startActivity(launchIntent);
            } catch(Exception e) {
                // An app that was uninstalled since it was chosen, or a shortcut that is no longer
                // allowed, only gets logged.
                Log.e(this, "Error starting the stored intent", e);
            }
        }

        finish();
    }
}
