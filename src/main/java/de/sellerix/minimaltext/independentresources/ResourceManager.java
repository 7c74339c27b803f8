/*
 * Maps a language code and a resource enum type to the provider object that supplies that
 * language's text for it, and answers text lookups through one shared instance. A language's
 * providers are created together the first time that language is asked for, and cleanUp drops
 * whole languages again, so only languages that were asked for and not cleaned up stay loaded.
 * getValue asks the provider for the requested language first; when there is no provider or no
 * value, it asks the English provider for the same enum type. After construction, both maps change
 * only while the languageMap monitor is held, and getValue, ensureLanguage and cleanUp all take
 * it, so lookups and cleanups from several threads run one at a time.
 */
package de.sellerix.minimaltext.independentresources;

import android.content.Context;

import de.sellerix.minimaltext.textvariables.ITextContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Resource manager
 * This class is a singleton of all the resources available
 */
public class ResourceManager {
    /**
     * Public code of the default language; it holds the same text as the private en field, which
     * the English block of ensureLanguage and the fallback in getValue use.
     */
    public static final String DEFAULTLANGKEY = "en";
    /**
     * Registered providers, keyed by language code plus resource enum type, for example ("de",
     * TimeResources.class) to the German time provider. Entries for a language exist only while
     * that code is in languageMap: ensureLanguage adds them and cleanUp removes them. HashMap does
     * no locking of its own, so every read and write below happens under the languageMap monitor.
     */
    private HashMap<ResourceProviderMapKey<String, Class<?>>, ResourceProvider<?>> providerMap;
    /**
     * Language code to display name for each language whose providers are loaded. Its keys decide
     * whether ensureLanguage builds a language again. Its monitor is also the lock that guards
     * providerMap.
     */
    private HashMap<String, String> languageMap;
    /**
     * Lazily created shared instance; getInstance sets it once under the class lock and returns it
     * from then on.
     */
    private static ResourceManager instance;

    /**
     * Codes that ensureLanguage matches case-insensitively and then stores as map keys exactly as
     * written here, so the stored keys are lowercase except for the region part of the two Chinese
     * codes. Lookup keys must use the same spelling, because ResourceProviderMapKey compares with
     * String.equals, which is case-sensitive.
     */
    private static String af = "af", ar = "ar", bava = "bava", bg = "bg", ca = "ca", cs = "cs", da = "da", de = "de",
            el = "el", en = "en", es = "es", et = "et", fi = "fi", fr = "fr", hr = "hr", hu = "hu", it = "it", iw = "iw", ko = "ko",
            nl = "nl", no = "no", pl = "pl", pt = "pt", ru = "ru", sk = "sk", sl = "sl", sr = "sr", sv = "sv", tr = "tr", uk = "uk",
            zh_rCN = "zh-rCN", zh_rTW = "zh-rTW";

    /**
     * Private, so getInstance is the only way to obtain a manager. Both maps start empty and fill
     * only as languages are requested.
     */
    private ResourceManager() {
        providerMap = new HashMap<ResourceProviderMapKey<String, Class<?>>, ResourceProvider<?>>();
        languageMap = new HashMap<String, String>();
    }

    /**
     * Ensures that the requested language is present
     * If the language was not queried already, this method will initialize all providers (but only those for this
     * language)
     *
     * @param language the language to initialize the providers for
     */
    private void ensureLanguage(Context context, String language) {
        // Reentrant: getValue already holds this monitor when it calls here, so taking it again
        // does not block. Each block below runs only if the requested code matches ignoring case
        // and the language is not loaded yet; the second check makes repeat calls cheap and keeps
        // the existing provider instances. An unknown code matches no block and changes nothing,
        // so getValue then falls back to English.
        synchronized (languageMap) {
            // Marking the language in languageMap and registering its providers happen in one
            // locked step, so no other thread can see the language marked without its providers.
            // English registers all seven resource types that any block uses, so the English
            // fallback in getValue finds a provider for every type.
            if (ResourceManager.en.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.en)) {
                languageMap.put(ResourceManager.en, "English");
                // Each key pairs the code with the enum class, which is the class getValue gets
                // from getDeclaringClass of the requested constant, so a lookup for any
                // BatteryResources constant reaches this provider.
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.en, BatteryResources.class), new de.sellerix.minimaltext.independentresources.en.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.en, DateResources.class), new de.sellerix.minimaltext.independentresources.en.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.en, NumberResources.class), new de.sellerix.minimaltext.independentresources.en.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.en, PositionResources.class), new de.sellerix.minimaltext.independentresources.en.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.en, TimeResources.class), new de.sellerix.minimaltext.independentresources.en.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.en, WeatherResources.class), new de.sellerix.minimaltext.independentresources.en.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.en, SystemResources.class), new de.sellerix.minimaltext.independentresources.en.SystemResourcesProvider());
            }
            // German registers all seven types, so a German lookup reaches English only when the
            // German provider reports no value for that constant.
            if (ResourceManager.de.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.de)) {
                languageMap.put(ResourceManager.de, "Deutsch");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.de, BatteryResources.class), new de.sellerix.minimaltext.independentresources.de.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.de, DateResources.class), new de.sellerix.minimaltext.independentresources.de.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.de, NumberResources.class), new de.sellerix.minimaltext.independentresources.de.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.de, PositionResources.class), new de.sellerix.minimaltext.independentresources.de.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.de, TimeResources.class), new de.sellerix.minimaltext.independentresources.de.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.de, WeatherResources.class), new de.sellerix.minimaltext.independentresources.de.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.de, SystemResources.class), new de.sellerix.minimaltext.independentresources.de.SystemResourcesProvider());
            }
            // Dutch also registers all seven types. Input such as "NL" passes this
            // case-insensitive match and loads these providers, but getValue then looks up the key
            // "NL", which is never stored, so the value comes from the English fallback.
            if (ResourceManager.nl.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.nl)) {
                languageMap.put(ResourceManager.nl, "Nederlands");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.nl, BatteryResources.class), new de.sellerix.minimaltext.independentresources.nl.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.nl, DateResources.class), new de.sellerix.minimaltext.independentresources.nl.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.nl, NumberResources.class), new de.sellerix.minimaltext.independentresources.nl.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.nl, PositionResources.class), new de.sellerix.minimaltext.independentresources.nl.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.nl, TimeResources.class), new de.sellerix.minimaltext.independentresources.nl.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.nl, WeatherResources.class), new de.sellerix.minimaltext.independentresources.nl.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.nl, SystemResources.class), new de.sellerix.minimaltext.independentresources.nl.SystemResourcesProvider());
            }
            // Swedish registers all seven types under the lowercase key "sv".
            if (ResourceManager.sv.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.sv)) {
                languageMap.put(ResourceManager.sv, "Svenska");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sv, BatteryResources.class), new de.sellerix.minimaltext.independentresources.sv.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sv, DateResources.class), new de.sellerix.minimaltext.independentresources.sv.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sv, NumberResources.class), new de.sellerix.minimaltext.independentresources.sv.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sv, PositionResources.class), new de.sellerix.minimaltext.independentresources.sv.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sv, TimeResources.class), new de.sellerix.minimaltext.independentresources.sv.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sv, WeatherResources.class), new de.sellerix.minimaltext.independentresources.sv.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sv, SystemResources.class), new de.sellerix.minimaltext.independentresources.sv.SystemResourcesProvider());
            }
            // Spanish is the one block whose TimeResources entry uses a class named
            // CustomTimeResourceProvider instead of TimeResourceProvider; getValue treats it like
            // any other provider through hasValue and getValue.
            if (ResourceManager.es.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.es)) {
                languageMap.put(ResourceManager.es, "Espanol");

                // These keys use the unqualified field es, which is the same static field as
                // ResourceManager.es in the test above.
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(es, BatteryResources.class), new de.sellerix.minimaltext.independentresources.es.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(es, DateResources.class), new de.sellerix.minimaltext.independentresources.es.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(es, NumberResources.class), new de.sellerix.minimaltext.independentresources.es.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(es, PositionResources.class), new de.sellerix.minimaltext.independentresources.es.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(es, TimeResources.class), new de.sellerix.minimaltext.independentresources.es.CustomTimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(es, WeatherResources.class), new de.sellerix.minimaltext.independentresources.es.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(es, SystemResources.class), new de.sellerix.minimaltext.independentresources.es.SystemResourcesProvider());
            }
            // Portuguese registers all seven types under the key "pt".
            if (ResourceManager.pt.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.pt)) {
                languageMap.put(ResourceManager.pt, "Portugu\ufffds (Brasil)");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pt, BatteryResources.class), new de.sellerix.minimaltext.independentresources.pt.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pt, DateResources.class), new de.sellerix.minimaltext.independentresources.pt.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pt, NumberResources.class), new de.sellerix.minimaltext.independentresources.pt.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pt, PositionResources.class), new de.sellerix.minimaltext.independentresources.pt.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pt, TimeResources.class), new de.sellerix.minimaltext.independentresources.pt.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pt, WeatherResources.class), new de.sellerix.minimaltext.independentresources.pt.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pt, SystemResources.class), new de.sellerix.minimaltext.independentresources.pt.SystemResourcesProvider());
            }
            // No SystemResources provider is registered for this code, so every SystemResources
            // lookup for it misses the key and is answered by the English provider.
            if (ResourceManager.bava.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.bava)) {
                languageMap.put(ResourceManager.bava, "Bavarian");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bava, BatteryResources.class), new de.sellerix.minimaltext.independentresources.bava.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bava, DateResources.class), new de.sellerix.minimaltext.independentresources.bava.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bava, NumberResources.class), new de.sellerix.minimaltext.independentresources.bava.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bava, PositionResources.class), new de.sellerix.minimaltext.independentresources.bava.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bava, TimeResources.class), new de.sellerix.minimaltext.independentresources.bava.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bava, WeatherResources.class), new de.sellerix.minimaltext.independentresources.bava.WeatherResourcesProvider());
            }
            // Italian registers all seven types.
            if (ResourceManager.it.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.it)) {
                languageMap.put(ResourceManager.it, "Italiano");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.it, BatteryResources.class), new de.sellerix.minimaltext.independentresources.it.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.it, DateResources.class), new de.sellerix.minimaltext.independentresources.it.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.it, NumberResources.class), new de.sellerix.minimaltext.independentresources.it.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.it, PositionResources.class), new de.sellerix.minimaltext.independentresources.it.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.it, TimeResources.class), new de.sellerix.minimaltext.independentresources.it.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.it, WeatherResources.class), new de.sellerix.minimaltext.independentresources.it.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.it, SystemResources.class), new de.sellerix.minimaltext.independentresources.it.SystemResourcesProvider());
            }
            // Russian registers five types. NumberResources and PositionResources have no entry,
            // so getValue answers both from English.
            if (ResourceManager.ru.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.ru)) {
                languageMap.put(ResourceManager.ru, "Russian");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ru, BatteryResources.class), new de.sellerix.minimaltext.independentresources.ru.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ru, DateResources.class), new de.sellerix.minimaltext.independentresources.ru.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ru, TimeResources.class), new de.sellerix.minimaltext.independentresources.ru.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ru, WeatherResources.class), new de.sellerix.minimaltext.independentresources.ru.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ru, SystemResources.class), new de.sellerix.minimaltext.independentresources.ru.SystemResourcesProvider());
            }
            // French registers all seven types.
            if (ResourceManager.fr.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.fr)) {
                languageMap.put(ResourceManager.fr, "Fran\ufffdais");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fr, BatteryResources.class), new de.sellerix.minimaltext.independentresources.fr.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fr, DateResources.class), new de.sellerix.minimaltext.independentresources.fr.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fr, NumberResources.class), new de.sellerix.minimaltext.independentresources.fr.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fr, PositionResources.class), new de.sellerix.minimaltext.independentresources.fr.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fr, TimeResources.class), new de.sellerix.minimaltext.independentresources.fr.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fr, WeatherResources.class), new de.sellerix.minimaltext.independentresources.fr.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fr, SystemResources.class), new de.sellerix.minimaltext.independentresources.fr.SystemResourcesProvider());
            }
            // Serbian is the only block that passes the Context on: its Number and Position
            // providers are built with it. Later requests skip this block, so the context from the
            // first "sr" request is the only one handed to those constructors; contexts from later
            // calls never reach them.
            if (ResourceManager.sr.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.sr)) {
                languageMap.put(ResourceManager.sr, "Srpski");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sr, BatteryResources.class), new de.sellerix.minimaltext.independentresources.sr.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sr, DateResources.class), new de.sellerix.minimaltext.independentresources.sr.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sr, NumberResources.class), new de.sellerix.minimaltext.independentresources.sr.NumberResourceProvider(context));
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sr, PositionResources.class), new de.sellerix.minimaltext.independentresources.sr.PositionResourceProvider(context));
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sr, TimeResources.class), new de.sellerix.minimaltext.independentresources.sr.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sr, WeatherResources.class), new de.sellerix.minimaltext.independentresources.sr.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sr, SystemResources.class), new de.sellerix.minimaltext.independentresources.sr.SystemResourcesProvider());
            }
            // Czech, like ru and pl, registers five types with no NumberResources or
            // PositionResources entry, so both come from English.
            if (ResourceManager.cs.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.cs)) {
                languageMap.put(ResourceManager.cs, "Czech");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.cs, BatteryResources.class), new de.sellerix.minimaltext.independentresources.cs.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.cs, DateResources.class), new de.sellerix.minimaltext.independentresources.cs.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.cs, TimeResources.class), new de.sellerix.minimaltext.independentresources.cs.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.cs, WeatherResources.class), new de.sellerix.minimaltext.independentresources.cs.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.cs, SystemResources.class), new de.sellerix.minimaltext.independentresources.cs.SystemResourcesProvider());
            }
            // Norwegian registers all seven types.
            if (ResourceManager.no.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.no)) {
                languageMap.put(ResourceManager.no, "Norsk");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.no, BatteryResources.class), new de.sellerix.minimaltext.independentresources.no.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.no, DateResources.class), new de.sellerix.minimaltext.independentresources.no.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.no, NumberResources.class), new de.sellerix.minimaltext.independentresources.no.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.no, PositionResources.class), new de.sellerix.minimaltext.independentresources.no.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.no, TimeResources.class), new de.sellerix.minimaltext.independentresources.no.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.no, WeatherResources.class), new de.sellerix.minimaltext.independentresources.no.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.no, SystemResources.class), new de.sellerix.minimaltext.independentresources.no.SystemResourcesProvider());
            }
            // Hungarian registers all seven types.
            if (ResourceManager.hu.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.hu)) {
                languageMap.put(ResourceManager.hu, "Magyar");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hu, BatteryResources.class), new de.sellerix.minimaltext.independentresources.hu.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hu, DateResources.class), new de.sellerix.minimaltext.independentresources.hu.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hu, NumberResources.class), new de.sellerix.minimaltext.independentresources.hu.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hu, PositionResources.class), new de.sellerix.minimaltext.independentresources.hu.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hu, TimeResources.class), new de.sellerix.minimaltext.independentresources.hu.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hu, WeatherResources.class), new de.sellerix.minimaltext.independentresources.hu.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hu, SystemResources.class), new de.sellerix.minimaltext.independentresources.hu.SystemResourcesProvider());
            }
            // Danish registers all seven types.
            if (ResourceManager.da.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.da)) {
                languageMap.put(ResourceManager.da, "Dansk");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.da, BatteryResources.class), new de.sellerix.minimaltext.independentresources.da.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.da, DateResources.class), new de.sellerix.minimaltext.independentresources.da.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.da, NumberResources.class), new de.sellerix.minimaltext.independentresources.da.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.da, PositionResources.class), new de.sellerix.minimaltext.independentresources.da.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.da, TimeResources.class), new de.sellerix.minimaltext.independentresources.da.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.da, WeatherResources.class), new de.sellerix.minimaltext.independentresources.da.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.da, SystemResources.class), new de.sellerix.minimaltext.independentresources.da.SystemResourcesProvider());
            }
            // Polish registers five types; NumberResources and PositionResources lookups go to
            // English.
            if (ResourceManager.pl.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.pl)) {
                languageMap.put(ResourceManager.pl, "Polski");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pl, BatteryResources.class), new de.sellerix.minimaltext.independentresources.pl.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pl, DateResources.class), new de.sellerix.minimaltext.independentresources.pl.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pl, TimeResources.class), new de.sellerix.minimaltext.independentresources.pl.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pl, WeatherResources.class), new de.sellerix.minimaltext.independentresources.pl.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.pl, SystemResources.class), new de.sellerix.minimaltext.independentresources.pl.SystemResourcesProvider());
            }
            // Registers all seven types under the key "et".
            if (ResourceManager.et.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.et)) {
                languageMap.put(ResourceManager.et, "Keel");

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.et, BatteryResources.class), new de.sellerix.minimaltext.independentresources.et.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.et, DateResources.class), new de.sellerix.minimaltext.independentresources.et.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.et, NumberResources.class), new de.sellerix.minimaltext.independentresources.et.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.et, PositionResources.class), new de.sellerix.minimaltext.independentresources.et.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.et, TimeResources.class), new de.sellerix.minimaltext.independentresources.et.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.et, WeatherResources.class), new de.sellerix.minimaltext.independentresources.et.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.et, SystemResources.class), new de.sellerix.minimaltext.independentresources.et.SystemResourcesProvider());
            }
            // This code contains a hyphen and an uppercase region part. ensureLanguage accepts it
            // in any case, but only "zh-rCN" spelled exactly like this matches the stored keys.
            // Six types are registered, with no PositionResources entry.
            if (ResourceManager.zh_rCN.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.zh_rCN)) {
                languageMap.put(ResourceManager.zh_rCN, "简体中文"); // zh-rCN

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rCN, BatteryResources.class), new de.sellerix.minimaltext.independentresources.zh_rCN.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rCN, DateResources.class), new de.sellerix.minimaltext.independentresources.zh_rCN.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rCN, NumberResources.class), new de.sellerix.minimaltext.independentresources.zh_rCN.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rCN, TimeResources.class), new de.sellerix.minimaltext.independentresources.zh_rCN.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rCN, WeatherResources.class), new de.sellerix.minimaltext.independentresources.zh_rCN.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rCN, SystemResources.class), new de.sellerix.minimaltext.independentresources.zh_rCN.SystemResourcesProvider());
            }
            // The same six types as the block above, registered under the code "zh-rTW";
            // PositionResources comes from English.
            if (ResourceManager.zh_rTW.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.zh_rTW)) {
                languageMap.put(ResourceManager.zh_rTW, "繁體中文"); // zh-rTW

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rTW, BatteryResources.class), new de.sellerix.minimaltext.independentresources.zh_rTW.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rTW, DateResources.class), new de.sellerix.minimaltext.independentresources.zh_rTW.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rTW, NumberResources.class), new de.sellerix.minimaltext.independentresources.zh_rTW.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rTW, TimeResources.class), new de.sellerix.minimaltext.independentresources.zh_rTW.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rTW, WeatherResources.class), new de.sellerix.minimaltext.independentresources.zh_rTW.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.zh_rTW, SystemResources.class), new de.sellerix.minimaltext.independentresources.zh_rTW.SystemResourcesProvider());
            }
            // Greek registers all seven types.
            if (ResourceManager.el.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.el)) {
                languageMap.put(ResourceManager.el, "Ελληνικά"); // Greek

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.el, BatteryResources.class), new de.sellerix.minimaltext.independentresources.el.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.el, DateResources.class), new de.sellerix.minimaltext.independentresources.el.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.el, NumberResources.class), new de.sellerix.minimaltext.independentresources.el.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.el, PositionResources.class), new de.sellerix.minimaltext.independentresources.el.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.el, TimeResources.class), new de.sellerix.minimaltext.independentresources.el.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.el, WeatherResources.class), new de.sellerix.minimaltext.independentresources.el.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.el, SystemResources.class), new de.sellerix.minimaltext.independentresources.el.SystemResourcesProvider());
            }
            // Croatian registers all seven types.
            if (ResourceManager.hr.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.hr)) {
                languageMap.put(ResourceManager.hr, "Hrvatski"); // Croatian

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hr, BatteryResources.class), new de.sellerix.minimaltext.independentresources.hr.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hr, DateResources.class), new de.sellerix.minimaltext.independentresources.hr.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hr, NumberResources.class), new de.sellerix.minimaltext.independentresources.hr.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hr, PositionResources.class), new de.sellerix.minimaltext.independentresources.hr.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hr, TimeResources.class), new de.sellerix.minimaltext.independentresources.hr.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hr, WeatherResources.class), new de.sellerix.minimaltext.independentresources.hr.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.hr, SystemResources.class), new de.sellerix.minimaltext.independentresources.hr.SystemResourcesProvider());
            }
            // Turkish registers all seven types.
            if (ResourceManager.tr.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.tr)) {
                languageMap.put(ResourceManager.tr, "Türkçe"); // Turkish

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.tr, BatteryResources.class), new de.sellerix.minimaltext.independentresources.tr.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.tr, DateResources.class), new de.sellerix.minimaltext.independentresources.tr.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.tr, NumberResources.class), new de.sellerix.minimaltext.independentresources.tr.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.tr, PositionResources.class), new de.sellerix.minimaltext.independentresources.tr.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.tr, TimeResources.class), new de.sellerix.minimaltext.independentresources.tr.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.tr, WeatherResources.class), new de.sellerix.minimaltext.independentresources.tr.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.tr, SystemResources.class), new de.sellerix.minimaltext.independentresources.tr.SystemResourcesProvider());
            }
            // Bulgarian registers all seven types.
            if (ResourceManager.bg.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.bg)) {
                languageMap.put(ResourceManager.bg, "Български"); // Bulgarian

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bg, BatteryResources.class), new de.sellerix.minimaltext.independentresources.bg.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bg, DateResources.class), new de.sellerix.minimaltext.independentresources.bg.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bg, NumberResources.class), new de.sellerix.minimaltext.independentresources.bg.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bg, PositionResources.class), new de.sellerix.minimaltext.independentresources.bg.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bg, TimeResources.class), new de.sellerix.minimaltext.independentresources.bg.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bg, WeatherResources.class), new de.sellerix.minimaltext.independentresources.bg.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.bg, SystemResources.class), new de.sellerix.minimaltext.independentresources.bg.SystemResourcesProvider());
            }
            // Catalan registers six types with no PositionResources entry.
            if (ResourceManager.ca.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.ca)) {
                languageMap.put(ResourceManager.ca, "Català");// Catalan

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ca, BatteryResources.class), new de.sellerix.minimaltext.independentresources.ca.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ca, DateResources.class), new de.sellerix.minimaltext.independentresources.ca.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ca, NumberResources.class), new de.sellerix.minimaltext.independentresources.ca.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ca, TimeResources.class), new de.sellerix.minimaltext.independentresources.ca.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ca, WeatherResources.class), new de.sellerix.minimaltext.independentresources.ca.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ca, SystemResources.class), new de.sellerix.minimaltext.independentresources.ca.SystemResourcesProvider());
            }
            // Slovak registers all seven types.
            if (ResourceManager.sk.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.sk)) {
                languageMap.put(ResourceManager.sk, "Slovenčina");// Slovak

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sk, BatteryResources.class), new de.sellerix.minimaltext.independentresources.sk.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sk, DateResources.class), new de.sellerix.minimaltext.independentresources.sk.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sk, NumberResources.class), new de.sellerix.minimaltext.independentresources.sk.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sk, PositionResources.class), new de.sellerix.minimaltext.independentresources.sk.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sk, TimeResources.class), new de.sellerix.minimaltext.independentresources.sk.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sk, WeatherResources.class), new de.sellerix.minimaltext.independentresources.sk.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sk, SystemResources.class), new de.sellerix.minimaltext.independentresources.sk.SystemResourcesProvider());
            }
            // Afrikaans registers all seven types.
            if (ResourceManager.af.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.af)) {
                languageMap.put(ResourceManager.af, "Afrikaans");// Afrikaans

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.af, BatteryResources.class), new de.sellerix.minimaltext.independentresources.af.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.af, DateResources.class), new de.sellerix.minimaltext.independentresources.af.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.af, NumberResources.class), new de.sellerix.minimaltext.independentresources.af.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.af, PositionResources.class), new de.sellerix.minimaltext.independentresources.af.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.af, TimeResources.class), new de.sellerix.minimaltext.independentresources.af.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.af, WeatherResources.class), new de.sellerix.minimaltext.independentresources.af.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.af, SystemResources.class), new de.sellerix.minimaltext.independentresources.af.SystemResourcesProvider());
            }
            // Slovenian registers all seven types.
            if (ResourceManager.sl.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.sl)) {
                languageMap.put(ResourceManager.sl, "Slovenščina");// Slovenian

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sl, BatteryResources.class), new de.sellerix.minimaltext.independentresources.sl.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sl, DateResources.class), new de.sellerix.minimaltext.independentresources.sl.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sl, NumberResources.class), new de.sellerix.minimaltext.independentresources.sl.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sl, PositionResources.class), new de.sellerix.minimaltext.independentresources.sl.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sl, TimeResources.class), new de.sellerix.minimaltext.independentresources.sl.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sl, WeatherResources.class), new de.sellerix.minimaltext.independentresources.sl.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.sl, SystemResources.class), new de.sellerix.minimaltext.independentresources.sl.SystemResourcesProvider());
            }
            // Korean registers six types with no PositionResources entry.
            if (ResourceManager.ko.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.ko)) {
                languageMap.put(ResourceManager.ko, "한국어");// Korean

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ko, BatteryResources.class), new de.sellerix.minimaltext.independentresources.ko.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ko, DateResources.class), new de.sellerix.minimaltext.independentresources.ko.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ko, NumberResources.class), new de.sellerix.minimaltext.independentresources.ko.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ko, TimeResources.class), new de.sellerix.minimaltext.independentresources.ko.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ko, WeatherResources.class), new de.sellerix.minimaltext.independentresources.ko.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ko, SystemResources.class), new de.sellerix.minimaltext.independentresources.ko.SystemResourcesProvider());
            }
            // Registers all seven types under the code "iw"; a lookup must use this exact code to
            // reach them.
            if (ResourceManager.iw.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.iw)) {
                languageMap.put(ResourceManager.iw, "עברית");// Hebrew

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.iw, BatteryResources.class), new de.sellerix.minimaltext.independentresources.iw.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.iw, DateResources.class), new de.sellerix.minimaltext.independentresources.iw.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.iw, NumberResources.class), new de.sellerix.minimaltext.independentresources.iw.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.iw, PositionResources.class), new de.sellerix.minimaltext.independentresources.iw.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.iw, TimeResources.class), new de.sellerix.minimaltext.independentresources.iw.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.iw, WeatherResources.class), new de.sellerix.minimaltext.independentresources.iw.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.iw, SystemResources.class), new de.sellerix.minimaltext.independentresources.iw.SystemResourcesProvider());
            }
            // Ukrainian registers all seven types.
            if (ResourceManager.uk.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.uk)) {
                languageMap.put(ResourceManager.uk, "Українська");// Ukrainian

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.uk, BatteryResources.class), new de.sellerix.minimaltext.independentresources.uk.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.uk, DateResources.class), new de.sellerix.minimaltext.independentresources.uk.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.uk, NumberResources.class), new de.sellerix.minimaltext.independentresources.uk.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.uk, PositionResources.class), new de.sellerix.minimaltext.independentresources.uk.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.uk, TimeResources.class), new de.sellerix.minimaltext.independentresources.uk.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.uk, WeatherResources.class), new de.sellerix.minimaltext.independentresources.uk.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.uk, SystemResources.class), new de.sellerix.minimaltext.independentresources.uk.SystemResourcesProvider());
            }
            // Finnish registers all seven types.
            if (ResourceManager.fi.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.fi)) {
                languageMap.put(ResourceManager.fi, "Suomi");// Finnish

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fi, BatteryResources.class), new de.sellerix.minimaltext.independentresources.fi.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fi, DateResources.class), new de.sellerix.minimaltext.independentresources.fi.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fi, NumberResources.class), new de.sellerix.minimaltext.independentresources.fi.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fi, PositionResources.class), new de.sellerix.minimaltext.independentresources.fi.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fi, TimeResources.class), new de.sellerix.minimaltext.independentresources.fi.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fi, WeatherResources.class), new de.sellerix.minimaltext.independentresources.fi.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.fi, SystemResources.class), new de.sellerix.minimaltext.independentresources.fi.SystemResourcesProvider());
            }
            // Arabic registers all seven types and is the last block tested on every call.
            if (ResourceManager.ar.equalsIgnoreCase(language) && !languageMap.containsKey(ResourceManager.ar)) {
                languageMap.put(ResourceManager.ar, "العربية");// Arabic

                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ar, BatteryResources.class), new de.sellerix.minimaltext.independentresources.ar.BatteryResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ar, DateResources.class), new de.sellerix.minimaltext.independentresources.ar.DateResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ar, NumberResources.class), new de.sellerix.minimaltext.independentresources.ar.NumberResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ar, PositionResources.class), new de.sellerix.minimaltext.independentresources.ar.PositionResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ar, TimeResources.class), new de.sellerix.minimaltext.independentresources.ar.TimeResourceProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ar, WeatherResources.class), new de.sellerix.minimaltext.independentresources.ar.WeatherResourcesProvider());
                providerMap.put(new ResourceProviderMapKey<String, Class<?>>(ResourceManager.ar, SystemResources.class), new de.sellerix.minimaltext.independentresources.ar.SystemResourcesProvider());
            }
        }
    }

    /**
     * Lazy creation under the class lock, so two threads calling at the same moment still get one
     * instance. Every later call also takes the lock and returns the stored instance.
     */
    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();

        }
        return instance;
    }

    /**
     * Static shortcut that passes all arguments unchanged to getValue on the shared instance, so
     * it has the same English fallback and can return null in the same cases.
     */
    public static String getResourceValue(Context context, ITextContext textContext, Enum resource, String language, boolean isShort) {
        return ResourceManager.getInstance().getValue(context, textContext, resource, language, isShort);
    }

    /**
     * Clean up all languages that are not required anymore
     *
     * @param languagesToKeep list of languages that should be kept
     */
    public void cleanUp(List<String> languagesToKeep) {
        // Takes the same monitor as getValue, so no lookup can see a language that is half
        // removed, with its code gone but some providers left.
        synchronized (languageMap) {
            // Codes to drop are collected first, because removing entries from languageMap while
            // iterating its keySet would throw ConcurrentModificationException.
            List<String> languagesToRemove = new ArrayList<String>();
            for (String lang : languageMap.keySet()) {
                // Matching uses equals, so the keep list must hold codes exactly as stored, for
                // example "zh-rCN"; "ZH-RCN" would not keep that language. An empty list removes
                // every loaded language, and the next getValue rebuilds what it needs. A null list
                // throws NullPointerException here once at least one language is loaded.
                if (!languagesToKeep.contains(lang)) {
                    languagesToRemove.add(lang);
                }
            }
            for (String lang : languagesToRemove) {
                // With the code gone, the next ensureLanguage for this language creates fresh
                // provider instances instead of skipping the block.
                languageMap.remove(lang);
                // provider keys combine language and resource class, so match on the language part
                Iterator<ResourceProviderMapKey<String, Class<?>>> keys = providerMap.keySet().iterator();
                // Iterator.remove deletes the current key and its provider without breaking the
                // iteration. Each dropped language costs one pass over all provider keys; for
                // example, with three fully loaded languages and one dropped, 21 keys are checked
                // and 7 are removed.
                while (keys.hasNext()) {
                    if (lang.equals(keys.next().getFirst())) {
                        keys.remove();
                    }
                }
            }
        }
    }

    /**
     * Gets the token value for a given ResourceIdentifier
     *
     * @param resourceIdentifier the identifier to use
     * @param language           the language to get the resource value for
     * @return the value
     */
    public String getValue(Context context, ITextContext textContext, Enum resourceIdentifier, String language, boolean isShort) {
        // Stays null unless the English fallback finds a value; a hit in the requested language
        // returns straight from inside the lock.
        String ret = null;

        // One lock covers loading, lookup and fallback, so cleanUp cannot remove a provider
        // between ensureLanguage and the map read that follows it.
        synchronized (languageMap) {
            ensureLanguage(context, language);
            // Raw type, so hasValue and getValue accept any enum constant without a cast; the map
            // itself stores ResourceProvider<?>.
            ResourceProvider provider;
            // getDeclaringClass rather than getClass: an enum constant with its own body has an
            // anonymous subclass as its runtime class, while getDeclaringClass gives the enum type
            // that the keys were registered with.
            Class<?> resourceClass = resourceIdentifier.getDeclaringClass();
            // The key uses language exactly as passed, while ensureLanguage stored it under the
            // constant's spelling. For example, "De" loads the German providers but builds the key
            // ("De", ...), which misses, so the call ends in the English fallback.
            ResourceProviderMapKey<String, Class<?>> key = new ResourceProviderMapKey<String, Class<?>>(language, resourceClass);
            if (providerMap.containsKey(key)) {
                provider = providerMap.get(key);
                // Short mode asks for the short form (true) first and then for the form requested
                // with null, so a provider without a short variant can still answer. Example: with
                // isShort true and only the null form present, the first hasValue fails and the
                // null form is returned.
                if (isShort) {
                    if (provider.hasValue(resourceIdentifier, true, textContext)) {
                        return provider.getValue(resourceIdentifier, true, textContext);
                    } else if (provider.hasValue(resourceIdentifier, null, textContext)) {
                        return provider.getValue(resourceIdentifier, null, textContext);
                    }
                } else {
                    // Long mode asks only with null. If that form is missing, the short form is
                    // not tried here and the search moves on to English.
                    if (provider.hasValue(resourceIdentifier, null, textContext)) {
                        return provider.getValue(resourceIdentifier, null, textContext);
                    }
                }
            }
            // fallback!
            if (!ResourceManager.en.equals(language)) {
                // The English providers are loaded here on demand, so the fallback finds them even
                // if "en" was never requested or was dropped by cleanUp. It covers every language
                // whose block registers no provider for a resource type, for example ru, cs, pl,
                // zh-rCN, zh-rTW, ca and ko for PositionResources.
                ensureLanguage(context, ResourceManager.en);
                // Repeats the lookup order above on the English provider of the same enum type,
                // storing into ret. For "en" itself the fallback is skipped and a miss returns
                // null. "EN" is not equal to "en", so it misses the first lookup and is then
                // answered here.
                key = new ResourceProviderMapKey<String, Class<?>>(ResourceManager.en, resourceClass);
                // English registers all seven types, so this check fails only when the constant's
                // enum type is none of those seven.
                if (providerMap.containsKey(key)) {
                    provider = providerMap.get(key);
                    if (isShort) {
                        if (provider.hasValue(resourceIdentifier, true, textContext)) {
                            ret = provider.getValue(resourceIdentifier, true, textContext);
                        } else if (provider.hasValue(resourceIdentifier, null, textContext)) {
                            ret = provider.getValue(resourceIdentifier, null, textContext);
                        }
                    } else {
                        if (provider.hasValue(resourceIdentifier, null, textContext)) {
                            ret = provider.getValue(resourceIdentifier, null, textContext);
                        }
                    }

                }
            }

        }

        // Null when neither the requested language nor English had a value, so callers of getValue
        // and getResourceValue must handle null.
        return ret;
    }

    /**
     * Immutable pair used as the providerMap key. HashMap finds an entry only if equal pairs give
     * equal hash codes, and equals and hashCode below both work on first and second alone to keep
     * that rule. As a non-static inner class, each key also holds a reference to the
     * ResourceManager that created it; that reference plays no part in equality.
     */
    final class ResourceProviderMapKey<F, S> {
        /**
         * In every key built here, the language code.
         */
        private F first;
        /**
         * In every key built here, the resource enum class.
         */
        private S second;

        public ResourceProviderMapKey(F first, S second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object obj) {
            // A null argument is never equal, as the equals contract requires.
            if (obj == null) return false;
            // The class is final, so this accepts only other ResourceProviderMapKey instances.
            // Their type arguments are erased at run time and are not checked.
            if (!ResourceProviderMapKey.class.isAssignableFrom(obj.getClass())) {
                return false;
            }
            final ResourceProviderMapKey other = (ResourceProviderMapKey) obj;
            // Each part matches when both are null or when equals holds. For example, a freshly
            // built ("en", DateResources.class) equals the key stored by ensureLanguage even
            // though they are different objects, which is what lets getValue find entries with new
            // keys.
            if (((other.getFirst() == null && getFirst() == null) ||
                    (other.getFirst().equals(getFirst()))) &&
                    (((other.getSecond() == null && getSecond() == null)) ||
                            (other.getSecond().equals(getSecond())))) {
                return true;
            } else {
                return false;
            }
        }

        public F getFirst() {
            return first;
        }

        public S getSecond() {
            return second;
        }

        @Override
        public int hashCode() {
            // Null parts count as 0, which fits equals treating two null parts as equal.
            int hashfirst = 0;
            if (getFirst() != null)
                hashfirst = getFirst().hashCode();
            int hashsecond = 0;
            if (getSecond() != null)
                hashsecond = getSecond().hashCode();
            // XOR of both part hashes; equal keys always produce equal values. Example:
            // "en".hashCode() is 101*31+110 = 3241, which is XORed with the hash of the enum
            // class.
            return (hashfirst ^ hashsecond);
        }
    }
}
