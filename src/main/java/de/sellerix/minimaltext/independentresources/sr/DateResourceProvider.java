/*
 * Supplies Serbian Cyrillic text for DateResources keys in three groups: weekdays with short
 * forms, full month names and short month names. Each is a fixed literal passed to the inherited
 * addValue while the constructor runs. Unlike the number and position providers in this package,
 * it needs no Context.
 */
package de.sellerix.minimaltext.independentresources.sr;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

/**
 * Resources for weekdays, months, ...
 */
public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // Weekdays alternate full and three-letter forms, starting at Sunday. Each short form is
        // the first three letters of the full one, e.g. Понедељак gives Пон.
        addValue(DateResources.Sunday, "Недеља");
        addValue(DateResources.Sun, "Нед");
        addValue(DateResources.Monday, "Понедељак");
        addValue(DateResources.Mon, "Пон");
        addValue(DateResources.Tuesday, "Уторак");
        addValue(DateResources.Tue, "Уто");
        addValue(DateResources.Wednesday, "Среда");
        addValue(DateResources.Wed, "Сре");
        addValue(DateResources.Thursday, "Четвртак");
        addValue(DateResources.Thu, "Чет");
        addValue(DateResources.Friday, "Петак");
        addValue(DateResources.Fri, "Пет");
        addValue(DateResources.Saturday, "Субота");
        addValue(DateResources.Sat, "Суб");

        // Full month names run from January to December, in the same order as the short list
        // below.
        addValue(DateResources.January, "Јануар");
        addValue(DateResources.February, "Фебруар");
        addValue(DateResources.March, "Март");
        addValue(DateResources.April, "Април");
        addValue(DateResources.May, "Мај");
        addValue(DateResources.June, "Јун");
        addValue(DateResources.July, "Јул");
        addValue(DateResources.August, "Август");
        addValue(DateResources.September, "Септембар");
        addValue(DateResources.October, "Октобар");
        addValue(DateResources.November, "Новембар");
        addValue(DateResources.December, "Децембар");

        // Every short month is the first three letters of the full name. Мај, Јун and Јул already
        // have three letters, so their short and full forms are identical.
        addValue(DateResources.January_Short, "Јан");
        addValue(DateResources.February_Short, "Феб");
        addValue(DateResources.March_Short, "Мар");
        addValue(DateResources.April_Short, "Апр");
        addValue(DateResources.May_Short, "Мај");
        addValue(DateResources.June_Short, "Јун");
        addValue(DateResources.July_Short, "Јул");
        addValue(DateResources.August_Short, "Авг");
        addValue(DateResources.September_Short, "Сеп");
        addValue(DateResources.October_Short, "Окт");
        addValue(DateResources.November_Short, "Нов");
        addValue(DateResources.December_Short, "Дец");
    }
}
