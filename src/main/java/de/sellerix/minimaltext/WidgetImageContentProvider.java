/*
 * Stores rendered widget bitmaps as PNG files in the app's private files directory and serves them
 * back read-only through content URIs. updateWidget writes an unscaled and a scaled file for each
 * widget and variant, and returns a URI from getWidgetUri. openFile parses that URI back into the
 * same file name through getFileName. ensureSampleBitmap writes one white square and hands out a
 * URI with widget id -1, which openFile maps to the sample file. Writers and openFile synchronize
 * on one lock object per widget id.
 */
package de.sellerix.minimaltext;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.events.WidgetUpdatedEvent;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WidgetImageContentProvider extends ContentProvider {
    public static final String PROVIDER_NAME = "de.sellerix.minimaltext.provider.WidgetImages";
    public static final Uri CONTENT_URI = Uri.parse("content://"+ PROVIDER_NAME + "/widgets");

    private static final String FILE_EXTENSION = ".png";
    /**
     * Passed to Bitmap.compress; PNG is lossless and ignores the quality setting, so this value
     * does not change the written image.
     */
    private static final int IMAGE_QUALITY = 95;

    private static Object contentProviderGlobalLock = new Object();
    /**
     * One lock object per widget id, created on first request and kept for the life of the
     * process; -1 is the sample image's key.
     */
    private static Map<Integer, Object> contentProviderWidgetLock = new HashMap<Integer, Object>();

    public static Uri ensureSampleBitmap(Context context) throws IOException {
        synchronized (getLockObject(-1)) {
            int toTake = -1;
            Uri uri = Uri.parse(CONTENT_URI + "/" + Integer.toString(toTake) + "/" + Long.toString(Calendar.getInstance().getTimeInMillis()));
            File file = new File(context.getFilesDir(), getSampleFileName());

            if(file.exists()) {
                return uri;
            }
            FileOutputStream fos = context.openFileOutput(getSampleFileName(), Context.MODE_PRIVATE);
            //create the sample rectangle
            Bitmap sampleBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            sampleBitmap.setPixel(0, 0, Color.WHITE);
            // Scales the single white pixel to a 100 by 100 square without filtering, giving a
            // plain white square.
            Bitmap scaledSampleBitmap = Bitmap.createScaledBitmap(sampleBitmap, getSampleRectangleSize(), getSampleRectangleSize(), false);
            scaledSampleBitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_QUALITY, fos);
            fos.flush();
            fos.close();
            sampleBitmap.recycle();
            scaledSampleBitmap.recycle();
            return uri;
        }
    }

    /**
     * Example: id 7, temp, unscaled gives "Img_7_temp_unscaled.png"; id 7, not temp, scaled gives
     * "Img_7.png". openFile and widgetContentExists depend on this exact scheme.
     */
    private static String getFileName(int widgetId, boolean temp, boolean scaled, String extension) {
        String tempPart = temp ? "_temp" : "";
        String scaledPart = scaled ? "" : "_unscaled";
        return "Img_" + Integer.toString(widgetId) + tempPart + scaledPart + extension;
    }

    /**
     * The same object is returned for every later call with that id, so all callers for one widget
     * synchronize on it.
     */
    private static Object getLockObject(int widgetId) {
        synchronized(contentProviderGlobalLock) {
            if(!contentProviderWidgetLock.containsKey(widgetId)) {
                contentProviderWidgetLock.put(widgetId, new Object());
            }
        }
        return contentProviderWidgetLock.get(widgetId);
    }

    private static String getSampleFileName() {
        return "MT_Sample" + FILE_EXTENSION;
    }

    public static int getSampleRectangleSize() {
        return 100;
    }

    public static Uri getWidgetUri(int widgetId,
                                   boolean includePreventCacheInformation,
                                   boolean temp,
                                   boolean scaled) {
        String baseUri = CONTENT_URI +
                "/" + Integer.toString(widgetId) +
                "/" + Boolean.toString(temp) +
                "/" + Boolean.toString(scaled) +
                "/";
        if(includePreventCacheInformation) {
            baseUri += Long.toString(Calendar.getInstance().getTimeInMillis());
        }
        return Uri.parse(baseUri);
    }

    /**
     * Writes the bitmap to both files for this id and variant under the widget's lock, posts
     * WidgetUpdatedEvent, and returns the URI of the scaled file.
     */
    public static Uri updateWidget(Context context,
                                   Bitmap widgetBitmap,
                                   int widgetId,
                                   boolean includePreventCacheInformation,
                                   float widgetBitmapScaleFactor,
                                   boolean isTemporaryBitmap) throws IOException {
        MinimalisticTextInitialization.ensureInitialized(context);
        synchronized (getLockObject(widgetId)) {
            //prepare an image file
            String fileName = getFileName(widgetId, isTemporaryBitmap, true, FILE_EXTENSION);
            String fileNameUnscaled = getFileName(widgetId, isTemporaryBitmap, false, FILE_EXTENSION);
            // MODE_PRIVATE replaces any earlier content of both files.
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            FileOutputStream fosUnscaled = context.openFileOutput(fileNameUnscaled, Context.MODE_PRIVATE);

            Log.d(WidgetImageContentProvider.class.getSimpleName(), "Using a scale factor of " + Float.toString(widgetBitmapScaleFactor));

            widgetBitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_QUALITY, fosUnscaled);
            fosUnscaled.flush();
            fosUnscaled.close();

            // Only factors above 1 enlarge; a factor of 1 or less writes the original bitmap to
            // the scaled file unchanged.
            if (widgetBitmapScaleFactor > 1) {
                //prepare a scaled bitmap
                float heightF = ((float) widgetBitmap.getHeight()) * widgetBitmapScaleFactor;
                int width = (int) (widgetBitmap.getWidth() * widgetBitmapScaleFactor);
                int height = (int) heightF;

                Bitmap scaledBitmap = Bitmap.createBitmap(width, height, widgetBitmap.getConfig());
                Canvas canvas = new Canvas(scaledBitmap);
                canvas.drawBitmap(widgetBitmap,
                        new Rect(0, 0, widgetBitmap.getWidth(), widgetBitmap.getHeight()),
                        new Rect(0, 0, width, height),
                        new Paint(Paint.FILTER_BITMAP_FLAG));

                //store the scaled bitmap
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_QUALITY, fos);
                fos.flush();
                fos.close();
                scaledBitmap.recycle();
            } else {
                widgetBitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_QUALITY, fos);
                fos.flush();
                fos.close();
            }
            // The returned URI always names the scaled variant.
            Uri ret =  getWidgetUri(widgetId,
                    includePreventCacheInformation,
                    isTemporaryBitmap,
                    true);

            // Posted after both files are closed, so a listener that opens the image finds them
            // complete.
            EventBus.getDefault().post(new WidgetUpdatedEvent(widgetId, isTemporaryBitmap));

            return ret;
        }
    }

    /**
     * Checks only the non-temporary scaled file; any exception counts as missing.
     */
    public static boolean widgetContentExists(Context context,int appWidgetId) {
        try {
            String fileName = getFileName(appWidgetId, false, true, FILE_EXTENSION);
            File file = new File(context.getFilesDir(), fileName);
            return file.exists();
        }catch(Exception ex) {
            return false;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        //nothing to do
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        //not needed
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        //not needed
        return null;
    }

    @Override
    public boolean onCreate() {
        //not needed
        return false;
    }

    /**
     * Takes the widget id from path segment 1, the temp flag from segment 2 and the scaled flag
     * from segment 3, then opens the matching file read-only whatever mode is asked. Any failure,
     * such as a non-numeric id or a missing file, is logged and reported as FileNotFoundException.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        try {
            int widgetId = Integer.parseInt(uri.getPathSegments().get(1));

            Log.d(this, "Begin: Getting image content for Widget " + Integer.toString(widgetId));

            // Same per-widget lock as updateWidget, so the file is not opened while it is being
            // rewritten.
            synchronized (getLockObject(widgetId)) {
                String fileName;

                boolean isTemp = false;
                try {
                    // Boolean.parseBoolean is true only for "true", ignoring case, so a timestamp
                    // in this position, as in sample URIs, reads as false.
                    isTemp = Boolean.parseBoolean(uri.getPathSegments().get(2));
                } catch(Exception ex) {
                    //if not specified, false is correct
                }

                boolean isScaled = true; //assume the default behavior
                try {
                    // A missing segment throws IndexOutOfBoundsException, which keeps the default
                    // of true.
                    isScaled = Boolean.parseBoolean(uri.getPathSegments().get(3));
                } catch(Exception ex) {
                    //if not specified, the default behavior is used
                }

                // Id -1 selects the sample square whatever the flags say.
                if (widgetId != -1) {
                    fileName = getFileName(widgetId, isTemp, isScaled, FILE_EXTENSION);
                } else {
                    fileName = getSampleFileName();
                }

                File file = new File(getContext().getFilesDir(), fileName);

                Log.d(this, "End: Getting image content for Widget " + Integer.toString(widgetId));

                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } catch(Exception ex) {
            Log.e(this, "Error accessing widget image", ex);
            throw new FileNotFoundException();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        //not needed
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        //not needed
        return 0;
    }

}
