/*
 * Supplies Korean time-of-day text for TimeResources keys, all set in the constructor through the
 * inherited addValue.
 */
package de.sellerix.minimaltext.independentresources.ko;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Several keys share one string here: Midnight_Mid and PM_Meridiem both get "자정", and
        // Midday_Mid, AM_Meridiem and Midday all get "정오".
        addValue(TimeResources.Midnight_Mid, "자정");
        addValue(TimeResources.Midnight_Night, "밤");
        addValue(TimeResources.Midday_Mid, "정오");

        // Day gets "일", the same text as Sun and One in the other Korean providers.
        addValue(TimeResources.Day, "일");

        // AM and PM stay as Latin letters, while Ante and Post carry the Korean words.
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");

        addValue(TimeResources.Ante, "오전");
        addValue(TimeResources.AM_Meridiem, "정오");

        addValue(TimeResources.Post, "오후");
        addValue(TimeResources.PM_Meridiem, "자정");

        addValue(TimeResources.Midday, "정오");
        addValue(TimeResources.Afternoon, "오후");

        addValue(TimeResources.Morning, "아침");
        addValue(TimeResources.Evening, "저녁");

        addValue(TimeResources.Nght, "밤");

        addValue(TimeResources.OhMinutesZeroDigit, "영");
        addValue(TimeResources.MilitaryZeroMinutes, "백");
        addValue(TimeResources.OClockZeroMinutes, "시");
    }
}
