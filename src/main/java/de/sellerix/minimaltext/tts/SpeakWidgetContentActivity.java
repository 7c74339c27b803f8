/*
 * Reads one widget's text aloud from an activity that shows nothing. onCreate finds the widget
 * settings from the launching intent. getWidgetText builds a fresh text context and collects the
 * rendered rows, and getLocale turns the widget's language key into a Locale. speak starts a
 * text-to-speech engine whose init callback sets the language, queues the text and shuts the
 * engine down when speaking ends or fails. Nothing is spoken when the widget has no settings.
 */
package de.sellerix.minimaltext.tts;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalisticTextInitialization;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.calendar.CalendarAccessor;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.rendering.WidgetUpdateHelper;
import de.sellerix.minimaltext.systemvars.SystemVarPersistence;
import de.sellerix.minimaltext.textvariables.TextContext;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.weather.WeatherPersistence;

import java.util.HashMap;
import java.util.Locale;

/**
 * Invisible activity started by WidgetClickReceiver: it reads the widget's current text aloud and
 * closes itself. The text is built row by row as the renderer builds it, but in TTS mode, so
 * every variable gives its spoken form (see ITextVariable.getTTSValueIdentifier).
 */
public class SpeakWidgetContentActivity extends Activity {
    /**
     * Utterance id passed with the speak call; the progress listener shuts the engine down on done
     * or error without checking which id finished.
     */
    private static final String UTTERANCE_ID = "de.sellerix.minimaltext.tts.widgetcontent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialization comes first, ahead of super.onCreate and the settings lookup.
        MinimalisticTextInitialization.ensureInitialized(this);
        super.onCreate(savedInstanceState);

        // A missing widget id arrives as -1 and is passed on to the lookup unchanged.
        int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        MinimalTextSettings settings = WidgetIdHelper.getWidgetInfo(this, appWidgetId).getSettings();

        if(settings != null) {
            speak(getWidgetText(settings), getLocale(settings.getLanguageKey()));
        }

        // The speech engine is bound to the application context, so speaking goes on after this
        // activity has closed.
        finish();
    }

    /**
     * One line per non-empty row, the same rows the widget shows.
     */
    private String getWidgetText(MinimalTextSettings settings) {
        MinimalTextGlobalSettings globalSettings = MinimalTextGlobalSettings.getInstance(this);
        StateSettings stateSettings = StateSettings.getInstance(this);

        // Builds the context from stored weather and system values and the next three calendar
        // events; full-day events are included unless the global setting says to ignore them.
        TextContext textContext = WidgetUpdateHelper.createTextContext(
                this,
                settings,
                stateSettings,
                new WeatherPersistence(this),
                new SystemVarPersistence(this),
                false,
                settings.getLanguageKey(),
                CalendarAccessor.getInstance(this, new Handler()).getNextEventInfos(3, !globalSettings.isIgnoreFullDayCalendarEvents()));

        StringBuilder result = new StringBuilder();
        for(TextRow row : settings.getTextConfiguration()) {
            // The true argument asks for the spoken form of each variable. Rows are trimmed so
            // blank ones are skipped, and newlines go only between kept rows: rows "It is ten",
            // "", "Monday" give "It is ten\nMonday".
            String rowText = WidgetUpdateHelper.getRowContent(this, settings, textContext, row, true, stateSettings).getContent().toString().trim();
            if(rowText.length() == 0)
                continue;
            if(result.length() > 0)
                result.append("\n");
            result.append(rowText);
        }
        return result.toString();
    }

    /**
     * Language keys are "de" or "zh-rCN" style, as the languages array has them.
     */
    private static Locale getLocale(String languageKey) {
        if(languageKey == null)
            return Locale.getDefault();
        // Splitting on "-r" turns "zh-rCN" into language "zh" and country "CN"; a key without it,
        // like "de", gives a Locale with a language only.
        String[] parts = languageKey.split("-r");
        if(parts.length > 1)
            return new Locale(parts[0], parts[1]);
        return new Locale(parts[0]);
    }

    private void speak(final String text, final Locale locale) {
        Log.d(this, "Speaking widget content: " + text);
        // A one-element array lets the init listener reach the engine, which is assigned only once
        // the constructor returns; the null check on the failure path covers onInit running before
        // that assignment.
        final TextToSpeech[] tts = new TextToSpeech[1];
        tts[0] = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.SUCCESS) {
                    Log.e(SpeakWidgetContentActivity.class, "Text to speech is not available (" + status + ")");
                    if(tts[0] != null)
                        tts[0].shutdown();
                    return;
                }
                // A language the engine lacks keeps the engine's default language.
                tts[0].setLanguage(locale);
                tts[0].setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        tts[0].shutdown();
                    }

                    @Override
                    public void onError(String utteranceId) {
                        tts[0].shutdown();
                    }
                });
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
                // QUEUE_FLUSH drops anything still queued on this engine; if the call is refused,
                // the engine is shut down here rather than left waiting for onDone or onError.
                if(tts[0].speak(text, TextToSpeech.QUEUE_FLUSH, params) != TextToSpeech.SUCCESS)
                    tts[0].shutdown();
            }
        });
    }
}
