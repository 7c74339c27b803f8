/*
 * Holds one definition per color type plus an active type that decides which definition answers
 * getColor and getUpdateModes. The map starts with Static, battery and time-of-day definitions
 * that carry the factory defaults. serialize writes the active type code followed by each stored
 * definition's own text, joined by '%'. deserialize reads that form back and replaces map entries
 * by the type each part declares. clone goes through this round trip, so it gets separate
 * definition objects that share the same provider service.
 */
package de.sellerix.minimaltext.textsettings.colors;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.UpdateMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextSettingColorDefinition implements IColorDefinition {

    /**
     * Keyed by each definition's own getColorType, so there is at most one definition per type;
     * setColorDefinition and deserialize replace entries rather than add them.
     */
    private Map<ColorType, IColorDefinition> colorDefinitions;
    private ColorType activeColorType;
    private IPercentageProviderService percentageProviderService;

    public TextSettingColorDefinition(IPercentageProviderService percentageProviderService)
    {
        this.colorDefinitions = new HashMap<ColorType, IColorDefinition>();
        this.activeColorType = ColorType.Static;
        this.percentageProviderService = percentageProviderService;
        this.colorDefinitions.put(ColorType.Static,
                ColorDefinitionFactory.createColorDefinition(ColorType.Static, percentageProviderService));
        this.colorDefinitions.put(ColorType.BatteryPercentage,
                ColorDefinitionFactory.createColorDefinition(ColorType.BatteryPercentage, percentageProviderService));
        this.colorDefinitions.put(ColorType.TimeOfTheDay,
                ColorDefinitionFactory.createColorDefinition(ColorType.TimeOfTheDay, percentageProviderService));
    }

    private void ensureColorDefinition(IColorDefinition.ColorType colorType)
    {
        if(!colorDefinitions.containsKey(colorType))
        {
            // Only logs. A missing type stays missing, and the caller's following map lookup
            // returns null.
            Log.e(this, String.format("Unknown Color Type requested! (%d)", colorType.getCode()));
        }
    }

    @Override
    public TextSettingColorDefinition clone()
    {
        TextSettingColorDefinition ret = new TextSettingColorDefinition(this.percentageProviderService);
        String serializedContent = this.serialize();
        ret.deserialize(serializedContent);
        return ret;
    }

    @Override
    public void deserialize(String value) {
        if(value == null)
        {
            return;
        }

        try
        {
            // A plain integer is the older format holding just a static color, for example "-1"
            // for white, and the active type is left as it is. Output from serialize always
            // contains '%' because the map is never emptied, so that output never parses as an
            // integer here.
            int backwardCompatabilityCheck = Integer.parseInt(value);
            Log.d(this, "Detected old color definition... converting");
            this.colorDefinitions.get(ColorType.Static).deserialize(value);
        } catch(Exception e)
        {
            //not a plain number: new serialized content that is handled below

            String[] parts = value.split("%");
            // The first part is the active type code. If it is not a number, nothing has been
            // changed yet and the method stops.
            boolean isFirst = true;
            for(String part : parts)
            {
                if(isFirst)
                {
                    try {
                        int activeColorTypeCode = Integer.parseInt(part);
                        this.activeColorType = ColorType.fromCode(activeColorTypeCode);
                        isFirst = false;
                    } catch(Exception colorTypeException){
                        Log.e(this, "Active Color not found in serialized content!");
                        return;
                    }
                } else {
                    // Each later part carries its own type prefix, for example
                    // "2*-65536§-16711936", so the factory builds the matching subclass. A part
                    // with an unreadable prefix becomes a Static definition and replaces the
                    // current Static entry.
                    IColorDefinition colorDefinition =
                            ColorDefinitionFactory.createColorDefinition(part, percentageProviderService);
                    colorDefinitions.put(colorDefinition.getColorType(), colorDefinition);
                }
            }
        }
    }

    public ColorType getActiveColorType()
    {
        return activeColorType;
    }

    public FadingColor getBatteryPercentageColor()
    {
        // The cast holds for the FadingColor the factory builds for this type; a definition of
        // another class stored under this type through setColorDefinition would throw
        // ClassCastException here.
        return (FadingColor)getColorDefinition(ColorType.BatteryPercentage);
    }

    @Override
    public int getColor() {
        ensureColorDefinition(getActiveColorType());
        IColorDefinition cd = this.colorDefinitions.get(getActiveColorType());
        return cd.getColor();
    }

    /// not part of the interface
    public IColorDefinition getColorDefinition(IColorDefinition.ColorType colorType)
    {
        ensureColorDefinition(colorType);
        return this.colorDefinitions.get(colorType);
    }

    @Override
    public ColorType getColorType() {
        return ColorType.TextSettings;
    }

    public IPercentageProviderService getPercentageProviderService() {
        return percentageProviderService;
    }

    public StaticColor getStaticColor()
    {
        return (StaticColor)getColorDefinition(ColorType.Static);
    }

    public FadingColor getTimeOfTheDayColor()
    {
        return (FadingColor)getColorDefinition(ColorType.TimeOfTheDay);
    }

    @Override
    public List<UpdateMode> getUpdateModes() {
        ensureColorDefinition(getActiveColorType());
        IColorDefinition cd = this.colorDefinitions.get(getActiveColorType());
        return cd.getUpdateModes();
    }

    @Override
    public String serialize() {
        StringBuilder sb = new StringBuilder();

        //active color
        sb.append(new Integer(activeColorType.getCode()).toString());

        // HashMap key order is unspecified, so the parts may come in any order; deserialize does
        // not depend on the order because each part names its own type. For example, time of day
        // active with the defaults could give "3%1*-1%2*-65536§-16711936%3*-12303292§-1".
        for(ColorType ct : colorDefinitions.keySet())
        {
            sb.append("%");
            IColorDefinition colorDefinition = colorDefinitions.get(ct);
            sb.append(colorDefinition.serialize());
        }
        return sb.toString();
    }

    public void setActiveColorType(ColorType colorType)
    {
        // No check is made that the map holds a definition for this type; getColor and
        // getUpdateModes look it up on each call.
        activeColorType = colorType;
    }

    public void setColorDefinition(IColorDefinition colorDefinition)
    {
        colorDefinitions.put(colorDefinition.getColorType(), colorDefinition);
    }
}
