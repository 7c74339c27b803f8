/*
 * Supplies Hungarian day and month names for date keys. The constructor registers, through the
 * inherited addValue, a full and a short form for each weekday, then the twelve full month names,
 * then twelve short month names. Every entry is in place once construction finishes, and no other
 * member here reads or changes them.
 */
package de.sellerix.minimaltext.independentresources.hu;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        addValue(DateResources.Sunday, "Vasárnap");
        // Weekday abbreviations are the first three letters of the full name, e.g. Sunday
        // "Vasárnap" gives Sun "Vas".
        addValue(DateResources.Sun, "Vas");
        addValue(DateResources.Monday, "Hétfő");
        // Monday's short form "Hét" is spelled the same as Seven in the Hungarian number provider,
        // so the text alone cannot tell them apart.
        addValue(DateResources.Mon, "Hét");
        addValue(DateResources.Tuesday, "Kedd");
        addValue(DateResources.Tue, "Ked");
        addValue(DateResources.Wednesday, "Szerda");
        addValue(DateResources.Wed, "Sze");
        addValue(DateResources.Thursday, "Csütörtök");
        addValue(DateResources.Thu, "Csü");
        addValue(DateResources.Friday, "Péntek");
        addValue(DateResources.Fri, "Pén");
        addValue(DateResources.Saturday, "Szombat");
        addValue(DateResources.Sat, "Szo");
        addValue(DateResources.January, "Január");
        addValue(DateResources.February, "Február");
        addValue(DateResources.March, "Március");
        addValue(DateResources.April, "Április");
        addValue(DateResources.May, "Május");
        addValue(DateResources.June, "Június");
        addValue(DateResources.July, "Július");
        addValue(DateResources.August, "Augusztus");
        addValue(DateResources.September, "Szeptember");
        addValue(DateResources.October, "Október");
        addValue(DateResources.November, "November");
        addValue(DateResources.December, "December");

        // Short month forms use separate keys with the _Short suffix. Most are three letters, but
        // September_Short is four, "Szep", so a fixed-width layout cannot assume three characters.
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Már");
        addValue(DateResources.April_Short, "Ápr");
        addValue(DateResources.May_Short, "Máj");
        addValue(DateResources.June_Short, "Jún");
        addValue(DateResources.July_Short, "Júl");
        addValue(DateResources.August_Short, "Aug");
        addValue(DateResources.September_Short, "Szep");
        addValue(DateResources.October_Short, "Okt");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Dec");
    }
}
