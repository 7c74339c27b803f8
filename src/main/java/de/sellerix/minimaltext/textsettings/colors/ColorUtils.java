/*
 * Blends two packed ARGB colors by splitting each into alpha, red, green and blue, interpolating
 * every channel linearly by a percentage, and packing the results back.
 */
package de.sellerix.minimaltext.textsettings.colors;

import android.graphics.Color;

public abstract class ColorUtils {
    private static int[] getARGBColorChannels(int color)
    {
        return new int[] {
                Color.alpha(color),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        };
    }

    private static int getColorFromARGBChannels(int[] channels)
    {
        return Color.argb(channels[0],
                          channels[1],
                          channels[2],
                          channels[3]);
    }

    private static int getIntermediate(int fromValue, int toValue, int percentage)
    {
        // The cast truncates toward zero: from 0 to 255 at 50 percent gives 127.5, stored as 127.
        // Percentages outside 0 to 100 are not clamped here.
        return (int)(fromValue + ((double)percentage)/100.0 * (toValue - fromValue));
    }

    public static int getIntermediateColor(int fromColor, int toColor, int percentage)
    {
        int[] fromARGB = getARGBColorChannels(fromColor);
        int[] toARGB = getARGBColorChannels(toColor);
        int[] intermediateARGB = new int[4];

        for(int i=0; i<intermediateARGB.length; i++)
        {
            intermediateARGB[i] = getIntermediate(fromARGB[i], toARGB[i], percentage);
        }

        return getColorFromARGBChannels(intermediateARGB);
    }
}
