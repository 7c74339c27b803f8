/*
 * Supplies Afrikaans names for weekdays and months, all registered without an option flag, so
 * lookups must pass a null option.
 */
package de.sellerix.minimaltext.independentresources.af;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources>{

	public DateResourceProvider() {
		// Each weekday, starting with Sunday, gets its full name followed by a two-letter short
		// form.
		addValue(DateResources.Sunday, "Sondag");
		addValue(DateResources.Sun, "So");
		addValue(DateResources.Monday, "Maandag");
		addValue(DateResources.Mon, "Ma");
		addValue(DateResources.Tuesday, "Dinsdag");
		addValue(DateResources.Tue, "Di");
		addValue(DateResources.Wednesday, "Woensdag");
		addValue(DateResources.Wed, "Wo");
		addValue(DateResources.Thursday, "Donderdag");
		addValue(DateResources.Thu, "Do");
		addValue(DateResources.Friday, "Vrydag");
		addValue(DateResources.Fri, "Vr");
		addValue(DateResources.Saturday, "Saterdag");
		addValue(DateResources.Sat, "Sa");
		
		// Full month names, January through December.
		addValue(DateResources.January, "Januarie");
		addValue(DateResources.February, "Februarie");
		addValue(DateResources.March, "Maart");
		addValue(DateResources.April, "April");
		addValue(DateResources.May, "Mei");
		addValue(DateResources.June, "Junie");
		addValue(DateResources.July, "Julie");
		addValue(DateResources.August, "Augustus");
		addValue(DateResources.September, "September");
		addValue(DateResources.October, "Oktober");
		addValue(DateResources.November, "November");
		addValue(DateResources.December, "Desember");
		
		// Short month forms, mostly three letters. May's short form is the same as its full name,
		// "Mei", because the word is already three letters long.
		addValue(DateResources.January_Short, "Jan");
		addValue(DateResources.February_Short, "Feb");
		addValue(DateResources.March_Short, "Mrt");
		addValue(DateResources.April_Short, "Apr");
		addValue(DateResources.May_Short, "Mei");
		addValue(DateResources.June_Short, "Jun");
		addValue(DateResources.July_Short, "Jul");
		addValue(DateResources.August_Short, "Aug");
		addValue(DateResources.September_Short, "Sep");
		addValue(DateResources.October_Short, "Okt");
		addValue(DateResources.November_Short, "Nov");
		addValue(DateResources.December_Short, "Des");
	}
}
