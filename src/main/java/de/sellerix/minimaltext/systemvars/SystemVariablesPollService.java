/*
 * Periodically samples CPU, memory, storage, Wi-Fi and traffic counters, stores them through
 * SystemVarPersistence and then asks the widgets to redraw. Every start request, whether from the
 * alarm's pending intent or elsewhere, goes to doUpdateAsync, which runs doUpdate on an AsyncTask.
 * doUpdate either reschedules the alarm when the stored update is younger than the configured
 * interval, or reads everything, saves it, sets the next alarm and triggers a widget refresh. A
 * connectivity receiver registered in onCreate forces an update when the Wi-Fi state in a
 * broadcast differs from the stored one. currentUpdateTask is the shared state that decides
 * whether a new request replaces the running task.
 */
package de.sellerix.minimaltext.systemvars;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemVariablesPollService extends Service {
    private BroadcastReceiver onConnectionChanged;

    private UpdateTask currentUpdateTask = null;

    /**
     * Matches names made of two groups of four letters or digits joined by a hyphen, such as
     * "1A2B-3C4D"; it is applied to the last path component of each mount point.
     */
    private static final Pattern SDCARD_MOUNT_PATTERN = Pattern.compile("^[0-9a-zA-Z]{4}-[0-9a-zA-Z]{4}$");

    /**
     * Next trigger on the elapsed-realtime clock; for example, a 300 second interval gives now
     * plus 300000 ms.
     */
    private long calulateNextUpdate() {
        return SystemClock.elapsedRealtime() + (getUpdateIntervalInSeconds(this) * 1000);
    }

    /**
     * Cancels only alarms whose pending intent was built from the same action string, because
     * makeControlPendingIntent derives both the action and the data URI from it.
     */
    public static void clearAlarms(Context context, String action) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(makeControlPendingIntent(context, action));
    }

    private void createOnConnectionChangedReceiver() {
        onConnectionChanged = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // Only Wi-Fi broadcasts are handled; other network types never trigger an update
                // here.
                if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                    SystemVarPersistence persistence = new SystemVarPersistence(SystemVariablesPollService.this);
                    // Forces an update when nothing is stored yet or the stored state contradicts
                    // the broadcast; for example, stored isConnected true with noConnectivity true
                    // are equal, so the device has just lost Wi-Fi.
                    if(persistence.getWirelessInfo() == null || persistence.getWirelessInfo().isConnected() == noConnectivity) {
                        doUpdateAsync(true);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(onConnectionChanged, filter);
    }

    private void createReceiver() {
        // Deregistering first keeps repeated calls from leaving two receivers registered.
        deregisterReceiver();
        createOnConnectionChangedReceiver();
    }
    private void deregisterReceiver() {
        // The null check keeps unregisterReceiver from being called for a receiver that is already
        // gone, which would throw IllegalArgumentException.
        if (onConnectionChanged != null) {
            unregisterReceiver(onConnectionChanged);
            onConnectionChanged = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deregisterReceiver();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Alarm-driven starts are not forced, so doUpdate applies its interval check and may only
        // reschedule.
        doUpdateAsync(false);
    }

    private void doUpdate(boolean force) {
        SystemVarPersistence persistence = new SystemVarPersistence(this);

        // Without force, a stored timestamp younger than the interval means the service only
        // re-arms the alarm for the remaining time and reads nothing.
        if(!force && persistence.getSystemVarUpdate() != null) {
            long nextUpdate = persistence.getSystemVarUpdate().getTimeInMillis() + (getUpdateIntervalInSeconds(this) * 1000);
            Calendar nowCal = Calendar.getInstance();
            long now = nowCal.getTimeInMillis();
            if(now < nextUpdate) {
                // Converts the remaining wall-clock time into the elapsed-realtime base; for
                // example, last update 10:00:00, a 600 second interval and now 10:04:00 give an
                // alarm 360000 ms from now.
                setAlarm(this, SystemClock.elapsedRealtime() + (nextUpdate - now));
                return;
            }
        }

        // The CPU and memory readers return null when reading fails, so the persisted values may
        // be null.
        persistence.setCpuInfo(readCPUVariables());
        persistence.setMemoryInfo(readMemoryVariables());
        persistence.setExternalStorageInfo(readExternalStorageVariables());
        persistence.setInternalStorageInfo(readInternalStorageVariables());
        persistence.setWirelessInfo(readWirelessInfo());
        persistence.setSystemVarUpdate(Calendar.getInstance());
        persistence.setDataInfo(readDataInfo());

        persistence.save();

        // The next alarm is scheduled after a completed update, which keeps the polling chain
        // going. The widget refresh comes after save so widgets read the new values.
        setNextRefresh();

        MinimalTextWidgetBase.setRefreshNow(this, "System vars updated");
    }

    private void doUpdateAsync(boolean forceUpdate) {
        if(currentUpdateTask != null) {
            // A finished task is always replaced, and a forced request replaces a running unforced
            // one; for example, a forced request arriving while another forced task runs is
            // dropped.
            if(currentUpdateTask.isFinished() || (forceUpdate && !currentUpdateTask.isForce()))
            {
                // cancel(true) only asks the AsyncTask to stop; the new task is started
                // regardless.
                currentUpdateTask.cancel(true);
                currentUpdateTask = null;
            } else {
                //a task is still running and this request doesn't need to replace it
                return;
            }
        }
        // The weak reference keeps the task from holding the service alive; if the service is
        // collected, doInBackground skips the update.
        currentUpdateTask = new UpdateTask(new WeakReference<SystemVariablesPollService>(this), forceUpdate);
        currentUpdateTask.execute();
    }

    /**
     * Runs the shell "mount" command and collects each mount directory; lines that do not match
     * OLD_MOUNT_PATTERN are skipped, and any exception is logged and the points read so far are
     * returned.
     */
    private List<String> getMountingPointsOLD() {
        ArrayList<String> result = new ArrayList<String>();
        try {
            Process process = Runtime.getRuntime().exec("mount");
            BufferedReader bis = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while((line = bis.readLine()) != null)
            {
                Matcher m = OLD_MOUNT_PATTERN.matcher(line);
                if(m.matches()) {
                    result.add(m.group(1));
                }
            }
            bis.close();
            process.waitFor();
        } catch(Exception e)
        {
           Log.d(this, "Error while retrieving mounting points", e);
        }
        return result;
    }

    /**
     * Group 1 captures the token after "on"; for example, "/dev/block/vold/179:1 on
     * /storage/sdcard1 type vfat rw" yields "/storage/sdcard1".
     */
    private Pattern OLD_MOUNT_PATTERN = Pattern.compile("^\\s*[^\\s]+\\s+on\\s+([^\\s]+)\\s+type.*$");

    private int getUpdateIntervalInSeconds(Context context) {
        return MinimalTextGlobalSettings.getInstance(context).getSystemVarsUpdateIntervalInSeconds();
    }

    /**
     * PendingIntents match on action and data, so each uniqueID maps to one pending intent, which
     * FLAG_UPDATE_CURRENT reuses and updates.
     */
    private static PendingIntent makeControlPendingIntent(Context context, String uniqueID) {
        Intent activateIntent = new Intent(context, SystemVariablesPollService.class);
        activateIntent.setAction(uniqueID);
        activateIntent.setData(makeIntentUri(uniqueID));
        return PendingIntent.getService(context, 0, activateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Uri makeIntentUri(String ref) {
        return Uri.withAppendedPath(Uri.parse("minimaltextwidget://widget/id/"), ref);
    }

    private CPUInfo readCPUVariables() {
        CPUInfo result = null;
        try {
            result = SystemInfo.readCpuInfo();
        } catch(IOException ioex)
        {
            Log.e(this, "Error while retrieving CPU variables", ioex);
        }

        return result;
    }

    private DataInfo readDataInfo() {
        // TrafficStats exists from API level 8 on; older devices get a default DataInfo.
        if (android.os.Build.VERSION.SDK_INT < 8) {
            return new DataInfo();
        } else {
            return new DataInfo(TrafficStats.getTotalRxBytes(),
                    TrafficStats.getTotalTxBytes(),
                    TrafficStats.getMobileRxBytes(),
                    TrafficStats.getMobileTxBytes(),
                    TrafficStats.getTotalRxPackets(),
                    TrafficStats.getTotalTxPackets(),
                    TrafficStats.getMobileRxPackets(),
                    TrafficStats.getMobileTxPackets());
        }
    }

    /**
     * Finds a second storage card by merging the known mount points with those from the mount
     * output and checking fixed paths in priority order. If none is present, it probes paths until
     * one reports a nonzero size, and as a last step scans mount points named like XXXX-XXXX.
     */
    private StorageInfo readExternalStorageVariables() {
        Log.d(this, "reading external storage variables");
        StorageInfo result = null;

        /*
          NOTE: "external SD card" in the following section means a second
          storage card, not the storage returned by "Environment.getExternal...".
         */
        HashSet<String> fileSystemMountPoints = SystemInfo.getKnownFileSystemMountingPoints();
        for(String mountingPoint : getMountingPointsOLD()) {
            if(!fileSystemMountPoints.contains(mountingPoint)) {
                fileSystemMountPoints.add(mountingPoint);
            }
        }
        // The first listed path that is present wins, even if it then reports a size of zero.
        if(fileSystemMountPoints.contains("/mnt/emmc")) {
            result = SystemInfo.readStorageInfo("/mnt/emmc/");
        }
        else if(fileSystemMountPoints.contains("/storage/extSdCard")) {
            result = SystemInfo.readStorageInfo("/storage/extSdCard");
        }
        else if(fileSystemMountPoints.contains("/storage/sdcard1")) {
            result = SystemInfo.readStorageInfo("/storage/sdcard1");
        }
        else if(fileSystemMountPoints.contains("/mnt/sdcard/_ExternalSD")) {
            result = SystemInfo.readStorageInfo("/mnt/sdcard/_ExternalSD");
        }
        else if(fileSystemMountPoints.contains("/storage/external_SD")) {
            result = SystemInfo.readStorageInfo("/storage/external_SD");
        }
        else
        {
            //try typical mount points
            result = SystemInfo.readStorageInfo(Environment.getExternalStorageDirectory().getPath() + "/external_sd/");
            // A total of zero MB counts as no card, so the next candidate path is read.
            if(result.getTotalMb() == 0) {
                result = SystemInfo.readStorageInfo(Environment.getExternalStorageDirectory().getPath() + "/sd/");
            }
            if(result.getTotalMb() == 0) {
                result = SystemInfo.readStorageInfo(Environment.getExternalStorageDirectory().getPath() + "/tflash/");
            }
            if(result.getTotalMb() == 0) {
                result = SystemInfo.readStorageInfo("/storage/sdcard1/");
            }
            if(result.getTotalMb() == 0) {
                result = SystemInfo.readStorageInfo("/storage/extSdCard/");
            }
            if(result.getTotalMb() == 0) {
                result = SystemInfo.readStorageInfo("/storage/ext_sd");
            }
            if(result.getTotalMb() == 0) {
                result = SystemInfo.readStorageInfo("/mnt/sdcard/_ExternalSD");
            }
            if(result.getTotalMb() == 0) {
                result = SystemInfo.readStorageInfo("/storage/external_SD");
            }

            if(result .getTotalMb() == 0) {
                //look for mount points named like XXXX-XXXX
                Log.d(this, "Looking for numeric mounting points");
                // HashSet order is unspecified, so with several matching mount points the one
                // chosen can vary; if none reports a size, the last one read is returned.
                for(String mountPoint : fileSystemMountPoints) {
                    File f = new File(mountPoint);
                    Matcher m = SDCARD_MOUNT_PATTERN.matcher(f.getName());
                    Log.d(this, String.format("Checking %s (%s)", mountPoint, f.getName()));
                    if(m.matches()) {
                        Log.d(this, "matches");
                        result = SystemInfo.readStorageInfo(mountPoint);
                        if(result.getTotalMb() != 0)
                        {
                            break;
                        }
                    } else {
                        Log.d(this, "doesn't match");
                    }
                }
            }
        }

        return result;
    }

    private StorageInfo readInternalStorageVariables() {
        // "Internal" here is the primary shared storage that
        // Environment.getExternalStorageDirectory returns.
        return SystemInfo.readStorageInfo(Environment.getExternalStorageDirectory().getPath());
    }

    private MemoryInfo readMemoryVariables() {
        MemoryInfo result = null;

        try {
            result = SystemInfo.readMemoryInfo();
        } catch(IOException ioex)
        {
            Log.e(this, "Error while retrieving Memory Informations", ioex);
        }

        return result;
    }

    private WirelessInfo readWirelessInfo() {
        // A new WirelessInfo starts disconnected with zero level, speed and address and null
        // strings; only the fields reached below are filled.
        WirelessInfo result = new WirelessInfo();
        WifiManager wifiManager = (WifiManager)getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device with no Wi-Fi network type is reported as disconnected.
        if(ni == null) {
            result.setIsConnected(false);
            return result;
        }
        result.setIsConnected(ni.isConnected());
        if(ni.isConnected()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // SSID, address, speed and MAC are set only when both the connection info and the scan
            // results are available.
            if(wifiInfo != null && wifiManager.getScanResults() != null) {
                for (ScanResult scanResult : wifiManager.getScanResults()) {

                    // Signal level comes from the scan result whose BSSID equals the connected
                    // one; if there is no match, the level stays 0, and if several match, the last
                    // one wins.
                    if (wifiInfo.getBSSID() != null
                            && wifiInfo.getBSSID().equals(scanResult.BSSID)) {
                        result.setLevel(scanResult.level);
                    }
                }

                result.setSSID(wifiInfo.getSSID());

                result.setIpAddress(wifiInfo.getIpAddress());
                result.setLinkSpeed(wifiInfo.getLinkSpeed());
                result.setMacAddress(wifiInfo.getMacAddress());
            }
        }
        return result;
    }

    private static void setAlarm(Context context, long triggerAtTime) {
        PendingIntent intent = makeControlPendingIntent(context, "");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first keeps a single pending poll alarm, since every alarm uses the same
        // action "".
        clearAlarms(context, "");
        // ELAPSED_REALTIME does not wake the device, so a sleeping device runs the poll only once
        // it wakes.
        am.set(AlarmManager.ELAPSED_REALTIME, triggerAtTime, intent);
    }

    private void setNextRefresh() {
        setAlarm(this, calulateNextUpdate());
    }

    public static void setRefreshNow(Context context) {
        // Fires as soon as possible, but as an unforced start, so a recent stored update only
        // leads to a reschedule.
        setAlarm(context, SystemClock.elapsedRealtime());
    }

    /**
     * Returns true as soon as any text part in any row of any widget uses a variable from the
     * R.string.tv_group_sys group; the result flag breaks all three loops, and an empty list gives
     * false.
     */
    public static boolean systemVarWidgetExists(List<MinimalTextAppWidgetInfo> allWidgetInfos) {
        boolean result = false;

        for(MinimalTextAppWidgetInfo appWidgetInfo : allWidgetInfos)
        {
            TextRow[] allRows = appWidgetInfo.getSettings().getTextConfiguration();
            for(int curRow = 0; curRow < allRows.length; curRow++)
            {
                Iterator<TextPart> textPartIterator = allRows[curRow].partIterator();
                while(textPartIterator.hasNext()) {
                    TextPart curPart = textPartIterator.next();
                    int variableGroupId = TextVariablesManager.getVariableGroupId(curPart.getVariableId());
                    if(variableGroupId == R.string.tv_group_sys) {
                        result = true;
                        break;
                    }
                }
                if(result)
                {
                    break;
                }
            }
            if(result)
            {
                break;
            }
        }

        return result;
    }

    /**
     * Runs doUpdate off the main thread. isFinished becomes true only after doUpdate returns
     * normally, and isForce is what doUpdateAsync compares against new requests.
     */
    static class UpdateTask extends AsyncTask<Void, Integer, Void> {

        private WeakReference<SystemVariablesPollService> serviceRef;

        private boolean isFinished = false;

        private boolean isForce = false;

        public UpdateTask(WeakReference<SystemVariablesPollService> serviceRef, boolean force) {
            this.serviceRef = serviceRef;
            isForce = force;
        }

        @Override
        protected Void doInBackground(Void... params) {

            SystemVariablesPollService service = serviceRef.get();
            if(service != null) {
                service.doUpdate(isForce);
            }

            isFinished = true;
            return null;
        }

        public boolean isFinished()
        {
            return isFinished;
        }

        public boolean isForce() {
            return isForce;
        }
    }
}
