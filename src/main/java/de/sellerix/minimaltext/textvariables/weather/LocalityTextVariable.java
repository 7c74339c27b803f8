/*
 * Shows the place name held by the text context under the single identifier WLOC, cut to the text
 * before the first comma. getSequences returns exactly one sequence, which is empty when no
 * locality is known. The variable is refreshed with the locality update mode and declares the
 * AllLanguages repair mode and priority 2.
 */
package de.sellerix.minimaltext.textvariables.weather;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.RepairMode;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class LocalityTextVariable extends TextVariableBase {
    public static final String WLOC = "WLOC";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_wloc_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(WLOC, R.string.tv_wloc_name, R.string.tv_wloc_desc, R.string.tv_group_weather)
        };
    }

    @Override
    public int getPriority(String identifier) {
        return 2;
    }

    @Override
    public RepairMode getRepairMode() {
        return RepairMode.AllLanguages;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings s, ITextContext textContext, String additionalIdentifier) {
        if(textContext.getLocality() != null) {
            String locality = textContext.getLocality();
            // only the part before the first comma is shown
            if(locality.indexOf(",") > 0) {
                // Example: "Berlin , Germany" becomes "Berlin". A comma at index 0 fails the > 0
                // test, so such strings and strings without any comma are returned whole and
                // untrimmed.
                locality = locality.substring(0, locality.indexOf(",")).trim();
            }
            return new CharSequence[] {locality};
        } else {
            // A single empty sequence keeps the result the same shape as in the found case.
            return new CharSequence[] {""};
        }
    }

    @Override
    public UpdateMode getUpdateMode(String additionalIdentifier) {
        return UpdateMode.WEATHER_LOCALITY;
    }
}
