/*
 * Color definition holding one fixed packed ARGB color, white by default, serialized as its signed
 * decimal value, so white is "-1".
 */
package de.sellerix.minimaltext.textsettings.colors;

import android.graphics.Color;

public class StaticColor extends ColorDefinitionBase {

    private int color;

    public StaticColor() {
        color = Color.WHITE;
    }

    public StaticColor(int color) {
        this.color = color;
    }

    @Override
    public void deserializeColor(String value) {
        int newColor;
        try {
            // Text that is not an integer, such as "abc", sets the color to black rather than
            // keeping the old one.
            newColor = Integer.parseInt(value);
        } catch(Exception e)
        {
            newColor = Color.BLACK;
        }
        this.color = newColor;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public ColorType getColorType() {
        return ColorType.Static;
    }

    @Override
    public String serializeColor() {
        return new Integer(color).toString();
    }

    public void setColor(int color) {
        this.color = color;
    }
}
