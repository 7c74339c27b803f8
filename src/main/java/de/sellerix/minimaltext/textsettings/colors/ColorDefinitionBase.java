/*
 * Shared text form for single color definitions: a numeric type code, a '*', then the subclass's
 * own color text. deserialize strips the code and passes the rest to deserializeColor, and
 * getTypeFromContent reads only the code so a caller can pick the matching subclass first.
 */
package de.sellerix.minimaltext.textsettings.colors;

import de.sellerix.minimaltext.UpdateMode;

import java.util.ArrayList;
import java.util.List;

public abstract class ColorDefinitionBase implements IColorDefinition {
    @Override
    public final void deserialize(String value) {
        if(value == null)
        {
            return;
        }
        // Example: "1*-16777216" splits into "1" and "-16777216"; a single part with no '*' is
        // taken whole as an unprefixed color value.
        String[] ownParts = value.split("\\*");
        //backward compatibility
        if(ownParts.length == 1)
        {
            deserializeColor(value);
        }
        if(ownParts.length < 2)
        {
            return;
        }
        StringBuilder colorPartBuilder = new StringBuilder();
        // Parts after the code are rejoined with '*', so color text that itself contains '*'
        // reaches the subclass intact.
        for(int i= 1; i<ownParts.length; i++)
        {
            if(colorPartBuilder.length() != 0)
            {
                colorPartBuilder.append("*");
            }
            colorPartBuilder.append(ownParts[i]);
        }
        deserializeColor(colorPartBuilder.toString());
    }

    public static ColorType getTypeFromContent(String value)
    {
        if(value == null)
        {
            return ColorType.Static;
        }
        // An unprefixed value such as "-16777216" parses as an integer, which fromCode maps to
        // Static through its default branch.
        String[] ownParts = value.split("\\*");
        if(ownParts.length < 1)
        {
            return ColorType.Static;
        }
        try {
            int colorCode = Integer.parseInt(ownParts[0]);
            return ColorType.fromCode(colorCode);
        }
        catch(Exception e)
        {
            return ColorType.Static;
        }
    }

    protected abstract void deserializeColor(String value);

    @Override
    public List<UpdateMode> getUpdateModes() {
        return new ArrayList<>();
    }

    @Override
    public final String serialize() {
        return String.format("%d*%s", getColorType().getCode(), serializeColor());
    }

    protected abstract String serializeColor();
}
