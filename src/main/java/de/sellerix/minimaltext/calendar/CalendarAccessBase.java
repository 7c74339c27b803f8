/*
 * Merges event instances from every visible calendar into one list sorted by begin time.
 * Subclasses supply the URIs, column names, calendar list and per-calendar cursor.
 * getCalendarEvents calls getVisibleCalendars, then getEventsCursor for each id with a projection
 * in fixed order, so column indexes 0 to 4 mean title, begin, end, location and all-day.
 * getUrisToObserve exposes the calendar and event URIs for change observation.
 */
package de.sellerix.minimaltext.calendar;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public abstract class CalendarAccessBase implements ICalendarAccess {

    protected abstract String getAllDayField();

    protected abstract Uri getAllEventsUri();

    protected abstract String getBeginField();

    protected abstract Uri getCalendarUri();

    protected abstract String getEndField();

    protected abstract Cursor getEventsCursor(Context context, int calendarId,
            int daysInFutureToScan, String[] projectionEventFields);

    protected abstract String getLocationField();

    protected abstract String getTitleField();

    protected abstract List<Integer> getVisibleCalendars(Context context);

    @Override
    public List<CalendarEventInfo> getCalendarEvents(
            Context context, int daysInFutureToScan) {

        List<CalendarEventInfo> calendarEvents = new ArrayList<CalendarEventInfo>();

        List<Integer> visibleCalendars = getVisibleCalendars(context);

        for (Integer curVisibleCalendarId : visibleCalendars) {

            // The order of this array fixes the column indexes read below.
            Cursor eventsCursor = getEventsCursor(context, curVisibleCalendarId, daysInFutureToScan,
                    new String[] { getTitleField(), getBeginField(), getEndField(), getLocationField(),
                            getAllDayField()});

            // A calendar whose query yields no cursor is skipped.
            if (eventsCursor == null) {
                continue;
            }

            while (eventsCursor.moveToNext()) {

                // All-day events are read as midnight UTC and shifted to the same wall-clock time
                // in the device zone. In a zone at UTC+2, a begin of 00:00 UTC reads 02:00
                // locally, and subtracting the 2-hour offset gives 00:00 local.
                boolean isAllDayEvent = eventsCursor.getInt(4) == 1;
                Calendar begin;
                Calendar end;
                if(isAllDayEvent) {
                    TimeZone deviceTZ = TimeZone.getDefault();
                    begin = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    begin.setTimeInMillis(eventsCursor.getLong(1));
                    end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    end.setTimeInMillis(eventsCursor.getLong(2));
                    begin.setTimeZone(deviceTZ);
                    end.setTimeZone(deviceTZ);
                    begin.add(Calendar.MILLISECOND, -deviceTZ.getOffset(begin.getTimeInMillis()));
                    end.add(Calendar.MILLISECOND, -deviceTZ.getOffset(end.getTimeInMillis()));
                    //reduce "end" by 1 millisecond so that for a 1-day event ending at 00:00 the last day is the proper day
                    end.add(Calendar.MILLISECOND, -1);
                }else {
                    // Timed events keep their instant and use the device default zone.
                    begin = Calendar.getInstance();
                    begin.setTimeInMillis(eventsCursor.getLong(1));
                    end = Calendar.getInstance();
                    end.setTimeInMillis(eventsCursor.getLong(2));
                }
                CalendarEventInfo info = new CalendarEventInfo(begin, end, eventsCursor.getString(0),
                        eventsCursor.getString(3), isAllDayEvent);
                calendarEvents.add(info);
            }
            eventsCursor.close();
        }

        CalendarEventInfo[] toSort = calendarEvents.toArray(new CalendarEventInfo[0]);

        // Sorts by begin only; Arrays.sort on objects is stable, so events with equal begins keep
        // calendar order, then cursor order.
        Arrays.sort(toSort, new Comparator<CalendarEventInfo>() {
            @Override
            public int compare(CalendarEventInfo lhs, CalendarEventInfo rhs) {
                return lhs.getBegin().compareTo(rhs.getBegin());
            }
        });

        calendarEvents = new ArrayList<CalendarEventInfo>();

        for(int i=0;i<toSort.length;i++) {
            calendarEvents.add(toSort[i]);
        }

        return calendarEvents;
    }

    /**
     * Only non-null URIs are included.
     */
    @Override
    public List<Uri> getUrisToObserve() {
        List<Uri> ret = new ArrayList<Uri>();
        if(getCalendarUri() != null) {
            ret.add(getCalendarUri());
        }
        if(getAllEventsUri() != null) {
            ret.add(getAllEventsUri());
        }
        return ret;
    }
}
