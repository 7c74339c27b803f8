/*
 * Keeps a process-wide buffer of upcoming calendar events and watches the calendar provider for
 * changes. getInstance returns the single instance. ensureListening registers it as a
 * ContentObserver on the URIs from ICalendarAccess only while some widget shows a calendar
 * variable. onChange marks the buffer dirty, asks widgets to refresh and re-registers.
 * getNextEventInfos refills the buffer when it is dirty or does not fit the request, and isDirty
 * also reports dirty once the first buffered event has ended.
 */
package de.sellerix.minimaltext.calendar;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextWidgetBase;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class CalendarAccessor extends ContentObserver {
    private static CalendarAccessor instance;
    private static Object instanceLock = new Object();

    private Context context;

    private ICalendarAccess calendarAccess = null;

    private boolean listening;

    private boolean dirty;

    /**
     * The earliest buffered event; checkDirty compares its end with the current time.
     */
    private CalendarEventInfo nextPublishedCalendarEvent;
    private List<CalendarEventInfo> eventBuffer;
    private boolean eventBufferContainsAllDayEvents;
    private Calendar eventTimestamp;

    private CalendarAccessor(Context context, Handler handler) {
        super(handler);
        this.context = context.getApplicationContext();
        calendarAccess = null;
        listening = false;
        dirty = false;

        nextPublishedCalendarEvent = null;
        eventBuffer = null;
        eventBufferContainsAllDayEvents = false;
        eventTimestamp = null;
    }

    /**
     * True when any known widget has a text part whose variable's update mode includes the
     * CALENDAR_EVENTS bit; the loops stop at the first match, and variables TextVariablesManager
     * does not find are ignored.
     */
    public static boolean calendarWidgetExists(Context context) {
        List<MinimalTextAppWidgetInfo> appWidgetInfos = WidgetIdHelper.getPreparedKnownAppWidgetInstances(context);
        boolean calendarEntryFound = false;
        for(MinimalTextAppWidgetInfo appWidgetInfo : appWidgetInfos) {
            TextRow[] rows = appWidgetInfo.getSettings().getTextConfiguration();
            for(int i = 0; i<rows.length; i++) {
                TextRow row = rows[i];
                for(Iterator<TextPart> partIterator = row.partIterator(); partIterator.hasNext(); ) {
                    TextPart curPart = partIterator.next();
                    ITextVariable variable = TextVariablesManager.getVariable(curPart.getVariableId());
                    if(variable != null)
                        calendarEntryFound |= (variable.getUpdateMode(curPart.getVariableId()).getCode() & UpdateMode.CALENDAR_EVENTS.getCode()) != 0;
                    if(calendarEntryFound)
                        break;
                }
                if(calendarEntryFound)
                    break;
            }
            if(calendarEntryFound)
                break;
        }

        return  calendarEntryFound;
    }

    private void checkDirty() {
        if(nextPublishedCalendarEvent != null) {
            if(nextPublishedCalendarEvent.getEnd() != null) {
                Calendar now = Calendar.getInstance();
                if(nextPublishedCalendarEvent.getEnd().getTimeInMillis() < now.getTimeInMillis()) {
                    dirty = true;
                }
            }
        }
    }

    /**
     * Created once and kept: SDK 14 and above get CalendarAccess14, lower levels
     * CalendarAccess1_13.
     */
    private ICalendarAccess getCalendarAccess() {
        if (calendarAccess == null) {
            int sdkVal = Integer.parseInt(Build.VERSION.SDK);

            if (sdkVal >= 14) {
                calendarAccess = new CalendarAccess14();
            } else {
                calendarAccess = new CalendarAccess1_13();
            }
        }
        return calendarAccess;
    }

    /**
     * Only the first call's handler is used; later calls return the existing instance and ignore
     * their arguments.
     */
    public static CalendarAccessor getInstance(Context context, Handler handler) {
        synchronized(instanceLock) {
            if(instance == null) {
                instance = new CalendarAccessor(context.getApplicationContext(), handler);
            }
            return instance;
        }
    }

    public static String[] getNeededPermissions(Context context) {
        return new String[] {
                "android.permission.READ_CALENDAR"
        };
    }

    /**
     * forceRestartListening unregisters first, so a following start registers again on the current
     * URIs. Listening runs only while a calendar widget exists.
     */
    public void ensureListening(boolean forceRestartListening) {
        if(forceRestartListening) {
            stopListening();
        }
        if(calendarWidgetExists(context)) {
            if(!listening) {
                startListening();
            }
        } else {
            if(listening) {
                stopListening();
            }
        }
    }

    /**
     * Refetches 56 days of events when the buffer is dirty, null, shorter than numberOfNextEvents,
     * or built with a different all-day setting. Otherwise it returns the buffered list as is,
     * which may hold more events than asked.
     */
    public List<CalendarEventInfo> getNextEventInfos(int numberOfNextEvents, boolean includeAllDayEvents) {
        if(dirty
                || eventBuffer == null
                || eventBuffer.size() < numberOfNextEvents
                || eventBufferContainsAllDayEvents != includeAllDayEvents) {
            //buffer
            try {
                nextPublishedCalendarEvent = null;
                List<CalendarEventInfo> eventInfos = getCalendarAccess().getCalendarEvents(context, 56);
                Calendar curDate = Calendar.getInstance();
                eventBuffer = new ArrayList<CalendarEventInfo>();
                eventTimestamp = Calendar.getInstance();
                if(eventInfos.size() > 0) {
                    for (CalendarEventInfo anInfo : eventInfos) {
                        // Keeps only events that have not ended; with includeAllDayEvents false,
                        // all-day events are skipped and do not count.
                        if (anInfo.getEnd().compareTo(curDate) >= 0) {
                            if (includeAllDayEvents || !anInfo.isAllDay()) {
                                eventBuffer.add(anInfo);
                                if (nextPublishedCalendarEvent == null) {
                                    nextPublishedCalendarEvent = anInfo;
                                }
                                // Example: with 3 requested the loop stops after the third kept
                                // event; with 0 or less the count never reaches 0, so every kept
                                // event is buffered.
                                numberOfNextEvents--;
                                if (numberOfNextEvents == 0) {
                                    break;
                                }
                            }
                        }
                    }
                }

                // dirty is not cleared here, so while it stays set every call refetches.
                eventBufferContainsAllDayEvents = includeAllDayEvents;
            } catch (Exception ex) {
                // If the fetch throws before the buffer is replaced, the previous buffer is
                // returned, which is null if none existed yet.
                Log.e(this, "Error while retrieving the calendar content", ex);
            }
        }

        return eventBuffer;
    }

    public boolean isDirty() {
        checkDirty();
        return dirty;
    }

    /**
     * Any change under an observed URI marks the buffer stale, triggers a widget refresh and
     * re-registers the observer.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        dirty = true;
        MinimalTextWidgetBase.setRefreshNow(context, "Calendar changed");
        ensureListening(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty =  dirty;
    }

    /**
     * listening is set before registering, so it stays true even if registration throws;
     * descendant URIs are observed too.
     */
    public void startListening() {
        listening = true;
        try {
            List<Uri> urisToObserve = getCalendarAccess().getUrisToObserve();
            for(Uri uri : urisToObserve) {
                context.getContentResolver().registerContentObserver(uri, true, this);
            }
        } catch(Exception ex) {
            Log.e(this, "Error when listening to calendar event changes", ex);
        }
    }

    /**
     * Unregistering removes this observer from every URI it was registered on; listening is
     * cleared only if that succeeds.
     */
    public void stopListening() {
        try
        {
            context.getContentResolver().unregisterContentObserver(this);
            listening = false;
        } catch(Exception ex) {
            Log.e(this, "Error when unregistering to calendar event changes", ex);
        }
    }

}
