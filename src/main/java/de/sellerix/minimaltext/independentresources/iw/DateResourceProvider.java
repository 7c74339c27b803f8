/*
 * Fills the date key table in the constructor via the inherited addValue, pairing each weekday and
 * month key with its display text. Every weekday has a long and a short key, and every month a
 * full and a short key. Callers can therefore pick either length by key alone.
 */
package de.sellerix.minimaltext.independentresources.iw;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources>
{
    public DateResourceProvider()
    {
        // Each long day name is a shared first word, a space, then exactly the text of the
        // matching short key. For example, Sunday's string is Sun's string with that word and a
        // space in front, and the same prefix repeats through Saturday.
        this.addValue(DateResources.Sunday, "\u05d9\u05d5\u05dd \u05e8\u05d0\u05e9\u05d5\u05df");
        this.addValue(DateResources.Sun, "\u05e8\u05d0\u05e9\u05d5\u05df");

        this.addValue(DateResources.Monday, "\u05d9\u05d5\u05dd \u05e9\u05e0\u05d9");
        this.addValue(DateResources.Mon, "\u05e9\u05e0\u05d9");

        this.addValue(DateResources.Tuesday, "\u05d9\u05d5\u05dd \u05e9\u05dc\u05d9\u05e9\u05d9");
        this.addValue(DateResources.Tue, "\u05e9\u05dc\u05d9\u05e9\u05d9");

        this.addValue(DateResources.Wednesday, "\u05d9\u05d5\u05dd \u05e8\u05d1\u05d9\u05e2\u05d9");
        this.addValue(DateResources.Wed, "\u05e8\u05d1\u05d9\u05e2\u05d9");

        this.addValue(DateResources.Thursday, "\u05d9\u05d5\u05dd \u05d7\u05de\u05d9\u05e9\u05d9");
        this.addValue(DateResources.Thu, "\u05d7\u05de\u05d9\u05e9\u05d9");

        this.addValue(DateResources.Friday, "\u05d9\u05d5\u05dd \u05e9\u05d9\u05e9\u05d9");
        this.addValue(DateResources.Fri, "\u05e9\u05d9\u05e9\u05d9");

        this.addValue(DateResources.Saturday, "\u05d9\u05d5\u05dd \u05e9\u05d1\u05ea");
        this.addValue(DateResources.Sat, "\u05e9\u05d1\u05ea");

        // Full month names carry no shared prefix, unlike the day names above.
        this.addValue(DateResources.January, "\u05d9\u05e0\u05d5\u05d0\u05e8");
        this.addValue(DateResources.February, "\u05e4\u05d1\u05e8\u05d5\u05d0\u05e8");
        this.addValue(DateResources.March, "\u05de\u05e8\u05e5");
        this.addValue(DateResources.April, "\u05d0\u05e4\u05e8\u05d9\u05dc");
        this.addValue(DateResources.May, "\u05de\u05d0\u05d9");
        this.addValue(DateResources.June, "\u05d9\u05d5\u05e0\u05d9");
        this.addValue(DateResources.July, "\u05d9\u05d5\u05dc\u05d9");
        this.addValue(DateResources.August, "\u05d0\u05d5\u05d2\u05d5\u05e1\u05d8");
        this.addValue(DateResources.September, "\u05e1\u05e4\u05d8\u05de\u05d1\u05e8");
        this.addValue(DateResources.October, "\u05d0\u05d5\u05e7\u05d8\u05d5\u05d1\u05e8");
        this.addValue(DateResources.November, "\u05e0\u05d5\u05d1\u05de\u05d1\u05e8");
        this.addValue(DateResources.December, "\u05d3\u05e6\u05de\u05d1\u05e8");

        // Each short month is the first three characters of the full month name; for example,
        // January's five escaped characters become the three on this line.
        this.addValue(DateResources.January_Short, "\u05d9\u05e0\u05d5");
        this.addValue(DateResources.February_Short, "\u05e4\u05d1\u05e8");
        // March and May are already three characters long, so their short strings match the full
        // names exactly.
        this.addValue(DateResources.March_Short, "\u05de\u05e8\u05e5");
        this.addValue(DateResources.April_Short, "\u05d0\u05e4\u05e8");
        this.addValue(DateResources.May_Short, "\u05de\u05d0\u05d9");
        this.addValue(DateResources.June_Short, "\u05d9\u05d5\u05e0");
        this.addValue(DateResources.July_Short, "\u05d9\u05d5\u05dc");
        this.addValue(DateResources.August_Short, "\u05d0\u05d5\u05d2");
        this.addValue(DateResources.September_Short, "\u05e1\u05e4\u05d8");
        this.addValue(DateResources.October_Short, "\u05d0\u05d5\u05e7");
        this.addValue(DateResources.November_Short, "\u05e0\u05d5\u05d1");
        this.addValue(DateResources.December_Short, "\u05d3\u05e6\u05de");
    }
}
