/*
 * Registers Ukrainian weekday and month names with the inherited addValue, one call per
 * DateResources key, all inside the constructor so nothing has to be called afterwards. Weekdays
 * come as a full name plus an abbreviation, and months as a full block followed by a short block.
 */
package de.sellerix.minimaltext.independentresources.uk;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {

        // Each weekday pair keeps the full and short key together, and every short weekday form is
        // two letters long.
        addValue(DateResources.Sunday, "Неділя");
        addValue(DateResources.Sun, "Нд");

        addValue(DateResources.Monday, "Понеділок");
        addValue(DateResources.Mon, "Пн");

        addValue(DateResources.Tuesday, "Вівторок");
        addValue(DateResources.Tue, "Вт");

        addValue(DateResources.Wednesday, "Середа");
        addValue(DateResources.Wed, "Ср");

        addValue(DateResources.Thursday, "Четвер");
        addValue(DateResources.Thu, "Чт");

        addValue(DateResources.Friday, "П'ятниця");
        addValue(DateResources.Fri, "Пт");

        addValue(DateResources.Saturday, "Субота");
        addValue(DateResources.Sat, "Сб");

        // Month names are in the nominative case, the standalone form rather than the one used
        // inside a day-and-month date phrase.
        addValue(DateResources.January, "Січень");
        addValue(DateResources.February, "Лютий");
        addValue(DateResources.March, "Березень");
        addValue(DateResources.April, "Квітень");
        addValue(DateResources.May, "Травень");
        addValue(DateResources.June, "Червень");
        addValue(DateResources.July, "Липень");
        addValue(DateResources.August, "Серпень");
        addValue(DateResources.September, "Вересень");
        addValue(DateResources.October, "Жовтень");
        addValue(DateResources.November, "Листопад");
        addValue(DateResources.December, "Грудень");

        // Short month forms are three letters except December's, which is two, so a layout cannot
        // assume a fixed width.
        addValue(DateResources.January_Short, "Січ");
        addValue(DateResources.February_Short, "Лют");
        addValue(DateResources.March_Short, "Бер");
        addValue(DateResources.April_Short, "Кві");
        addValue(DateResources.May_Short, "Тра");
        addValue(DateResources.June_Short, "Чер");
        addValue(DateResources.July_Short, "Лип");
        addValue(DateResources.August_Short, "Сер");
        addValue(DateResources.September_Short, "Вер");
        addValue(DateResources.October_Short, "Жов");
        addValue(DateResources.November_Short, "Лис");
        addValue(DateResources.December_Short, "Гр");
    }
}
