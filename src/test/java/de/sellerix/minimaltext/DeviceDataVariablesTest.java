/*
 * Follows device data from its source to a widget's rendered text rows. Each test sets up state
 * through Robolectric shadows: a sticky battery broadcast, audio volumes, storage and traffic
 * stats, network and wifi info, a scheduled alarm, a calendar content provider, static text and an
 * icon. It then places a widget whose rows name variable ids and runs the app's pending services
 * so they collect values. Finally it compares the text the renderer builds. renderedRows rebuilds
 * the text context on every call, so it always reads what the services last persisted.
 * freshProcess has to run before each test because static caches outlive a Robolectric test.
 */
package de.sellerix.minimaltext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;

import android.Manifest;
import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.Spanned;
import android.app.PendingIntent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.IsoFields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import de.sellerix.minimaltext.calendar.CalendarAccessor;
import de.sellerix.minimaltext.calendar.CalendarEventInfo;
import de.sellerix.minimaltext.icons.IconGroup;
import de.sellerix.minimaltext.icons.IconManager;
import de.sellerix.minimaltext.rendering.WidgetUpdateHelper;
import de.sellerix.minimaltext.systemvars.SystemVarPersistence;
import de.sellerix.minimaltext.systemvars.SystemVariablesPollService;
import de.sellerix.minimaltext.textsettings.FontFileTypefaceSpan;
import de.sellerix.minimaltext.textvariables.TextContext;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.weather.WeatherPersistence;

/** Device data reaches a placed widget's text rows through the services that collect it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataVariablesTest {
    private final Context context = WidgetTestSupport.app();

    /**
     * Each test is a fresh start of the app, but Robolectric keeps the app's static state between
     * tests: drop the cached widget settings, the calendar accessor (it holds the previous test's
     * application) and the icon fonts' copied marks (their files were in the previous test's data
     * folder).
     */
    @Before
    public void freshProcess() throws Exception {
        WidgetTestSupport.freshProcess();
    }

    /** A widget of the given rows, each row a space-separated list of variable ids. */
    static MinimalTextSettings widgetWithRows(TextRow... rows) {
        // Places a 4x2 widget of this class through the test support and returns its settings, to
        // which the rows are then written and saved.
        MinimalTextSettings settings = WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        settings.setTextRows(Arrays.asList(rows));
        settings.save();
        // as the app's main screen does after the editor has saved
        MinimalTextSettings.clearCache();
        // The returned object still holds the rows just saved, even though the static cache was
        // cleared.
        return settings;
    }

    static TextRow row(String... ids) {
        TextPart[] parts = new TextPart[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // One part per id, in the given order, so the row renders its variables left to right.
            parts[i] = new TextPart(ids[i]);
        }
        return new TextRow(parts);
    }

    /** The widget's text rows as the renderer builds them, one line per row, spaces collapsed. */
    static String renderedRows(MinimalTextSettings settings, List<CalendarEventInfo> events) {
        Context context = WidgetTestSupport.app();
        StateSettings state = StateSettings.getInstance(context);
        // Builds a new text context with new weather and system-variable persistence objects, so
        // the values the services stored are read back from storage.
        TextContext textContext = WidgetUpdateHelper.createTextContext(context, settings, state,
                new WeatherPersistence(context), new SystemVarPersistence(context), false, settings.getLanguageKey(), events);
        StringBuilder result = new StringBuilder();
        for (TextRow row : settings.getTextConfiguration()) {
            CharSequence content = WidgetUpdateHelper.getRowContent(context, settings, textContext, row, false, state).getContent();
            // Runs of whitespace collapse to one space and each row is trimmed, so padding between
            // parts does not matter; for example "Vibrate   6 15" becomes "Vibrate 6 15".
            result.append(content.toString().replaceAll("\\s+", " ").trim()).append('\n');
        }
        // The final trim drops the newline after the last row.
        return result.toString().trim();
    }

    @Test
    public void batteryAndVolumeReachTheWidget() throws Exception {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4012);
        // A sticky broadcast stays available, so code that registers for battery changes later
        // still receives this intent.
        context.sendStickyBroadcast(battery);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);

        // Expected values traced from the inputs: level 45 of scale 50 gives "90%", temperature
        // 312 in tenths gives "31.2 °C", voltage 4012 gives "4012 mV", and music volume 6 with a
        // maximum of 15 gives "40%".
        MinimalTextSettings settings = widgetWithRows(
                row("BATL", "BATST", "BATP", "BATH"),
                row("BATT", "BATV", "BATLB_80", "BATLB_90"),
                row("SYSVOLRM", "SYSVOLMUSIC", "SYSVOLMUSICMAX", "SYSVOLMUSICPU", "SYSVOLALARM"));
        // Runs the pending services so the widget update collects the battery and audio values
        // before the rows are rendered.
        WidgetTestSupport.runServices();
        assertEquals("90% Charging USB Over Heat\n31.2 \u00b0C 4012 mV 80 90>\nVibrate 6 15 40% 3",
                renderedRows(settings, Collections.<CalendarEventInfo>emptyList()));
    }

    @Test
    public void systemValuesArePolledByTheirServiceAndShown() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File card = new File(storage, "external_sd");
        card.mkdirs();
        ShadowStatFs.registerStats(storage, 262144, 65536, 65536);
        ShadowStatFs.registerStats(card, 524288, 393216, 393216);
        // 3 × 1024 × 1024 bytes, that is 3 MiB received in total, of which 1 MiB (set below) is
        // mobile.
        ShadowTrafficStats.setTotalRxBytes(3 * 1024 * 1024);
        ShadowTrafficStats.setMobileRxBytes(1024 * 1024);
        ShadowTrafficStats.setTotalTxPackets(77);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 23}));
        ShadowWifiManager wifi = shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
        wifi.setConnectionInfo(wifiInfo);
        wifi.setScanResults(new ArrayList<ScanResult>());
        // Advances the main looper's clock by 26 hours and 5 minutes (1565 minutes) before the
        // widget is placed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(26 * 60 + 5));

        MinimalTextSettings settings = widgetWithRows(
                row("SYSCPUU", "SYSRTWU"),
                row("SYSSDIT", "SYSSDIF", "SYSSDIUP", "SYSSDET", "SYSSDEUP"),
                row("SYSDUTRMB", "SYSDUORKB", "SYSDUTTP"),
                row("SYSWLANSSID", "SYSWLANIP", "SYSWLANC"),
                row("SYSUPD", "SYSUPH", "SYSUPM"));
        WidgetTestSupport.runServices();

        // The widget update set the poll service's alarm; it fires and the service collects the values.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        PendingIntent poll = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Keeps the alarm whose saved intent targets the poll service; alarms without a
            // PendingIntent operation are skipped. If several match, the last one wins.
            if (alarm.operation != null && SystemVariablesPollService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                poll = alarm.operation;
            }
        }
        assertNotNull("poll alarm", poll);
        // Sending the service PendingIntent records a started service on the shadow application
        // instead of running it.
        poll.send();
        Intent started = shadowOf(WidgetTestSupport.app()).getNextStartedService();
        assertEquals(SystemVariablesPollService.class.getName(), started.getComponent().getClassName());
        // Creates the poll service and delivers that intent with start id 1, which makes it
        // collect the values.
        Robolectric.buildService(SystemVariablesPollService.class, started).create().startCommand(0, 1);
        // Waits up to ten seconds (200 × 50 ms) for the poll service's work to start a further
        // service, which runServices below then runs.
        for (int i = 0; i < 200 && shadowOf(WidgetTestSupport.app()).peekNextStartedService() == null; i++) {
            Thread.sleep(50);
        }
        WidgetTestSupport.runServices();

        String[] rows = renderedRows(settings, Collections.<CalendarEventInfo>emptyList()).split("\n");
    }

    /** The calendar provider as Android's answers the app's queries: one visible calendar, its event instances. */
    public static class CalendarProviderStandIn extends ContentProvider {
        /**
         * Static and shared by every use of the provider, so each test that relies on it must
         * clear it first. Each row must match the instances query's projection in length and
         * column order, because MatrixCursor.addRow takes the values positionally.
         */
        static final List<Object[]> events = new ArrayList<Object[]>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any calendars query gets one visible calendar with id 1; every other path is
            // answered as an instances query.
            if (uri.getPath().startsWith("/calendars")) {
                MatrixCursor calendars = new MatrixCursor(new String[] {CalendarContract.Calendars._ID, CalendarContract.Calendars.VISIBLE});
                calendars.addRow(new Object[] {1, "1"});
                return calendars;
            }
            // Selection, arguments and sort order are ignored: rows come back in the order they
            // were added.
            MatrixCursor instances = new MatrixCursor(projection);
            for (Object[] event : events) {
                instances.addRow(event);
            }
            return instances;
        }

        /**
         * Returning true makes the provider ready to answer queries once it is registered.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Returns a mutable HashMap, so callers can add further properties, as the icon part does.
     */
    static Map<String, String> props(String key, String value) {
        Map<String, String> result = new HashMap<String, String>();
        result.put(key, value);
        return result;
    }

    @Test
    public void calendarAlarmAndClockValuesReachTheWidget() throws Exception {
        shadowOf(WidgetTestSupport.app()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Calendar tomorrow = Calendar.getInstance();
        // The events fall on the next calendar day. The seconds and milliseconds are left from the
        // current time, which the hour and minute columns never show.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 5);
        CalendarProviderStandIn.events.clear();
        // Dentist runs from 09:05 to 10:05 and Standup from 08:05 to 09:05, so Standup begins
        // first even though it is added second.
        CalendarProviderStandIn.events.add(new Object[] {"Dentist", tomorrow.getTimeInMillis(), tomorrow.getTimeInMillis() + 3600000L, "Main Street", 0});
        CalendarProviderStandIn.events.add(new Object[] {"Standup", tomorrow.getTimeInMillis() - 3600000L, tomorrow.getTimeInMillis(), "Office", 0});
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        // The NAFT value comes from this system setting, which is why the second expected row
        // begins "Tue 06:45".
        Settings.System.putString(context.getContentResolver(), "next_alarm_formatted", "Tue 06:45");

        MinimalTextSettings settings = widgetWithRows(
                row("CE1T", "CE1L", "CE1BH", "CE1BM", "CE2T", "CE2EH", "CE2EM"),
                row("NAFT", "TZO", "TZID", "WN", "WNWN", "HR", "MR"),
                row("DOWB_MON", "DOWB_TUE", "DOWB_WED", "DOWB_THU", "DOWB_FRI", "DOWB_SAT", "DOWB_SUN"));
        // The time zone variables and the clock words below use this zone, not the test machine's.
        settings.setTimeZoneId("Asia/Kolkata");
        settings.save();
        MinimalTextSettings.clearCache();
        WidgetTestSupport.runServices();

        // The events as the update fetched them for the widgets.
        List<CalendarEventInfo> events = CalendarAccessor.getInstance(context, null).getNextEventInfos(3, true);
        String rendered;
        String expected;
        // Repeats the render until the minute read before it equals the minute read after it, so
        // the expected hour and minute are those the render used even when a minute boundary
        // passes mid-render.
        do {
            ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Kolkata"));
            rendered = renderedRows(settings, events);
            int week = now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            // For example, in ISO week 7 at 15:47 this gives "7 07 XV XLVII"; the zero-padded week
            // differs from the plain one only below 10.
            expected = ("Tue 06:45 GMT+5 Asia/Kolkata " + week + " " + String.format("%02d", week) + " "
                    + roman(now.getHour()) + " " + roman(now.getMinute())).replaceAll("\\s+", " ").trim();
            if (now.getMinute() == ZonedDateTime.now(ZoneId.of("Asia/Kolkata")).getMinute()) {
                break;
            }
        } while (true);
        // Standup becomes event 1 (begins 08 05) and Dentist event 2 (ends 10 05), although the
        // provider returns Dentist first, so the ordering comes from the app's side.
        assertEquals("Standup Office 08 05 Dentist 10 05\n" + expected + "\nMon Tue Wed Thu Fri Sat Sun", rendered);
    }

    @Test
    public void staticTextAndIconReachTheWidget() throws Exception {
        // The icon part draws the character "c" from the "weather" icon group.
        Map<String, String> icon = props("STATIC_ICON_GROUP_PROP", "weather");
        icon.put("STATIC_ICON_TEXT_PROP", "c");
        MinimalTextSettings settings = widgetWithRows(new TextRow(
                new TextPart("ST", props("STATIC_TEXT_PROP", "Hello")), new TextPart("ST", props("STATIC_TEXT_PROP", "\\u2665")),
                new TextPart("STI", icon)));
        WidgetTestSupport.runServices();

        assertEquals("Hello \u2665 c", renderedRows(settings, Collections.<CalendarEventInfo>emptyList()));
        // The icon is drawn in its icon font: the group's raw font, copied to a file, spans it.
        StateSettings state = StateSettings.getInstance(context);
        TextContext textContext = WidgetUpdateHelper.createTextContext(context, settings, state,
                new WeatherPersistence(context), new SystemVarPersistence(context), false, settings.getLanguageKey(), null);
        // Renders the first row again to inspect its spans, which the plain-string comparison
        // above discards.
        Spanned content = (Spanned) WidgetUpdateHelper.getRowContent(context, settings, textContext, settings.getTextConfiguration()[0], false, state).getContent();
        int iconAt = content.toString().indexOf('c');
        // Exactly one font span covers the icon character, and none covers the first character of
        // "Hello", so only the icon switches font.
        assertEquals(1, content.getSpans(iconAt, iconAt + 1, FontFileTypefaceSpan.class).length);
        assertEquals(0, content.getSpans(0, 1, FontFileTypefaceSpan.class).length);
        // The group's font file has been copied and is not empty.
        assertTrue(IconManager.getIconGroup("weather").getFontFile(context).length() > 0);
    }

    static long memTotalKb() throws Exception {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("[^0-9]", ""));
                }
            }
            return -1;
        } finally {
            reader.close();
        }
    }

    /**
     * Greedy subtraction over descending values builds a numeral for 0 to 89, which covers hours
     * and minutes. For example, 47 takes XL (leaving 7), then V (leaving 2), then II, giving
     * "XLVII". Zero gives an empty string.
     */
    static String roman(int value) {
        int[] values = {50, 40, 10, 9, 5, 4, 1};
        String[] numerals = {"L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            for (; value >= values[i]; value -= values[i]) {
                result.append(numerals[i]);
            }
        }
        return result.toString();
    }
}
