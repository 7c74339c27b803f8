/*
 * Registers Finnish weekday and month names in the constructor, one string per DateResources key.
 * Each weekday gets a full name and a two-letter short form, and each month gets a full name plus
 * a three-letter abbreviation.
 */
package de.sellerix.minimaltext.independentresources.fi;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {

    public DateResourceProvider(){
        // Weekday entries alternate full name and short form, starting from Sunday, and the short
        // forms are the usual Finnish two-letter day abbreviations, e.g. Sunnuntai becomes Su.
        addValue(DateResources.Sunday, "Sunnuntai");
        addValue(DateResources.Sun, "Su");
        addValue(DateResources.Monday, "Maanantai");
        addValue(DateResources.Mon, "Ma");
        addValue(DateResources.Tuesday, "Tiistai");
        addValue(DateResources.Tue, "Ti");
        addValue(DateResources.Wednesday, "Keskiviikko");
        addValue(DateResources.Wed, "Ke");
        addValue(DateResources.Thursday, "Torstai");
        addValue(DateResources.Thu, "To");
        addValue(DateResources.Friday, "Perjantai");
        addValue(DateResources.Fri, "Pe");
        addValue(DateResources.Saturday, "Lauantai");
        addValue(DateResources.Sat, "La");
        // Every full month name ends in "kuu", the Finnish word for month, e.g. Tammikuu for
        // January.
        addValue(DateResources.January, "Tammikuu");
        addValue(DateResources.February, "Helmikuu");
        addValue(DateResources.March, "Maaliskuu");
        addValue(DateResources.April, "Huhtikuu");
        addValue(DateResources.May, "Toukokuu");
        addValue(DateResources.June, "Kesäkuu");
        addValue(DateResources.July, "Heinäkuu");
        addValue(DateResources.August, "Elokuu");
        addValue(DateResources.September, "Syyskuu");
        addValue(DateResources.October, "Lokakuu");
        addValue(DateResources.November, "Marraskuu");
        addValue(DateResources.December, "Joulukuu");
        // Short month forms are the first three letters of each full name, e.g. Tammikuu gives Tam
        // and Marraskuu gives Mar, so March and November differ only as Maa and Mar.
        addValue(DateResources.January_Short, "Tam");
        addValue(DateResources.February_Short, "Hel");
        addValue(DateResources.March_Short, "Maa");
        addValue(DateResources.April_Short, "Huh");
        addValue(DateResources.May_Short, "Tou");
        addValue(DateResources.June_Short, "Kes");
        addValue(DateResources.July_Short, "Hei");
        addValue(DateResources.August_Short, "Elo");
        addValue(DateResources.September_Short, "Syy");
        addValue(DateResources.October_Short, "Lok");
        addValue(DateResources.November_Short, "Mar");
        addValue(DateResources.December_Short, "Jou");
    }
}
