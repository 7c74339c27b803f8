/*
 * Builds color definitions either from a bare type or from serialized text. The text overload
 * reads the type code from the text, creates a definition with that type's defaults, and then lets
 * it overwrite those defaults by deserializing the same text.
 */
package de.sellerix.minimaltext.textsettings.colors;

import android.graphics.Color;

import de.sellerix.minimaltext.UpdateMode;

public abstract class ColorDefinitionFactory {

    public static IColorDefinition createColorDefinition(String serializedContent, IPercentageProviderService percentageProviderService)
    {
        // getTypeFromContent never returns null and falls back to Static, so malformed text yields
        // a Static definition.
        IColorDefinition ret = createColorDefinition(
                ColorDefinitionBase.getTypeFromContent(serializedContent),
                percentageProviderService
        );
        ret.deserialize(serializedContent);
        return ret;
    }

    public static IColorDefinition createColorDefinition(IColorDefinition.ColorType colorType, IPercentageProviderService percentageProviderService)
    {
        IColorDefinition ret = null;
        // A null colorType makes this switch throw NullPointerException; each of the four enum
        // constants has a case, so otherwise ret is non-null.
        switch (colorType)
        {
            case Static:
                ret = new StaticColor();
                break;
            case BatteryPercentage:
                // Only the Static case never calls the service; TextSettings calls it indirectly
                // through its constructor.
                IPercentageProvider batteryPercentageProvider = percentageProviderService.getPercentageProvider(IPercentageProviderService.PercentageProviderType.Battery);
                // The battery color fades from red at 0 percent to green at 100. These endpoints
                // hold until deserialization replaces them.
                ret = new FadingColor(colorType,
                                        batteryPercentageProvider,
                                        new UpdateMode[]{ UpdateMode.BATTERY_LEVEL },
                                        Color.RED,
                                        Color.GREEN);
                break;
            case TimeOfTheDay:
                IPercentageProvider timeOfTheDayPercentageProvider = percentageProviderService.getPercentageProvider(IPercentageProviderService.PercentageProviderType.TimeOfTheDay);
                ret = new FadingColor(colorType,
                                        timeOfTheDayPercentageProvider,
                                        new UpdateMode[]{ UpdateMode.TIME_MINUTES },
                                        Color.DKGRAY,
                                        Color.WHITE);
                break;
            case TextSettings:
                ret = new TextSettingColorDefinition(percentageProviderService);
                break;
        }
        return ret;
    }
}
