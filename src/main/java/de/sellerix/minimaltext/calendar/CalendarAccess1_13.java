/*
 * Calendar access for SDK levels below 14, with column names and URIs written as plain strings
 * rather than CalendarContract constants. It picks the provider authority by SDK level. It falls
 * back across authorities and visibility columns when a query throws or returns no cursor.
 * CalendarAccessBase drives it the same way as CalendarAccess14.
 */
package de.sellerix.minimaltext.calendar;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import de.sellerix.common.logging.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarAccess1_13 extends CalendarAccessBase {
    /**
     * Level 8 and above use the "com.android.calendar" authority, lower levels "calendar";
     * Build.VERSION.SDK is a string, so it is parsed first.
     */
    private String getBaseUriString() {
        String baseUriString = "content://calendar";
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            baseUriString = "content://com.android.calendar";
        }
        return baseUriString;
    }

    @Override
    protected String getAllDayField() {
        return "allDay";
    }

    @Override
    protected Uri getAllEventsUri() {
        Uri uri = Uri.parse(getBaseUriString() + "/events");
        Uri.Builder builder = uri.buildUpon();
        return builder.build();
    }

    @Override
    protected String getBeginField() {
        return "begin";
    }

    @Override
    protected Uri getCalendarUri() {
        return Uri.parse(getBaseUriString() + "/calendars");
    }

    @Override
    protected String getEndField() {
        return "end";
    }

    /**
     * Same window and ordering as the API 14 version: instances from time 0 to daysInFutureToScan
     * days ahead, computed in long via 24L, that end after 24 hours before now and belong to this
     * calendar.
     */
    @Override
    protected Cursor getEventsCursor(Context context, int calendarId,
            int daysInFutureToScan, String[] projectionEventFields) {
        long endTime = new Date().getTime() - 24 * 60 * 60 * 1000;
        long startTime = new Date().getTime();

        long endTimeUTC = startTime + daysInFutureToScan * 24L * 60 * 60
                * 1000;

        String selection = "end > " + endTime + " AND "
                + "selfAttendeeStatus!=2 AND Calendars._id = "
                + calendarId;

        Uri uri = Uri.parse("content://com.android.calendar/instances/when");
        Uri.Builder builder = uri.buildUpon();

        ContentUris.appendId(builder, 0);
        ContentUris.appendId(builder, endTimeUTC);

        Cursor ret = context.getContentResolver().query(
                builder.build(),
                projectionEventFields,
                selection,
                null,
                "startDay ASC, startMinute ASC");

        // Falls back to the "calendar" authority when the com.android.calendar query returns no
        // cursor.
        if (ret == null) {
            uri = Uri.parse("content://calendar/instances/when");
            builder = uri.buildUpon();
            ContentUris.appendId(builder, 0);
            ContentUris.appendId(builder, endTimeUTC);

            ret = context.getContentResolver().query(
                    builder.build(), projectionEventFields, selection, null,
                    "startDay ASC, startMinute ASC");
        }

        return ret;
    }

    @Override
    protected String getLocationField() {
        return "eventLocation";
    }

    @Override
    protected String getTitleField() {
        return "title";
    }

    /**
     * Tries the "visible" column, then "selected", then only "_id", moving on when a query throws
     * or returns null; if all three fail the result is an empty list.
     */
    @Override
    protected List<Integer> getVisibleCalendars(Context context) {
        Uri calendarUri = getCalendarUri();
        Cursor calendarsCursor = null;

        try{
            calendarsCursor = context.getContentResolver().query(
                    calendarUri, new String[] { "_id", "visible" },
                    null, null, null);
        } catch (Exception ex) {
            //we probably have the wrong version
            Log.d(this, "Error selecting visible calendars using [visible].");
        }

        if (calendarsCursor == null) {
            try{
                calendarsCursor = context.getContentResolver().query(
                        calendarUri, new String[] { "_id", "selected" },
                        null, null, null);
            } catch (Exception ex) {
                //we probably have the wrong version
                Log.d(this, "Error selecting visible calendars using [selected].");
            }
        }

        // Last resort: without a visibility column, the loop below treats every returned calendar
        // as visible.
        if (calendarsCursor == null) {
            try{
                calendarsCursor = context.getContentResolver().query(
                        calendarUri, new String[] { "_id" },
                        null, null, null);
            } catch (Exception ex) {
                //we don't know what to do
                Log.d(this, "Error selecting calendars.");
            }
        }

        if (calendarsCursor == null) {
            return new ArrayList<Integer>();
        }

        List<Integer> visibleCalendars = new ArrayList<Integer>();
        while (calendarsCursor.moveToNext()) {
            boolean visibleCalendar = true;
            // A visibility value of "0" hides the calendar; any other value, including null, keeps
            // it.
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
