/*
 * Registers Finnish time-of-day words in the constructor, one per TimeResources key. Several keys
 * share a word, such as Keski for each "mid" key and Yö for each night key.
 */
package de.sellerix.minimaltext.independentresources.fi;

import de.sellerix.minimaltext.independentresources.ResourceProviderBase;
import de.sellerix.minimaltext.independentresources.TimeResources;

public class TimeResourceProvider extends ResourceProviderBase<TimeResources> {

    public TimeResourceProvider(){
        addValue(TimeResources.Midnight_Mid, "Keski");
        addValue(TimeResources.Midnight_Night, "Yö");
        addValue(TimeResources.Midday_Mid, "Keski");
        addValue(TimeResources.Day, "Päivä");
        // AP and IP are the Finnish abbreviations of aamupäivä and iltapäivä, while the Latin
        // parts Ante, Post and Meridiem are kept untranslated.
        addValue(TimeResources.AM, "AP");
        addValue(TimeResources.PM, "IP");
        addValue(TimeResources.Ante, "Ante");
        addValue(TimeResources.AM_Meridiem, "Meridiem");
        addValue(TimeResources.Post, "Post");
        addValue(TimeResources.PM_Meridiem, "Meridiem");
        addValue(TimeResources.Midday, "Keskipäivä");
        addValue(TimeResources.Mid, "Keski");
        addValue(TimeResources.Afternoon, "Iltapäivä");
        // Abbreviated keys such as Aftrn, Mrng, Evng and Nght get the same full word as their long
        // counterparts.
        addValue(TimeResources.Aftrn, "Iltapäivä");
        addValue(TimeResources.Morning, "Aamu");
        addValue(TimeResources.Mrng, "Aamu");
        addValue(TimeResources.Evening, "Ilta");
        addValue(TimeResources.Evng, "Ilta");
        addValue(TimeResources.Nght, "Yö");
        addValue(TimeResources.Night, "Yö");
        addValue(TimeResources.OhMinutesZeroDigit, "Nolla");
        addValue(TimeResources.MilitaryZeroMinutes, "Sata");
        addValue(TimeResources.OClockZeroMinutes, "");
    }
}
