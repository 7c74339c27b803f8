/*
 * Supplies Traditional Chinese words for parts of the day, AM/PM markers and zero-minute suffixes,
 * one per TimeResources key, registered by the inherited addValue in the constructor.
 */
package de.sellerix.minimaltext.independentresources.zh_rTW;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midnight and midday are each split over two keys holding one character apiece.
        // Midnight_Mid and Day both hold 午, while Midnight_Night and Midday_Mid hold 夜 and 中.
        addValue(TimeResources.Midnight_Mid, "午");
        addValue(TimeResources.Midnight_Night, "夜");
        addValue(TimeResources.Midday_Mid, "中");
        addValue(TimeResources.Day, "午");

        // AM and PM are full Chinese words, 上午 and 下午. The Ante, Post and two Meridiem keys below
        // hold Latin words instead.
        addValue(TimeResources.AM, "上午");
        addValue(TimeResources.PM, "下午");

        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "中午");
        addValue(TimeResources.Mid, "中");
        // Some abbreviated keys shorten the full word: Aftrn 午 comes from Afternoon 午後, and Mrng 早
        // from Morning 早上. Evng repeats 黃昏 unchanged.
        addValue(TimeResources.Afternoon, "午後");
        addValue(TimeResources.Aftrn, "午");
        addValue(TimeResources.Morning, "早上");
        addValue(TimeResources.Mrng, "早");
        addValue(TimeResources.Evening, "黃昏");
        addValue(TimeResources.Evng, "黃昏");
        addValue(TimeResources.Nght, "夜");
        addValue(TimeResources.Night, "夜間");
        addValue(TimeResources.OhMinutesZeroDigit, "零");
        addValue(TimeResources.MilitaryZeroMinutes, "點正");
        addValue(TimeResources.OClockZeroMinutes, "點鐘");


    }
}
