/*
 * Describes one bundled font and copies its raw resource into a fonts folder under the app's files
 * directory so it can be used as a file. ensureFontFile decides whether a copy is needed.
 * dumpFontFile performs it after ensureFontsFolder has created the folder. getFontFile returns the
 * target path built from the name.
 */
package de.sellerix.minimaltext.fonts;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FontDescriptor
{
    private int id;
    private String name;
    private int descriptionId;
    /**
     * Set only after a completed copy by this instance, so the first ensureFontFile call on a new
     * instance copies again even if the file already exists.
     */
    private boolean copied;
    private int fontResource;

    public FontDescriptor(int id, String name, int descriptionId, int fontResource)
    {
        this.id = id;
        copied = false;
        this.name = name;
        this.descriptionId = descriptionId;
        this.fontResource = fontResource;
    }

    private void dumpFontFile(Context context, File outputFile, int resourceId)
    {
        ensureFontsFolder(context);

        InputStream is = new BufferedInputStream(context.getResources().openRawResource(resourceId));
        FileOutputStream os = null;

        byte[] buffer = new byte[1024];
        int read;

        try{
            outputFile.createNewFile();
            os = new FileOutputStream(outputFile);
            // Copies 1 KB at a time until read returns -1 at the end of the stream.
            while ((read = is.read(buffer)) > 0){
                os.write(buffer, 0, read);
            }
            os.close();
            // Reached only when every write and the close succeeded; after an IOException the flag
            // stays false, so the next ensureFontFile retries the copy.
            copied = true;
            return;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void ensureFontsFolder(Context context)
    {
        // mkdir creates only the last level and relies on the files directory already existing.
        File fontFolder = new File(context.getFilesDir().getAbsolutePath() + "/fonts");
        if(!fontFolder.exists())
            fontFolder.mkdir();
    }

    private String getFilePath(Context context)
    {
        // E.g. the name "barcode" gives <filesDir>/fonts/barcode.ttf; the extension is always .ttf
        // whatever the resource holds.
        return context.getFilesDir().getAbsolutePath() + "/fonts/" + name + ".ttf";
    }

    public void ensureFontFile(Context context)
    {
        File ttfFile = getFontFile(context);
        if(!copied || !ttfFile.exists()){
            dumpFontFile(context, ttfFile, fontResource);
        }
    }

    public int getDescriptionId()
    {
        return descriptionId;
    }

    public File getFontFile(Context context)
    {
        return new File(getFilePath(context));
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
