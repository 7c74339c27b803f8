/*
 * Slovak texts for time-of-day keys are passed to addValue in the constructor, and several keys
 * share one text; for example, Day and Midday both give Poludnie.
 */
package de.sellerix.minimaltext.independentresources.sk;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
	
	public TimeResourceProvider()
	{
		addValue(TimeResources.Midnight_Night, "Polnoc");
		addValue(TimeResources.Day, "Poludnie");
		addValue(TimeResources.AM, "AM");
		addValue(TimeResources.PM, "PM");
		// The meridiem keys give whole words, Dopoludnie and Popoludnie, while AM and PM stay as
		// Latin letters.
		addValue(TimeResources.AM_Meridiem, "Dopoludnie");
		addValue(TimeResources.PM_Meridiem, "Popoludnie");
		addValue(TimeResources.Midday, "Poludnie");
		// Short keys get an abbreviation only where the word is long: Mid gives Polud. and Aftrn
		// gives Popolud., while Mrng, Evng and Nght repeat the full word.
		addValue(TimeResources.Mid, "Polud.");			
		addValue(TimeResources.Afternoon, "Popoludnie");
		addValue(TimeResources.Aftrn, "Popolud.");
		addValue(TimeResources.Morning, "Ráno");
		addValue(TimeResources.Mrng, "Ráno");
		addValue(TimeResources.Evening, "Večer");
		addValue(TimeResources.Evng, "Večer");					
		addValue(TimeResources.Nght, "Noc");
		addValue(TimeResources.Night, "Noc");
		addValue(TimeResources.OhMinutesZeroDigit, "a");
		addValue(TimeResources.MilitaryZeroMinutes, "Sto");
		addValue(TimeResources.OClockZeroMinutes, "hod.");
	}
}
