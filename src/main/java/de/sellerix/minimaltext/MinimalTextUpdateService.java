/*
 * Keeps the widgets up to date as a long-running Android service. Each start request carries an
 * action (plain update, forced update, UPDATE_TASKER or stop) and optional forced widget ids.
 * onStart starts or shuts down the volume and battery extensions to match the existing widgets,
 * adds or removes the orientation receiver to match the render mode, and hands the work to
 * WorkerThread.doUpdate. Receivers for screen on/off and, in render mode 2, configuration changes
 * record state in StateSettings on background threads and push new refresh requests through
 * MinimalTextWidgetBase. On Android O and later every entry point first promotes the service to
 * the foreground, because it is started with startForegroundService.
 */
package de.sellerix.minimaltext;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import de.sellerix.common.logging.Log;
import de.sellerix.common.ui.WidgetHelper;
import de.sellerix.minimaltext.calendar.CalendarAccessor;
import de.sellerix.minimaltext.data.battery.BatteryExtension;
import de.sellerix.minimaltext.data.volume.VolumeExtension;
import de.sellerix.minimaltext.fonts.FontManager;
import de.sellerix.minimaltext.icons.IconManager;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.rendering.WorkerThread;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MinimalTextUpdateService extends Service {
    public static final int HEIGHT_LIMIT_DIP = 600;

    public static final String UPDATE_TASKER = "updatetasker";
    public static final String UPDATE = "update";
    public static final String FORCE_UPDATE = "forceupdate";
    public static final String REQUEST_STOP = "requestStop";
    public static final String EXTRA_UPDATE_REASON = "updatereason";
    public static final String EXTRA_FORCED_WIDGETIDS = "forcedwidgetids";

    private static ReentrantLock updateLock = new ReentrantLock();
    /**
     * The same id names the channel being created and the channel the foreground notification is
     * built for, so the two must stay equal.
     */
    private static String NOTIFICATION_CHANNEL_ID = "MinimalisticText";

    /**
     * Receivers are kept in fields so they can be unregistered before re-registering and on
     * destroy; null means never registered here.
     */
    private BroadcastReceiver onBatteryChanged = null;
    private BroadcastReceiver onScreenOnOff = null;
    private BroadcastReceiver onConfigurationChange = null;

    /**
     * Calendar access and both extensions are created in onCreate and used until onDestroy;
     * onStart and deRegisterReceiver rely on them being set.
     */
    private CalendarAccessor calendarAccessor = null;
    private VolumeExtension volumeExtension;
    private BatteryExtension batteryExtension;

    /**
     * Registers a configuration-change receiver, first unregistering any earlier one so that at
     * most one instance from this field stays registered.
     */
    private void createConfigurationChangeReceiver() {
        if(onConfigurationChange != null) {
            try {
                unregisterReceiver(onConfigurationChange);
            }
            catch(Exception ex) {
                /* make sure that multiple registrations don't crash the process */
            }
        }
        onConfigurationChange = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // The work runs on a new thread because StateSettings is read and saved there; the
                // receiver's context is captured as final for that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StateSettings stateSettings = StateSettings.getInstance(getApplicationContext());

                        Boolean isPortrait = WidgetHelper.isCurrentlyPortrait(context);
                        // A forced refresh happens only while the screen is on and the orientation
                        // differs from the stored one. The new orientation is saved first, so
                        // repeated broadcasts for the same orientation cause no further refresh.
                        if(stateSettings.isScreenOn() && stateSettings.hasBeenPortrait() != isPortrait) {
                            stateSettings.setHasBeenPortrait(isPortrait);
                            stateSettings.save();
                            MinimalTextWidgetBase.setRefreshNow(context, true, "Config change");
                        }
                    }
                }).start();
            }
        };
        IntentFilter onConfigurationChangeFilter = new IntentFilter();
        onConfigurationChangeFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(onConfigurationChange, onConfigurationChangeFilter);
    }

    @RequiresApi(26)
    private String createNotificationChannel(String channelId, String channelName){
        NotificationChannel chan = ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(channelId);
        if(chan != null) {
            return(chan.getId());
        } else {
            chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(chan);
            return channelId;
        }
    }

    /**
     * Registers the screen on/off receiver, replacing any earlier one. Before any broadcast
     * arrives, it stores the screen state as on.
     */
    private void createScreenOnOffReceiver() {
        if(onScreenOnOff != null) {
            try {
                unregisterReceiver(onScreenOnOff);
            }
            catch(Exception ex) {
                /* make sure that multiple registrations don't crash the process */
            }
        }
        StateSettings stateSettings = StateSettings.getInstance(getApplicationContext());
        stateSettings.setScreenOn(true); //default is on
        stateSettings.save();

        onScreenOnOff = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                Log.d(this, "Receiving Screen On/Off Message: " + intent.getAction());
                // The action is read before the thread starts; only ACTION_SCREEN_ON counts as on,
                // so ACTION_SCREEN_OFF stores false.
                final boolean isScreenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StateSettings stateSettings = StateSettings.getInstance(context);
                        stateSettings.setScreenOn(isScreenOn);
                        stateSettings.save();

                        // Only turning the screen on triggers a refresh. Turning it off just
                        // stores the state, which the configuration receiver checks before it
                        // refreshes.
                        if (stateSettings.isScreenOn()) {
                            MinimalTextWidgetBase.setRefreshNow(context, "Screen state changed");
                        }
                    }
                }).start();
            }
        };
        IntentFilter onScreenOnOffFilter = new IntentFilter();
        onScreenOnOffFilter.addAction(Intent.ACTION_SCREEN_ON);
        onScreenOnOffFilter.addAction(Intent.ACTION_SCREEN_OFF);

        registerReceiver(onScreenOnOff, onScreenOnOffFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        ensureStartForeground();
        MinimalisticTextInitialization.ensureInitialized(this);
        super.onCreate();

        createScreenOnOffReceiver();

        calendarAccessor = CalendarAccessor.getInstance(this, new Handler());
        calendarAccessor.ensureListening(false);

        volumeExtension = new VolumeExtension(this);
        batteryExtension = new BatteryExtension(this);

        IconManager.ensureFontFiles(this);

        Log.d(this, "UpdateService created");
    }

    /**
     * Unregisters each receiver that was set, each in its own try block so one failure does not
     * skip the rest, then shuts down both extensions. The fields are not reset to null.
     */
    private void deRegisterReceiver() {
        if(onBatteryChanged != null) {
            try {
                unregisterReceiver(onBatteryChanged);
            }
            catch(Exception ex) {
                /* make sure that multiple unregistrations don't crash the process */
            }
        }
        if(onScreenOnOff != null) {
            try {
                unregisterReceiver(onScreenOnOff);
            }
            catch(Exception ex) {
                /* make sure that multiple unregistrations don't crash the process */
            }
        }

        if(onConfigurationChange != null) {
            try {
                unregisterReceiver(onConfigurationChange);
            }
            catch(Exception ex) {
                /* make sure that multiple unregistrations don't crash the process */
            }
        }

        volumeExtension.shutDown();
        batteryExtension.shutDown();
    }

    @Override
    public void onDestroy() {
        // Calendar listening stops only after the receivers are gone, so no receiver can push a
        // refresh against a stopped accessor afterwards.
        super.onDestroy();
        deRegisterReceiver();
        calendarAccessor.stopListening();
    }

    /**
     * Keeps the configuration receiver registered exactly while the global render mode is 2.
     * Leaving mode 2 unregisters it, clears the field and resets the stored orientation to null.
     */
    private void ensureConfigurationChangeReceiver(Context context) {
        MinimalTextGlobalSettings globalSettings = MinimalTextGlobalSettings.getInstance(context);

        // render mode 2 needs to follow orientation changes
        if(onConfigurationChange != null && (globalSettings.getRenderMode() != 2)) {
            try {
                unregisterReceiver(onConfigurationChange);
            }
            catch(Exception ex) {
                /* make sure that multiple registrations don't crash the process */
            }
            onConfigurationChange = null;
            StateSettings stateSettings = StateSettings.getInstance(getApplicationContext());
            stateSettings.setHasBeenPortrait(null);
            stateSettings.save();
        }
        else if(onConfigurationChange == null && (globalSettings.getRenderMode() == 2)) {
            createConfigurationChangeReceiver();
        }
    }

    /**
     * Starts each extension only while at least one known widget needs it and shuts it down
     * otherwise. Because this runs on every start request, added or removed widgets are picked up
     * with the next update.
     */
    private void ensureExtensions() {
        Context context = getApplicationContext();
        List<MinimalTextAppWidgetInfo> widgetInfos = WidgetIdHelper.getPreparedKnownAppWidgetInstances(context);
        if(VolumeExtension.volumeWidgetExists(widgetInfos)) {
            volumeExtension.ensureStarted();
        }
        else {
            volumeExtension.shutDown();
        }

        if(BatteryExtension.batteryWidgetExists(widgetInfos)) {
            batteryExtension.ensureStarted();
        }
        else {
            batteryExtension.shutDown();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        ensureStartForeground();
        // A null intent, as delivered when a sticky service is restarted by the system, does
        // nothing beyond the foreground promotion.
        if(intent == null) {
            return;
        }
        FontManager.ensureFontFiles(this);
        String action = intent.getAction();
        // Actions match by exact string; an intent with no action, or with UPDATE, counts as a
        // plain update.
        boolean isForceUpdate = FORCE_UPDATE.equals(action);
        boolean isUpdateTaskerRequest = UPDATE_TASKER.equals(action);
        boolean isRequestStop = REQUEST_STOP.equals(action);
        Log.d(this, "onStart:" + action);
        // An empty array means no forced widgets when the extra is absent.
        int[] forcedWidgetIds = new int[0];

        if(intent.getExtras() != null && intent.getExtras().containsKey(EXTRA_FORCED_WIDGETIDS)) {
            forcedWidgetIds = intent.getExtras().getIntArray(EXTRA_FORCED_WIDGETIDS);
        }

        ensureExtensions();

        ensureConfigurationChangeReceiver(getApplicationContext());

        // A stop request skips the update, and the service stops itself after super.onStart.
        // Otherwise doUpdate gets the main looper's thread and the shared calendar accessor.
        if(!isRequestStop) {
            WorkerThread.doUpdate(isForceUpdate, isUpdateTaskerRequest, forcedWidgetIds, getApplicationContext().getMainLooper().getThread(), this, calendarAccessor);
        }

        super.onStart(intent, startId);
        if(isRequestStop) {
            Log.d(this, "stopping Service...");
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Promotion runs here too, and the default implementation then calls onStart, which
        // promotes again. Repeated startForeground calls with id 1 just reuse the same
        // notification.
        ensureStartForeground();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * On O and later, ensures the channel exists and posts an ongoing, minimum-priority service
     * notification under id 1 as the foreground notification. Earlier versions skip this entirely.
     */
    private void ensureStartForeground(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(this, "Creating Service notification");
            createNotificationChannel(NOTIFICATION_CHANNEL_ID, "Minimalistic Text Update Service");

            Notification notification =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setOngoing(true)
                            .setPriority(NotificationCompat.PRIORITY_MIN)
                            .setCategory(Notification.CATEGORY_SERVICE)
                            .build();

            Log.d("MinimalisticText_FOREGROUNDWATCH", "startForeground()");
            startForeground(1, notification);
        }

    }
}
