/*
 * Holds the static list of bundled fonts and offers lookups over it: by id through a lazily built
 * map, and as a list sorted by localized description. It can also scan any directory for font
 * files. ensureFontFiles asks each descriptor to copy its file out, so it must run before those
 * files are read.
 */
package de.sellerix.minimaltext.fonts;

import android.content.Context;
import android.content.res.Resources;

import de.sellerix.minimaltext.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontManager
{
    /**
     * Single source for all lookups; the id map below is derived from this array.
     */
    private static FontDescriptor[] fontDescriptors = new FontDescriptor[] { new FontDescriptor(1, "barcode", R.string.font_barcode, R.raw.font_barcode) };

    private static Map<Integer, FontDescriptor> fontDescriptorMap = null;

    /**
     * Builds the id map on first use only; if two descriptors shared an id, the later one would
     * replace the earlier.
     */
    private static void ensureFontDescriptorMap()
    {
        if(fontDescriptorMap == null)
        {
            fontDescriptorMap = new HashMap<Integer, FontDescriptor>();
            for(FontDescriptor fd : fontDescriptors)
            {
                fontDescriptorMap.put(fd.getId(), fd);
            }
        }
    }

    public static void ensureFontFiles(Context context)
    {
        for(FontDescriptor fd : fontDescriptors)
        {
            fd.ensureFontFile(context);
        }
    }

    public static Collection<FontDescriptor> getAllFontDescriptors(Context context)
    {
        // Copies into a new array so that sorting does not reorder the shared static array.
        FontDescriptor[] result = new FontDescriptor[fontDescriptors.length];

        for(int i = 0; i < fontDescriptors.length; i++)
        {
            result[i]=fontDescriptors[i];
        }

        final Resources res = context.getResources();

        Arrays.sort(result, new Comparator<FontDescriptor> ()
        {

            @Override
            public int compare(FontDescriptor lhs, FontDescriptor rhs)
            {
                // Orders descriptors by their localized description strings using
                // String.compareTo, so the order depends on the device language and is
                // case-sensitive.
                String lhsValue = res.getString(lhs.getDescriptionId());
                String rhsValue = res.getString(rhs.getDescriptionId());

                return lhsValue.compareTo(rhsValue);
            }

        });

        // Returns a new ArrayList, so callers may modify the result without affecting the
        // descriptors array.
        List<FontDescriptor> sorted = new ArrayList<FontDescriptor>();

        sorted.addAll(Arrays.asList(result));

        return sorted;
    }

    public static FontDescriptor getFontDescriptor(int fontId)
    {
        ensureFontDescriptorMap();

        // Unknown ids return null, so callers must check the result.
        if(!fontDescriptorMap.containsKey(fontId))
            return null;

        return fontDescriptorMap.get(fontId);
    }

    /**
     * Lists only direct children whose names end in .ttf or .otf, ignoring case. A path that is
     * not a directory gives an empty list, and any exception, including one from a null array
     * returned by listFiles, is caught and also yields an empty list.
     */
    public static List<File> getFontFilesIn(String directory)
    {
        List<File> result = new ArrayList<File>();
        try
        {
            File di = new File(directory);
            if(di.isDirectory())
            {
                File[] dirFiles = di.listFiles(new FilenameFilter(){

                    @Override
                    public boolean accept(File dir, String filename)
                    {
                        return (filename.toLowerCase().endsWith(".ttf") || filename.toLowerCase().endsWith(".otf"));
                    }
                });
                for(File f : dirFiles)
                {
                    result.add(f);
                }
            }
        }
        catch(Exception ex)
        {
        }
        return result;
    }
}
