/*
 * Holds one shared, lazily created list of five built-in presets. Each preset pairs a string
 * resource, a raw resource and a screenshot file name.
 */
package de.sellerix.minimaltext.presets;

import de.sellerix.minimaltext.R;

import java.util.ArrayList;
import java.util.Collection;

public class PresetManager {
    private static PresetManager instance = null;
    private static Object instanceLock = new Object();

    private ArrayList<PresetDefinition> presetDefinitions;

    private PresetManager() {
        presetDefinitions = new ArrayList<>();
        // Insertion order here is the order in which getPresets hands the presets out.
        presetDefinitions.add(new PresetDefinition(R.string.preset_clock, R.raw.preset_clock, "preset_clock.png"));
        presetDefinitions.add(new PresetDefinition(R.string.preset_clock_date, R.raw.preset_clock_date, "preset_clock_date.png"));
        presetDefinitions.add(new PresetDefinition(R.string.preset_batterybar, R.raw.preset_batterybar, "preset_batterybar.png"));
        presetDefinitions.add(new PresetDefinition(R.string.preset_weather_c, R.raw.preset_weather_c, "preset_weather_c.png"));
        presetDefinitions.add(new PresetDefinition(R.string.preset_weather_f, R.raw.preset_weather_f, "preset_weather_f.png"));
    }

    public static PresetManager getInstance() {
        synchronized (instanceLock) {
            if(instance == null) {
                instance = new PresetManager();
            }
        }
        return instance;
    }

    public Collection<PresetDefinition> getPresets() {
        // The internal list itself is returned, so a caller that changes it changes what every
        // later caller sees.
        return presetDefinitions;
    }
}
