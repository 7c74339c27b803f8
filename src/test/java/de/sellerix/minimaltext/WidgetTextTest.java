/*
 * Builds a widget's text for a chosen time by encoding each row through TextVariablesManager, the
 * path a widget update uses, and checks new defaults and saving. widgetText fills a TextContext
 * with the time and the settings' language and mostly empty values, then joins the rows. The
 * second test saves settings, clears the cache and loads them again to compare every stored key.
 */
package de.sellerix.minimaltext;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import de.sellerix.common.preferences.MemorySettingsStorage;
import de.sellerix.minimaltext.textvariables.TextContext;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

/** A widget's text for a given time, made by the classes a widget update uses. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTextTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The rows' text as WidgetUpdateHelper builds it, at the given time. */
    static String widgetText(Context context, MinimalTextSettings settings, Calendar time) {
        // Only the time and the language key vary between calls; the other arguments are null,
        // zero or empty, so the rows must not need weather, calendar or similar data.
        TextContext textContext = new TextContext(time, null, settings.getLanguageKey(), false, "", null,
                Calendar.getInstance(), new HashMap<String, String>(), 0, 0, null, null, null, null, 100, null, null, null, null, null);
        StringBuilder result = new StringBuilder();
        // Rows are joined with a newline each; trim drops the last one, so a single row gives no
        // trailing break.
        for (TextRow row : settings.getTextConfiguration()) {
            result.append(TextVariablesManager.encodeText(context, settings, textContext, row, false,
                    StateSettings.getInstance(context)).getRawContent()).append('\n');
        }
        return result.toString().trim();
    }

    static Calendar at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // A fixed calendar day with seconds set to zero leaves only the hour and minute to decide
        // the text.
        c.set(2026, Calendar.MARCH, 14, hour, minute, 0);
        return c;
    }

    @Test
    public void newWidgetShowsTheTimeInEnglishWords() {
        // A new 4x1 widget with id 7 gets English and a default layout that spells the time as
        // words.
        MinimalTextSettings settings = MinimalTextSettings.getNewSettings(context, new MinimalTextAppWidgetInfo(4, 1, 7));
        assertEquals("en", settings.getLanguageKey());
        // The expected text for 5:10 is "Five Ten"; 12:45 gives "Twelve Forty Five".
        assertEquals("Five Ten", widgetText(context, settings, at(5, 10)));
        assertEquals("Twelve Forty Five", widgetText(context, settings, at(12, 45)));
    }

    @Test
    public void savedSettingsLoadBackAlike() {
        MinimalTextAppWidgetInfo info = new MinimalTextAppWidgetInfo(2, 2, 8);
        MinimalTextSettings settings = MinimalTextSettings.getNewSettings(context, info);
        settings.setName("Kitchen");
        settings.setLanguageKey("de");
        settings.setTextRows(Arrays.asList(new TextRow(new TextPart("HT_1"), new TextPart("MT_1")), new TextRow(new TextPart("YYT"))));
        settings.save();
        // A snapshot of everything saved, for a key-by-key comparison after reloading.
        MemorySettingsStorage saved = settings.getMemoryCopy();

        // Clearing the cache makes loadSettings read from storage instead of returning the object
        // still in memory.
        MinimalTextSettings.clearCache();
        MinimalTextSettings loaded = MinimalTextSettings.loadSettings(context, info);

        assertEquals("Kitchen", loaded.getName());
        assertEquals(2, loaded.getTextConfiguration().length);
        MemorySettingsStorage reloaded = loaded.getMemoryCopy();
        // Equal key counts together with equal values for every saved key make the reloaded
        // settings match the saved ones.
        assertEquals(saved.getKeys().size(), reloaded.getKeys().size());
        for (String key : saved.getKeys()) {
            assertEquals(key, saved.get(key, null), reloaded.get(key, null));
        }
    }
}
