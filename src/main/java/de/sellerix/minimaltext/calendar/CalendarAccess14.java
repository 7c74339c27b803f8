/*
 * Reads visible calendars and their event instances through the CalendarContract constants, the
 * columns and URIs for API 14 and later. CalendarAccessBase calls getVisibleCalendars, then
 * getEventsCursor once per calendar with a projection built from the field getters here.
 */
package de.sellerix.minimaltext.calendar;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Attendees;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Suppresses lint's API-level check; CalendarAccessor creates this class only when the SDK level
 * is 14 or higher.
 */
@SuppressLint("NewApi")
public class CalendarAccess14 extends CalendarAccessBase {

    @Override
    protected String getAllDayField() {
        return Events.ALL_DAY;
    }

    @Override
    protected Uri getAllEventsUri() {
        return Events.CONTENT_URI;
    }

    @Override
    protected String getBeginField() {
        return Instances.BEGIN;
    }

    @Override
    protected Uri getCalendarUri() {
        return Calendars.CONTENT_URI;
    }

    @Override
    protected String getEndField() {
        return Instances.END;
    }

    /**
     * Queries instances from time 0 up to daysInFutureToScan days ahead. It keeps those in
     * calendarId that end after a point 24 hours before now and whose self attendee status is not
     * declined, ordered by start day then start minute.
     */
    @Override
    protected Cursor getEventsCursor(Context context, int calendarId,
            int daysInFutureToScan, String[] projection) {
        long endTime = new Date().getTime() - 24 * 60 * 60 * 1000;
        long startTime = new Date().getTime();

        // The 24L forces long arithmetic: for 56 days the span is 4,838,400,000 ms, beyond the int
        // range.
        long endTimeUTC = startTime + daysInFutureToScan * 24L * 60 * 60
                * 1000;

        String selection = Instances.END + " > " + endTime + " AND "
                + Instances.SELF_ATTENDEE_STATUS + "!="
                + Attendees.ATTENDEE_STATUS_DECLINED + " AND "
                + Instances.CALENDAR_ID + " = " + calendarId;

        Uri uri = Uri.parse("content://com.android.calendar/instances/when");
        Uri.Builder builder = uri.buildUpon();

        ContentUris.appendId(builder, 0);
        ContentUris.appendId(builder, endTimeUTC);

        Cursor ret = context.getContentResolver().query(
                builder.build(),
                projection,
                selection,
                null,
                Instances.START_DAY + " ASC, "
                        + Instances.START_MINUTE + " ASC");

        // If the when-path query gives no cursor, the same range and selection are retried against
        // Instances.CONTENT_URI.
        if (ret == null) {
            uri = Instances.CONTENT_URI;
            builder = uri.buildUpon();
            ContentUris.appendId(builder, 0);
            ContentUris.appendId(builder, endTimeUTC);

            ret = context.getContentResolver().query(
                    builder.build(), projection, selection, null,
                    Instances.START_DAY + " ASC, "
                            + Instances.START_MINUTE + " ASC");
        }

        return ret;
    }

    @Override
    protected String getLocationField() {
        return Events.EVENT_LOCATION;
    }

    @Override
    protected String getTitleField() {
        return Events.TITLE;
    }

    /**
     * Returns the ids of calendars whose VISIBLE value is not "0"; a null cursor gives an empty
     * list.
     */
    @Override
    protected List<Integer> getVisibleCalendars(Context context) {

        Cursor calendarsCursor = context.getContentResolver().query(
                getCalendarUri(), new String[] { Calendars._ID, Calendars.VISIBLE},
                null, null, null);

        if (calendarsCursor == null) {
            return new ArrayList<Integer>();
        }

        List<Integer> visibleCalendars = new ArrayList<Integer>();
        while (calendarsCursor.moveToNext()) {
            boolean visibleCalendar = true;
            // With only one column there is no visibility value, so every row counts as visible.
            if(calendarsCursor.getColumnCount() > 1) { //if only the id was queried, we get all of them
                String visibleStr = calendarsCursor.getString(1);
                visibleCalendar = !"0".equals(visibleStr);
            }
            if(visibleCalendar) {
                visibleCalendars.add(calendarsCursor.getInt(0));
            }
        }
        calendarsCursor.close();

        return visibleCalendars;
    }

}
