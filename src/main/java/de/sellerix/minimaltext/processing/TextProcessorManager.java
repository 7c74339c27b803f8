/*
 * Keeps one eagerly built instance holding a map from language key to a per-language
 * TextProcessor, filled once in the constructor. The static entry points look up the processor for
 * the settings' language key. They fall back to the "en" processor when that key is not
 * registered, and they pass the negated disable flag as languageSpecific. getNumberText handles a
 * negative sign itself before delegating. repairString either chains the input through every
 * registered processor or runs only the one for the given key.
 */
package de.sellerix.minimaltext.processing;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TextProcessorManager {
	/**
	 * Created during class initialization, so the map is complete before any static method can
	 * reach it.
	 */
	private static TextProcessorManager instance = new TextProcessorManager();
	
	/**
	 * Keyed by each processor's own getLanguageKey; put replaces an earlier entry, so of two
	 * processors reporting the same key only the later registration survives.
	 */
	private HashMap<String, TextProcessor> textProcessorMap;
	
	private TextProcessorManager() {
		textProcessorMap = new HashMap<String, TextProcessor>();
		
		// The "en" entry must stay registered, because every lookup below falls back to it when
		// the requested key is missing.
		addProcessor(new de.sellerix.minimaltext.processing.en.TextProcessor());
		addProcessor(new de.sellerix.minimaltext.processing.de.TextProcessor());
		addProcessor(new de.sellerix.minimaltext.processing.nl.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.sv.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.es.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.pt.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.bava.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.it.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.ru.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.fr.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.sr.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.cs.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.no.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.hu.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.da.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.pl.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.et.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.zh_rCN.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.zh_rTW.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.el.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.hr.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.tr.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.bg.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.ca.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.sk.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.af.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.sl.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.ko.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.iw.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.uk.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.fi.TextProcessor());
        addProcessor(new de.sellerix.minimaltext.processing.ar.TextProcessor());
        
	}
	
	private void addProcessor(TextProcessor textProcessor) {
	    textProcessorMap.put(textProcessor.getLanguageKey(), textProcessor);
	}
	
	private static TextProcessorManager getInstance() {
	    return instance;
	}
	
	/**
	 * Returns the parts in order, with an optional leading "-" entry followed by the language
	 * processor's parts for the magnitude.
	 */
	public static List<CharSequence> getNumberText(Context context, ITextContext textContext, int number, MinimalTextSettings settings, NumberType numberType) {
		List<CharSequence> result = new ArrayList<CharSequence>();
		// The sign is handled here rather than in the processors, so they only ever see a
		// non-negative number; -5 becomes "-" plus the parts for 5.
		if(number < 0) {
			number = Math.abs(number);
			result.add("-");
		}
		// An unregistered key, including a null one, falls back to the "en" processor rather than
		// failing.
		if(getInstance().textProcessorMap.containsKey(settings.getLanguageKey()))
		{
		    // languageSpecific is the inverse of the disable setting, so turning processing off
		    // sends each processor to its base-class path.
		    result.addAll(getInstance().textProcessorMap.get(settings.getLanguageKey()).
			            getNumberText(context, textContext, number, !settings.getDisableLanguageSpecificProcessing(), numberType));
		}
		else
		{
		    result.addAll(getInstance().textProcessorMap.get("en").
		            getNumberText(context, textContext, number, !settings.getDisableLanguageSpecificProcessing(), numberType));
		}
		
		return result;
	}
	
	/**
	 * Unlike getNumberText there is no sign handling here; the number goes to the processor
	 * unchanged.
	 */
	public static String getOrdinalSuffix(Context context, ITextContext textContext, int number, MinimalTextSettings settings, NumberType numberType) {
	    if(getInstance().textProcessorMap.containsKey(settings.getLanguageKey()))
        {
            return getInstance().textProcessorMap.get(settings.getLanguageKey()).
                    getOrdinalSuffix(context, textContext, number, !settings.getDisableLanguageSpecificProcessing(), numberType);
        }
        else
        {
            return getInstance().textProcessorMap.get("en").
                    getOrdinalSuffix(context, textContext, number, !settings.getDisableLanguageSpecificProcessing(), numberType);
        }
	}
	
	/**
	 * Position text is produced by the processor's getDateNumberText, with the same "en" fallback
	 * as the other lookups.
	 */
	public static List<CharSequence> getPositionText(Context context, ITextContext textContext, int number, MinimalTextSettings settings) {
	    if(getInstance().textProcessorMap.containsKey(settings.getLanguageKey()))
        {
            return getInstance().textProcessorMap.get(settings.getLanguageKey()).
                    getDateNumberText(context, textContext, number, !settings.getDisableLanguageSpecificProcessing());
        }
        else
        {
            return getInstance().textProcessorMap.get("en").
                    getDateNumberText(context, textContext, number, !settings.getDisableLanguageSpecificProcessing());
        }
	}
	
	public static List<String> registeredLanguages() {
		return getInstance().internalRegisteredLanguages();
	}
	
	/**
	 * With applyToAllLanguages set, languageKey is ignored and the output of each processor's
	 * repairString becomes the input of the next, in HashMap iteration order. Otherwise only the
	 * named processor runs, and an unknown key returns inputText unchanged.
	 */
	public static String repairString(String inputText, String languageKey, TextStyleSettings textStyleSettings, Context context, boolean applyToAllLanguages) {
		String result = inputText;
		if(applyToAllLanguages) {
			for(String key : getInstance().textProcessorMap.keySet()) {
				if(getInstance().textProcessorMap.containsKey(key)) {
					result = getInstance().textProcessorMap.get(key).repairString(result, textStyleSettings, context);
				}
			}
		} else {
			if(getInstance().textProcessorMap.containsKey(languageKey)) {
				result = getInstance().textProcessorMap.get(languageKey).repairString(result, textStyleSettings, context);
			}
		}
		return result;
	}
	
	//non static methods
	public List<String> internalRegisteredLanguages() {
		// The keys are copied into an array, so the returned fixed-size list does not track the
		// map; its order is HashMap iteration order, not registration order.
		return Arrays.asList(textProcessorMap.keySet().toArray(new String[0]));
	}
}
