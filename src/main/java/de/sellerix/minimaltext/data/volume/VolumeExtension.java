/*
 * Watches for audio changes and asks the widgets to refresh when the volume state really differs
 * from the last one seen. ensureStarted registers a ringer-mode broadcast receiver and an observer
 * on the system settings provider. Both callbacks run updateIfNeccessary, which takes a new
 * VolumeData snapshot, compares it with the stored one and triggers a refresh only when they
 * differ. shutDown unregisters both listeners, and finalize calls it when the object is collected.
 */
package de.sellerix.minimaltext.data.volume;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.UpdateMode;

import java.util.List;

public class VolumeExtension {

    private Context context;
    private ContentObserver settingsContentObserver = null;
    private BroadcastReceiver onRingerModeChanged = null;
    /**
     * Last snapshot that triggered a refresh; it is null until the first callback, so the first
     * event always refreshes.
     */
    private VolumeData lastVolumeData = null;

    public VolumeExtension(Context ctx) {
        // Keeps the application context so the registrations are not tied to the lifetime of the
        // component that created this object.
        context = ctx.getApplicationContext();
    }

    private void createRingerModeReceiver() {
        // Drops a previously registered receiver first so two receivers never both fire; an
        // unregister failure, such as for a receiver already removed, is ignored.
        if(null != onRingerModeChanged) {
            try {
                context.unregisterReceiver(onRingerModeChanged);
            }
            catch(Exception ex) { }
        }
        onRingerModeChanged = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Defaults to -1 when the extra is missing, which is logged as Unknown; the mode
                // is only logged, since the actual state is read again from AudioManager.
                int extra = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1);
                String extraStr = extra == AudioManager.RINGER_MODE_VIBRATE ? "Vibrate" :
                        extra == AudioManager.RINGER_MODE_SILENT ? "Silent" :
                            extra == AudioManager.RINGER_MODE_NORMAL ? "Normal" : "Unknown";
                Log.d(this, "Ringer Mode change detected. New Mode: " + extraStr);

                updateIfNeccessary();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);

        context.registerReceiver(onRingerModeChanged, filter);
    }

    @SuppressLint("NewApi")
    private void createSettingsContentObserver() {
        if(null != settingsContentObserver) {
            try
            {
                context.getContentResolver().unregisterContentObserver(settingsContentObserver);
            }
            catch(Exception ex) {}
        }

        // volume changes are written to the system settings, so watch those
        settingsContentObserver = new ContentObserver(new Handler()) {

            @Override
            public boolean deliverSelfNotifications() {
                return super.deliverSelfNotifications();
            }

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                Log.d(this, "Settings change detected");

                updateIfNeccessary();
            }
        };
        Uri systemSettingsContentUri = android.provider.Settings.System.CONTENT_URI;
        // Passing true also reports changes to any URI below the system settings root. The
        // observer's Handler binds to the calling thread's Looper, so registration must happen on
        // a thread that has one, and onChange runs there.
        context.getContentResolver().registerContentObserver(systemSettingsContentUri, true, settingsContentObserver);
    }

    private void ensureRingerModeReceiver() {
        if(onRingerModeChanged == null) {
            createRingerModeReceiver();
        }
    }

    private void ensureSettingsContentObserver() {
        if(settingsContentObserver == null) {
            createSettingsContentObserver();
        }
    }

    /**
     * Shared by both callbacks; a settings change unrelated to audio gives an equal snapshot and
     * no refresh, while a change in ringer mode or any stream level or maximum does refresh.
     */
    private void updateIfNeccessary() {
        VolumeData curData =
                VolumeData.fromAudioManager((AudioManager)context.getSystemService(
                        Context.AUDIO_SERVICE));

        if(!curData.equals(lastVolumeData)) {
            lastVolumeData = curData;
            MinimalTextWidgetBase.setRefreshNow(context, "Volume parameter changed");
        }
    }

    /**
     * Returns true as soon as one widget's settings list VOLUME_DATA among its needed update
     * modes; widgets without settings are skipped, and an empty list gives false.
     */
    public static boolean volumeWidgetExists(List<MinimalTextAppWidgetInfo> widgetInfos){
        for(MinimalTextAppWidgetInfo widgetInfo : widgetInfos) {
            MinimalTextSettings settings = widgetInfo.getSettings();
            if (settings != null && settings.getNeededUpdateModes().contains(UpdateMode.VOLUME_DATA)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each listener is created only while its field is still null, so repeated calls do not
     * register duplicates.
     */
    public void ensureStarted() {
        Log.d(this, "Ensuring Volume extensions");
        ensureRingerModeReceiver();
        ensureSettingsContentObserver();
    }

    @Override
    protected void finalize() throws Throwable {
        shutDown();
        super.finalize();
    }

    public void shutDown() {
        // Unregister failures are swallowed so that one failing call does not stop the other.
        if(settingsContentObserver != null || onRingerModeChanged != null) {
            Log.d(this, "Shutting down Volume extensions");

            if(null != settingsContentObserver) {
                try {
                    context.getContentResolver().unregisterContentObserver(settingsContentObserver);
                }
                catch(Exception ex) {};
            }
            if(null != onRingerModeChanged){
                try {
                    context.unregisterReceiver(onRingerModeChanged);
                }
                catch(Exception ex) { };
            }
        }
    }
}
