/*
 * Runs one-time process setup and finds, requests or postpones the runtime permissions needed by
 * the calendar, wallpaper and weather code. ensureInitialized sets up logging and the donation
 * manager once, guarded by a static flag. getMissingPermissions gathers the needed permissions
 * from three helpers and keeps the ones not granted. checkPermissionsAndRequestIfNeeded shows a
 * dialog for those unless a saved "show after" time in MinimalTextGlobalSettings is still ahead.
 * The dialog either requests the permissions or moves that time forward and saves it.
 */
package de.sellerix.minimaltext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.calendar.CalendarAccessor;
import de.sellerix.minimaltext.uinext.WallpaperHelper;
import de.sellerix.minimaltext.weather.WeatherUpdateService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public abstract class MinimalisticTextInitialization {

    /**
     * Set to true only at the end of ensureInitialized, so later calls return at once; if setup
     * throws, it stays false and the next call tries again.
     */
    private static boolean _Initialized = false;

    /**
     * Passed along with the permission request so the activity's permission result callback can
     * tell this request apart from others.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Hands the application context to both singletons, so neither keeps a reference to the
     * caller's activity.
     */
    public static void ensureInitialized(Context context) {
        if(_Initialized) {
            return;
        }

        Log.init(context.getApplicationContext());
        Log.setDefaultReportLevel(3);

        DonationManager.getInstance(context.getApplicationContext());

        _Initialized = true;
    }

    /**
     * Keeps the needed permissions whose check is anything but PERMISSION_GRANTED, in the order
     * the helpers listed them; an empty result means there is nothing to ask for.
     */
    public static List<String> getMissingPermissions(Context context) {
        List<String> permissions = getNeededPermissions(context);
        List<String> result = new ArrayList<>();
        for(String permission : permissions) {
            if(ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * Joins the three helpers' arrays without removing duplicates, so a permission that two
     * helpers need appears twice.
     */
    private static List<String> getNeededPermissions(Context context) {
        List<String> result = new ArrayList<>();

        result.addAll(Arrays.asList(CalendarAccessor.getNeededPermissions(context)));
        result.addAll(Arrays.asList(WallpaperHelper.getNeededPermissions(context)));
        result.addAll(Arrays.asList(WeatherUpdateService.getNeededPermissions(context)));

        return result;
    }

    public static void checkPermissionsAndRequestIfNeeded(final Activity activity) {
        final List<String> missingPermissions = getMissingPermissions(activity);
        if(missingPermissions.isEmpty())
            return;

        final MinimalTextGlobalSettings gs = MinimalTextGlobalSettings.getInstance(activity);
        Calendar now = Calendar.getInstance();
        // While the current time is before the saved time, no dialog is shown; the missing
        // permissions are only logged, joined by ", ", so missing A and B log as "A, B".
        if(now.before(gs.getShowPermissionRequestAfter())) {
            StringBuilder missingPermissionsText = new StringBuilder();
            for(String mp : missingPermissions){
                if(missingPermissionsText.length() > 0){
                    missingPermissionsText.append(", ");
                }
                missingPermissionsText.append(mp);
            }
            Log.d("MinimalisticTextInitialization", "Got missing permissions but don't ask currently. Missing: " +
                    missingPermissionsText.toString());
            return;
        }

        // A final alias of now that the anonymous listeners can capture; both buttons change this
        // same Calendar object, which holds the time the dialog was built and not the time of the
        // click.
        final Calendar now_ = now;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Permissions");
        builder.setMessage(getPermissionMessage());
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Requests only the permissions that were missing when the dialog was built.
                activity.requestPermissions(missingPermissions.toArray(new String[]{}), PERMISSION_REQUEST_CODE);
            }
        });
        builder.setNeutralButton("Ask tomorrow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Moves the saved time one day past when the dialog was built: a dialog shown at
                // 10:00 stays quiet until 10:00 the next day.
                now_.add(Calendar.DAY_OF_YEAR, 1);
                gs.setShowPermissionRequestAfter(now_);
                gs.save();
            }
        });
        builder.setNegativeButton("Don't ask again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Keeps month, day and time but sets the year to 2050, which puts the saved time
                // far ahead so the before-check above returns early.
                now_.set(Calendar.YEAR, 2050);
                gs.setShowPermissionRequestAfter(now_);
                gs.save();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Parses the HTML text (italic underlined heading plus line breaks) into styled text, then
     * sets a 15 dip size across its whole length; the true flag of AbsoluteSizeSpan selects dip
     * units over pixels.
     */
    private static CharSequence getPermissionMessage() {
        String message = "<i><u>Permission request</u></i><br/><br/>" +
                "MinimalisticText now applies to the new Play Store standards and asks for permissions it needs." +
                "<br/>" +
                "In order for all features to work Minimalistic Text needs you to grant those features. Do you want to grant them now?";
        CharSequence temp = Html.fromHtml(message, null, null);

        SpannableStringBuilder result = new SpannableStringBuilder(temp);

        result.setSpan(new AbsoluteSizeSpan(15, true), 0, temp.length(), 0);

        return result;
    }
}
