package de.sellerix.minimaltext;

import android.content.Context;
import android.widget.Toast;

/**
 * Decides which features a user may use. Every feature in Features is a pro feature, available
 * only when the donation was bought.
 */
public class FeatureManager {
    private static final String NOT_AVAILABLE_TEXT = "This feature is only available in the pro version. Donate to unlock all features.";

    private static FeatureManager instance = new FeatureManager();

    public enum Features {
        BatteryIcon,
        WeatherIcons,
        WeatherDays,
        TimeZone,
        OClock,
        Shortcuts
    }

    private FeatureManager() {
    }

    public static FeatureManager getInstance() {
        return instance;
    }

    public static String getNotAvailableText() {
        return NOT_AVAILABLE_TEXT;
    }

    public boolean isDonated(Context context) {
        return DonationManager.getInstance(context.getApplicationContext()).isDonated();
    }

    public boolean isFeatureAvailable(Context context, Features feature) {
        return isDonated(context);
    }

    /**
     * Shows the not-available warning when the feature is not available, and returns whether it
     * is.
     */
    public boolean checkAndWarnFeatureAvailable(Context context, Features feature) {
        boolean available = isFeatureAvailable(context, feature);
        if (!available) {
            warnFeatureNotAvailable(context);
        }
        return available;
    }

    public void warnFeatureNotAvailable(Context context) {
        Toast.makeText(context, getNotAvailableText(), Toast.LENGTH_LONG).show();
    }
}
