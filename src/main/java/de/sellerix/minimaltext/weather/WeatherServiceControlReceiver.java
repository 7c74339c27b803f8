/*
 * Handles system broadcasts about background-data settings and connectivity changes. When a
 * weather widget exists, it asks the update service for a refresh with the flag set to false; any
 * other action is ignored.
 */
package de.sellerix.minimaltext.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.sellerix.minimaltext.MinimalisticTextInitialization;

public class WeatherServiceControlReceiver extends BroadcastReceiver {
    private void startService(Context context)
    {
        MinimalisticTextInitialization.ensureInitialized(context);
        boolean hasWeatherWidget = WeatherUpdateService.getHasWeatherWidget();
        // Without a weather widget the broadcast is dropped and no refresh is requested.
        if(hasWeatherWidget) {
            WeatherUpdateService.setRefreshNow(context, false);
        }
    }
    @Override
    public void onReceive(Context context, Intent intent)
    {
        MinimalisticTextInitialization.ensureInitialized(context);

        // Action strings are compared literally. The two checks are independent, but an intent
        // carries a single action, so at most one of them fires.
        if("android.net.conn.BACKGROUND_DATA_SETTING_CHANGED".equals(intent.getAction())) {
            startService(context);
        }
        if("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            startService(context);
        }
    }
}
