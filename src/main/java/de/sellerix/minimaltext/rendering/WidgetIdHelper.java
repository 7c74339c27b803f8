/*
 * Collects every placed widget instance of the app by asking AppWidgetManager for the ids bound to
 * each provider class, and wraps each id in a MinimalTextAppWidgetInfo tagged with that provider's
 * fixed number pair. getPreparedKnownAppWidgetInstances then attaches stored settings to each
 * entry, and getWidgetInfo searches that prepared list for one id, falling back to an entry tagged
 * -1, -1. Nothing is cached between calls: each lookup queries the manager and reloads settings
 * afresh.
 */
package de.sellerix.minimaltext.rendering;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidget_1_1;
import de.sellerix.minimaltext.MinimalTextWidget_1_2;
import de.sellerix.minimaltext.MinimalTextWidget_1_3;
import de.sellerix.minimaltext.MinimalTextWidget_1_4;
import de.sellerix.minimaltext.MinimalTextWidget_1_5;
import de.sellerix.minimaltext.MinimalTextWidget_2_1;
import de.sellerix.minimaltext.MinimalTextWidget_2_2;
import de.sellerix.minimaltext.MinimalTextWidget_2_5;
import de.sellerix.minimaltext.MinimalTextWidget_3_1;
import de.sellerix.minimaltext.MinimalTextWidget_3_2;
import de.sellerix.minimaltext.MinimalTextWidget_4_1;
import de.sellerix.minimaltext.MinimalTextWidget_4_2;
import de.sellerix.minimaltext.MinimalTextWidget_4_3;
import de.sellerix.minimaltext.MinimalTextWidget_4_4;
import de.sellerix.minimaltext.MinimalTextWidget_5_1;
import de.sellerix.minimaltext.MinimalTextWidget_5_2;
import de.sellerix.minimaltext.MinimalTextWidget_6_1;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static lookups and is declared abstract, so it is used through its static methods
 * rather than through instances.
 */
public abstract class WidgetIdHelper {

    /**
     * Builds the raw instance list with one AppWidgetManager query per provider class. Settings
     * are not loaded here, so the public methods reach this list only through
     * getPreparedKnownAppWidgetInstances. Returns an empty list when no widget of any listed
     * provider is placed.
     */
    private static List<MinimalTextAppWidgetInfo> getKnownAppWidgetInstances(Context context){

        // One manager instance serves all the provider queries below.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        List<MinimalTextAppWidgetInfo> result = new ArrayList<MinimalTextAppWidgetInfo>();

        // Each ComponentName pairs this app's package with one provider class, so getAppWidgetIds
        // returns only the ids bound to that provider; a provider with no placed widgets yields an
        // empty array, and its loop below then adds nothing.
        ComponentName componentName61 = new ComponentName(context, MinimalTextWidget_6_1.class);
        int[] appWidgetIds61 = appWidgetManager.getAppWidgetIds(componentName61);

        ComponentName componentName51 = new ComponentName(context, MinimalTextWidget_5_1.class);
        int[] appWidgetIds51 = appWidgetManager.getAppWidgetIds(componentName51);

        ComponentName componentName52 = new ComponentName(context, MinimalTextWidget_5_2.class);
        int[] appWidgetIds52 = appWidgetManager.getAppWidgetIds(componentName52);

        ComponentName componentName41 = new ComponentName(context, MinimalTextWidget_4_1.class);
        int[] appWidgetIds41 = appWidgetManager.getAppWidgetIds(componentName41);

        ComponentName componentName42 = new ComponentName(context, MinimalTextWidget_4_2.class);
        int[] appWidgetIds42 = appWidgetManager.getAppWidgetIds(componentName42);

        ComponentName componentName43 = new ComponentName(context, MinimalTextWidget_4_3.class);
        int[] appWidgetIds43 = appWidgetManager.getAppWidgetIds(componentName43);

        ComponentName componentName44 = new ComponentName(context, MinimalTextWidget_4_4.class);
        int[] appWidgetIds44 = appWidgetManager.getAppWidgetIds(componentName44);

        ComponentName componentName31 = new ComponentName(context, MinimalTextWidget_3_1.class);
        int[] appWidgetIds31 = appWidgetManager.getAppWidgetIds(componentName31);

        ComponentName componentName32 = new ComponentName(context, MinimalTextWidget_3_2.class);
        int[] appWidgetIds32 = appWidgetManager.getAppWidgetIds(componentName32);

        ComponentName componentName21 = new ComponentName(context, MinimalTextWidget_2_1.class);
        int[] appWidgetIds21 = appWidgetManager.getAppWidgetIds(componentName21);
        ComponentName componentName22 = new ComponentName(context, MinimalTextWidget_2_2.class);
        int[] appWidgetIds22 = appWidgetManager.getAppWidgetIds(componentName22);
        ComponentName componentName25 = new ComponentName(context, MinimalTextWidget_2_5.class);
        int[] appWidgetIds25 = appWidgetManager.getAppWidgetIds(componentName25);
        ComponentName componentName11 = new ComponentName(context, MinimalTextWidget_1_1.class);
        int[] appWidgetIds11 = appWidgetManager.getAppWidgetIds(componentName11);
        ComponentName componentName12 = new ComponentName(context, MinimalTextWidget_1_2.class);
        int[] appWidgetIds12 = appWidgetManager.getAppWidgetIds(componentName12);
        ComponentName componentName13 = new ComponentName(context, MinimalTextWidget_1_3.class);
        int[] appWidgetIds13 = appWidgetManager.getAppWidgetIds(componentName13);
        ComponentName componentName14 = new ComponentName(context, MinimalTextWidget_1_4.class);
        int[] appWidgetIds14 = appWidgetManager.getAppWidgetIds(componentName14);
        ComponentName componentName15 = new ComponentName(context, MinimalTextWidget_1_5.class);
        int[] appWidgetIds15 = appWidgetManager.getAppWidgetIds(componentName15);

        // The loop order sets the list order: 6_1, 5_1, 5_2, 4_1 to 4_4, 3_1, 3_2, 2_1, 2_2, 2_5, then
        // 1_1 to 1_5. getWidgetInfo returns the first match, so if an id appeared under two
        // providers, the earlier one would win.
        for(int i = 0; i < appWidgetIds61.length; i++)
        {
            // Each entry carries the fixed number pair of its provider plus the id; for example,
            // id 42 found under the 6_1 provider becomes (6, 1, 42).
            result.add(new MinimalTextAppWidgetInfo(6, 1, appWidgetIds61[i]));
        }

        for(int i = 0; i < appWidgetIds51.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(5, 1, appWidgetIds51[i]));
        }

        for(int i = 0; i < appWidgetIds52.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(5, 2, appWidgetIds52[i]));
        }

        for(int i = 0; i < appWidgetIds41.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(4, 1, appWidgetIds41[i]));
        }

        for(int i = 0; i < appWidgetIds42.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(4, 2, appWidgetIds42[i]));
        }

        for(int i = 0; i < appWidgetIds43.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(4, 3, appWidgetIds43[i]));
        }

        for(int i = 0; i < appWidgetIds44.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(4, 4, appWidgetIds44[i]));
        }

        for(int i = 0; i < appWidgetIds31.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(3, 1, appWidgetIds31[i]));
        }

        for(int i = 0; i < appWidgetIds32.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(3, 2, appWidgetIds32[i]));
        }

        for(int i = 0; i < appWidgetIds21.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(2, 1, appWidgetIds21[i]));
        }
        for(int i = 0; i < appWidgetIds22.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(2, 2, appWidgetIds22[i]));
        }
        for(int i = 0; i < appWidgetIds25.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(2, 5, appWidgetIds25[i]));
        }
        for(int i = 0; i < appWidgetIds11.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(1, 1, appWidgetIds11[i]));
        }
        for(int i = 0; i < appWidgetIds12.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(1, 2, appWidgetIds12[i]));
        }
        for(int i = 0; i < appWidgetIds13.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(1, 3, appWidgetIds13[i]));
        }
        for(int i = 0; i < appWidgetIds14.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(1, 4, appWidgetIds14[i]));
        }
        for(int i = 0; i < appWidgetIds15.length; i++)
        {
            result.add(new MinimalTextAppWidgetInfo(1, 5, appWidgetIds15[i]));
        }

        // The list is built fresh on each call, so a caller that changes it does not affect later
        // lookups.
        return result;
    }

    /**
     * Attaches stored settings to every entry by passing the entry itself to
     * MinimalTextSettings.loadSettings. The entries are changed in place and the same list is
     * returned. Settings are reread on each call, so the cost grows with the number of placed
     * widgets.
     */
    public static List<MinimalTextAppWidgetInfo> getPreparedKnownAppWidgetInstances(Context context)
    {
        List<MinimalTextAppWidgetInfo> result = getKnownAppWidgetInstances(context);

        for(MinimalTextAppWidgetInfo info : result)
        {
            info.setSettings(MinimalTextSettings.loadSettings(context, info));
        }

        return result;
    }

    /**
     * Finds the entry for one id by a linear search over the prepared list, so settings are loaded
     * for every placed widget even though only one entry is returned. The first entry with a
     * matching id wins.
     */
    public static MinimalTextAppWidgetInfo getWidgetInfo(Context context, int appWidgetId)
    {
        List<MinimalTextAppWidgetInfo> knownInstances = getPreparedKnownAppWidgetInstances(context);
        for(MinimalTextAppWidgetInfo appWidgetInstance : knownInstances)
        {
            if(appWidgetInstance.getAppWidgetId() == appWidgetId)
            {
                return appWidgetInstance;
            }
        }
        // Fallback for an id not found under any listed provider. Its number pair is -1, -1 and no
        // settings are attached to it here, so callers can recognize it by that pair.
        return new MinimalTextAppWidgetInfo(-1, -1, appWidgetId);
    }
}
