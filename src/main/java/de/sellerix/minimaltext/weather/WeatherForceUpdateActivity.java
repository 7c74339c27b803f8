/*
 * An activity with no visible screen that requests an immediate weather refresh. It initializes
 * the app, asks the update service to refresh with the flag set to true, shows a short toast
 * confirming the request, and finishes at once.
 */
package de.sellerix.minimaltext.weather;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.R;

public class WeatherForceUpdateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs before anything else here, so the app is initialized before the update service is
        // called.
        MinimalisticTextInitialization.ensureInitialized(this);
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        // An empty, hidden layout gives the activity a content view without showing anything
        // before finish.
        layout.setVisibility(View.GONE);
        setContentView(layout);
        WeatherUpdateService.setRefreshNow(this, true);

        Toast.makeText(this, getResources().getString(R.string.weatherupdaterequeststarted), Toast.LENGTH_SHORT).show();
        finish();
    }
}
