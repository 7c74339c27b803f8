/*
 * Supplies Italian day and month names for date keys. The constructor registers, through the
 * inherited addValue, a full and a three-letter form for each weekday, then the twelve full month
 * names, then twelve short month names. Every entry exists once construction finishes, and nothing
 * else here changes them.
 */
package de.sellerix.minimaltext.independentresources.it;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        addValue(DateResources.Sunday, "Domenica");
        addValue(DateResources.Sun, "Dom");
        // Monday to Friday end in an accented "ì", so the text is not plain ASCII.
        addValue(DateResources.Monday, "Lunedì");
        addValue(DateResources.Mon, "Lun");
        addValue(DateResources.Tuesday, "Martedì");
        // Tuesday's abbreviation "Mar" is identical to March_Short below, so the short text alone
        // does not show whether a weekday or a month is meant.
        addValue(DateResources.Tue, "Mar");
        addValue(DateResources.Wednesday, "Mercoledì");
        addValue(DateResources.Wed, "Mer");
        addValue(DateResources.Thursday, "Giovedì");
        addValue(DateResources.Thu, "Gio");
        addValue(DateResources.Friday, "Venerdì");
        addValue(DateResources.Fri, "Ven");
        addValue(DateResources.Saturday, "Sabato");
        addValue(DateResources.Sat, "Sab");
        addValue(DateResources.January, "Gennaio");
        addValue(DateResources.February, "Febbraio");
        addValue(DateResources.March, "Marzo");
        addValue(DateResources.April, "Aprile");
        addValue(DateResources.May, "Maggio");
        addValue(DateResources.June, "Giugno");
        addValue(DateResources.July, "Luglio");
        addValue(DateResources.August, "Agosto");
        addValue(DateResources.September, "Settembre");
        addValue(DateResources.October, "Ottobre");
        addValue(DateResources.November, "Novembre");
        addValue(DateResources.December, "Dicembre");

        // Short month keys carry the _Short suffix, and all twelve values are exactly three
        // letters, e.g. January_Short "Gen" from "Gennaio".
        addValue(DateResources.January_Short, "Gen");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mar");
        addValue(DateResources.April_Short, "Apr");
        addValue(DateResources.May_Short, "Mag");
        addValue(DateResources.June_Short, "Giu");
        addValue(DateResources.July_Short, "Lug");
        addValue(DateResources.August_Short, "Ago");
        addValue(DateResources.September_Short, "Set");
        addValue(DateResources.October_Short, "Ott");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Dic");
    }
}
