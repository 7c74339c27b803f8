/*
 * Shows a scrolling page of HTML text that lists each bundled library with its licence, followed
 * by the shared licence text. onCreate builds the views in code, and getLicenseText assembles the
 * markup from string resources and the component table.
 */
package de.sellerix.minimaltext.uinext;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.minimaltext.R;

/**
 * Lists the libraries the app is built with, each with its licence, as opened from the components
 * entry of the about dialog.
 */
public class LicenseInfoActivity extends Activity {

    /**
     * Name, licence and a short line per library.
     */
    private static final String[][] COMPONENTS = new String[][] {
            { "Android Support Library", "Apache License 2.0", "Fragments, view pager, action bar and notification support for older Android versions. The Android Open Source Project." },
            { "WeatherLib", "Apache License 2.0", "Weather client for OpenWeatherMap and Forecast.io. Francesco Azzola." },
            { "OkHttp", "Apache License 2.0", "HTTP client used by WeatherLib. Square, Inc." },
            { "EventBus", "Apache License 2.0", "Publish/subscribe event bus. greenrobot." },
            { "Picasso", "Apache License 2.0", "Image loading for the widget previews. Square, Inc." },
            { "SunriseSunsetCalculator", "Apache License 2.0", "Sunrise and sunset times for the weather icons. Mike Reedell, LuckyCat Labs." }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.licenseinfo_title);

        // 16 dp converted to pixels for this screen, used as padding on all four sides.
        int padding = UnitCalculations.dipToPx(this, 16);
        TextView tvLicenses = new TextView(this);
        tvLicenses.setPadding(padding, padding, padding, padding);
        // Html.fromHtml turns the tags built in getLicenseText into bold, underline and italic
        // spans.
        tvLicenses.setText(Html.fromHtml(getLicenseText()));

        // The text sits in a ScrollView because the list can be taller than the screen.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(tvLicenses);
        setContentView(scrollView);
    }

    private String getLicenseText() {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.licenseinfo_intro));
        // Every row needs all three entries, name, licence and description, read by index; a blank
        // line separates each library from what comes before it.
        for(String[] component : COMPONENTS) {
            sb.append("<br/><br/>");
            sb.append("<b><u>");
            sb.append(component[0]);
            sb.append("</u></b><br/>");
            sb.append("<i>");
            sb.append(component[1]);
            sb.append("</i><br/>");
            sb.append(component[2]);
        }
        sb.append("<br/><br/>");
        // The licence text resource closes the page after the last library.
        sb.append(getString(R.string.licenseinfo_apache));
        return sb.toString();
    }
}
