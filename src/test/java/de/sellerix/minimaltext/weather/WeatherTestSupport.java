package de.sellerix.minimaltext.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.WidgetTestSupport;

/** The stand-in weather server as a subprocess, the weather alarm as Android fires it, and a fresh process' weather state. */
class WeatherTestSupport {
    /** Starts stubs/weatherserver/WeatherServer.java on a free loopback port and points the JVM's HTTP proxy at it. */
    static Process startWeatherServer() throws IOException {
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/weatherserver/WeatherServer.java", "0").redirectErrorStream(true).start();
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        useProxyPort(Integer.parseInt(port.trim()));
        return server;
    }

    /** A free loopback port with nothing listening: the stand-in server stopped. */
    static int closedPort() throws IOException {
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port));
    }

    /** What a new process has: no cached global or widget settings, the service's static widget flag at its start value, an empty log, no HTTP proxy. */
    static void freshProcess() throws Exception {
        WidgetTestSupport.freshProcess();
        ShadowPlacesGeocoder.reset();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Android answers true from API 14 on; Robolectric's connectivity manager starts with false
        shadowOf((ConnectivityManager) WidgetTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
    }

    /** The manual location as the global settings screen sets it; Android's geocoder knows the place. */
    static void setManualLocation(String name, double lat, double lon) {
        MinimalTextGlobalSettings settings = MinimalTextGlobalSettings.getInstance(WidgetTestSupport.app());
        settings.setOverrideLocality(true);
        settings.setLocality(name);
        settings.save();
        ShadowPlacesGeocoder.addPlace(name, lat, lon);
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) WidgetTestSupport.app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The next weather alarm, taken from the alarm manager; null if none is set. */
    static ShadowAlarmManager.ScheduledAlarm nextWeatherAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (WeatherUpdateService.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Fires the weather alarms that are due: Android creates the service (unless it is still running) and
     * starts it with each alarm's intent; a service that stopped itself is created anew.
     */
    static ServiceController<WeatherUpdateService> fireDueAlarms(ServiceController<WeatherUpdateService> running) {
        ShadowAlarmManager.ScheduledAlarm alarm;
        while ((alarm = nextWeatherAlarm()) != null && alarm.triggerAtTime <= SystemClock.elapsedRealtime()) {
            alarms().fireAlarm(alarm);
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                running = Robolectric.buildService(WeatherUpdateService.class, intent).create();
            } else {
                running.withIntent(intent);
            }
            running.startCommand(0, 1);
        }
        return running;
    }

    /** Runs the main looper (where weatherlib delivers its answers) until the condition holds, at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean logContains(String text) {
        for (LogEntry entry : WeatherUpdateService.getInternalLog()) {
            if (entry.getLog().contains(text)) {
                return true;
            }
        }
        return false;
    }
}
