/*
 * Supplies Simplified Chinese words for parts of the day, AM/PM markers and zero-minute suffixes,
 * one per TimeResources key, registered by addValue from ResourceProviderBase in the constructor.
 */
package de.sellerix.minimaltext.independentresources.zh_rCN;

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

        // AM and PM stay in Latin letters. The Ante/AM_Meridiem and Post/PM_Meridiem pairs give 上
        // + 午 and 下 + 午, which read 上午 and 下午 when joined in that order.
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");

        addValue(TimeResources.Ante, "上");
        addValue(TimeResources.AM_Meridiem, "午");
        addValue(TimeResources.Post, "下");
        addValue(TimeResources.PM_Meridiem, "午");
        addValue(TimeResources.Midday, "中午");
        addValue(TimeResources.Mid, "午");
        addValue(TimeResources.Afternoon, "下午");
        addValue(TimeResources.Aftrn, "下午");
        // Some abbreviated keys hold shorter text, as Mrng 早 against Morning 早上. Aftrn and Evng,
        // however, repeat the full words 下午 and 傍晚.
        addValue(TimeResources.Morning, "早上");
        addValue(TimeResources.Mrng, "早");
        addValue(TimeResources.Evening, "傍晚");
        addValue(TimeResources.Evng, "傍晚");
        addValue(TimeResources.Nght, "夜");
        addValue(TimeResources.Night, "夜晚");
        addValue(TimeResources.OhMinutesZeroDigit, "点零（2:00为二点钟）");
        addValue(TimeResources.MilitaryZeroMinutes, "百（2:00为二百）");
        addValue(TimeResources.OClockZeroMinutes, "点");


    }
}
