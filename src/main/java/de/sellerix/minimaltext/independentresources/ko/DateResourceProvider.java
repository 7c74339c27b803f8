/*
 * Supplies Korean weekday and month text for DateResources keys, built entirely in the constructor
 * by calls to the inherited addValue. Each weekday has a full key and a short key, and each month
 * has a long key and a _Short key.
 */
package de.sellerix.minimaltext.independentresources.ko;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // Full weekday names end in 요일, and the short key keeps only the leading syllable, e.g.
        // Sunday "일요일" becomes Sun "일".
        addValue(DateResources.Sunday, "일요일");
        addValue(DateResources.Sun, "일");

        addValue(DateResources.Monday, "월요일");
        addValue(DateResources.Mon, "월");

        addValue(DateResources.Tuesday, "화요일");
        addValue(DateResources.Tue, "화");

        addValue(DateResources.Wednesday, "수요일");
        addValue(DateResources.Wed, "수");

        addValue(DateResources.Thursday, "목요일");
        addValue(DateResources.Thu, "목");

        addValue(DateResources.Friday, "금요일");
        addValue(DateResources.Fri, "금");

        addValue(DateResources.Saturday, "토요일");
        addValue(DateResources.Sat, "토");

        // Months are written as the digit plus 월 rather than as month words, so January is "1월"
        // and December "12월".
        addValue(DateResources.January, "1월");
        addValue(DateResources.February, "2월");
        addValue(DateResources.March, "3월");
        addValue(DateResources.April, "4월");
        addValue(DateResources.May, "5월");
        addValue(DateResources.June, "6월");
        addValue(DateResources.July, "7월");
        addValue(DateResources.August, "8월");
        addValue(DateResources.September, "9월");
        addValue(DateResources.October, "10월");
        addValue(DateResources.November, "11월");
        addValue(DateResources.December, "12월");

        // The short month keys repeat the long strings exactly, so picking the short form gives
        // the same text in this language.
        addValue(DateResources.January_Short, "1월");
        addValue(DateResources.February_Short, "2월");
        addValue(DateResources.March_Short, "3월");
        addValue(DateResources.April_Short, "4월");
        addValue(DateResources.May_Short, "5월");
        addValue(DateResources.June_Short, "6월");
        addValue(DateResources.July_Short, "7월");
        addValue(DateResources.August_Short, "8월");
        addValue(DateResources.September_Short, "9월");
        addValue(DateResources.October_Short, "10월");
        addValue(DateResources.November_Short, "11월");
        addValue(DateResources.December_Short, "12월");
    }
}
