/*
 * Describes one icon font: a raw font resource, a string id for its display name, and an inclusive
 * range of character codes, one per icon. ensureFontFile copies the raw resource once to the icons
 * folder under the app's files directory, named after the group with a .ttf suffix, and
 * getFontFile returns that same path. A caller should therefore ensure the file before loading it.
 * The copied flag is the only state that changes after construction.
 */
package de.sellerix.minimaltext.icons;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IconGroup {

    private String name;
    private int descriptionId;
	private int fontResource;
    private int startCode;
    private int endCode;
    private boolean hidden;
    /**
     * Set only after a full copy succeeds; once true, ensureFontFile skips the copy for the life
     * of this object without looking at the file on disk.
     */
    private boolean copied;
    
    public IconGroup(String name, int descriptionId, int fontResource, int startCode, int endCode) {
        this(name, descriptionId, fontResource, startCode, endCode, false);
    }
    
    public IconGroup(String name, int descriptionId, int fontResource, int startCode, int endCode, boolean hidden) {
        this.hidden = hidden;
    	this.copied = false;
        this.name = name;
        this.descriptionId = descriptionId;
    	this.fontResource = fontResource;
        this.startCode = startCode;
        this.endCode = endCode;
    }

	private void dumpFontFile(Context context, File target, int assetResourceId) {
		// The icons folder must exist before createNewFile below, which cannot create missing
		// parent folders.
		ensureIconsFolder(context);

		InputStream inputStream = new BufferedInputStream (context.getResources().openRawResource(assetResourceId));
		byte[] buffer = new byte[1024];
		int readBytes = 0;
		FileOutputStream fileOutputStream = null;
		try {
			if (target.exists()) {
				target.delete();
			}
			target.createNewFile();
			fileOutputStream = new FileOutputStream(target);

			// Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
			while ((readBytes = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, readBytes);
			}
			
			fileOutputStream.close();
			this.copied = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fileOutputStream);
			closeQuietly(inputStream);
		}
	}

	/**
	 * Closes a stream that may be null or may already have been closed, printing rather than
	 * throwing any close error so the finally block can go on to the next stream.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void ensureIconsFolder(Context context) {
		File iconsFolder = new File(context.getFilesDir().getAbsolutePath() + "/icons");

		if (!iconsFolder.exists()) {
			iconsFolder.mkdir();
		}
	}
	
	private String getFilePath(Context context) {
		return context.getFilesDir().getAbsolutePath() + "/icons/" + name + ".ttf";
	}

	public void ensureFontFile(Context context) {
		if(this.copied)
			return;
		
		File fontFile = getFontFile(context);
		dumpFontFile(context, fontFile, fontResource);
	}
	
	public List<Integer> getCodes() {
		List<Integer> result = new ArrayList<Integer>();

		// Inclusive at both ends: 97 to 113 gives 17 codes; a start above the end gives an empty
		// list.
		for (int i = startCode; i <= endCode; i++) {
			result.add(i);
		}

		return result;
	}

	public int getDescriptionId() {
		return descriptionId;
	}

	public File getFontFile(Context context) {
		return new File(getFilePath(context));
	}

	public String getName() {
	    return name;
	}
	
    public boolean isHidden() {
        return hidden;
    }
	
}
