/*
 * Fills the Greek table of weekday and month keys in the constructor, pairing each full name with
 * an abbreviation that ends in a period.
 */
package de.sellerix.minimaltext.independentresources.el;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {
    public DateResourceProvider() {
        addValue(DateResources.Sunday, "Κυριακή");
        // Day abbreviations vary in length, from Τρ. to Δευτ., rather than keeping a fixed letter
        // count.
        addValue(DateResources.Sun, "Κυρ.");
        addValue(DateResources.Monday, "Δευτέρα");
        addValue(DateResources.Mon, "Δευτ.");
        addValue(DateResources.Tuesday, "Τρίτη");
        addValue(DateResources.Tue, "Τρ.");
        addValue(DateResources.Wednesday, "Τετάρτη");
        addValue(DateResources.Wed, "Τετ.");
        addValue(DateResources.Thursday, "Πέμπτη");
        addValue(DateResources.Thu, "Πέμ.");
        addValue(DateResources.Friday, "Παρασκευή");
        addValue(DateResources.Fri, "Παρ.");
        addValue(DateResources.Saturday, "Σάββατο");
        addValue(DateResources.Sat, "Σάβ.");

        // Full month names are in the genitive case, the Greek form that follows a day number in a
        // date, and the short forms below are cut from the same genitive words.
        addValue(DateResources.January, "Ιανουαρίου");
        addValue(DateResources.February, "Φεβρουαρίου");
        addValue(DateResources.March, "Μαρτίου");
        addValue(DateResources.April, "Απριλίου");
        addValue(DateResources.May, "Μαΐου");
        addValue(DateResources.June, "Ιουνίου");
        addValue(DateResources.July, "Ιουλίου");
        addValue(DateResources.August, "Αυγούστου");
        addValue(DateResources.September, "Σεπτεμβρίου");
        addValue(DateResources.October, "Οκτωβρίου");
        addValue(DateResources.November, "Νοεμβρίου");
        addValue(DateResources.December, "Δεκεμβρίου");
        // Every short month form ends in a period, unlike the German table, whose abbreviations
        // have none.
        addValue(DateResources.January_Short, "Ιαν.");
        addValue(DateResources.February_Short, "Φεβ.");
        addValue(DateResources.March_Short, "Μαρ.");
        addValue(DateResources.April_Short, "Απρ.");
        // Μαΐ. keeps the diaeresis on ι from the full name Μαΐου.
        addValue(DateResources.May_Short, "Μαΐ.");
        addValue(DateResources.June_Short, "Ιουν.");
        addValue(DateResources.July_Short, "Ιουλ.");
        addValue(DateResources.August_Short, "Αυγ.");
        addValue(DateResources.September_Short, "Σεπ.");
        addValue(DateResources.October_Short, "Οκτ.");
        addValue(DateResources.November_Short, "Νοε.");
        addValue(DateResources.December_Short, "Δεκ.");
    }
}
