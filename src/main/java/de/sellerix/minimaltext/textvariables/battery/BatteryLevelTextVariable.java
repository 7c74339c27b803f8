/*
 * Turns the battery level from the text context's BatteryData into display values: the percentage
 * with or without a percent sign, the sign alone, number words split into two halves, and two icon
 * identifiers that each yield a single letter. getSequences picks the output by identifier, and
 * getTTSValueIdentifier maps each identifier to the one whose value is spoken. getUpdateMode and
 * isAvailable treat the two icon identifiers apart from the rest. notifyUsedStyle switches the
 * icon letters to the font of the "variables" icon group, so each letter is drawn with that font
 * instead of the normal text font.
 */
package de.sellerix.minimaltext.textvariables.battery;

import android.content.Context;

import de.sellerix.minimaltext.FeatureManager;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.icons.IconGroup;
import de.sellerix.minimaltext.icons.IconManager;
import de.sellerix.minimaltext.independentresources.BatteryResources;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.processing.NumberType;
import de.sellerix.minimaltext.processing.TextProcessorManager;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.ArrayList;
import java.util.List;

public class BatteryLevelTextVariable extends TextVariableBase {
    /**
     * Identifiers this class answers to; each value comes back as the identifier argument of the
     * methods below.
     */
    public static final String BATL = "BATL";
    public static final String BATLNU = "BATLNU";
    public static final String BATLU = "BATLU";
    public static final String BATLIV = "BATLIV";
    public static final String BATLIH = "BATLIH";

    /**
     * Number-word identifiers: BATLT_1 yields the first half of the word list and BATLT_2 the
     * second half, as split by getFirstHalf and getSecondHalf.
     */
    public static final String BATLT_1 = "BATLT_1";
    public static final String BATLT_2 = "BATLT_2";

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(BATLT_1, R.string.tv_batlt_1_name, R.string.tv_batlt_1_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLT_2, R.string.tv_batlt_2_name, R.string.tv_batlt_2_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATL, R.string.tv_batl_name, R.string.tv_batl_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLNU, R.string.tv_batlnu_name, R.string.tv_batlnu_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLU, R.string.tv_batlu_name, R.string.tv_batlu_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLIH, R.string.tv_batlih_name, R.string.tv_batlih_desc, R.string.tv_group_battery),
                new TextVariableIdentifier(BATLIV, R.string.tv_batliv_name, R.string.tv_batliv_desc, R.string.tv_group_battery)
        };
    }

    /**
     * Returns the resource Id of a human readable name of the group of the text variable
     * @return The string resource Id for the text variable group
     */
    public int getGroupNameResourceId() {
        return R.string.tv_batl_groupname;
    }

    /**
     * Returns an empty array when no battery data is present or the identifier is unknown;
     * otherwise one or more sequences for that identifier.
     */
    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier)
    {
        BatteryData batteryData = textContext.getBatteryData();
        if(batteryData == null) {
            return new CharSequence[0];
        }

        int batteryLevelPercent = batteryData.getLevel();
        // Buckets the level into steps of 20 percent: 0-19 gives 1, 20-39 gives 2, and so on up to
        // 80-99 giving 5, while 100 gives 6 and falls to the default case. Example: 57 / 20 = 2,
        // plus 1 is 3, so BATLIH returns "c".
        int batteryIconLevel = batteryLevelPercent / 20 + 1;
        if(BATLIH.equals(identifier)) {
            // Charging takes precedence over the level, so a charging battery shows the same
            // letter at every level.
            if(batteryData.getStatus() == BatteryData.Status.Charging) {
                return new CharSequence[] { "f" };
            }
            switch(batteryIconLevel) {
                case 5:
                    return new CharSequence[] { "e" };
                case 4:
                    return new CharSequence[] { "d" };
                case 3:
                    return new CharSequence[] { "c" };
                case 2:
                    return new CharSequence[] { "b" };
                case 1:
                    return new CharSequence[] { "a" };
                // Reached at 100 percent (bucket 6) and for any other value outside 1 to 5,
                // showing the same letter as the top bucket.
                default:
                    return new CharSequence[] { "e" };
            }
        } else if(BATLIV.equals(identifier)) {
            // As for BATLIH, charging overrides the level bucket.
            if(batteryData.getStatus() == BatteryData.Status.Charging) {
                return new CharSequence[] { "l" };
            }
            switch(batteryIconLevel) {
                case 5:
                    return new CharSequence[] { "k" };
                case 4:
                    return new CharSequence[] { "j" };
                case 3:
                    return new CharSequence[] { "i" };
                case 2:
                    return new CharSequence[] { "h" };
                case 1:
                    return new CharSequence[] { "g" };
                default:
                    // Same fallback as the other icon: the letter of the top bucket.
                    return new CharSequence[] { "k" };
            }
        } else if(BATL.equals(identifier)) {
            // Digits plus a percent sign, e.g. 57 gives "57%"; BATLNU and BATLU return these two
            // parts separately.
            return new CharSequence[] { Integer.toString(batteryLevelPercent) + "%" };
        } else if(BATLNU.equals(identifier)) {
            return new CharSequence[] { Integer.toString(batteryLevelPercent) };
        } else if(BATLU.equals(identifier)) {
            return new CharSequence[] { "%" };
        } else {

            // Number words come from the text processor with the Percentage number type and the
            // given settings.
            List<CharSequence> batteryTexts = TextProcessorManager.getNumberText(context, textContext, batteryLevelPercent, settings, NumberType.Percentage);

            // At exactly 100 the number words are replaced by the two localized resources Fully
            // and Charged, whatever the charging status, and the halves below are taken from these
            // two entries.
            if(batteryLevelPercent == 100) {
                //100% --> [Fully] & [Charged]
                batteryTexts = new ArrayList<CharSequence>();
                batteryTexts.add(ResourceManager.getResourceValue(context, textContext, BatteryResources.Fully, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()));
                batteryTexts.add(ResourceManager.getResourceValue(context, textContext, BatteryResources.Charged, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()));
            }

            if(BATLT_1.equals(identifier)) {
                return getFirstHalf(batteryTexts);
            } else if(BATLT_2.equals(identifier)) {
                return getSecondHalf(batteryTexts);
            } else {
                // Any identifier not handled above yields nothing.
                return new CharSequence[0];
            }
        }
    }

    /**
     * BATLU is spoken as itself, BATLT_2 and both icons have no speech, and everything else,
     * including unknown identifiers, is spoken from the plain number BATLNU.
     */
    @Override
    public String getTTSValueIdentifier(String identifier) {
        if(BATLU.equals(identifier)) {
            return identifier;
        } else if(BATLT_2.equals(identifier)) {
            //no TTS value for the second text half
            return null;
        } else if(BATLIH.equals(identifier) || BATLIV.equals(identifier)) {
            return null;
        } else {
            return BATLNU;
        }
    }

    @Override
    public UpdateMode getUpdateMode(String identifier)
    {
        UpdateMode mode = UpdateMode.BATTERY_LEVEL;

        // The icon letters depend on the charging status as well as the level, so these two
        // identifiers must also refresh on status changes.
        if(BATLIH.equals(identifier) || BATLIV.equals(identifier))
        {
            mode = UpdateMode.BATTERY_LEVEL_AND_STATUS;
        }
        return mode;
    }

    @Override
    public boolean isAvailable(Context context, String identifier) {
        // The icon identifiers are available only when the BatteryIcon feature is; all others
        // follow the base class.
        if(BATLIH.equals(identifier) || BATLIV.equals(identifier)) {
            return FeatureManager.getInstance().isFeatureAvailable(context, FeatureManager.Features.BatteryIcon);
        }
        return super.isAvailable(context, identifier);
    }

    @Override
    public TextStyleSettings notifyUsedStyle(ITextContext textContext, String identifier, MinimalTextSettings settings, TextStyleSettings textStyle, CharSequence text) {
        // The result is cloned before the icon overrides are set, so the object returned by the
        // base class is not modified.
        TextStyleSettings result = super.notifyUsedStyle(textContext, identifier, settings, textStyle, text);
        if(BATLIV.equals(identifier) || BATLIH.equals(identifier)) {
            result = result.clone();
            IconGroup iconGroup = IconManager.getIconGroup("variables");
            // If the icon group is not found, the unmodified clone is returned and the letter is
            // drawn with the normal style.
            if(iconGroup != null) {
                // ensureFontFile runs before getFontFile reads the absolute path used for the
                // override.
                iconGroup.ensureFontFile(settings.getContext());
                result.setTemporaryFontFileOverride(iconGroup.getFontFile(settings.getContext()).getAbsolutePath());
                result.setTemporaryCaseStyleOverride(0);
            }
        }
        return result;
    }
}
