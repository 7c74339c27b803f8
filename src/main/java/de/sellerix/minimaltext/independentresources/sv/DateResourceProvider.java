/*
 * Supplies Swedish texts for the DateResources keys through the addValue method inherited from
 * ResourceProviderBase. The constructor sets the weekdays first, each full name followed by its
 * short form. It then sets the twelve full month names, followed by the twelve short month names.
 */
package de.sellerix.minimaltext.independentresources.sv;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider  extends ResourceProviderBase<DateResources> {
    public DateResourceProvider(){
        // The week starts at Sunday. Each short key takes the first three letters of the full
        // name, for example "Söndag" becomes "Sön".
        addValue(DateResources.Sunday, "Söndag");
        addValue(DateResources.Sun, "Sön");
        addValue(DateResources.Monday, "Måndag");
        addValue(DateResources.Mon, "Mån");
        addValue(DateResources.Tuesday, "Tisdag");
        addValue(DateResources.Tue, "Tis");
        addValue(DateResources.Wednesday, "Onsdag");
        addValue(DateResources.Wed, "Ons");
        addValue(DateResources.Thursday, "Torsdag");
        addValue(DateResources.Thu, "Tor");
        addValue(DateResources.Friday, "Fredag");
        addValue(DateResources.Fri, "Fre");
        addValue(DateResources.Saturday, "Lördag");
        addValue(DateResources.Sat, "Lör");
        // The full month names run January to December, all in one block.
        addValue(DateResources.January, "Januari");
        addValue(DateResources.February, "Februari");
        addValue(DateResources.March, "Mars");
        addValue(DateResources.April, "April");
        addValue(DateResources.May, "Maj");
        addValue(DateResources.June, "Juni");
        addValue(DateResources.July, "Juli");
        addValue(DateResources.August, "Augusti");
        addValue(DateResources.September, "September");
        addValue(DateResources.October, "Oktober");
        addValue(DateResources.November, "November");
        addValue(DateResources.December, "December");
        // The short forms are mostly the first three letters of the full name, but October_Short
        // is "Okt" to follow the Swedish spelling.
        addValue(DateResources.January_Short, "Jan");
        addValue(DateResources.February_Short, "Feb");
        addValue(DateResources.March_Short, "Mar");
        addValue(DateResources.April_Short, "Apr");
        // May_Short matches the full May text exactly, because "Maj" already has three letters.
        addValue(DateResources.May_Short, "Maj");
        addValue(DateResources.June_Short, "Jun");
        addValue(DateResources.July_Short, "Jul");
        addValue(DateResources.August_Short, "Aug");
        addValue(DateResources.September_Short, "Sep");
        addValue(DateResources.October_Short, "Okt");
        addValue(DateResources.November_Short, "Nov");
        addValue(DateResources.December_Short, "Dec");
    }
}
