/*
 * Default behavior for text variables: lookup of an identifier by id, priority 0, always
 * available, current-language repair mode, and style resolution. Style resolution is driven by the
 * DEF_STYLE, DEF_OVERRIDE and DEF_OVERRIDE_SIZE keys of the context's text-variable properties.
 * Subclasses supply the identifier list, the sequences and the update mode. getFirstHalf and
 * getSecondHalf split a list so that the first half takes the extra element of an odd count.
 */
package de.sellerix.minimaltext.textvariables;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textsettings.TextStyleSettingsOverride;

import java.util.List;
import java.util.Map;

public abstract class TextVariableBase implements ITextVariable {

    @Override
    public abstract TextVariableIdentifier[] getIdentifier();

    @Override
    public boolean allowCustomOverrides() {
        return true;
    }

    protected CharSequence[] getFirstHalf(List<CharSequence> src)
    {
        if(src.size() == 0)
            return new CharSequence[0];

        // With 5 items, rOld is 2 and rNew is 3, so the first half is items 0 to 2. With 1 item,
        // the first half gets it and the second half is empty.
        int rOld = src.size() / 2;
        int rNew = src.size() - rOld;

        CharSequence[] result = new CharSequence[rNew];

        for(int i = 0; i < rNew; i++)
        {
            result[i] = src.get(i);
        }

        return result;
    }

    @Override
    public TextVariableIdentifier getIdentifier(String strId)
    {
        // Linear search that returns the first identifier whose id matches strId, or null when
        // none does.
        TextVariableIdentifier[] ids = getIdentifier();
        for(int i = 0; i < ids.length; i++)
        {
            if(ids[i].getId().equals(strId))
                return ids[i];
        }
        return null;
    }

    @Override
    public int getPriority(String variableId)
    {
        return 0;
    }

    @Override
    public TextPropertiesViewProvider getPropertiesViewProvider() {
        // The properties editor is offered only when custom overrides are allowed; otherwise
        // callers receive null.
        if(allowCustomOverrides())
            return new DefaultTextPropertiesViewProvider();
        else
            return null;
    }

    @Override
    public RepairMode getRepairMode() {
        return RepairMode.CurrentLanguage;
    }

    protected CharSequence[] getSecondHalf(List<CharSequence> src)
    {
        if(src.size() == 0)
            return new CharSequence[0];

        int rOld = src.size() / 2;
        int rNew = src.size() - rOld;

        CharSequence[] result = new CharSequence[rOld];

        for(int i = 0; i < rOld; i++)
        {
            // Starts after the rNew items of the first half; for 5 items it returns indices 3 and
            // 4.
            result[i] = src.get(i + rNew);
        }

        return result;
    }

    @Override
    public abstract CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier);

    @Override
    public TextStyleSettings getStyleToApply(
            ITextContext textContext,
            String selectedLongText,
            MinimalTextSettings settings,
            TextStyleSettings originalStyle,
            CharSequence seqToApply,
            StateSettings sourceData)
    {
        TextStyleSettings result = originalStyle;

        Map<String, String> textVariableProperties = textContext.getTextVariableProperties();

        // DEF_STYLE values 1 to 6 pick a style pair, and any other number keeps originalStyle. A
        // value that is not a number makes parseInt throw NumberFormatException.
        if(textVariableProperties.containsKey("DEF_STYLE"))
        {
            Integer styleType = Integer.parseInt(textVariableProperties.get("DEF_STYLE"));

            switch(styleType)
            {
                case 1:
                    //Overwrite with normal
                    result = overrideTextStyle(sourceData.getTaskerTextStyleNormal(), settings.getTextStyleNormal());
                    // overrideTextStyle layers the context's override over the settings style;
                    // when that override is null, the settings style is used unchanged.
                    break;
                case 2:
                    //overwrite with accented
                    result = overrideTextStyle(sourceData.getTaskerTextStyleAccented(), settings.getTextStyleAccented());
                    break;
                case 3:
                    //overwrite with non-accented
                    result = overrideTextStyle(sourceData.getTaskerTextStyleNonAccented(), settings.getTextStyleNonAccented());
                    break;
                case 4:
                    //overwrite with custom1
                    result = overrideTextStyle(sourceData.getTaskerTextStyleCustom1(), settings.getTextStyleCustom1());
                    break;
                case 5:
                    //overwrite with custom2
                    result = overrideTextStyle(sourceData.getTaskerTextStyleCustom2(), settings.getTextStyleCustom2());
                    break;
                case 6:
                    //overwrite with custom3
                    result = overrideTextStyle(sourceData.getTaskerTextStyleCustom3(), settings.getTextStyleCustom3());
                    break;
                default:
                    break;
            }
        }

        int sizeToApply = result.getSize();

        // The size changes only when both keys exist and DEF_OVERRIDE parses as true. parseBoolean
        // ignores case and treats any other text as false.
        if(textVariableProperties.containsKey("DEF_OVERRIDE") &&
                textVariableProperties.containsKey("DEF_OVERRIDE_SIZE"))
        {
            Boolean overrideSize = Boolean.parseBoolean(textVariableProperties.get("DEF_OVERRIDE"));
            if(overrideSize)
            {
                sizeToApply = Integer.parseInt(textVariableProperties.get("DEF_OVERRIDE_SIZE"));
            }
        }

        // The style is cloned before its size is changed, so shared style objects from settings or
        // the caller are never mutated. When the size already matches, no clone is made.
        if(result.getSize() != sizeToApply)
        {
            result = result.clone();
            result.overrideSize(sizeToApply);
        }

        return result;
    }

    @Override
    public String getTTSValueIdentifier(String variableId)
    {
        return variableId;
    }

    @Override
    public abstract UpdateMode getUpdateMode(String variableId);

    @Override
    public boolean isAvailable(Context context, String variableId)
    {
        return true;
    }

    @Override
    public TextStyleSettings notifyUsedStyle(ITextContext textContext, String selectedLongText, MinimalTextSettings settings, TextStyleSettings style, CharSequence seqApplied)
    {
        return style;
    }

    protected TextStyleSettings overrideTextStyle(TextStyleSettingsOverride textStyle, TextStyleSettings originalStyle)
    {
        if(textStyle == null)
            return originalStyle;

        // The override is cloned so the source object stays unchanged, and the clone takes
        // originalStyle as its base.
        TextStyleSettingsOverride newStyle = textStyle.clone();
        newStyle.setOriginalTextStyleSettings(originalStyle);

        return newStyle;
    }

    @Override
    public boolean overridesTextStyle(TextContext textContext)
    {
        // Returns true when DEF_OVERRIDE is true or DEF_STYLE is non-zero. It does not require
        // DEF_OVERRIDE_SIZE or a DEF_STYLE within 1 to 6, so it can report true where
        // getStyleToApply changes nothing.
        boolean result = false;
        if(textContext.getTextVariableProperties().containsKey("DEF_OVERRIDE"))
        {
            Boolean overrideSize = Boolean.parseBoolean(textContext.getTextVariableProperties().get("DEF_OVERRIDE"));
            result |= overrideSize;
        }
        if(textContext.getTextVariableProperties().containsKey("DEF_STYLE"))
        {
            Integer styleType = Integer.parseInt(textContext.getTextVariableProperties().get("DEF_STYLE"));
            result |= (styleType != 0);
        }
        return result;
    }
}
