/*
 * Holds the configuration of one text widget: layout, text styles, colors, shadow, tap actions,
 * language and the rows of text variables to show. Instances come from loadSettings, which caches
 * one per app widget id, or from getNewSettings. The constructor builds default styles and colors,
 * then fillFromPreferences reads each value from storage named after the widget id and runs
 * upgrade to migrate older versions. save writes the fields back under the same string-resource
 * keys, and isDirty compares that output with what is stored. Rows come either from a custom list
 * or, on first use, from the shared predefined configurations.
 */
package de.sellerix.minimaltext;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;

import de.sellerix.common.logging.Log;
import de.sellerix.common.preferences.MemorySettingsStorage;
import de.sellerix.common.preferences.SettingsStorage;
import de.sellerix.common.preferences.SharedPreferencesSettingsStorage;
import de.sellerix.common.ui.WidgetHelper;
import de.sellerix.common.util.Base64;
import de.sellerix.common.util.IntentSerializer;
import de.sellerix.minimaltext.behaviors.IAccentBehavior;
import de.sellerix.minimaltext.behaviors.SwappingAccentBehavior;
import de.sellerix.minimaltext.services.PercentageProviderService;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textsettings.TextStyleSettingsOverride;
import de.sellerix.minimaltext.textsettings.colors.IColorDefinition;
import de.sellerix.minimaltext.textsettings.colors.IPercentageProviderService;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;
import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance is bound to one widget's storage and context, and its fields live in memory until
 * save is called, so setters alone change nothing on disk.
 */
public class MinimalTextSettings {

	/**
	 * Index kept in predefinedConfigurationIndex when the rows come from textRows instead of a
	 * predefined entry; it is also the key of the custom marker entry in
	 * PREDEFINED_CONFIGURATIONS.
	 */
	public static final int CUSTOM_CONFIGURATION = -1;

    /**
     * Prefix of each widget's preference name; getPreferenceKey appends the widget id to it.
     */
    private static final String PREF_KEY = "minimaltextprefs";
    /**
     * Stored under this literal key rather than a resource string, and read after the other values
     * so that upgrade can migrate them.
     */
    private static final String VERSION_KEY = "Version";

	private static final Boolean DEFAULT_SHOW_BACKGROUND = true;
	private static final Boolean DEFAULT_SHOW_SHADOW = false;
	
	private static final int DEFAULT_SHADOW_DX = 3;
	private static final int DEFAULT_SHADOW_DY = 3;
	private static final int DEFAULT_SHADOW_RADIUS = 3;
	
	private static final String DEFAULT_BLOCK_LAYOUT_HOR = "Center";
	private static final String DEFAULT_BLOCK_LAYOUT_VERT = "Center";
	private static final String DEFAULT_TEXT_LAYOUT_HOR = "Center";
	
	/**
	 * Kept as a string because the index is stored as a string and parsed with Integer.parseInt
	 * when loaded.
	 */
	private static final String DEFAULT_PREDEFINED_CONFIGURATION = "0";
	
	/**
	 * Array order defines the index used by the horizontal *Index accessors: 0 is Left, 1 Center,
	 * 2 Right. A stored layout string must match one of these exactly to be found.
	 */
	public static final String[] LAYOUT_HOR_VALUES = new String[] { "Left", "Center", "Right" };
	/**
	 * Same role for the vertical block layout: 0 is Top, 1 Center, 2 Bottom.
	 */
	public static final String[] LAYOUT_VERT_VALUES = new String[] { "Top", "Center", "Bottom" };
	
	private static final Boolean DEFAULT_DISABLE_LANGUAGE_SPECIFIC_PROCESSING = false;
	private static final Boolean DEFAULT_DISABLE_TAP = false;
	private static final Boolean DEFAULT_USE_OTHER_ACTIVITY_ON_TAP = false;
	private static final Boolean DEFAULT_SPEAK_ON_TAP = false;
	/**
	 * Double tap starts disabled, while single tap starts enabled.
	 */
	private static final Boolean DEFAULT_DISABLE_DOUBLETAP = true;
	private static final Boolean DEFAULT_USE_OTHER_ACTIVITY_ON_DOUBLETAP = false;
	private static final Boolean DEFAULT_SPEAK_ON_DOUBLETAP = false;
	private static final ZeroMode DEFAULT_ZERO_MODE = ZeroMode.Default;
	private static final boolean DEFAULT_ALLOW_OVERFLOW = false;
	private static final boolean DEFAULT_ALLOW_SCREEN_OFF_UPDATES = false;
	private static final boolean DEFAULT_TRuncate_ROWS = false;
	/**
	 * With a null default, a widget that has no stored bounds loads lastKnownSourceBounds as null,
	 * because deserializeRect returns null for null input.
	 */
	private static final String DEFAULT_LAST_KNOWN_SOURCE_BOUNDS = null;
    private static final String DEFAULT_ACTIVITY_PACKAGE = "";
    private static final String DEFAULT_ACTIVITY_CLASS = "";

    /**
     * Version assumed for storage without a Version entry; upgrade then migrates it step by step
     * up to 3.
     */
    private static final int DEFAULT_VERSION = 1;

	/**
	 * Built on first use by EnsurePredefinedConfigurations and shared by all instances in the
	 * process. Its keys are CUSTOM_CONFIGURATION and 0 to 5.
	 */
	public static HashMap<Integer, PredefinedConfigurationEntry> PREDEFINED_CONFIGURATIONS = null;
	/**
	 * One settings object per app widget id, guarded by synchronizing on the map itself and
	 * emptied by clearCache.
	 */
	private static Map<Integer, MinimalTextSettings> settingsCache = new HashMap<Integer, MinimalTextSettings>();
	
	/**
	 * Serializable carrier for a Rect's four edges, so bounds can go through ObjectOutputStream;
	 * only serializeRect and deserializeRect use it.
	 */
	static class SerializableRect implements Serializable {
		private int left;
		private int top;
		private int right;
		private int bottom;
		
		SerializableRect (int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
		
		/**
		 * Copies the four edges, so a later change to bounds doesn't affect the carrier.
		 */
		public static SerializableRect fromRect(Rect bounds) {
			return new SerializableRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
		
		public Rect toRect() {
			return new Rect(this.left, this.top, this.right, this.bottom);
		}
	}
	
	/**
	 * Named entry of the predefined configuration table. An entry built with a null rows array
	 * marks the custom choice and has no row list.
	 */
	public static class PredefinedConfigurationEntry {
		private String name;
		private List<TextRow> textRows = new ArrayList<TextRow>();
		
		/**
		 * Copies the varargs into the list one by one. Passing (TextRow[])null, as the custom
		 * entry does, leaves textRows null instead of empty, which isCustom then reports.
		 */
		public PredefinedConfigurationEntry(String name, TextRow... rows) {
			this.name = name;
			if(rows != null) {
				for(int i = 0; i < rows.length; i++) {
					this.textRows.add(rows[i]);
				}
			} else {
				this.textRows = null;
			}
		}
		
		/**
		 * Changes the shared entry, so every settings object that later copies this entry's rows
		 * sees the change. Only valid on entries where isCustom is false.
		 */
		public void addTextRow(TextRow row) {
			this.textRows.add(row);
		}
		
		public void removeTextRow(TextRow row) {
			this.textRows.remove(row);
		}
		
		/**
		 * Iterates the entry's own row objects, not copies; setCustomRowsToPredefinedSelection
		 * fills a widget's row list through this iterator.
		 */
		public Iterator<TextRow> textRowIterator() {
			return this.textRows.iterator();
		}

		/**
		 * Builds fresh TextRow objects with cloned parts, so callers can edit the result without
		 * touching the shared predefined rows. An entry with rows of three and one parts gives two
		 * new rows holding four cloned parts.
		 */
		public TextRow[] getTextRowArray() {
			TextRow[] result = new TextRow[this.textRows.size()];
			for(int i = 0; i < this.textRows.size(); i++) {
				result[i] = new TextRow();
				for(TextPart tp : this.textRows.get(i).getParts()) {
					result[i].addPart(tp.clone());
				}
			}

			return result;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		public String getName() {
			return this.name;
		}
		
		@Override
		public String toString() {
			return this.name;
		}
		
		/**
		 * Returns if this entry is the special entry for a custom configuration
		 */
		public boolean isCustom() {
			// True exactly when the constructor received a null rows array.
			return textRows == null;
		}
		
	}

    /**
     * Default styles are per instance rather than static because each needs a color definition
     * obtained from PercentageProviderService for this context.
     */
    private TextStyleSettings DEFAULT_FONT_NORMAL = null;
    private TextStyleSettings DEFAULT_FONT_ACCENTED = null;
    private TextStyleSettings DEFAULT_FONT_NON_ACCENTED = null;
    private TextStyleSettings DEFAULT_FONT_CUSTOM1 = null;
    private TextStyleSettings DEFAULT_FONT_CUSTOM2 = null;
    private TextStyleSettings DEFAULT_FONT_CUSTOM3 = null;

    /**
     * Created in the constructor as static colors. fillDefaultPreferences assigns these instances
     * themselves, not copies.
     */
    private TextSettingColorDefinition DEFAULT_BACKGROUND_COLOR;
    private TextSettingColorDefinition DEFAULT_SHADOW_COLOR;

    /**
     * Set to -90 in the constructor for widgets taller than wide. It is the rotation default both
     * on reset and when no rotation is stored.
     */
    private int default_Rotate_Angle = 0;

    /**
     * Application context from getNewSettings, needed to resolve every preference key from
     * resources.
     */
    private transient Context context;
    /**
     * Per-widget backing store: fillFromPreferences reads it at construction, save writes it, and
     * isDirty compares against it.
     */
    private SettingsStorage storage;
    /**
     * Source of the override copies that the getTextStyle* methods wrap around each style;
     * invalidateGlobalSettings replaces it.
     */
    private MinimalTextGlobalSettings globalSettings;
    private IPercentageProviderService percentageProviderService;

    /**
     * Must run after context is set, because each style's color definition asks
     * PercentageProviderService for this context. Only the accented and non-accented defaults
     * differ, starting at sizes 22 and 20 instead of 18.
     */
    private void createDefaultTextStyles() {
        this.DEFAULT_FONT_NORMAL = new TextStyleSettings(18, 0, 0, false, new TextSettingColorDefinition(PercentageProviderService.getInstance(context)));
        this.DEFAULT_FONT_ACCENTED = new TextStyleSettings(22, 1, 1, false, new TextSettingColorDefinition(PercentageProviderService.getInstance(context)));
        this.DEFAULT_FONT_NON_ACCENTED = new TextStyleSettings(20, 0, 1, false, new TextSettingColorDefinition(PercentageProviderService.getInstance(context)));
        this.DEFAULT_FONT_CUSTOM1 = new TextStyleSettings(18, 0, 0, false, new TextSettingColorDefinition(PercentageProviderService.getInstance(context)));
        this.DEFAULT_FONT_CUSTOM2 = new TextStyleSettings(18, 0, 0, false, new TextSettingColorDefinition(PercentageProviderService.getInstance(context)));
        this.DEFAULT_FONT_CUSTOM3 = new TextStyleSettings(18, 0, 0, false, new TextSettingColorDefinition(PercentageProviderService.getInstance(context)));
    }

    /**
     * Supplies the widget id for the storage name and the row and column counts used by font
     * scaling and the rotation default.
     */
    private MinimalTextAppWidgetInfo widgetInfo = null;

	/**
	 * Fills the static table on the first call only; later calls, including the one in
	 * getTextConfiguration, return at once. Row entries are variable ids that TextVariablesManager
	 * resolves when update modes are computed.
	 */
	private static void EnsurePredefinedConfigurations(Context context) {
		if(PREDEFINED_CONFIGURATIONS == null) {
			
			TextRow config0Row0 = new TextRow(new TextPart("HT12"), new TextPart("MMT_1"), new TextPart("MMT_2"));
			TextRow config1Row0 = new TextRow(new TextPart("HT_1"), new TextPart("HT_2"), new TextPart("MT_1"), new TextPart("MT_2"));
			
			TextRow[] config2 = new TextRow[] {
					new TextRow(new TextPart("MOT"), new TextPart("DT"))
					, new TextRow(new TextPart("YYT"))
				};
			
			TextRow[] config3 = new TextRow[] {
					new TextRow(new TextPart("BATLB_0"), new TextPart("BATLB_10"), new TextPart("BATLB_20"), new TextPart("BATLB_30"), new TextPart("BATLB_40"), new TextPart("BATLB_50")),
					new TextRow(new TextPart("BATLB_60"), new TextPart("BATLB_70"), new TextPart("BATLB_80"), new TextPart("BATLB_90"), new TextPart("BATLB_100")),
				};
			
			TextRow[] config4 = new TextRow[] {
					new TextRow(new TextPart("WCON"), new TextPart("WTEMPC"), new TextPart("WLOC")),
				};
			
			TextRow[] config5 = new TextRow[] {
					new TextRow(new TextPart("WCON"), new TextPart("WTEMPF"), new TextPart("WLOC")),
				};
			
			// Entry names are resolved once, so the table keeps the resource strings in effect
			// when it was first built.
			Resources resources = context.getResources();
			PREDEFINED_CONFIGURATIONS = new HashMap<Integer, PredefinedConfigurationEntry>();
			// The cast selects the array form of the varargs constructor, so it receives null and
			// marks this entry as custom.
			PREDEFINED_CONFIGURATIONS.put(CUSTOM_CONFIGURATION, new PredefinedConfigurationEntry(resources.getString(R.string.custom), (TextRow[])null));
			PREDEFINED_CONFIGURATIONS.put(0, new PredefinedConfigurationEntry(resources.getString(R.string.time_text_12), config0Row0));
			PREDEFINED_CONFIGURATIONS.put(1, new PredefinedConfigurationEntry(resources.getString(R.string.time_text_24), config1Row0));
			PREDEFINED_CONFIGURATIONS.put(2, new PredefinedConfigurationEntry(resources.getString(R.string.date_text), config2));
			PREDEFINED_CONFIGURATIONS.put(3, new PredefinedConfigurationEntry(resources.getString(R.string.batterybar_text), config3));
			PREDEFINED_CONFIGURATIONS.put(4, new PredefinedConfigurationEntry(resources.getString(R.string.weather_c_text), config4));
			PREDEFINED_CONFIGURATIONS.put(5, new PredefinedConfigurationEntry(resources.getString(R.string.weather_f_text), config5));
		}
	}

    private TextStyleSettings textStyleNormal;
    private TextStyleSettings textStyleAccented;
    private TextStyleSettings textStyleNonAccented;
    private TextStyleSettings textStyleCustom1;
    private TextStyleSettings textStyleCustom2;
    private TextStyleSettings textStyleCustom3;

    private Boolean showBackground;
    private TextSettingColorDefinition backgroundColor;
    private String blockLayoutHorizontal;
    private String blockLayoutVertical;
    private String textLayoutHorizontal;
    private int predefinedConfigurationIndex;
    private String name;
    private String languageKey;
    private boolean disableLanguageSpecificProcessing;
    private boolean disableTap;
    private boolean speakOnTap;
    private boolean useOtherActivityOnTap;
    private Intent startIntentOnTap;
    private String startIntentOnTapDescription;
    private String activityPackage;
    private String activityClass;
    private boolean speakOnDoubleTap;
    private boolean useOtherActivityOnDoubleTap;
    private boolean disableDoubleTap;
    private Intent startIntentOnDoubleTap;
    private String startIntentOnDoubleTapDescription;
    private boolean isCopy = false;
    private Boolean showShadow;
    private TextSettingColorDefinition shadowColor;
    private int shadowDx;
    private int shadowDy;
    private int shadowRadius;
    private int rotateAngle;
    private String timeZoneId;
    private int version;
    private Rect lastKnownSourceBounds;
    private IAccentBehavior accentBehavior;

    /**
     * Field initializers here are overwritten by fillFromPreferences during construction.
     */
    private ZeroMode zeroMode = ZeroMode.Default;
	private boolean allowOverflow = DEFAULT_ALLOW_OVERFLOW;

	private boolean allowScreenOffUpdates = DEFAULT_ALLOW_SCREEN_OFF_UPDATES;
	
	private boolean truncateRows = DEFAULT_TRuncate_ROWS;

    /**
     * Null means no rows are held yet; EnsureTextRows then fills the list from the selected
     * predefined entry on first use.
     */
    private List<TextRow> textRows = null;

	/**
	 * The order of steps matters. Context must be set before the default styles and colors.
	 * widgetInfo and the rotation default must be set before fillFromPreferences, because loading
	 * can fall back to adjustFontSize, which reads the widget's size, and to default_Rotate_Angle.
	 */
	private MinimalTextSettings(Context context, MinimalTextAppWidgetInfo appWidgetInfo) {
		this.accentBehavior = new SwappingAccentBehavior(false);
		this.context = context;
        this.createDefaultTextStyles();
        this.DEFAULT_BACKGROUND_COLOR = new TextSettingColorDefinition(PercentageProviderService.getInstance(context));
        // Semi-transparent black, alpha 150 out of 255.
        this.DEFAULT_BACKGROUND_COLOR.getStaticColor().setColor(Color.argb(150, 0, 0, 0));
        this.DEFAULT_BACKGROUND_COLOR.setActiveColorType(IColorDefinition.ColorType.Static);
        this.DEFAULT_SHADOW_COLOR = new TextSettingColorDefinition(PercentageProviderService.getInstance(context));
        this.DEFAULT_SHADOW_COLOR.getStaticColor().setColor(Color.argb(255, 0, 0, 0));
        this.DEFAULT_SHADOW_COLOR.setActiveColorType(IColorDefinition.ColorType.Static);
        this.percentageProviderService = PercentageProviderService.getInstance(context);
        this.globalSettings = MinimalTextGlobalSettings.getInstance(context);
		// A widget of 1 column by 3 rows gets a default rotation of -90; a square or wide widget
		// keeps 0.
		if(appWidgetInfo.getRows() > appWidgetInfo.getCols()) {
			this.default_Rotate_Angle = -90;
		}
		// Storage name is per widget; widget id 42, for example, uses minimaltextprefs42.
		this.storage = new SharedPreferencesSettingsStorage(context, getPreferenceKey(appWidgetInfo.getAppWidgetId())); 
		this.widgetInfo = appWidgetInfo;
		// Built here so PREDEFINED_CONFIGURATIONS is non-null for getPredefinedConfigurationIndex,
		// which reads its size without building it first.
		EnsurePredefinedConfigurations(context);
		this.fillFromPreferences(storage);
	}

	/**
	 * Always builds a fresh instance from current storage and bypasses the cache. The object keeps
	 * the application context rather than the caller's context.
	 */
	public static MinimalTextSettings getNewSettings(Context context, MinimalTextAppWidgetInfo appWidgetInfo) {
		return new MinimalTextSettings(context.getApplicationContext(), appWidgetInfo);
	}
	
	/**
	 * Lookup and insert happen under one lock, so two threads asking for the same widget id get
	 * the same instance. Once an instance is cached, later calls return it even if the passed
	 * appWidgetInfo differs, since the key is only the id.
	 */
	private static MinimalTextSettings getOrCreateSettings(Context context, MinimalTextAppWidgetInfo appWidgetInfo) {
		synchronized(settingsCache) {
			if(settingsCache.containsKey(appWidgetInfo.getAppWidgetId())) {
				return settingsCache.get(appWidgetInfo.getAppWidgetId());
			}
			MinimalTextSettings result = getNewSettings(context, appWidgetInfo);
			settingsCache.put(appWidgetInfo.getAppWidgetId(), result);
			return result;
		}
	}
	
	/**
	 * Looks for the preference directory next to the app's files directory first, then under a
	 * fixed /dbdata path for the package, and returns null when neither exists.
	 */
	private static File getSharedPrefsDirectory(Context context) {
		File sharedPrefsDirectory = new File (context.getFilesDir().getParentFile(), "shared_prefs");
		if(sharedPrefsDirectory.exists())
			return sharedPrefsDirectory;
	
		File databasesFile = new File ("/dbdata/databases/" + context.getApplicationInfo().packageName + "/shared_prefs/");
		if(databasesFile.exists())
			return databasesFile;
	
		return null;
	}
	
	/**
	 * The result is also the XML file name, without extension, that exists and erase look for.
	 */
	public static String getPreferenceKey(int widgetId) {
		return PREF_KEY + Integer.toString(widgetId);
	}
	
	/**
	 * Later loadSettings calls build new instances from storage; objects handed out earlier stay
	 * with their holders.
	 */
	public static void clearCache() {
		synchronized(settingsCache) {
			settingsCache.clear();
		}
	}

	/**
	 * Returns false only when the preference directory is found and the widget's file is not in
	 * it. A directory that can't be located, or any exception, gives true.
	 */
	public static boolean exists(Context context, int appWidgetId) {
		try {
			File sharedPrefsDirectory = MinimalTextSettings.getSharedPrefsDirectory(context);
			if(sharedPrefsDirectory != null && sharedPrefsDirectory.exists()) {
				File prefsFile = new File(sharedPrefsDirectory, MinimalTextSettings.getPreferenceKey(appWidgetId) + ".xml");
				return prefsFile.exists();
			} else {
				return true;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Cached form of getNewSettings: repeated calls for one widget id return the same mutable
	 * object.
	 */
	public static MinimalTextSettings loadSettings(Context context, MinimalTextAppWidgetInfo appWidgetInfo) {
		return getOrCreateSettings(context, appWidgetInfo);
	}
	
	public boolean isNew() {
		// True when the zero mode key has no value, because getInt then returns the -1 default;
		// save always writes this key.
		return storage.getInt(getPreferenceIdentifier(R.string.zeromodepref), -1) == -1;
	}

	/**
	 * Returns the stored value as text whatever its type, or defaultValue when absent. Non-string
	 * values are converted with toString.
	 */
	private String getColorContent(SettingsStorage prefs, String preferenceName, String defaultValue) {
		Object colorValue = prefs.get(preferenceName, null);
		if(colorValue == null) {
			return defaultValue;
		}
		if(colorValue instanceof String) {
			return ((String)colorValue);
		}
		return colorValue.toString();
	}
	
    /**
     * Preference keys are defined as string resources, so each key name is resolved through the
     * context.
     */
    private String getPreferenceIdentifier(int id) {
        return context.getResources().getString(id);
    }
	
	/**
	 * Exact, case-sensitive match. A stored "center" or a null value gives -1.
	 */
	private int getPosition(String[] values, String value) {
		for(int i = 0; i < values.length; i++) {
			if(values[i].equals(value))
				return i;
		}
		return -1;
	}

    /**
     * Null input clears the list so rows later come from the predefined selection. Otherwise the
     * existing list object is reused and refilled, so anyone holding that list sees the new rows.
     */
    private void deserializeCustomRows(String customRows) {
        if(customRows == null) {
            this.textRows = null;
        } else {
            if(this.textRows == null) {
                this.textRows = new ArrayList<TextRow>();
            }
            this.textRows.clear();
            List<TextRow> customRowsDeserialized = deserializeTextRowsRows(customRows);
            this.textRows.addAll(customRowsDeserialized);
        }
    }

    /**
     * Writes each row through TextRow.writeToStream into one object stream and Base64-encodes the
     * bytes. A null list is stored as null, which loading turns back into null. After an
     * IOException, the bytes written so far are still encoded and returned.
     */
    private String serializeCustomRows() {
        if(this.textRows == null) {
            return null;
        } else {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            ObjectOutputStream os;
            try {
                os = new ObjectOutputStream(bs);
                for(int i = 0; i < this.textRows.size(); i++) {
                    this.textRows.get(i).writeToStream(os);
                }
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(this, "Error serializing TextRows", e);
            }
            return Base64.encodeBytes(bs.toByteArray());
        }
    }

    /**
     * Reads rows until the byte source is exhausted, mirroring serializeCustomRows. On any
     * exception the rows read so far are returned, so damaged data gives a shorter list rather
     * than a failure; null input gives an empty list.
     */
    private List<TextRow> deserializeTextRowsRows(String content) {
        List<TextRow> result = new ArrayList<TextRow>();

        if(content == null) {
            return result;
        }

        try {
            ByteArrayInputStream fis = new ByteArrayInputStream(Base64.decode(content));
            ObjectInputStream os = new ObjectInputStream(fis);

            while(fis.available() > 0) {
                result.add(TextRow.getFromStream(os));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(this, "Error deserializing TextRows", e);
        }
        return result;
    }

    /**
     * A null rect and a write error both give null, which deserializeRect loads back as null.
     */
    private String serializeRect(Rect rect) {
        if(rect == null) {
            return null;
        }

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        ObjectOutputStream os;
        try {
            os = new ObjectOutputStream(bs);
            os.writeObject(SerializableRect.fromRect(rect));
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeBytes(bs.toByteArray());
    }

    /**
     * Returns null for null input, a null object, an object of another class, or any decode or
     * read error.
     */
    private Rect deserializeRect(String content) {
        if(content == null) {
            return null;
        }
        Rect result = null;
        try {
            ByteArrayInputStream fis = new ByteArrayInputStream(Base64.decode(content));
            ObjectInputStream os = new ObjectInputStream(fis);
            Object ot = os.readObject();
            if(ot == null) {
                return null;
            }
            if(SerializableRect.class.isAssignableFrom(ot.getClass())) {
                SerializableRect transferObj = (SerializableRect)ot;
                result = transferObj.toRect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null intent is stored as null, so loading restores null for the tap action.
     */
    private String serializeStartIntentOnTap() {
        if(this.startIntentOnTap == null) {
            return null;
        } else {
            return IntentSerializer.serialize(this.startIntentOnTap);
        }
    }

    private String serializeStartIntentOnDoubleTap() {
        if(this.startIntentOnDoubleTap == null) {
            return null;
        } else {
            return IntentSerializer.serialize(this.startIntentOnDoubleTap);
        }
    }

    /**
     * Null content means no intent was stored; any other content is handed to IntentSerializer.
     */
    private Intent deserializeStartIntentOnTap(String content) {
        if(content == null) return null;

        return IntentSerializer.deserialize(content);
    }

    private Intent deserializeStartIntentOnDoubleTap(String content) {
        if(content == null) return null;

        return IntentSerializer.deserialize(content);
    }

	/**
	 * Resets each field in memory only; nothing is written until save. Text styles are cloned from
	 * the defaults and scaled for the widget's size. The background and shadow colors are the
	 * default instances themselves, shared with DEFAULT_BACKGROUND_COLOR and DEFAULT_SHADOW_COLOR.
	 */
	private void fillDefaultPreferences() {
		this.showBackground = DEFAULT_SHOW_BACKGROUND;
		this.backgroundColor = DEFAULT_BACKGROUND_COLOR;
		this.blockLayoutHorizontal = DEFAULT_BLOCK_LAYOUT_HOR;
		this.blockLayoutVertical = DEFAULT_BLOCK_LAYOUT_VERT;
		this.textLayoutHorizontal = DEFAULT_TEXT_LAYOUT_HOR;
		this.predefinedConfigurationIndex = Integer.parseInt(DEFAULT_PREDEFINED_CONFIGURATION);
		this.textStyleNormal = DEFAULT_FONT_NORMAL.clone();
		// With densities 4 and 1 the base factor is level 4, which is 1.0, so only the widget's
		// size level scales the default. Size 18 on a widget whose larger side is 2 cells becomes
		// 10.
		adjustFontSize(this.textStyleNormal, 4, 1);
		this.textStyleAccented = DEFAULT_FONT_ACCENTED.clone();
		adjustFontSize(this.textStyleAccented, 4, 1);
		this.textStyleNonAccented = DEFAULT_FONT_NON_ACCENTED.clone();
		adjustFontSize(this.textStyleNonAccented, 4, 1);
		this.textStyleCustom1 = DEFAULT_FONT_CUSTOM1.clone();
		adjustFontSize(this.textStyleCustom1, 4, 1);
		this.textStyleCustom2 = DEFAULT_FONT_CUSTOM2.clone();
		adjustFontSize(this.textStyleCustom2, 4, 1);
		this.textStyleCustom3 = DEFAULT_FONT_CUSTOM3.clone();
		adjustFontSize(this.textStyleCustom3, 4, 1);
		this.name = null;
		// The default language comes from a string resource, so it follows the resource set chosen
		// for the device.
		this.languageKey = context.getString(R.string.prefDefaultLanguage);
		this.textRows = null;
		this.disableLanguageSpecificProcessing = DEFAULT_DISABLE_LANGUAGE_SPECIFIC_PROCESSING;
		this.disableTap = DEFAULT_DISABLE_TAP;
		this.useOtherActivityOnTap = DEFAULT_USE_OTHER_ACTIVITY_ON_TAP;
		this.speakOnTap = DEFAULT_SPEAK_ON_TAP;
		this.activityPackage = DEFAULT_ACTIVITY_PACKAGE;
		this.activityClass = DEFAULT_ACTIVITY_CLASS;
		this.disableDoubleTap = DEFAULT_DISABLE_DOUBLETAP;
		this.useOtherActivityOnDoubleTap = DEFAULT_USE_OTHER_ACTIVITY_ON_DOUBLETAP;
		this.speakOnDoubleTap = DEFAULT_SPEAK_ON_DOUBLETAP;
		this.startIntentOnDoubleTap = null;
		this.startIntentOnDoubleTapDescription = null;
		this.showShadow = DEFAULT_SHOW_SHADOW;
		this.shadowColor = DEFAULT_SHADOW_COLOR;
		this.shadowDx = DEFAULT_SHADOW_DX;
		this.shadowDy = DEFAULT_SHADOW_DY;
		this.shadowRadius = DEFAULT_SHADOW_RADIUS;
	    this.rotateAngle = default_Rotate_Angle;
	    this.timeZoneId = null;
	    this.zeroMode = DEFAULT_ZERO_MODE;
	    this.allowOverflow = DEFAULT_ALLOW_OVERFLOW;
	    this.allowScreenOffUpdates = DEFAULT_ALLOW_SCREEN_OFF_UPDATES;
	    this.truncateRows = DEFAULT_TRuncate_ROWS;
        this.startIntentOnTap = null;
        this.startIntentOnTapDescription = null;
        this.version = DEFAULT_VERSION;
	}

	/**
	 * Each value falls back to its default when absent. The version is read after the fields that
	 * upgrade migrates, and upgrade comes last because it rewrites those fields.
	 */
	private void fillFromPreferences(SettingsStorage storage) {
		this.name = storage.getString(getPreferenceIdentifier(R.string.namepref), null);
		this.showBackground = storage.getBoolean(getPreferenceIdentifier(R.string.showbackgroundpref), DEFAULT_SHOW_BACKGROUND);
		// The serialized default is passed as fallback, so a missing entry still yields a fresh
		// object deserialized from the default, not the shared default instance.
		String backgroundColorContent = getColorContent(storage, getPreferenceIdentifier(R.string.backgroundcolorpref), DEFAULT_BACKGROUND_COLOR.serialize());
		if(backgroundColorContent != null) {
			this.backgroundColor = new TextSettingColorDefinition(PercentageProviderService.getInstance(this.getContext()));
			this.backgroundColor.deserialize(backgroundColorContent);
		}
		this.showShadow = storage.getBoolean(getPreferenceIdentifier(R.string.showshadowpref), DEFAULT_SHOW_SHADOW);
		String shadowColorContent = getColorContent(storage, getPreferenceIdentifier(R.string.shadowcolorpref), DEFAULT_SHADOW_COLOR.serialize());
		if(shadowColorContent != null) {
			this.shadowColor = new TextSettingColorDefinition(PercentageProviderService.getInstance(this.getContext()));
			this.shadowColor.deserialize(shadowColorContent);
		}
		this.shadowDx = storage.getInt(getPreferenceIdentifier(R.string.shadowdxpref), DEFAULT_SHADOW_DX);
		this.shadowDy = storage.getInt(getPreferenceIdentifier(R.string.shadowdypref), DEFAULT_SHADOW_DY);
		this.shadowRadius = storage.getInt(getPreferenceIdentifier(R.string.shadowradiuspref), DEFAULT_SHADOW_RADIUS);
		this.blockLayoutHorizontal = storage.getString(getPreferenceIdentifier(R.string.blocklayouthorpref), DEFAULT_BLOCK_LAYOUT_HOR);
		this.blockLayoutVertical = storage.getString(getPreferenceIdentifier(R.string.blocklayoutvertpref), DEFAULT_BLOCK_LAYOUT_VERT);
		this.textLayoutHorizontal = storage.getString(getPreferenceIdentifier(R.string.textlayouthorpref), DEFAULT_TEXT_LAYOUT_HOR);
		// Stored as a string; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException out of loading.
		this.predefinedConfigurationIndex = Integer.parseInt(storage.getString(getPreferenceIdentifier(R.string.predefinedconfigurationpref), DEFAULT_PREDEFINED_CONFIGURATION));
		this.textStyleNormal = TextStyleSettings.deserialize(storage.getString(getPreferenceIdentifier(R.string.fontnormalpref), null), this.percentageProviderService);
		// When deserialize yields null, the default style is cloned and scaled to the widget's
		// size, as in fillDefaultPreferences.
		if(this.textStyleNormal == null) {
			this.textStyleNormal = DEFAULT_FONT_NORMAL.clone();
			adjustFontSize(this.textStyleNormal, 4, 1);
		}
		this.textStyleAccented = TextStyleSettings.deserialize(storage.getString(getPreferenceIdentifier(R.string.fontaccentedpref), null), this.percentageProviderService);
		if(this.textStyleAccented == null) {
			this.textStyleAccented = DEFAULT_FONT_ACCENTED.clone();
			adjustFontSize(this.textStyleAccented, 4, 1);
		}
		this.textStyleNonAccented = TextStyleSettings.deserialize(storage.getString(getPreferenceIdentifier(R.string.fontnonaccentedpref), null), this.percentageProviderService);
		if(this.textStyleNonAccented == null) {
			this.textStyleNonAccented = DEFAULT_FONT_NON_ACCENTED.clone();
			adjustFontSize(this.textStyleNonAccented, 4, 1);
		}
        this.textStyleCustom1 = TextStyleSettings.deserialize(storage.getString(getPreferenceIdentifier(R.string.fontcustom1pref), null), this.percentageProviderService);
        if(this.textStyleCustom1 == null) {
            this.textStyleCustom1 = DEFAULT_FONT_CUSTOM1.clone();
            adjustFontSize(this.textStyleCustom1, 4, 1);
        }
        this.textStyleCustom2 = TextStyleSettings.deserialize(storage.getString(getPreferenceIdentifier(R.string.fontcustom2pref), null), this.percentageProviderService);
        if(this.textStyleCustom2 == null) {
            this.textStyleCustom2 = DEFAULT_FONT_CUSTOM2.clone();
            adjustFontSize(this.textStyleCustom2, 4, 1);
        }
        this.textStyleCustom3 = TextStyleSettings.deserialize(storage.getString(getPreferenceIdentifier(R.string.fontcustom3pref), null), this.percentageProviderService);
        if(this.textStyleCustom3 == null) {
            this.textStyleCustom3 = DEFAULT_FONT_CUSTOM3.clone();
            adjustFontSize(this.textStyleCustom3, 4, 1);
        }
        // A missing entry gives null rows, so the predefined selection supplies the rows later.
        this.deserializeCustomRows(storage.getString(getPreferenceIdentifier(R.string.customconfigurationpref), null));
		this.languageKey = storage.getString(getPreferenceIdentifier(R.string.languagepref), context.getString(R.string.prefDefaultLanguage));
		this.disableLanguageSpecificProcessing = storage.getBoolean(getPreferenceIdentifier(R.string.disableprocessingpref), DEFAULT_DISABLE_LANGUAGE_SPECIFIC_PROCESSING);
		this.disableTap = storage.getBoolean(getPreferenceIdentifier(R.string.disabletappref), DEFAULT_DISABLE_TAP);
		this.useOtherActivityOnTap = storage.getBoolean(getPreferenceIdentifier(R.string.useotheractivityontappref), DEFAULT_USE_OTHER_ACTIVITY_ON_TAP);
		this.speakOnTap = storage.getBoolean(getPreferenceIdentifier(R.string.speakontappref), DEFAULT_SPEAK_ON_TAP);
		this.activityPackage = storage.getString(getPreferenceIdentifier(R.string.activitypackagenamepref), DEFAULT_ACTIVITY_PACKAGE);
		this.activityClass = storage.getString(getPreferenceIdentifier(R.string.activityclasspref), DEFAULT_ACTIVITY_CLASS);
		this.disableDoubleTap = storage.getBoolean(getPreferenceIdentifier(R.string.disabledoubletappref), DEFAULT_DISABLE_DOUBLETAP);
		this.useOtherActivityOnDoubleTap = storage.getBoolean(getPreferenceIdentifier(R.string.useotheractivityondoubletappref), DEFAULT_USE_OTHER_ACTIVITY_ON_DOUBLETAP);
		this.speakOnDoubleTap = storage.getBoolean(getPreferenceIdentifier(R.string.speakondoubletappref), DEFAULT_SPEAK_ON_DOUBLETAP);
		this.startIntentOnDoubleTap = deserializeStartIntentOnDoubleTap(storage.getString(getPreferenceIdentifier(R.string.startintentondoubletappref), null));
		this.startIntentOnDoubleTapDescription = storage.getString(getPreferenceIdentifier(R.string.startintentondoubletapdescpref), null);
		// A stored angle wins over the shape-based default set in the constructor.
		this.rotateAngle = storage.getInt(getPreferenceIdentifier(R.string.rotateanglepref), default_Rotate_Angle);
		this.timeZoneId = storage.getString(getPreferenceIdentifier(R.string.timezoneidpref), null);
		// Stored as the enum's numeric code and mapped back by ZeroMode.fromCode.
		this.zeroMode = ZeroMode.fromCode(storage.getInt(getPreferenceIdentifier(R.string.zeromodepref), DEFAULT_ZERO_MODE.getCode()));
		this.allowOverflow = storage.getBoolean(getPreferenceIdentifier(R.string.allowoverflowpref), DEFAULT_ALLOW_OVERFLOW);
		this.allowScreenOffUpdates = storage.getBoolean(getPreferenceIdentifier(R.string.allowscreenoffupdatespref), DEFAULT_ALLOW_SCREEN_OFF_UPDATES);
		this.truncateRows = storage.getBoolean(getPreferenceIdentifier(R.string.truncaterowspref), DEFAULT_TRuncate_ROWS);
        this.startIntentOnTap = deserializeStartIntentOnTap(storage.getString(getPreferenceIdentifier(R.string.startintentontappref), null));
        this.startIntentOnTapDescription = storage.getString(getPreferenceIdentifier(R.string.startintentontapdescpref), null);
        this.lastKnownSourceBounds = deserializeRect(storage.getString(getPreferenceIdentifier(R.string.lastknownsourceboundspref), DEFAULT_LAST_KNOWN_SOURCE_BOUNDS));
        // Storage from before versioning has no entry and counts as version 1.
        this.version = storage.getInt(VERSION_KEY, DEFAULT_VERSION);
        upgrade();
	}

    /**
     * Migrations run in order and each raises version, so storage at version 1 passes through both
     * steps in one call. The new version stays in memory until save.
     */
    private void upgrade() {
        //upgrade to version 2: a stored activity package/class becomes the start intent on tap
        if(this.version < 2) {
            // Only a non-empty package and class pair produce an intent. Package p with class
            // p.Main becomes a MAIN-action intent aimed at that component, and setStartIntentOnTap
            // also derives its description.
            if(this.activityClass != null && this.activityPackage != null && !this.activityClass.equals("")
                    && !this.activityPackage.equals("")) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName(this.activityPackage, this.activityClass);
                this.setStartIntentOnTap(intent);
            }
            this.version = 2;
        }
        if(this.version < 3) {
            // Only the bare key is rewritten; other language keys stay as they are.
            if("zh".equals(getLanguageKey())) {
                setLanguageKey("zh-rCN");
            }
            this.version = 3;
        }
    }

    /**
     * Replaces the loaded values with defaults in memory; call save to persist them.
     */
    public void reset() {
		fillDefaultPreferences();
	}

	/**
	 * Clears and saves the storage, then deletes the widget's XML file when the preference
	 * directory is found; file errors are printed and ignored. Does nothing on an instance with
	 * isCopy set, and the instance stays in settingsCache.
	 */
	public void erase() {
		if(this.isCopy) return;
		
		this.storage.clear();
		this.storage.save();
		
		try
		{
			File sharedPrefsDirectory = MinimalTextSettings.getSharedPrefsDirectory(context);
			if(sharedPrefsDirectory != null) {
				File prefsFile = new File(sharedPrefsDirectory, MinimalTextSettings.getPreferenceKey(widgetInfo.getAppWidgetId()) + ".xml");
				if(prefsFile.exists()) {
					prefsFile.delete();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * isDirty passes in the plain equality result, and a match passes straight through. For the
	 * custom rows key, unequal encoded strings are checked again by decoding both and comparing
	 * the rows part by part, so different encodings of equal rows don't count as a change. Other
	 * keys keep the mismatch.
	 */
	private boolean handleSpecials(String key, Object val1, Object val2, boolean defaultResult) {
		if(defaultResult) return true;
		
		boolean result = defaultResult;
		
		if(context.getResources().getString(R.string.customconfigurationpref).equals(key)) {
			List<TextRow> rows1 = deserializeTextRowsRows((String)val1);
			List<TextRow> rows2 = deserializeTextRowsRows((String)val2);
			
			result = areRowsEqual(rows1, rows2);
		}
		
		return result;
	}
	
	/**
	 * Serializes the current state into a throwaway memory storage and compares each written key
	 * with the stored value. A value present on only one side, or unequal values, makes the
	 * settings dirty. Keys that exist only in the stored data are not examined.
	 */
	public boolean isDirty() {
		MemorySettingsStorage tmpStorage = new MemorySettingsStorage();
		save(tmpStorage);
		for(String key : tmpStorage.getKeys()) {
			Object val1 = this.storage.get(key, null), val2 = tmpStorage.get(key, null);
			if((val1 == null) != (val2 == null)) {
                key.toString();
				return true;
			}
			if(val1 != null) {
				if(!handleSpecials(key, val1, val2, val1.equals(val2)))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Null equals only null. Otherwise the rows must match in count, and each row's parts must
	 * match in count, order and TextPart.equals, so a row [a,b] differs from [b,a].
	 */
	private static boolean areRowsEqual(List<TextRow> rows1, List<TextRow> rows2) {
		if(rows1 == null) {
			return rows2 == null;
		}
		if(rows2 == null) {
			return rows1 == null;
		}
		if(rows1.size() != rows2.size())
			return false;

		for(int i = 0; i < rows1.size(); i++) {
			List<TextPart> parts1 = rows1.get(i).getParts();
			List<TextPart> parts2 = rows2.get(i).getParts();
			if(parts1.size() != parts2.size())
				return false;
			for(int p = 0; p < parts1.size(); p++) {
				if(!parts1.get(p).equals(parts2.get(p)))
					return false;
			}
		}
		
		return true;
	}
	
	public Context getContext() { return this.context; }
	
	/**
	 * Persists to this widget's own storage.
	 */
	public void save() {
		this.save(this.storage);
	}

    /**
     * A snapshot of the current fields, without applying the global settings first.
     */
    public MemorySettingsStorage getMemoryCopy() {
        return getMemoryCopy(false);
    }

    /**
     * Calls applyCurrentlyActiveSettings on the style passed in, which here is an override wrapper
     * from a getTextStyle* getter.
     */
    private void applyGlobalSettings(TextStyleSettings settings) {
        settings.applyCurrentlyActiveSettings();
    }

    /**
     * With considerGlobalSettings, applyCurrentlyActiveSettings runs on each global override
     * wrapper before the state is written. save itself reads the widget's own style fields, not
     * those wrappers.
     */
    public MemorySettingsStorage getMemoryCopy(boolean considerGlobalSettings) {
        MemorySettingsStorage memorySettingsStorage = new MemorySettingsStorage();

        if(considerGlobalSettings) {
            applyGlobalSettings(this.getTextStyleAccented());
            applyGlobalSettings(this.getTextStyleNonAccented());
            applyGlobalSettings(this.getTextStyleNormal());
            applyGlobalSettings(this.getTextStyleCustom1());
            applyGlobalSettings(this.getTextStyleCustom2());
            applyGlobalSettings(this.getTextStyleCustom3());
        }

        this.save(memorySettingsStorage);

        return memorySettingsStorage;
    }

    /**
     * Reloads each field from the given storage and runs upgrade again; rows, intents and colors
     * are rebuilt from their stored text.
     */
    public void setFromMemoryCopy(MemorySettingsStorage memorySettingsStorage) {
        this.fillFromPreferences(memorySettingsStorage);
    }
	
	/**
	 * Writes each field under its resource key, then commits with storage.save(). The stored text
	 * styles are the widget's own fields, not the global overrides. Null strings, such as a
	 * missing name or intent, are passed through as null.
	 */
	private void save(SettingsStorage storage) {
		if(this.isCopy) return;
		
		storage.putString(getPreferenceIdentifier(R.string.namepref), this.name);
    	storage.putBoolean(getPreferenceIdentifier(R.string.showbackgroundpref), this.showBackground);
    	storage.putString(getPreferenceIdentifier(R.string.backgroundcolorpref), this.backgroundColor.serialize());
    	storage.putBoolean(getPreferenceIdentifier(R.string.showshadowpref), this.showShadow);
    	storage.putString(getPreferenceIdentifier(R.string.shadowcolorpref), this.shadowColor.serialize());
    	storage.putInt(getPreferenceIdentifier(R.string.shadowdxpref), this.shadowDx);
    	storage.putInt(getPreferenceIdentifier(R.string.shadowdypref), this.shadowDy);
    	storage.putInt(getPreferenceIdentifier(R.string.shadowradiuspref), this.shadowRadius);
    	storage.putString(getPreferenceIdentifier(R.string.blocklayouthorpref), this.blockLayoutHorizontal);
    	storage.putString(getPreferenceIdentifier(R.string.blocklayoutvertpref), this.blockLayoutVertical);
    	storage.putString(getPreferenceIdentifier(R.string.textlayouthorpref), this.textLayoutHorizontal);
    	storage.putString(getPreferenceIdentifier(R.string.predefinedconfigurationpref), Integer.toString(this.predefinedConfigurationIndex));
    	storage.putString(getPreferenceIdentifier(R.string.fontnormalpref), this.textStyleNormal.serialize());
    	storage.putString(getPreferenceIdentifier(R.string.fontaccentedpref), this.textStyleAccented.serialize());
    	storage.putString(getPreferenceIdentifier(R.string.fontnonaccentedpref), this.textStyleNonAccented.serialize());
        storage.putString(getPreferenceIdentifier(R.string.fontcustom1pref), this.textStyleCustom1.serialize());
        storage.putString(getPreferenceIdentifier(R.string.fontcustom2pref), this.textStyleCustom2.serialize());
        storage.putString(getPreferenceIdentifier(R.string.fontcustom3pref), this.textStyleCustom3.serialize());
        storage.putString(getPreferenceIdentifier(R.string.customconfigurationpref), this.serializeCustomRows());
		storage.putString(getPreferenceIdentifier(R.string.languagepref), this.getLanguageKey());
		storage.putBoolean(getPreferenceIdentifier(R.string.disableprocessingpref), this.getDisableLanguageSpecificProcessing());
		storage.putBoolean(getPreferenceIdentifier(R.string.disabletappref), this.isDisableTap());
		storage.putBoolean(getPreferenceIdentifier(R.string.useotheractivityontappref), this.isUseOtherActivityOnTap());
		storage.putBoolean(getPreferenceIdentifier(R.string.speakontappref), this.isSpeakOnTap());
		storage.putString(getPreferenceIdentifier(R.string.startintentontappref), this.serializeStartIntentOnTap());
		storage.putString(getPreferenceIdentifier(R.string.startintentontapdescpref), this.getStartIntentOnTapDescription());
		storage.putBoolean(getPreferenceIdentifier(R.string.disabledoubletappref), this.isDisableDoubleTap());
		storage.putBoolean(getPreferenceIdentifier(R.string.useotheractivityondoubletappref), this.isUseOtherActivityOnDoubleTap());
		storage.putBoolean(getPreferenceIdentifier(R.string.speakondoubletappref), this.isSpeakOnDoubleTap());
		storage.putString(getPreferenceIdentifier(R.string.startintentondoubletappref), this.serializeStartIntentOnDoubleTap());
		storage.putString(getPreferenceIdentifier(R.string.startintentondoubletapdescpref), this.getStartIntentOnDoubleTapDescription());
    	storage.putInt(getPreferenceIdentifier(R.string.rotateanglepref), this.getRotateAngle());
    	storage.putString(getPreferenceIdentifier(R.string.timezoneidpref), this.getTimeZoneId());
    	// This is the key isNew checks to tell whether the widget was ever saved.
    	storage.putInt(getPreferenceIdentifier(R.string.zeromodepref), this.getZeroMode().getCode());
    	storage.putBoolean(getPreferenceIdentifier(R.string.allowoverflowpref), this.getAllowOverflow());
    	storage.putBoolean(getPreferenceIdentifier(R.string.allowscreenoffupdatespref), this.getAllowScreenOffUpdates());
    	storage.putBoolean(getPreferenceIdentifier(R.string.truncaterowspref), this.getTruncateRows());
    	// Written in the same Base64 object-stream form that deserializeRect reads.
    	storage.putString(getPreferenceIdentifier(R.string.lastknownsourceboundspref), serializeRect(this.getLastKnownSourceBounds()));
        storage.putInt(VERSION_KEY, this.getVersion());

    	storage.save();
	}
	
	public void setShadowDx(int shadowDx) {
		this.shadowDx = shadowDx;
	}
	
	public int getShadowDx() { return this.shadowDx; }
	
	public void setShadowDy(int shadowDy) {
		this.shadowDy = shadowDy;
	}
	
	public int getShadowDy() { return this.shadowDy; }
	
	public void setShadowRadius(int shadowRadius) {
		this.shadowRadius = shadowRadius;
	}
	
	public int getShadowRadius() { return this.shadowRadius; }
	
	public void setShadowColor(TextSettingColorDefinition shadowColor) {
		this.shadowColor = shadowColor;
	}
	
	public TextSettingColorDefinition getShadowColor() { return this.shadowColor; }
	
	public void setShowShadow(Boolean showShadow) {
		this.showShadow = showShadow;
	}
	
	public Boolean getShowShadow() { return this.showShadow; }
	
	public Intent getStartIntentOnDoubleTap() { return this.startIntentOnDoubleTap; }

	/**
	 * The description is recalculated from the new intent right away. The argument must be
	 * non-null, because hasExtra is then called on it.
	 */
	public void setStartIntentOnDoubleTap(Intent startIntentOnDoubleTap) {
		this.startIntentOnDoubleTap = startIntentOnDoubleTap;
		this.startIntentOnDoubleTapDescription = this.calculateStartIntentOnDoubleTapDescription();

        if(startIntentOnDoubleTap.hasExtra(Intent.EXTRA_SHORTCUT_INTENT)) {
            new Intent((Intent)startIntentOnDoubleTap.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
        }
	}

	/**
	 * Picks, in this order, the shortcut name extra, the intent's package when no component is
	 * set, or the component's class name; it returns null when there is no intent. An intent with
	 * component p/p.Main and no name extra gives p.Main.
	 */
	public String calculateStartIntentOnDoubleTapDescription() {
		if(this.startIntentOnDoubleTap == null) {
			return null;
		}
		if(this.startIntentOnDoubleTap.hasExtra(Intent.EXTRA_SHORTCUT_NAME)) {
			return this.startIntentOnDoubleTap.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		}
		if(this.startIntentOnDoubleTap.getComponent() == null) {
			return this.startIntentOnDoubleTap.getPackage();
		}
		return this.startIntentOnDoubleTap.getComponent().getClassName();
	}
	
	public String getStartIntentOnDoubleTapDescription() { return this.startIntentOnDoubleTapDescription; }
	
	public boolean isUseOtherActivityOnDoubleTap() { return this.useOtherActivityOnDoubleTap; }

	public void setUseOtherActivityOnDoubleTap(boolean useOtherActivityOnDoubleTap) {
		this.useOtherActivityOnDoubleTap = useOtherActivityOnDoubleTap;
	}
	
	public boolean isSpeakOnDoubleTap() { return this.speakOnDoubleTap; }

	public void setSpeakOnDoubleTap(boolean speakOnDoubleTap) {
		this.speakOnDoubleTap = speakOnDoubleTap;
	}
	
	public boolean isDisableDoubleTap() { return this.disableDoubleTap; }

	public void setDisableDoubleTap(boolean disableDoubleTap) {
		this.disableDoubleTap = disableDoubleTap;
	}

	public Intent getStartIntentOnTap() { return this.startIntentOnTap; }
	
	/**
	 * Stores the intent and its derived description in the same way as the double-tap setter; the
	 * argument must be non-null.
	 */
	public void setStartIntentOnTap(Intent startIntentOnTap) {
		this.startIntentOnTap = startIntentOnTap;
		this.startIntentOnTapDescription = this.calculateStartIntentOnTapDescription();

        if(startIntentOnTap.hasExtra(Intent.EXTRA_SHORTCUT_INTENT)) {
            new Intent ((Intent)startIntentOnTap.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
        }
	}

	/**
	 * Same selection rules as calculateStartIntentOnDoubleTapDescription, applied to the
	 * single-tap intent.
	 */
	public String calculateStartIntentOnTapDescription() {
		if(this.startIntentOnTap == null) {
			return null;
		}
		if(this.startIntentOnTap.hasExtra(Intent.EXTRA_SHORTCUT_NAME)) {
			return this.startIntentOnTap.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		}
		if(this.startIntentOnTap.getComponent() == null) {
			return this.startIntentOnTap.getPackage();
		}
		return this.startIntentOnTap.getComponent().getClassName();
	}
	
	public String getStartIntentOnTapDescription() { return this.startIntentOnTapDescription; }
	
	public boolean isUseOtherActivityOnTap() { return this.useOtherActivityOnTap; }

	public void setUseOtherActivityOnTap(boolean useOtherActivityOnTap) {
		this.useOtherActivityOnTap = useOtherActivityOnTap;
	}
	
	public boolean isSpeakOnTap() { return this.speakOnTap; }

	public void setSpeakOnTap(boolean speakOnTap) {
		this.speakOnTap = speakOnTap;
	}
	
	public boolean isDisableTap() { return this.disableTap; }
	
	public void setDisableTap(boolean disableTap) {
		this.disableTap = disableTap;
	}
	
	public String getLanguageKey() { return this.languageKey; }

	public void setLanguageKey(String languageKey) {
		this.languageKey = languageKey; 
	}
	
	public boolean getDisableLanguageSpecificProcessing() { return this.disableLanguageSpecificProcessing;}

	public void setDisableLanguageSpecificProcessing(boolean disableLanguageSpecificProcessing) {
		this.disableLanguageSpecificProcessing = disableLanguageSpecificProcessing; 
	}
	
    /**
     * Collects each distinct update mode once, in first-seen order. It takes them first from the
     * variables in the text rows, skipping ids that TextVariablesManager doesn't resolve. It then
     * takes them from the six text styles as returned with global overrides, and finally from the
     * background and shadow colors.
     */
    public List<UpdateMode> getNeededUpdateModes() {

        ArrayList<UpdateMode> result = new ArrayList<UpdateMode>();

        TextRow[] textConfiguration = getTextConfiguration();

        for (int i = 0; i < textConfiguration.length; i++) {
            Iterator<TextPart> partIterator = textConfiguration[i].partIterator();
            while (partIterator.hasNext()) {
                TextPart part = partIterator.next();
                ITextVariable variable = TextVariablesManager.getVariable(part.getVariableId());
                if (variable != null) {
                    UpdateMode mode = variable.getUpdateMode(part.getVariableId());
                    if (!result.contains(mode)) {
                        result.add(mode);
                    }
                }
            }
        }

        addUpdateModes(result, getTextStyleAccented());
        addUpdateModes(result, getTextStyleNonAccented());
        addUpdateModes(result, getTextStyleNormal());
        addUpdateModes(result, getTextStyleCustom1());
        addUpdateModes(result, getTextStyleCustom2());
        addUpdateModes(result, getTextStyleCustom3());
        addUpdateModes(result, getBackgroundColor());
        addUpdateModes(result, getShadowColor());

        return result;
    }

    /**
     * Appends only modes not already present, so the list stays free of duplicates.
     */
    private void addUpdateModes(List<UpdateMode> targetList, TextStyleSettings settings) {
        for (UpdateMode updateMode : settings.getUpdateModes()) {
            if(!targetList.contains(updateMode)) {
                targetList.add(updateMode);
            }
        }
    }

    /**
     * Same duplicate check as the style overload, for a color definition.
     */
    private void addUpdateModes(ArrayList<UpdateMode> targetList, TextSettingColorDefinition colorSettings) {
        for (UpdateMode updateMode : colorSettings.getUpdateModes()) {
            if(!targetList.contains(updateMode)) {
                targetList.add(updateMode);
            }
        }
    }

    public TextStyleSettings getTextStyleAccentedOriginal() {
		return this.textStyleAccented;
	}

	/**
	 * Each call returns a new override copy from the global settings, wrapped around this widget's
	 * accented style. The raw style is what getTextStyleAccentedOriginal returns and what save
	 * writes.
	 */
	public TextStyleSettings getTextStyleAccented() {
        TextStyleSettingsOverride accentedOverride = this.globalSettings.getTextStyleAccentedOverrideCopy();
        accentedOverride.setOriginalTextStyleSettings(this.textStyleAccented);
		return accentedOverride;
	}

	public void setTextStyleAccented(TextStyleSettings textStyleAccented) {
		this.textStyleAccented = textStyleAccented;
	}

	public TextStyleSettings getTextStyleNonAccentedOriginal() {
		return this.textStyleNonAccented;
	}

    /**
     * Same wrapping as getTextStyleAccented, using the non-accented override copy.
     */
    public TextStyleSettings getTextStyleNonAccented() {
        TextStyleSettingsOverride accentedOverride = this.globalSettings.getTextStyleNonAccentedOverrideCopy();
        accentedOverride.setOriginalTextStyleSettings(this.textStyleNonAccented);
        return accentedOverride;
	}

	public void setTextStyleNonAccented(TextStyleSettings textStyleNonAccented) {
		this.textStyleNonAccented = textStyleNonAccented;
	}

	public TextStyleSettings getTextStyleNormalOriginal() {
		return this.textStyleNormal;
	}

    /**
     * Same wrapping as getTextStyleAccented, using the normal override copy.
     */
    public TextStyleSettings getTextStyleNormal() {
        TextStyleSettingsOverride accentedOverride = this.globalSettings.getTextStyleNormalOverrideCopy();
        accentedOverride.setOriginalTextStyleSettings(this.textStyleNormal);
        return accentedOverride;
	}

	public void setTextStyleNormal(TextStyleSettings textStyleNormal) {
		this.textStyleNormal = textStyleNormal;
	}

    public TextStyleSettings getTextStyleCustom1Original() {
        return this.textStyleCustom1;
    }

    /**
     * Same wrapping as getTextStyleAccented, using the matching custom override copy; the two
     * following custom getters work alike.
     */
    public TextStyleSettings getTextStyleCustom1() {
        TextStyleSettingsOverride accentedOverride = this.globalSettings.getTextStyleCustom1OverrideCopy();
        accentedOverride.setOriginalTextStyleSettings(this.textStyleCustom1);
        return accentedOverride;
    }

    public void setTextStyleCustom1(TextStyleSettings textStyleCustom1) {
        this.textStyleCustom1 = textStyleCustom1;
    }

    public TextStyleSettings getTextStyleCustom2Original() {
        return this.textStyleCustom2;
    }

    public TextStyleSettings getTextStyleCustom2() {
        TextStyleSettingsOverride accentedOverride = this.globalSettings.getTextStyleCustom2OverrideCopy();
        accentedOverride.setOriginalTextStyleSettings(this.textStyleCustom2);
        return accentedOverride;
    }

    public void setTextStyleCustom2(TextStyleSettings textStyleCustom2) {
        this.textStyleCustom2 = textStyleCustom2;
    }

    public TextStyleSettings getTextStyleCustom3Original() {
        return this.textStyleCustom3;
    }

    public TextStyleSettings getTextStyleCustom3() {
        TextStyleSettingsOverride accentedOverride = this.globalSettings.getTextStyleCustom3OverrideCopy();
        accentedOverride.setOriginalTextStyleSettings(this.textStyleCustom3);
        return accentedOverride;
    }

    public void setTextStyleCustom3(TextStyleSettings textStyleCustom3) {
        this.textStyleCustom3 = textStyleCustom3;
    }

    public Boolean getShowBackground() {
		return this.showBackground;
	}

	public void setShowBackground(Boolean showBackground)
	{
		this.showBackground = showBackground;
	}

	public TextSettingColorDefinition getBackgroundColor() {
		return this.backgroundColor;
	}
	
	public void setBackgroundColor(TextSettingColorDefinition backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getBlockLayoutHorizontal() {
		return this.blockLayoutHorizontal;
	}

	public void setBlockLayoutHorizontal(String blockLayoutHorizontal) {
		this.blockLayoutHorizontal = blockLayoutHorizontal;
	}

	public String getBlockLayoutVertical() {
		return this.blockLayoutVertical;
	}

	public void setBlockLayoutVertical(String blockLayoutVertical) {
		this.blockLayoutVertical = blockLayoutVertical;
	}

	public String getTextLayoutHorizontal() {
		return this.textLayoutHorizontal;
	}
	
	public void setTextLayoutHorizontal(String textLayoutHorizontal) {
		this.textLayoutHorizontal = textLayoutHorizontal;
	}
	
	public int getBlockLayoutHorizontalIndex() {
		return getPosition(LAYOUT_HOR_VALUES, this.getBlockLayoutHorizontal());
	}
	
	public void setBlockLayoutHorizontalIndex(int blockLayoutHorizontalIndex) {
		this.setBlockLayoutHorizontal(LAYOUT_HOR_VALUES[blockLayoutHorizontalIndex]);
	}
	
	public int getBlockLayoutVerticalIndex() {
		return getPosition(LAYOUT_VERT_VALUES, this.getBlockLayoutVertical());
	}
		
	public void setBlockLayoutVerticalIndex(int blockLayoutVerticalIndex) {
		this.setBlockLayoutVertical(LAYOUT_VERT_VALUES[blockLayoutVerticalIndex]);
	}
	
	public int getTextLayoutHorizontalIndex() {
		return getPosition(LAYOUT_HOR_VALUES, this.getTextLayoutHorizontal());
	}
	
	public void setTextLayoutHorizontalIndex(int textLayoutHorizontalIndex) {
		this.setTextLayoutHorizontal(LAYOUT_HOR_VALUES[textLayoutHorizontalIndex]);
	}

	public int getPredefinedConfigurationIndex() {
		// Caps the index at the table size minus one. With the seven entries built here, a stored
		// 9 comes back as 6, while -1 for a custom configuration passes unchanged.
		// PREDEFINED_CONFIGURATIONS must already be built.
		return Math.min(PREDEFINED_CONFIGURATIONS.size()-1, this.predefinedConfigurationIndex);
	}

	/**
	 * Only a predefined index drops the held rows; setting CUSTOM_CONFIGURATION keeps the current
	 * custom rows.
	 */
	public void setPredefinedConfigurationIndex(int predefinedConfigurationIndex) {
		this.predefinedConfigurationIndex = predefinedConfigurationIndex;
		if(this.predefinedConfigurationIndex >= 0) {
			//rows of a predefined configuration are rebuilt on demand
			this.textRows = null;
		}
	}
	
	public int getRotateAngle() { return this.rotateAngle; }
	
	public void setRotateAngle(int rotateAngle) { this.rotateAngle = rotateAngle; }

    /**
     * Applies defaults in memory when storage has never held the predefined configuration key, as
     * for a widget that was never saved; nothing is written.
     */
    public void ensureInitialized() {
        String storedValue = this.storage.getString(getPreferenceIdentifier(R.string.predefinedconfigurationpref), null);
        if(storedValue == null) {
            reset();
        }
    }

    /**
     * Returns a new array on each call, but its TextRow elements are the held row objects, so
     * editing a row edits the settings.
     */
    public TextRow[] getTextConfiguration() {
        EnsurePredefinedConfigurations(this.context);
        EnsureTextRows();
        return this.textRows.toArray(new TextRow[0]);
    }

    /**
     * A fixed-size list over a fresh array: adding or removing throws, and the row objects are
     * shared as in getTextConfiguration.
     */
    public List<TextRow> getTextRows() {
        return Arrays.asList(getTextConfiguration());
    }

    /**
     * Fills rows from the predefined selection only when none are held; custom rows are left
     * untouched.
     */
    private void EnsureTextRows() {
        if(this.textRows == null) {
            setCustomRowsToPredefinedSelection();
        }
    }

    /**
     * Copies the references of the selected entry's rows into a new list. Adding rows to the
     * widget's list leaves the table unchanged, but editing a row changes the shared entry. The
     * index must be a key of the table.
     */
    private void setCustomRowsToPredefinedSelection() {
        int idx = this.predefinedConfigurationIndex;
        if(idx == CUSTOM_CONFIGURATION) {
            //custom configuration active but no rows available:
            //use the default configuration
            idx = 0;
        }
        this.textRows = new ArrayList<TextRow>();
        Iterator<TextRow> predefinedConfigRowsIterator = PREDEFINED_CONFIGURATIONS.get(idx).textRowIterator();
        while(predefinedConfigRowsIterator.hasNext()) {
            this.textRows.add(predefinedConfigRowsIterator.next());
        }
    }

	public void setTextRows(List<TextRow> textRows) {
		this.predefinedConfigurationIndex = CUSTOM_CONFIGURATION;
		this.textRows = textRows;
	}
	
	public String getName() { return this.name; }

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Maps a cell count to a scale factor in steps of 0.2, from 0.4 at 1 up to 1.4 at 6; any other
	 * level, including 0 or anything above 6, gives 1.0.
	 */
	private double getFontSizeFactor(int level)
	{
		switch(level)
		{
		case 1: return 0.4;
		case 2: return 0.6;
		case 3: return 0.8;
		case 4: return 1.0;
		case 5: return 1.2;
		case 6: return 1.4;
		}
		return 1.0;
	}
	
	private void adjustFontSize(TextStyleSettings ts, int oldDensity, int newDensity)
	{
		// Scales by the factor for the widget's larger side divided by the factor for the larger
		// of the two densities, then truncates to int. For densities 4 and 1 on a 3-by-2 widget
		// the ratio is 0.8 / 1.0, so size 20 becomes 16. Each repeated call with a ratio below one
		// shrinks the size again.
		double oldFontFactor = getFontSizeFactor(Math.max(oldDensity, newDensity));
		double newFontFactor = getFontSizeFactor(Math.max(getWidgetInfo().getCols(), getWidgetInfo().getRows()));
		
		double fontSizeFactor = newFontFactor / oldFontFactor;
		
		ts.setSize((int)(ts.getSize() * fontSizeFactor));
	}
	
	/**
	 * Uses the same densities 4 and 1 as loading and reset, applied to the current sizes.
	 */
	public void adjustFontSizes()
	{
		this.adjustFontSizes(4, 1);
	}
	
	public void adjustFontSizes(int oldDensity, int newDensity)
	{
		adjustFontSize(this.textStyleNormal, oldDensity, newDensity);
		adjustFontSize(this.textStyleAccented, oldDensity, newDensity);
		adjustFontSize(this.textStyleNonAccented, oldDensity, newDensity);
        adjustFontSize(this.textStyleCustom1, oldDensity, newDensity);
        adjustFontSize(this.textStyleCustom2, oldDensity, newDensity);
        adjustFontSize(this.textStyleCustom3, oldDensity, newDensity);
	}
	
	public MinimalTextAppWidgetInfo getWidgetInfo() { return this.widgetInfo; }

	/**
	 * Returns the position in the array whose parsed value equals the stored index, or 0 when none
	 * does. For example, values {"-1","0","1"} with index 1 give 2. A non-numeric entry throws
	 * NumberFormatException.
	 */
	public int getPredefinedConfigurationIndexInValues(String[] predefinedValues) {
		for(int i = 0; i < predefinedValues.length; i++) {
			if(Integer.parseInt(predefinedValues[i]) == this.predefinedConfigurationIndex) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Fetches the global settings again, so later getTextStyle* calls wrap styles with overrides
	 * from the current instance.
	 */
	public void invalidateGlobalSettings(Context context) {
		this.globalSettings = MinimalTextGlobalSettings.getInstance(context);
	}
	
	public String getTimeZoneId() { return this.timeZoneId; }

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public ZeroMode getZeroMode() {
		return zeroMode;
	}

	public void setZeroMode(ZeroMode zeroMode) {
		this.zeroMode = zeroMode;
	}
	
	public IAccentBehavior getAccentBehavior() {
		return this.accentBehavior;
	}
	
	public void setAccentBehavior(IAccentBehavior accentBehavior) {
		this.accentBehavior = accentBehavior;
	}

	public Boolean getAllowOverflow() {
		return this.allowOverflow;
	}

	public void setAllowOverflow(boolean allowOverflow) {
		this.allowOverflow = allowOverflow;
	}

	public Boolean getAllowScreenOffUpdates() {
		return this.allowScreenOffUpdates;
	}

	public void setAllowScreenOffUpdates(boolean allowScreenOffUpdates) {
		this.allowScreenOffUpdates = allowScreenOffUpdates;
	}
	
	public Boolean getTruncateRows() {
		return this.truncateRows;
	}

	public void setTruncateRows(boolean truncateRows) {
		this.truncateRows = truncateRows;
	}

	public Rect getLastKnownSourceBounds() { return this.lastKnownSourceBounds; }

	public void setLastKnownSourceBoundsAndSave(Rect lastKnownSourceBounds) {
        //the passed bounds are ignored
		this.lastKnownSourceBounds = null;
	}

    public int getVersion() { return this.version; }

    /**
     * Height for the widget's row count, as computed by WidgetHelper; includePadding is passed
     * through.
     */
    public int getWidgetHeight(boolean includePadding) {
        return WidgetHelper.getWidgetCellHeight(this.context, this.getWidgetInfo().getRows(), includePadding);
    }

    /**
     * Width for the widget's column count, as computed by WidgetHelper; includePadding is passed
     * through.
     */
    public int getWidgetWidth(boolean includePadding) {
        return WidgetHelper.getWidgetCellWidth(this.context, this.getWidgetInfo().getCols(), includePadding);
    }

    public int getAppWidgetId() {
        return this.widgetInfo.getAppWidgetId();
    }


}
