/*
 * Loads Android typefaces from font files into one shared, process-wide map keyed by file name, so
 * repeated lookups reuse the loaded object. Each lookup stamps the entry's access time and then
 * sweeps out entries untouched for five minutes or more. Every map read and write, including the
 * sweep, runs while holding the map's own monitor.
 */
package de.sellerix.minimaltext.textsettings;

import android.graphics.Typeface;

import de.sellerix.common.logging.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TypefaceCache {

    /**
     * Age in whole minutes at which cleanUp drops an entry.
     */
    private static final int CACHE_TIMEOUT_MIN = 5;

    private static TypefaceCache instance = new TypefaceCache();

    public static TypefaceCache getInstance() {
        return instance;
    }

    private HashMap<String, CacheEntry> entries;

    private TypefaceCache() {
        entries = new HashMap<String, CacheEntry>();
    }

    public void cleanUp() {
        synchronized (entries) {
            List<String> keysToRemove = new ArrayList<String>();

            Calendar limitDate = Calendar.getInstance();
            for(CacheEntry ce : entries.values()) {

                // Integer division truncates: 299,999 ms since the last access gives 4 minutes and
                // the entry stays, while 300,000 ms gives 5 and it is removed.
                int minutesSinceUpdate =
                        (int)((limitDate.getTimeInMillis() -
                                    ce.getLastAccess().getTimeInMillis()) / 60000);

                if(minutesSinceUpdate >= CACHE_TIMEOUT_MIN) {
                    keysToRemove.add(ce.getFileName());
                }
            }

            // Keys are removed after the scan because removing from the HashMap while iterating
            // its values would fail with ConcurrentModificationException.
            for(String keyToRemove : keysToRemove) {
                entries.remove(keyToRemove);
            }
        }
    }

    public Typeface getTypeface(String fileName) {
        CacheEntry cacheEntry;
        synchronized (entries) {
            if(!entries.containsKey(fileName)) {
                cacheEntry = new CacheEntry(fileName);
                // The entry is stored before loading, so if createFromFile throws, the entry stays
                // with no typeface and later calls for that name take the else branch and get null
                // until the sweep drops it.
                entries.put(fileName, cacheEntry);
                try {
                    Typeface typeface = Typeface.createFromFile(fileName);
                    cacheEntry.setTypeface(typeface);
                } catch(Exception e) {
                    Log.d(this, "Error while loading font", e);
                    return null;
                }
            } else {
                cacheEntry = entries.get(fileName);
            }
        }

        // Refreshing the stamp before the sweep keeps the sweep from evicting the entry that is
        // about to be returned.
        cacheEntry.registerAccess();
        cleanUp();
        return cacheEntry.getTypeface();
    }

    class CacheEntry {
        private Calendar lastAccess;
        private Typeface typeface;
        private String fileName;

        public CacheEntry(String fileName) {
            registerAccess();
            this.fileName = fileName;
        }

        private void registerAccess() {
            lastAccess = Calendar.getInstance();
        }

        public String getFileName() { return fileName; }
        public Calendar getLastAccess() { return lastAccess; }

        public Typeface getTypeface() {
            registerAccess();
            return typeface;
        }

        public void setTypeface(Typeface typeface) {
            registerAccess();
            this.typeface = typeface;
        }

        @Override
        public boolean equals(Object o) {
            if(o == null)
                return false;
            if(!CacheEntry.class.isAssignableFrom(o.getClass()))
                return false;
            return ((CacheEntry)o).getFileName().equals(getFileName());
        }

        @Override
        public int hashCode() {
            return fileName.hashCode();
        }
    }
}
