/*
 * Keys for times of day, AM and PM parts and their Latin words, and the words spoken when the
 * minutes are zero.
 */
package de.sellerix.minimaltext.independentresources;

public enum TimeResources {
	Midnight_Mid,
	Midnight_Night,
	Night,
	Midday_Mid,
	Day,
	AM,	PM,
	Ante,
	AM_Meridiem,
	Post,
	PM_Meridiem,
	Midday,
	Mid,
	Afternoon,
	Aftrn, 
	Morning,
	Mrng,
	Evening,
	Evng,
	Nght,
	OhMinutesZeroDigit,
	MilitaryZeroMinutes,
	OClockZeroMinutes
}
