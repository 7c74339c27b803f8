/*
 * Carries one calendar event's begin and end times, title, location and all-day flag, set once in
 * the constructor and read back only through getters.
 */
package de.sellerix.minimaltext.calendar;

import java.util.Calendar;

public class CalendarEventInfo {

    private Calendar begin;
    private Calendar end;
    private String location;
    private String title;
    private Boolean allDay;

    public CalendarEventInfo(Calendar begin, Calendar end, String title, String location, boolean allDay) {
        this.allDay = allDay;
        this.begin = begin;
        this.end = end;
        this.title = title;
        this.location = location;
    }

    public Calendar getBegin() {
        return begin;
    }

    public Calendar getEnd() {
        return end;
    }
    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Never null, because the boxed field is only assigned from the primitive constructor
     * argument.
     */
    public Boolean isAllDay() {
        return allDay;
    }

}
