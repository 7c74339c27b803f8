/*
 * Fills the time key table in its constructor via the inherited addValue. Several keys share one
 * string, so choosing a long or a short key sometimes yields identical text.
 */
package de.sellerix.minimaltext.independentresources.iw;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider()
    {
        // Midnight_Mid and Midday_Mid get the same string, which differs from the one registered
        // for Mid.
        this.addValue(TimeResources.Midnight_Mid, "\u05d0\u05de\u05e6\u05e2");
        this.addValue(TimeResources.Midnight_Night, "\u05d4\u05dc\u05d9\u05dc\u05d4");
        this.addValue(TimeResources.Midday_Mid, "\u05d0\u05de\u05e6\u05e2");
        this.addValue(TimeResources.Day, "\u05d4\u05d9\u05d5\u05dd");
        // AM, PM, Ante, Post and both Meridiem keys are plain ASCII, unlike the escaped entries
        // around them.
        this.addValue(TimeResources.AM, "AM");
        this.addValue(TimeResources.PM, "PM");
        this.addValue(TimeResources.Ante, "Ante");
        this.addValue(TimeResources.AM_Meridiem, "Meridiem");
        this.addValue(TimeResources.Post, "Post");
        this.addValue(TimeResources.PM_Meridiem, "Meridiem");
        this.addValue(TimeResources.Midday, "\u05e6\u05d4\u05e8\u05d9\u05d9\u05dd");
        this.addValue(TimeResources.Mid, "\u05e6\u05d4\u05e8");
        this.addValue(TimeResources.Afternoon, "\u05d0\u05d7\u05e8 \u05d4\u05e6\u05d4\u05e8\u05d9\u05d9\u05dd");
        // The literal escapes both the backslash and the quote. The stored text therefore holds a
        // backslash character followed by a double quote between the escaped letters.
        this.addValue(TimeResources.Aftrn, "\u05d0\u05d7\u05d4\\\"\u05e6");
        // Morning, Evening and Night share their strings with Mrng, Evng and Nght.
        this.addValue(TimeResources.Morning, "\u05d1\u05d5\u05e7\u05e8");
        this.addValue(TimeResources.Mrng, "\u05d1\u05d5\u05e7\u05e8");
        this.addValue(TimeResources.Evening, "\u05e2\u05e8\u05d1");
        this.addValue(TimeResources.Evng, "\u05e2\u05e8\u05d1");
        this.addValue(TimeResources.Nght, "\u05dc\u05d9\u05dc\u05d4");
        this.addValue(TimeResources.Night, "\u05dc\u05d9\u05dc\u05d4");
        // All three zero-minute keys get the same string as NumberResources.Zero.
        this.addValue(TimeResources.OhMinutesZeroDigit, "\u05d0\u05e4\u05e1");
        this.addValue(TimeResources.MilitaryZeroMinutes, "\u05d0\u05e4\u05e1");
        this.addValue(TimeResources.OClockZeroMinutes, "\u05d0\u05e4\u05e1");
    }
}
