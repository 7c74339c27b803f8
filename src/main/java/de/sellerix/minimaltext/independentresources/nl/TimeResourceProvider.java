/*
 * Supplies Dutch time-of-day text for TimeResources keys, all added in the constructor through the
 * inherited addValue. Several full-form keys have an abbreviated key next to them.
 */
package de.sellerix.minimaltext.independentresources.nl;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        addValue(TimeResources.Midnight_Mid, "Midder");
        addValue(TimeResources.Midnight_Night, "Nacht");
        addValue(TimeResources.Midday_Mid, "Des");

        addValue(TimeResources.Day, "Middags");

        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");

        // Ante, Post and both meridiem keys keep Latin words, and AM_Meridiem and PM_Meridiem
        // share "Meridiem".
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");

        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");

        addValue(TimeResources.Midday, "Middag");
        addValue(TimeResources.Mid, "Mid");

        // The Java literal "\\'s" stores a backslash followed by an apostrophe, so the text held
        // for Afternoon is \'s Middags. Morning, Evening and Night use the same form.
        addValue(TimeResources.Afternoon, "\\'s Middags");
        // Each abbreviated key (Aftrn, Mrng, Evng, Nght) holds a vowel-less short form of its full
        // word, e.g. "Middags" becomes "Mddg".
        addValue(TimeResources.Aftrn, "Mddg");

        addValue(TimeResources.Morning, "\\'s Ochtends");
        addValue(TimeResources.Mrng, "Ocht");

        addValue(TimeResources.Evening, "\\'s Avonds");
        addValue(TimeResources.Evng, "Avnd");

        addValue(TimeResources.Night, "\\'s Nachts");
        addValue(TimeResources.Nght, "Ncht");

        // OhMinutesZeroDigit and OClockZeroMinutes both give "Uur", while MilitaryZeroMinutes
        // holds "Honderd", the same text as the Hundred number word.
        addValue(TimeResources.OhMinutesZeroDigit, "Uur");
        addValue(TimeResources.MilitaryZeroMinutes, "Honderd");
        addValue(TimeResources.OClockZeroMinutes, "Uur");
    }
}
