/*
 * Supplies Russian names for weekdays and months by pairing each DateResources key with a string
 * through addValue in the constructor. Every day and month has a full form and an abbreviated
 * form, giving fourteen day entries and twenty-four month entries.
 */
package de.sellerix.minimaltext.independentresources.ru;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider()
    {
        // Each full weekday name is followed by a two-letter abbreviation, for example Monday maps
        // to "Понедельник" and Mon maps to "Пн".
        addValue(DateResources.Sunday, "Воскресенье");
        addValue(DateResources.Sun, "Вс");
        addValue(DateResources.Monday, "Понедельник");
        addValue(DateResources.Mon, "Пн");
        addValue(DateResources.Tuesday, "Вторник");
        addValue(DateResources.Tue, "Вт");
        addValue(DateResources.Wednesday, "Среда");
        addValue(DateResources.Wed, "Ср");
        addValue(DateResources.Thursday, "Четверг");
        addValue(DateResources.Thu, "Чт");
        addValue(DateResources.Friday, "Пятница");
        addValue(DateResources.Fri, "Пт");
        addValue(DateResources.Saturday, "Суббота");
        addValue(DateResources.Sat, "Сб");

        // Full month names come first, and the _Short keys follow from January_Short onward.
        addValue(DateResources.January, "Январь");
        addValue(DateResources.February, "Февраль");
        addValue(DateResources.March, "Март");
        addValue(DateResources.April, "Апрель");
        addValue(DateResources.May, "Май");
        addValue(DateResources.June, "Июнь");
        addValue(DateResources.July, "Июль");
        addValue(DateResources.August, "Август");
        addValue(DateResources.September, "Сентябрь");
        addValue(DateResources.October, "Октябрь");
        addValue(DateResources.November, "Ноябрь");
        addValue(DateResources.December, "Декабрь");
        // Short month forms are three letters, for example January_Short maps to "Янв".
        addValue(DateResources.January_Short, "Янв");
        addValue(DateResources.February_Short, "Фев");
        addValue(DateResources.March_Short, "Мар");
        addValue(DateResources.April_Short, "Апр");
        // May_Short holds the same text as the full May entry, because that month name is already
        // three letters long.
        addValue(DateResources.May_Short, "Май");
        addValue(DateResources.June_Short, "Июн");
        addValue(DateResources.July_Short, "Июл");
        addValue(DateResources.August_Short, "Авг");
        addValue(DateResources.September_Short, "Сен");
        addValue(DateResources.October_Short, "Окт");
        addValue(DateResources.November_Short, "Ноя");
        addValue(DateResources.December_Short, "Дек");
    }
}
