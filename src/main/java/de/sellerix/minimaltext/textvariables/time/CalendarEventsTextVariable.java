/*
 * Exposes fields of the first three calendar events held by the text context: begin and end day,
 * month, year, hour, minute and weekday, plus title and location. getSequences decodes each
 * identifier in three steps. The CE1, CE2 or CE3 prefix picks the event index, the fourth
 * character picks the begin or end calendar, and the suffix picks the field. Day, month, hour and
 * minute are zero-padded to two digits by formatInt. An event missing from the list yields an
 * empty array, and all identifiers share priority -1 and the CALENDAR_EVENTS update mode.
 */
package de.sellerix.minimaltext.textvariables.time;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.calendar.CalendarEventInfo;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;
import de.sellerix.minimaltext.textvariables.date.DayOfWeekHelper;

import java.util.Calendar;

public class CalendarEventsTextVariable extends TextVariableBase {
    public static final String CE1BDD = "CE1BDD"; //begin day
    public static final String CE1BDY = "CE1BDY"; //begin year
    public static final String CE1EDD = "CE1EDD"; //end day
    public static final String CE1EDY = "CE1EDY"; //end year
    public static final String CE1BDM = "CE1BDM"; //begin month
    public static final String CE1EDM = "CE1EDM"; //end month
    public static final String CE1BDOW = "CE1BDOW"; //begin day of week
    public static final String CE1EDOW = "CE1EDOW"; //end day of week
    public static final String CE1BH = "CE1BH"; //begin hour
    public static final String CE1EH = "CE1EH"; //end hour
    public static final String CE1BM = "CE1BM"; //begin minute
    public static final String CE1EM = "CE1EM"; //end minute

    public static final String CE2BDD = "CE2BDD"; //begin day
    public static final String CE2BDY = "CE2BDY"; //begin year
    public static final String CE2EDD = "CE2EDD"; //end day
    public static final String CE2EDY = "CE2EDY"; //end year
    public static final String CE2BDM = "CE2BDM"; //begin month
    public static final String CE2EDM = "CE2EDM"; //end month
    public static final String CE2BDOW = "CE2BDOW"; //begin day of week
    public static final String CE2EDOW = "CE2EDOW"; //end day of week
    public static final String CE2BH = "CE2BH"; //begin hour
    public static final String CE2EH = "CE2EH"; //end hour
    public static final String CE2BM = "CE2BM"; //begin minute
    public static final String CE2EM = "CE2EM"; //end minute

    public static final String CE3BDD = "CE3BDD"; //begin day
    public static final String CE3BDY = "CE3BDY"; //begin year
    public static final String CE3EDD = "CE3EDD"; //end day
    public static final String CE3EDY = "CE3EDY"; //end year
    public static final String CE3BDM = "CE3BDM"; //begin month
    public static final String CE3EDM = "CE3EDM"; //end month
    public static final String CE3BDOW = "CE3BDOW"; //begin day of week
    public static final String CE3EDOW = "CE3EDOW"; //end day of week
    public static final String CE3BH = "CE3BH"; //begin hour
    public static final String CE3EH = "CE3EH"; //end hour
    public static final String CE3BM = "CE3BM"; //begin minute
    public static final String CE3EM = "CE3EM"; //end minute

    /**
     * Title and location identifiers have no begin/end letter; their fourth character is the field
     * letter itself.
     */
    public static final String CE1T = "CE1T";
    public static final String CE1L = "CE1L";
    public static final String CE2T = "CE2T";
    public static final String CE2L = "CE2L";
    public static final String CE3T = "CE3T";
    public static final String CE3L = "CE3L";

    public static final String HT12 = "HT12";

    /**
     * Pads any value under 10 with a leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private String formatInt(int theInt) {
        String fmt = Integer.toString(theInt);
        if (theInt < 10)
            return "0" + fmt;
        else
            return fmt;
    }

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_ce_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        // The same fourteen fields are registered for each of the three events, in the same order,
        // differing only in the event number.
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(CE1BH, R.string.tv_ce1bh_name, R.string.tv_ce1bh_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1BM, R.string.tv_ce1bm_name, R.string.tv_ce1bm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1EH, R.string.tv_ce1eh_name, R.string.tv_ce1eh_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1EM, R.string.tv_ce1em_name, R.string.tv_ce1em_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1BDOW, R.string.tv_ce1bdow_name, R.string.tv_ce1bdow_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1T, R.string.tv_ce1t_name, R.string.tv_ce1t_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1L, R.string.tv_ce1l_name, R.string.tv_ce1l_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1BDD, R.string.tv_ce1bdd_name, R.string.tv_ce1bdd_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1BDM, R.string.tv_ce1bdm_name, R.string.tv_ce1bdm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1BDY, R.string.tv_ce1bdy_name, R.string.tv_ce1bdy_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1EDOW, R.string.tv_ce1edow_name, R.string.tv_ce1edow_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1EDD, R.string.tv_ce1edd_name, R.string.tv_ce1edd_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1EDM, R.string.tv_ce1edm_name, R.string.tv_ce1edm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE1EDY, R.string.tv_ce1edy_name, R.string.tv_ce1edy_desc, R.string.tv_group_misc),

                new TextVariableIdentifier(CE2BH, R.string.tv_ce2bh_name, R.string.tv_ce2bh_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2BM, R.string.tv_ce2bm_name, R.string.tv_ce2bm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2EH, R.string.tv_ce2eh_name, R.string.tv_ce2eh_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2EM, R.string.tv_ce2em_name, R.string.tv_ce2em_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2BDOW, R.string.tv_ce2bdow_name, R.string.tv_ce2bdow_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2T, R.string.tv_ce2t_name, R.string.tv_ce2t_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2L, R.string.tv_ce2l_name, R.string.tv_ce2l_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2BDD, R.string.tv_ce2bdd_name, R.string.tv_ce2bdd_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2BDM, R.string.tv_ce2bdm_name, R.string.tv_ce2bdm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2BDY, R.string.tv_ce2bdy_name, R.string.tv_ce2bdy_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2EDOW, R.string.tv_ce2edow_name, R.string.tv_ce2edow_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2EDD, R.string.tv_ce2edd_name, R.string.tv_ce2edd_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2EDM, R.string.tv_ce2edm_name, R.string.tv_ce2edm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE2EDY, R.string.tv_ce2edy_name, R.string.tv_ce2edy_desc, R.string.tv_group_misc),

                new TextVariableIdentifier(CE3BH, R.string.tv_ce3bh_name, R.string.tv_ce3bh_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3BM, R.string.tv_ce3bm_name, R.string.tv_ce3bm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3EH, R.string.tv_ce3eh_name, R.string.tv_ce3eh_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3EM, R.string.tv_ce3em_name, R.string.tv_ce3em_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3BDOW, R.string.tv_ce3bdow_name, R.string.tv_ce3bdow_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3T, R.string.tv_ce3t_name, R.string.tv_ce3t_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3L, R.string.tv_ce3l_name, R.string.tv_ce3l_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3BDD, R.string.tv_ce3bdd_name, R.string.tv_ce3bdd_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3BDM, R.string.tv_ce3bdm_name, R.string.tv_ce3bdm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3BDY, R.string.tv_ce3bdy_name, R.string.tv_ce3bdy_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3EDOW, R.string.tv_ce3edow_name, R.string.tv_ce3edow_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3EDD, R.string.tv_ce3edd_name, R.string.tv_ce3edd_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3EDM, R.string.tv_ce3edm_name, R.string.tv_ce3edm_desc, R.string.tv_group_misc),
                new TextVariableIdentifier(CE3EDY, R.string.tv_ce3edy_name, R.string.tv_ce3edy_desc, R.string.tv_group_misc)
        };
    }

    @Override
    public int getPriority(String identifier) {
        // Every identifier of this class reports the same priority.
        return -1;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        int eventIdx;
        
        // The prefix maps to a zero-based index into the context's event list: CE1 is 0, CE2 is 1
        // and CE3 is 2. Any other prefix gives -1, which leads to an empty result.
        if(identifier.startsWith("CE1"))
    		eventIdx = 0;
    	else if(identifier.startsWith("CE2"))
    		eventIdx = 1;
    	else if(identifier.startsWith("CE3"))
    		eventIdx = 2;
    	else
    		eventIdx = -1;

        // Guards against a short event list. With only two events, for example, every CE3
        // identifier returns an empty array.
        if(eventIdx >= 0 && textContext.getCalendarEvents().size() > eventIdx) {
            CalendarEventInfo event = textContext.getCalendarEvents().get(eventIdx);

            Calendar calendar;
            // Identifiers must have at least four characters, because index 3 is read here. For
            // title and location identifiers this character is 'T' or 'L', so the end calendar is
            // chosen but never used by those branches.
            if (identifier.charAt(3) == 'B')
                calendar = event.getBegin();
            else
                calendar = event.getEnd();

            // The order of the suffix checks matters. DD, DM and DY are tested before the bare H
            // and M checks, so CE1BDM reaches the month branch instead of the minute branch. DOW
            // ends in W, so it cannot be caught by the H or M tests.
            if (identifier.endsWith("DD")) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                return new CharSequence[]{formatInt(day)};
            } else if (identifier.endsWith("DM")) {
                // Calendar.MONTH is zero-based, so January arrives as 0 and is shown as "01".
                int month = calendar.get(Calendar.MONTH) + 1; //because it starts counting at 0
                return new CharSequence[]{formatInt(month)};
            } else if (identifier.endsWith("DY")) {
                // The year is not padded; it is printed with Integer.toString exactly as the
                // calendar returns it.
                return new CharSequence[]{Integer.toString(calendar.get(Calendar.YEAR))};
            } else if (identifier.endsWith("H")) {
                // Uses the 24-hour clock: 3 PM gives "15" and 9 AM gives "09".
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                return new CharSequence[]{formatInt(hour)};
            } else if (identifier.endsWith("M")) {
                int minutes = calendar.get(Calendar.MINUTE);
                return new CharSequence[]{formatInt(minutes)};
            } else if (identifier.endsWith("DOW")) {
                // The weekday name is built by DayOfWeekHelper from the chosen calendar, the
                // settings and the text context.
                return new CharSequence[]{DayOfWeekHelper.getDayOfWeekText(context, calendar, false, settings, textContext)};
            } else if (identifier.endsWith("T")) {
                // Title and location come from the event object itself, independent of the begin
                // or end calendar picked above.
                return new CharSequence[]{event.getTitle()};
            } else if (identifier.endsWith("L")) {
                return new CharSequence[]{event.getLocation()};
            }
        }

        // Reached for an unknown prefix, a missing event, or a suffix that matches none of the
        // branches.
        return new CharSequence[0];
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.CALENDAR_EVENTS;
    }
    
	@Override
	public boolean isAvailable(Context context, String identifier) {
		// Reports every identifier as available without consulting the base class.
		return true;
	}
}
