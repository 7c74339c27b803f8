/*
 * Fills the DateResources table in Cyrillic with 38 entries in the constructor through the
 * inherited addValue: each weekday with its three-letter short form, then the twelve month names,
 * then the twelve short month names.
 */
package de.sellerix.minimaltext.independentresources.bg;

import de.sellerix.minimaltext.independentresources.DateResources;
import de.sellerix.minimaltext.independentresources.ResourceProviderBase;

public class DateResourceProvider extends ResourceProviderBase<DateResources> {

	/**
	 * Constructor
	 */
	public DateResourceProvider() {
    	super();
		
    	// Weekdays start with Sunday, and each full name is paired with its first three letters,
    	// for example Неделя with Нед.
    	addValue(DateResources.Sunday,"Неделя");
    	addValue(DateResources.Sun,"Нед");
    	
    	addValue(DateResources.Monday,"Понеделник");
    	addValue(DateResources.Mon,"Пон");
    	
    	addValue(DateResources.Tuesday,"Вторник");
    	addValue(DateResources.Tue,"Вто");
    	
    	addValue(DateResources.Wednesday,"Сряда");
    	addValue(DateResources.Wed,"Сря");
    	
    	addValue(DateResources.Thursday,"Четвъртък");
    	addValue(DateResources.Thu,"Чет");
    	
    	addValue(DateResources.Friday,"Петък");
    	addValue(DateResources.Fri,"Пет");
    	
    	addValue(DateResources.Saturday,"Събота");
    	addValue(DateResources.Sat,"Съб");
    	
    	// Months are listed in calendar order, January through December.
    	addValue(DateResources.January,"Януари");
    	addValue(DateResources.February,"Февруари");
    	addValue(DateResources.March,"Март");
    	addValue(DateResources.April,"Април");
    	addValue(DateResources.May,"Май");
    	addValue(DateResources.June,"Юни");
    	addValue(DateResources.July,"Юли");
    	addValue(DateResources.August,"Август");
    	addValue(DateResources.September,"Септември");
    	addValue(DateResources.October,"Октомври");
    	addValue(DateResources.November,"Ноември");
    	addValue(DateResources.December,"Декември");
    	
    	// Each short month is the first three letters of its full name, for example Февруари
    	// becomes Фев.
    	addValue(DateResources.January_Short,"Яну");
    	addValue(DateResources.February_Short,"Фев");
    	addValue(DateResources.March_Short,"Мар");
    	addValue(DateResources.April_Short,"Апр");
    	// May_Short, June_Short and July_Short repeat the full names because Май, Юни and Юли
    	// already have three letters.
    	addValue(DateResources.May_Short,"Май");
    	addValue(DateResources.June_Short,"Юни");
    	addValue(DateResources.July_Short,"Юли");
    	addValue(DateResources.August_Short,"Авг");
    	addValue(DateResources.September_Short,"Сеп");
    	addValue(DateResources.October_Short,"Окт");
    	addValue(DateResources.November_Short,"Ное");
    	addValue(DateResources.December_Short,"Дек");
	}
}
