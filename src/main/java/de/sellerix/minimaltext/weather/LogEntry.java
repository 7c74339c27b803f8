/*
 * Holds one timestamped log message; toString renders the time as day.month.year and 24-hour
 * clock, then " - ", then the text.
 */
package de.sellerix.minimaltext.weather;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogEntry {
    private String log;
    private Calendar when;

    public LogEntry(Calendar when, String log)
    {
        this.log = log;
        this.when = when;
    }

    public String getLog() {
        return log;
    }

    public Calendar getWhen() {
        return when;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setWhen(Calendar when) {
        this.when = when;
    }

    @Override
    public String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        // Needs a non-null when, since getTime is called on it; the formatter uses the device's
        // default time zone.
        return sdf.format(when.getTime()) + " - " + log;
    }
}
