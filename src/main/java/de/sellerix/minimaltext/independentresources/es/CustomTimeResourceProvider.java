/*
 * Wraps the Spanish time table with a single exception that depends on the current time and
 * otherwise answers like its parent.
 */
package de.sellerix.minimaltext.independentresources.es;

import java.util.Calendar;

import de.sellerix.minimaltext.independentresources.TimeResources;
import de.sellerix.minimaltext.textvariables.ITextContext;

/**
 * Special TimeResourceProvider for Spanish that handles
 * the special case for 100
 */
public class CustomTimeResourceProvider extends TimeResourceProvider {
    @Override
    public String getValue(TimeResources resource, Boolean small, ITextContext context) {

        // Only the small form of MilitaryZeroMinutes at 01:00 yields the singular Cien; 02:00 or
        // 01:30 go to the parent. The null checks run first, so a null flag, context or calendar
        // falls through instead of throwing.
        if(small != null && small
                && resource == TimeResources.MilitaryZeroMinutes
                && (context != null) && (context.getCalendar() != null)
                && context.getCalendar().get(Calendar.MINUTE) == 0
                && context.getCalendar().get(Calendar.HOUR_OF_DAY) == 1) {
            return "Cien";
        }
        return super.getValue(resource, small, context);
    }
}
