/*
 * Describes one built-in preset by a name resource id, a raw resource id and a screenshot file
 * name, and applies it to settings. apply reads a MemorySettingsStorage object from the raw
 * resource with Java object deserialization and copies it into the given MinimalTextSettings. It
 * then puts back the language key and rotate angle that were set before the copy.
 */
package de.sellerix.minimaltext.presets;

import android.content.Context;
import android.content.res.Resources;

import de.sellerix.common.preferences.MemorySettingsStorage;
import de.sellerix.minimaltext.MinimalTextSettings;

import java.io.InputStream;
import java.io.ObjectInputStream;

public class PresetDefinition {
    private int nameId;
    private int resourceId;
    private String screenshotPresetFileName;

    public PresetDefinition(
            int nameId,
            int resourceId,
            String screenshotPresetFileName) {
        this.nameId = nameId;
        this.resourceId = resourceId;
        this.screenshotPresetFileName = screenshotPresetFileName;
    }

    public int getNameId() {
        return nameId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getScreenshotPresetFileName() {
        return screenshotPresetFileName;
    }

    public void apply(Context ctx, MinimalTextSettings settings) {
        Resources res = ctx.getResources();
        InputStream inputStream = res.openRawResource(resourceId);
        // Any failure ends apply without an exception reaching the caller; a failure before
        // setFromMemoryCopy leaves the settings untouched.
        try {
            ObjectInputStream input = new ObjectInputStream(inputStream);
            // Read before setFromMemoryCopy overwrites them, so they can be restored afterwards.
            String currentlyUsedLanguage = settings.getLanguageKey();
            int currentlyUsedRotateAngle = settings.getRotateAngle();

            MemorySettingsStorage memorySettingsStorage = (MemorySettingsStorage) input.readObject();

            settings.setFromMemoryCopy(memorySettingsStorage);

            //keep the language and rotate angle, don't apply it from the preset
            settings.setLanguageKey(currentlyUsedLanguage);
            settings.setRotateAngle(currentlyUsedRotateAngle);

            input.close();
        } catch (Exception e) {
        } finally {
            // The raw stream is closed in every case, including when the ObjectInputStream
            // constructor throws.
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
