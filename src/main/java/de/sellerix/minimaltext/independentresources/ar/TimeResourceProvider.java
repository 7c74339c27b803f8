package de.sellerix.minimaltext.independentresources.ar;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

/**
 * Arabic time-of-day words.
 */
public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // "منتصف الليل" (midnight) and "منتصف النهار" (midday): middle of the night and of the
        // day.
        addValue(TimeResources.Midnight_Mid, "منتصف");
        addValue(TimeResources.Midnight_Night, "الليل");
        addValue(TimeResources.Midday_Mid, "منتصف");
        addValue(TimeResources.Day, "النهار");

        // "ص" and "م" are the usual short marks for صباحاً and مساءً. The long form is the Arabic
        // for ante and post meridiem: "قبل الظهر" and "بعد الظهر".
        addValue(TimeResources.AM, "ص");
        addValue(TimeResources.PM, "م");
        addValue(TimeResources.Ante, "قبل");
        addValue(TimeResources.AM_Meridiem, "الظهر");
        addValue(TimeResources.Post, "بعد");
        addValue(TimeResources.PM_Meridiem, "الظهر");

        // The full forms are the adverbs ("in the morning"), the short ones the plain nouns.
        addValue(TimeResources.Midday, "ظهراً");
        addValue(TimeResources.Mid, "ظهر");
        addValue(TimeResources.Afternoon, "عصراً");
        addValue(TimeResources.Aftrn, "عصر");
        addValue(TimeResources.Morning, "صباحاً");
        addValue(TimeResources.Mrng, "صباح");
        addValue(TimeResources.Evening, "مساءً");
        addValue(TimeResources.Evng, "مساء");
        addValue(TimeResources.Night, "ليلاً");
        addValue(TimeResources.Nght, "ليل");

        addValue(TimeResources.OhMinutesZeroDigit, "صفر");
        addValue(TimeResources.MilitaryZeroMinutes, "مئة");
        // Full hours read as e.g. "الخامسة تماماً" (five exactly).
        addValue(TimeResources.OClockZeroMinutes, "تماماً");
    }
}
