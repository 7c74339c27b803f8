package de.sellerix.minimaltext.independentresources.ar;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Arabic weekday and month names keyed by DateResources. The months are the Gregorian names in
 * their common Egyptian and Gulf form (يناير, فبراير, ...).
 */
public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // The short weekday is the full name without the article "ال".
        addValue(DateResources.Sunday, "الأحد");
        addValue(DateResources.Sun, "أحد");
        addValue(DateResources.Monday, "الاثنين");
        addValue(DateResources.Mon, "اثنين");
        addValue(DateResources.Tuesday, "الثلاثاء");
        addValue(DateResources.Tue, "ثلاثاء");
        addValue(DateResources.Wednesday, "الأربعاء");
        addValue(DateResources.Wed, "أربعاء");
        addValue(DateResources.Thursday, "الخميس");
        addValue(DateResources.Thu, "خميس");
        addValue(DateResources.Friday, "الجمعة");
        addValue(DateResources.Fri, "جمعة");
        addValue(DateResources.Saturday, "السبت");
        addValue(DateResources.Sat, "سبت");

        addValue(DateResources.January, "يناير");
        addValue(DateResources.February, "فبراير");
        addValue(DateResources.March, "مارس");
        addValue(DateResources.April, "أبريل");
        addValue(DateResources.May, "مايو");
        addValue(DateResources.June, "يونيو");
        addValue(DateResources.July, "يوليو");
        addValue(DateResources.August, "أغسطس");
        addValue(DateResources.September, "سبتمبر");
        addValue(DateResources.October, "أكتوبر");
        addValue(DateResources.November, "نوفمبر");
        addValue(DateResources.December, "ديسمبر");
        // Arabic has no abbreviated month names, so the short forms repeat the full ones.
        addValue(DateResources.January_Short, "يناير");
        addValue(DateResources.February_Short, "فبراير");
        addValue(DateResources.March_Short, "مارس");
        addValue(DateResources.April_Short, "أبريل");
        addValue(DateResources.May_Short, "مايو");
        addValue(DateResources.June_Short, "يونيو");
        addValue(DateResources.July_Short, "يوليو");
        addValue(DateResources.August_Short, "أغسطس");
        addValue(DateResources.September_Short, "سبتمبر");
        addValue(DateResources.October_Short, "أكتوبر");
        addValue(DateResources.November_Short, "نوفمبر");
        addValue(DateResources.December_Short, "ديسمبر");
    }
}
