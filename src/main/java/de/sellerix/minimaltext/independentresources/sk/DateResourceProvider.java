/*
 * Slovak names for weekdays and months are handed to addValue in the constructor in three groups:
 * each weekday followed by its two-letter abbreviation, then the twelve full month names, then the
 * twelve short month names.
 */
package de.sellerix.minimaltext.independentresources.sk;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {

	public DateResourceProvider()
	{
		// Each full day name comes right before its short form; for example, Sunday gives Nedeľa
		// and Sun gives Ne.
		addValue(DateResources.Sunday, "Nedeľa");
		addValue(DateResources.Sun, "Ne");
		addValue(DateResources.Monday, "Pondelok");
		addValue(DateResources.Mon, "Po");
		addValue(DateResources.Tuesday, "Utorok");
		addValue(DateResources.Tue, "Ut");
		addValue(DateResources.Wednesday, "Streda");
		addValue(DateResources.Wed, "St");
		addValue(DateResources.Thursday, "Štvrtok");
		addValue(DateResources.Thu, "Št");
		addValue(DateResources.Friday, "Piatok");
		addValue(DateResources.Fri, "Pi");
		addValue(DateResources.Saturday, "Sobota");
		addValue(DateResources.Sat, "So");
		
		addValue(DateResources.January, "Január");
		addValue(DateResources.February, "Február");
		addValue(DateResources.March, "Marec");
		addValue(DateResources.April, "Apríl");
		addValue(DateResources.May, "Máj");
		addValue(DateResources.June, "Jún");
		addValue(DateResources.July, "Júl");
		// August, September, November and December are spelled the same as their keys.
		addValue(DateResources.August, "August");
		addValue(DateResources.September, "September");
		addValue(DateResources.October, "Október");
		addValue(DateResources.November, "November");
		addValue(DateResources.December, "December");
		
		// Short months take the first three letters of the Slovak name. May, June and July
		// therefore get the same text as their full forms, because Máj, Jún and Júl are already
		// three letters long.
		addValue(DateResources.January_Short, "Jan");
		addValue(DateResources.February_Short, "Feb");
		addValue(DateResources.March_Short, "Mar");
		addValue(DateResources.April_Short, "Apr");
		addValue(DateResources.May_Short, "Máj");
		addValue(DateResources.June_Short, "Jún");
		addValue(DateResources.July_Short, "Júl");
		addValue(DateResources.August_Short, "Aug");
		addValue(DateResources.September_Short, "Sep");
		addValue(DateResources.October_Short, "Okt");
		addValue(DateResources.November_Short, "Nov");
		addValue(DateResources.December_Short, "Dec");
	}	
}
