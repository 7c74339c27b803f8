/*
 * Keeps a runtime receiver for battery-change broadcasts registered on the application context.
 * Each broadcast becomes a BatteryData that a background thread compares with the last snapshot in
 * StateSettings. When they differ by BatteryData.equals, the new snapshot is saved and a widget
 * refresh is requested. ensureStarted registers the receiver if none exists yet and shutDown
 * unregisters it, while batteryWidgetExists lets callers check whether any widget needs battery
 * updates.
 */
package de.sellerix.minimaltext.data.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.UpdateMode;

import java.util.List;

public class BatteryExtension {
    private BroadcastReceiver onBatteryChanged = null;
    private Context context;

    public BatteryExtension(Context context) {
        // Registration and unregistration both go through this application context, so they always
        // refer to the same one.
        this.context = context.getApplicationContext();
    }

    /**
     * True as soon as any widget's settings list a battery update mode; an empty list gives false.
     */
    public static boolean batteryWidgetExists(List<MinimalTextAppWidgetInfo> infos)
    {
        for(MinimalTextAppWidgetInfo info : infos)
        {
            for(UpdateMode updateMode: info.getSettings().getNeededUpdateModes())
            {
                if (isBatteryUpdateMode(updateMode))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private void createBatteryChangedReceiver() {
        // Drops a previous registration first so only one receiver stays active, and any failure
        // to unregister is ignored.
        if(onBatteryChanged != null) {
            try {
                context.unregisterReceiver(onBatteryChanged);
            } catch (Exception e) { }
        }
        onBatteryChanged = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(this, "Receiving Battery Message: " + intent.getAction());
                // The snapshot is built on the receiving thread, while reading and saving
                // StateSettings happens on a new thread.
                final BatteryData newData = new BatteryData();
                newData.fromBatteryManagerIntent(intent);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StateSettings stateSettings = StateSettings.getInstance(context);
                        // A null last snapshot never counts as equal, so the first broadcast
                        // always saves and refreshes.
                        if(!newData.equals(stateSettings.getLastBatteryData())) {
                            Log.d(this, "Battery level and/or status changed. Updating widget");
                            stateSettings.setLastBatteryData(newData);
                            stateSettings.save();
                            MinimalTextWidgetBase.setRefreshNow(context, "Battery changed");
                        } else {
                            Log.d(this, "No changes in battery level or status. Skipping update");
                        }
                    }
                }).start();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the current state is delivered right after
        // registering.
        context.registerReceiver(onBatteryChanged, filter);
    }

    private void ensureBatteryChangedReceiver()
    {
        // Creates a receiver only when the field is null, so repeated ensureStarted calls register
        // once.
        if(onBatteryChanged == null) {
            createBatteryChangedReceiver();
        }
    }

    private static boolean isBatteryUpdateMode(UpdateMode updateMode)
    {
        return updateMode == UpdateMode.BATTERY_HEALTH
                || updateMode == UpdateMode.BATTERY_LEVEL
                || updateMode == UpdateMode.BATTERY_LEVEL_AND_STATUS
                || updateMode == UpdateMode.BATTERY_PLUGGED
                || updateMode == UpdateMode.BATTERY_STATUS
                || updateMode == UpdateMode.BATTERY_TEMPERATURE
                || updateMode == UpdateMode.BATTERY_VOLTAGE;
    }



    public void ensureStarted()
    {
        Log.d(this, "Ensuring Battery extensions");
        ensureBatteryChangedReceiver();
    }

    @Override
    protected void finalize() throws Throwable {
        shutDown();
        super.finalize();
    }

    /**
     * Unregisters but keeps the reference, and swallows exceptions such as one for an already
     * unregistered receiver.
     */
    public void shutDown()
    {
        if(onBatteryChanged != null)
        {
            Log.d(this, "Shutting down Battery extensions");
        }
        if(onBatteryChanged != null) {
            try {
                context.unregisterReceiver(onBatteryChanged);
            } catch (Exception e) { }
        }
    }
}
