/*
 * Color definition whose value moves between two colors by a percentage read from its provider on
 * every getColor call. Only the two endpoint colors are serialized, as "from§to". The type,
 * provider and update modes come from the constructor and are not part of the text.
 */
package de.sellerix.minimaltext.textsettings.colors;

import android.graphics.Color;

import de.sellerix.minimaltext.UpdateMode;

import java.util.Arrays;
import java.util.List;

public class FadingColor extends ColorDefinitionBase {

    private int fromColor;
    private int toColor;
    private IColorDefinition.ColorType colorType;
    private IPercentageProvider percentageProvider;
    private UpdateMode[] updateModes;

    /**
     * Defaults to fading from red to green.
     */
    public FadingColor(ColorType colorType,
                       IPercentageProvider percentageProvider,
                       UpdateMode[] updateModes) {
        this(colorType, percentageProvider, updateModes, Color.RED, Color.GREEN);
    }

    public FadingColor(ColorType colorType,
                       IPercentageProvider percentageProvider,
                       UpdateMode[] updateModes,
                       int fromColor,
                       int toColor)
    {
        this.colorType = colorType;
        this.percentageProvider = percentageProvider;
        this.updateModes = updateModes;
        this.toColor = toColor;
        this.fromColor = fromColor;
    }

    @Override
    public void deserializeColor(String value) {
        if(value == null)
        {
            return;
        }
        // Example: "-65536§-16711936" sets red as the start and green as the end. Anything other
        // than exactly two integer parts leaves both colors unchanged, because neither is assigned
        // until both parse.
        String[] parts = value.split("§");
        if(parts.length != 2)
        {
            return;
        }
        int newFromColor;
        int newToColor;
        try {
            newFromColor = Integer.parseInt(parts[0]);
            newToColor = Integer.parseInt(parts[1]);
        } catch(Exception e)
        {
            return;
        }
        this.fromColor = newFromColor;
        this.toColor = newToColor;
    }

    @Override
    public int getColor() {
        // The percentage is read fresh on each call, so the result follows the provider without
        // any stored state.
        int percentage = percentageProvider.getPercentage();
        return ColorUtils.getIntermediateColor(fromColor, toColor, percentage);
    }

    @Override
    public ColorType getColorType() {
        return colorType;
    }

    public int getFromColor() {
        return fromColor;
    }

    public int getToColor() {
        return toColor;
    }

    @Override
    public List<UpdateMode> getUpdateModes() {
        // The returned list is a fixed-size view backed by the constructor's array.
        return Arrays.asList(updateModes);
    }

    @Override
    public String serializeColor() {
        return String.format("%d%s%d", fromColor, "§", toColor);
    }

    public void setFromColor(int fromColor) {
        this.fromColor = fromColor;
    }

    public void setToColor(int toColor) {
        this.toColor = toColor;
    }
}
