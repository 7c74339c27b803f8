/*
 * Supplies fixed Slovene words for TimeResources keys, covering day periods, their short forms and
 * zero-minute words. Each is passed to the inherited addValue in the constructor.
 */
package de.sellerix.minimaltext.independentresources.sl;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {
    public TimeResourceProvider() {
        // Midnight_Mid and Midday_Mid share the text Pol, while Midnight_Night and Day get
        // different words, Noč and Dan.
        addValue(TimeResources.Midnight_Mid, "Pol");
        addValue(TimeResources.Midnight_Night, "Noč");
        addValue(TimeResources.Midday_Mid, "Pol");
        addValue(TimeResources.Day, "Dan");
        addValue(TimeResources.AM, "AM");
        addValue(TimeResources.PM, "PM");
        addValue(TimeResources.Ante, "Pred");
        addValue(TimeResources.AM_Meridiem, "Poldnevom");
        addValue(TimeResources.Post, "Po");
        addValue(TimeResources.PM_Meridiem, "Poldnevu");
        addValue(TimeResources.Midday, "Poldne");
        // Each short form drops the vowels of the full word, e.g. Popoldan gives Ppldn and Zvečer
        // gives Zvčr.
        addValue(TimeResources.Mid, "Pldn");
        addValue(TimeResources.Afternoon, "Popoldan");
        addValue(TimeResources.Aftrn, "Ppldn");
        addValue(TimeResources.Morning, "Zjutraj");
        addValue(TimeResources.Mrng, "Zjtrj");
        addValue(TimeResources.Evening, "Zvečer");
        addValue(TimeResources.Evng, "Zvčr");
        addValue(TimeResources.Nght, "Pnč");
        addValue(TimeResources.Night, "Ponoči");
        // These three zero-minute words differ in case: nič and sto start lower case, unlike Točno
        // and every other entry here.
        addValue(TimeResources.OhMinutesZeroDigit, "nič");
        addValue(TimeResources.MilitaryZeroMinutes, "sto");
        addValue(TimeResources.OClockZeroMinutes, "Točno");
    }
}
