/*
 * Polish day and month names: the constructor calls the inherited addValue for 38 DateResources
 * keys, the weekdays in full and short form and then the months in full and short form. Unlike the
 * Norwegian table, every string here is lower case.
 */
package de.sellerix.minimaltext.independentresources.pl;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        // Short weekday forms are the first three letters and keep their diacritics, e.g. "środa"
        // becomes "śro" and "piątek" becomes "pią".
        addValue(DateResources.Sunday, "niedziela");
        addValue(DateResources.Sun, "nie");
        addValue(DateResources.Monday, "poniedziałek");
        addValue(DateResources.Mon, "pon");
        addValue(DateResources.Tuesday, "wtorek");
        addValue(DateResources.Tue, "wto");
        addValue(DateResources.Wednesday, "środa");
        addValue(DateResources.Wed, "śro");
        addValue(DateResources.Thursday, "czwartek");
        addValue(DateResources.Thu, "czw");
        addValue(DateResources.Friday, "piątek");
        addValue(DateResources.Fri, "pią");
        addValue(DateResources.Saturday, "sobota");
        addValue(DateResources.Sat, "sob");
        // Full month names are in the genitive case, the form Polish uses after a day number, e.g.
        // "5 stycznia" for the fifth of January.
        addValue(DateResources.January, "stycznia");
        addValue(DateResources.February, "lutego");
        addValue(DateResources.March, "marca");
        addValue(DateResources.April, "kwietnia");
        addValue(DateResources.May, "maja");
        addValue(DateResources.June, "czerwca");
        addValue(DateResources.July, "lipca");
        addValue(DateResources.August, "sierpnia");
        addValue(DateResources.September, "września");
        addValue(DateResources.October, "października");
        addValue(DateResources.November, "listopada");
        addValue(DateResources.December, "grudnia");
        // Short month forms follow the nominative stems, so May_Short is "maj" while the full
        // genitive is "maja". October_Short, "paź", keeps its diacritic.
        addValue(DateResources.January_Short, "sty");
        addValue(DateResources.February_Short, "lut");
        addValue(DateResources.March_Short, "mar");
        addValue(DateResources.April_Short, "kwi");
        addValue(DateResources.May_Short, "maj");
        addValue(DateResources.June_Short, "cze");
        addValue(DateResources.July_Short, "lip");
        addValue(DateResources.August_Short, "sie");
        addValue(DateResources.September_Short, "wrz");
        addValue(DateResources.October_Short, "paź");
        addValue(DateResources.November_Short, "lis");
        addValue(DateResources.December_Short, "gru");
    }
}
