/*
 * Contract for a color that may depend on outside values. getColor gives the current packed color,
 * getUpdateModes lists the updates it depends on, and serialize/deserialize move its settings to
 * and from text.
 */
package de.sellerix.minimaltext.textsettings.colors;

import de.sellerix.minimaltext.UpdateMode;

import java.util.List;

public interface IColorDefinition {
    enum ColorType {
        TextSettings(0),
        Static(1),
        BatteryPercentage(2),
        TimeOfTheDay(3);

        public static ColorType fromCode(int code)
        {
            // Codes outside 0 to 3 fall back to Static, so any integer yields a usable type.
            switch (code)
            {
                case 0: return TextSettings;
                case 1: return Static;
                case 2: return BatteryPercentage;
                case 3: return TimeOfTheDay;
                default: return Static;
            }
        }

        private ColorType(int code)
        {
            this.code = code;
        }

        int code;

        public int getCode()
        {
            return code;
        }
    }

    int getColor();
    ColorType getColorType();
    List<UpdateMode> getUpdateModes();
    void deserialize(String value);
    String serialize();
}
