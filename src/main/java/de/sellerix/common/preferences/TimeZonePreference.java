/*
 * Preference holding a time zone id string that is chosen in a TimeZoneSelectDialog and shown in
 * the summary as an offset plus id taken from TimeZoneCache. Each value written through
 * persistString also updates the field copy and rebuilds the summary; until an id exists, the
 * summary is the last one supplied from outside. When the preference is not persistent, the field
 * alone holds the value and reads fall back to it.
 */
package de.sellerix.common.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class TimeZonePreference extends Preference {
    private String timeZoneId = null;
    private String timeZoneDefault = null;
    private String initialSummary = "Select a timezone";
    /**
     * Set only around the summary write in refreshSummary, so that write does not replace
     * initialSummary with the offset text.
     */
    boolean internalSummaryEdit = false;
    private String defaultString = "Default";

    public TimeZonePreference(Context context) {
        super(context);
    }

    public TimeZonePreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TimeZonePreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSummary(CharSequence summary) {
        if(!internalSummaryEdit) {
            initialSummary = summary.toString();
        }
        super.setSummary(summary);
    }

    @Override
    public void setSummary(int summaryResId) {
        if(!internalSummaryEdit) {
            initialSummary = getContext().getResources().getString(summaryResId);
        }
        super.setSummary(summaryResId);
    }

    /**
     * Writes to storage only when persistent; otherwise it reports success and the value lives
     * only in timeZoneId.
     */
    @Override
    protected boolean persistString(String value) {
        boolean result = true;
        if (isPersistent()) {
            result = super.persistString(value);
        }
        timeZoneId = value;
        refreshSummary();
        return result;
    }

    private void refreshSummary() {
        if(timeZoneId == null) {
            setSummary(initialSummary);
        } else {
            TimeZoneCache.TimeZoneInfo info = TimeZoneCache.getInstance().getTimeZoneInfo(timeZoneId);
            internalSummaryEdit = true;
            setSummary(String.format("%s %s", info.getOffsetString(), info.getId()));
            internalSummaryEdit = false;
        }
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        // When not persistent the default argument is ignored, so getTimeZoneId returns null until
        // an id has been set.
        return isPersistent() ? super.getPersistedString(defaultReturnValue) : timeZoneId;
    }

    @Override
    public void setDefaultValue(Object defaultValue)
    {
        timeZoneDefault = (String)defaultValue;
        super.setDefaultValue(defaultValue);
    }

    @Override
    protected void onClick() {
        TimeZoneSelectDialog dlg = new TimeZoneSelectDialog(getContext(), defaultString);
        dlg.setTitle(getTitle());
        dlg.setOnTimeZoneSelectedListener(new TimeZoneSelectDialog.OnTimeZoneSelectedListener() {
            @Override
            public void onTimeZoneSelected(String timeZoneId) {
                // A change listener returning false vetoes the choice, leaving the stored id and
                // summary unchanged.
                if(callChangeListener(timeZoneId)) {
                    TimeZonePreference.this.timeZoneId = timeZoneId;
                    persistString(timeZoneId);
                    notifyChanged();
                }
            }
        });
        dlg.show();
    }

    /**
     * Unlike a dialog choice, this does not consult the change listener.
     */
    public void setTimeZoneId(String timeZoneId) {
        persistString(timeZoneId);
    }

    public String getTimeZoneId() {
        return getPersistedString(timeZoneDefault);
    }

    public void setDefaultString(String defaultString) {
        this.defaultString = defaultString;
    }

    public String getDefaultString() {
        return this.defaultString;
    }
}
