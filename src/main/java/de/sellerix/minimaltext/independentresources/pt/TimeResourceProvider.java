/*
 * Supplies Portuguese time-of-day words by pairing each TimeResources key with a string through
 * addValue in the constructor. Some phrases are split across separate keys, such as the two
 * midnight parts. Several periods of the day have both a full key and an abbreviated key.
 */
package de.sellerix.minimaltext.independentresources.pt;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {

    public TimeResourceProvider()
    {
        // Midnight is stored as two pieces, Midnight_Mid "Meia" and Midnight_Night "Noite", while
        // Midday_Mid holds only "Meio".
        addValue(TimeResources.Midnight_Mid, "Meia");
        addValue(TimeResources.Midnight_Night, "Noite");
        addValue(TimeResources.Midday_Mid, "Meio");
        addValue(TimeResources.Day, "Dia");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        // Ante and Post pair with AM_Meridiem and PM_Meridiem, and both meridiem keys map to the
        // same word "Meridiano".
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiano");
        addValue(TimeResources.Post, "Pós");
        addValue(TimeResources.PM_Meridiem, "Meridiano");
        // Midday has a whole-word entry "Meio-dia" alongside the split Midday_Mid piece.
        addValue(TimeResources.Midday, "Meio-dia");
        addValue(TimeResources.Mid, "Meio");
        addValue(TimeResources.Afternoon, "Tarde");
        // The abbreviated keys Aftrn, Mrng, Evng and Nght each map to a three-letter form, for
        // example Mrng maps to "Man".
        addValue(TimeResources.Aftrn, "Tar");
        addValue(TimeResources.Morning, "Manhã");
        addValue(TimeResources.Mrng, "Man");
        addValue(TimeResources.Evening, "Anoitecer");
        addValue(TimeResources.Evng, "Ant");
        addValue(TimeResources.Nght, "Nte");
        addValue(TimeResources.Night, "Noite");
    }
}
