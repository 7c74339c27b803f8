/*
 * Maps the current local time to the percentage of the day elapsed, at minute resolution.
 */
package de.sellerix.minimaltext.services;

import de.sellerix.minimaltext.textsettings.colors.IPercentageProvider;

import java.util.Calendar;

public class TimeOfTheDayPercentageProvider implements IPercentageProvider {
	final private static int FULL_DAY_MINUTES = 24 * 60;
	
	@Override
	public int getPercentage() {
		Calendar now = Calendar.getInstance();
		
		int minutesOfTheDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		
		// 18:00 is 1080 of 1440 minutes, so 75; the cast truncates, so 23:59 gives 99.
		return (int)(100F * (float)minutesOfTheDay / (float)FULL_DAY_MINUTES);		
	}
}
