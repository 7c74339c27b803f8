/*
 * Exposes the time zone of the text context's calendar as four strings: its offset, region, locale
 * and ID. getSequences looks up the zone's ID in the TimeZoneCache instance and returns the single
 * field the identifier asks for, or an empty array for any other identifier.
 */
package de.sellerix.minimaltext.textvariables.time;

import android.content.Context;

import de.sellerix.common.preferences.TimeZoneCache;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class TimeZoneTextVariable extends TextVariableBase {
    public final static String
            TZO = "TZO",
            TZR = "TZR",
            TZL = "TZL",
            TZID = "TZID";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_tz_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(TZO, R.string.tv_tzo_name, R.string.tv_tzo_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(TZR, R.string.tv_tzr_name, R.string.tv_tzr_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(TZL, R.string.tv_tzl_name, R.string.tv_tzl_desc, R.string.tv_group_clock),
                new TextVariableIdentifier(TZID, R.string.tv_tzid_name, R.string.tv_tzid_desc, R.string.tv_group_clock)
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        // The lookup runs before the key is checked, so even an unknown key triggers it. The cache
        // is keyed by the zone's ID string, such as Europe/Berlin.
        TimeZoneCache.TimeZoneInfo timeZoneInfo = TimeZoneCache.getInstance().getTimeZoneInfo(textContext.getCalendar().getTimeZone().getID());
        if(TZO.equals(identifier)) {
            return new CharSequence[] { timeZoneInfo.getOffsetString() };
        } else if(TZR.equals(identifier)) {
            return new CharSequence[] { timeZoneInfo.getRegion() };
        } else if(TZL.equals(identifier)) {
            return new CharSequence[] { timeZoneInfo.getLocale() };
        } else if(TZID.equals(identifier)) {
            return new CharSequence[] { timeZoneInfo.getId() };
        }

        // Unknown keys get an empty array, not null.
        return new CharSequence[0];
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        //does not need to be updated
        return UpdateMode.NONE;
    }
}
