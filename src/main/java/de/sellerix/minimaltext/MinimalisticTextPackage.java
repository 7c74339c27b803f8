package de.sellerix.minimaltext;

import android.content.Context;

import de.sellerix.common.logging.Log;
import de.sellerix.common.preferences.MemorySettingsStorage;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A widget's settings together with the font files its text styles use, so a launcher can back the
 * widget up and restore it elsewhere. Fonts are restored into the package font folder, and the
 * restored text styles point at those copies.
 */
public class MinimalisticTextPackage implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String PACKAGE_FONT_FOLDER = "packagefonts";

    private MemorySettingsStorage settings;
    /**
     * Font file contents keyed by the path the text styles held when the package was made.
     */
    private HashMap<String, byte[]> fonts = new HashMap<String, byte[]>();

    public static String getPackageFontFolder(Context context) {
        return new File(context.getFilesDir(), PACKAGE_FONT_FOLDER).getAbsolutePath();
    }

    public MinimalisticTextPackage(Context context, MinimalTextSettings minimalTextSettings) {
        this.settings = minimalTextSettings.getMemoryCopy();

        for(TextStyleSettings style : getTextStyles(minimalTextSettings)) {
            String fontFile = style.getFontFile();
            if(fontFile == null || fonts.containsKey(fontFile))
                continue;
            // A font file that is gone or unreadable is left out; the restored style then falls
            // back to its family, as TextStyleSettings does for a missing file.
            try {
                fonts.put(fontFile, readFile(new File(fontFile)));
            } catch (IOException e) {
                Log.e(this, "Error reading font file " + fontFile, e);
            }
        }
    }

    /**
     * Writes the fonts into the package font folder and sets the settings from the stored copy.
     * The caller saves the settings.
     */
    public void apply(Context context, MinimalTextSettings minimalTextSettings) {
        File folder = new File(getPackageFontFolder(context));
        folder.mkdirs();

        Map<String, String> newPaths = new HashMap<String, String>();
        for(Map.Entry<String, byte[]> font : fonts.entrySet()) {
            File target = new File(folder, new File(font.getKey()).getName());
            try {
                writeFile(target, font.getValue());
                newPaths.put(font.getKey(), target.getAbsolutePath());
            } catch (IOException e) {
                Log.e(this, "Error writing font file " + target.getAbsolutePath(), e);
            }
        }

        minimalTextSettings.setFromMemoryCopy(settings);

        for(TextStyleSettings style : getTextStyles(minimalTextSettings)) {
            if(style.getFontFile() != null && newPaths.containsKey(style.getFontFile())) {
                style.setFontFile(newPaths.get(style.getFontFile()));
            }
        }
    }

    private static TextStyleSettings[] getTextStyles(MinimalTextSettings minimalTextSettings) {
        return new TextStyleSettings[] {
                minimalTextSettings.getTextStyleNormalOriginal(),
                minimalTextSettings.getTextStyleAccentedOriginal(),
                minimalTextSettings.getTextStyleNonAccentedOriginal(),
                minimalTextSettings.getTextStyleCustom1Original(),
                minimalTextSettings.getTextStyleCustom2Original(),
                minimalTextSettings.getTextStyleCustom3Original()
        };
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void writeFile(File file, byte[] content) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content);
        } finally {
            out.close();
        }
    }
}
