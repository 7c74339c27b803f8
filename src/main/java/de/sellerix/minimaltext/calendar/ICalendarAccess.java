/*
 * Contract for reading calendar events by count and listing content URIs to observe.
 */
package de.sellerix.minimaltext.calendar;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public interface ICalendarAccess {
    List<CalendarEventInfo> getCalendarEvents(Context context, int count);
    List<Uri> getUrisToObserve();
}
