package com.buzzpia.aqua.buzzappwidget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for a launcher's widget SDK, which can't be had here: a widget provider whose
 * configuration a launcher can save to a stream and restore from it.
 */
public abstract class BuzzAppWidgetProvider extends AppWidgetProvider {

    /**
     * Writes the configuration of the given widget to the stream.
     */
    public abstract void onGetConfigurationData(Context context, int appWidgetId, OutputStream outputStream);

    /**
     * Restores the configuration of the given widget from the stream. Returns whether it was
     * applied.
     */
    public abstract boolean onSetConfigurationData(Context context, int appWidgetId, InputStream inputStream);

}
