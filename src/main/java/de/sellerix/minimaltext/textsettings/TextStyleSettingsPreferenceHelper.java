/*
 * Builds, inside a given preference screen, an editable set of preferences for one text style:
 * font family or font file, bold, italic, underline, size, case, color, system color, blur radius
 * and blur style. None of them is persisted; each is seeded from the passed settings object and
 * writes back into it from its change listener. When the settings object is itself a
 * TextStyleSettingsOverride, each value preference gets its own checkbox placed above it, which
 * sets that property's override flag and enables or disables the value preference to match. When
 * it is a base style, each value preference is instead disabled wherever the separate override
 * object already overrides that property. Every accepted value change ends by calling update on
 * one shared FontUpdateHandler, which is returned to the caller.
 */
package de.sellerix.minimaltext.textsettings;

import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import de.sellerix.common.preferences.ColorPreference;
import de.sellerix.common.preferences.IntegerInputPreference;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.services.PercentageProviderService;
import de.sellerix.minimaltext.textsettings.colors.IColorDefinition;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state between calls: apart from the key constants, its only member is the static
 * builder, which rebuilds a screen each time it runs.
 */
public class TextStyleSettingsPreferenceHelper {
    /**
     * Key suffixes appended to keyPrefix. Each value key has a matching Override key for its
     * checkbox, and the override listeners find the value preference by keyPrefix plus the value
     * suffix, so a renamed constant changes both the key and that lookup at once.
     */
    private static final String Family = "Family";
    private static final String OverrideFamily = "OverrideFamily";
    private static final String Bold = "Bold";
    private static final String OverrideBold = "OverrideBold";
    private static final String Italic = "Italic";
    private static final String OverrideItalic = "OverrideItalic";
    private static final String Underline = "Underline";
    private static final String OverrideUnderline = "OverrideUnderline";
    private static final String Size = "Size";
    private static final String OverrideSize = "OverrideSize";
    private static final String CaseStyle = "CaseStyle";
    private static final String OverrideCaseStyle = "OverrideCaseStyle";
    private static final String Color = "Color";
    private static final String OverrideColor = "OverrideColor";
    private static final String UseSystemColor = "UseSystemColor";
    private static final String OverrideUseSystemColor = "OverrideUseSystemColor";
    private static final String BlurRadius = "BlurRadius";
    private static final String OverrideBlurRadius = "OverrideBlurRadius";
    private static final String BlurStyle = "BlurStyle";
    private static final String OverrideBlurStyle = "OverrideBlurStyle";

    /**
     * Rebuilds preferenceCategory from scratch and returns the handler that every value listener
     * refreshes. The override parameter must be non-null when settings is not a
     * TextStyleSettingsOverride, because every enabled-state check in base mode reads from it.
     * keyPrefix must keep keys distinct from other preferences the manager can find, or
     * findPreference in the override listeners may resolve to another group's preference.
     */
    public static FontUpdateHandler registerTextStyleSettings(final PreferenceActivity context,
                                                              PreferenceScreen preferenceCategory,
                                                              final TextStyleSettings settings,
                                                              final TextStyleSettingsOverride override,
                                                              final String exampleText,
                                                              final String keyPrefix) {
        // Created before any preference so that each listener closure below can capture the same
        // instance.
        final FontUpdateHandler updateHandler = new FontUpdateHandler(settings, exampleText);

        // Clearing first lets the method be called again on the same screen without duplicate
        // preferences or duplicate keys.
        preferenceCategory.removeAll();

        // Chooses the mode for every property below. True means this screen edits an override, so
        // each value gets an override checkbox and is enabled by its own flag; false means a base
        // style, whose values are locked where the override parameter already replaces them.
        final boolean isOverride = settings instanceof TextStyleSettingsOverride;

        //Family
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideFamily);
            // Not persisted: the checked state comes from the settings object and is written back
            // only through the listener.
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideFamily());
            // Only sets the override flag and the enabled state of the matching value preference;
            // no update handler call happens here, so nothing is refreshed until a value changes.
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideFamily((Boolean)o);
                    // Looked up by key because the value preference is created after this
                    // listener; it is added to the same screen within this call, before the user
                    // can toggle the box.
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + Family);
                    bindPreference.setEnabled((Boolean)o);
                    // Returning true lets the checkbox keep its new checked state.
                    return true;
                }
            });
            // Added before the value preference, so each override box sits directly above the
            // value it unlocks.
            preferenceCategory.addPreference(overridePreference);
        }
        ListPreference lpFamily = new ListPreference(context);
        lpFamily.setKey(keyPrefix + Family);
        // In override mode the list is editable only while its own override flag is set; in base
        // mode it is locked when the override object already replaces the family.
        if(isOverride)
            lpFamily.setEnabled(((TextStyleSettingsOverride)settings).isOverrideFamily());
        else
            lpFamily.setEnabled(!override.isOverrideFamily());
        lpFamily.setTitle(R.string.textstyle_titlefamily);
        lpFamily.setSummary(R.string.textstyle_summaryfamily);
        // With persistence off, the settings object is the only place the chosen value is kept.
        lpFamily.setPersistent(false);
        // Parallel lists: entries are the labels shown, entryValues the strings handed to the
        // listener, and index i in one must match index i in the other.
        List<CharSequence> entryValues = new ArrayList<CharSequence>();
        List<CharSequence> entries = new ArrayList<CharSequence>();

        String[] defaultFamilies = context.getResources().getStringArray(R.array.families);
        String[] defaultFamilyValues = context.getResources().getStringArray(R.array.familyvalues);

        // Iterates by the label array's length, so familyvalues must have at least as many items
        // as families or this throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < defaultFamilies.length; i++) {
            entries.add(defaultFamilies[i]);
            entryValues.add(defaultFamilyValues[i]);
        }

        // Fetched outside the try, so a failure here is not swallowed by the catch below.
        MinimalTextGlobalSettings mtgs = MinimalTextGlobalSettings.getInstance(context);
        //we also want to give the user the opportunity to use a font from the fonts folder
        try {
            // Any failure from here on lands in the empty catch and leaves only the built-in
            // families, including a null folder path (new File throws NullPointerException) and a
            // null array from listFiles when the folder cannot be read, which fails in the loop.
            String fontDirPath = mtgs.getFontsFolder();
            File fontDir = new File(fontDirPath);
            // A missing folder or a path naming a plain file adds nothing.
            if(fontDir.isDirectory()) {
                File[] entryFiles = fontDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File file, String s) {
                        // Case-insensitive match, so "Font.TTF" and "font.otf" both qualify; every
                        // other file is skipped.
                        return (s.toLowerCase().endsWith(".ttf") || s.toLowerCase().endsWith(".otf"));
                    }
                });
                for(File f : entryFiles) {
                    // The label is the bare file name and the value the full path; the change
                    // listener later tells the two kinds apart by whether the value exists as a
                    // file.
                    entries.add(f.getName());
                    entryValues.add(f.getPath());
                }
            }
        } catch (Exception e) {
            //an error here is OK (e.g. we haven't any access rights)
        }

        // Converted only after both sources are appended, so labels and values stay aligned.
        lpFamily.setEntryValues(entryValues.toArray(new CharSequence[0]));
        lpFamily.setEntries(entries.toArray(new CharSequence[0]));

        // A font file path takes precedence over the family name; the value set here must equal
        // one of entryValues for the list to show it as selected.
        if(settings.getFontFile() != null)
            lpFamily.setValue(settings.getFontFile());
        else
            lpFamily.setValue(settings.getFamily());
        preferenceCategory.addPreference(lpFamily);
        lpFamily.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // The value is either a built-in family value or a full font path taken from the
                // fonts folder.
                String filename = (String)o;
                File f = new File(filename);
                // Branches on whether the value names an existing file: a path from the fonts
                // folder goes to the font-file branch, while a built-in family value that is no
                // existing file goes to the family branch.
                if(f.exists()) {
                    //we assume this is a font file
                    TypefaceCache typefaceCache = TypefaceCache.getInstance();
                    // A null typeface from the cache is taken as a font that cannot be used.
                    Typeface typeface = typefaceCache.getTypeface(filename);
                    if(typeface == null) {
                        Toast.makeText(context, "Invalid font file", Toast.LENGTH_LONG).show();
                        // Returning false rejects the choice, so the list keeps its previous
                        // value, settings stay unchanged and no update runs.
                        return false;
                    } else {
                        // Font file and family are kept mutually exclusive, each branch clearing
                        // the other, which matches the precedence used when the list was seeded.
                        settings.setFontFile(filename);
                        settings.setFamily(null);
                    }
                } else {
                    settings.setFontFile(null);
                    settings.setFamily(filename);
                }
                // Reached only for accepted choices, after settings hold the new family or file.
                updateHandler.update(context);
                return true;
            }
        });

        //Bold
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideBold);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideIsBold());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideIsBold((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + Bold);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }

        // Same pattern as the family block: key, enabled state from the mode, no persistence,
        // initial value from settings, then a listener that writes back and calls update.
        CheckBoxPreference isBold = new CheckBoxPreference(context);
        isBold.setKey(keyPrefix + Bold);
        if(isOverride)
            isBold.setEnabled(((TextStyleSettingsOverride)settings).isOverrideIsBold());
        else
            isBold.setEnabled(!override.isOverrideIsBold());
        isBold.setTitle(R.string.textstyle_titlebold);
        isBold.setSummaryOn(R.string.textstyle_summaryboldon);
        isBold.setSummaryOff(R.string.textstyle_summaryboldoff);
        isBold.setPersistent(false);
        isBold.setChecked(settings.isBold());
        preferenceCategory.addPreference(isBold);
        isBold.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // CheckBoxPreference passes its new state as a Boolean, which is unboxed into the
                // setter.
                settings.setBold((Boolean)o);
                updateHandler.update(context);
                return true;
            }
        });

        //Italic
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideItalic);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideIsItalic());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideIsItalic((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + Italic);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }

        CheckBoxPreference isItalic = new CheckBoxPreference(context);
        isItalic.setKey(keyPrefix + Italic);
        if(isOverride)
            isItalic.setEnabled(((TextStyleSettingsOverride)settings).isOverrideIsItalic());
        else
            isItalic.setEnabled(!override.isOverrideIsItalic());
        isItalic.setTitle(R.string.textstyle_titleitalic);
        isItalic.setSummaryOn(R.string.textstyle_summaryitalicon);
        isItalic.setSummaryOff(R.string.textstyle_summaryitalicoff);
        isItalic.setPersistent(false);
        isItalic.setChecked(settings.isItalic());
        preferenceCategory.addPreference(isItalic);
        isItalic.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // Writes only the italic flag; the other style flags are left as they are.
                settings.setItalic((Boolean)o);
                updateHandler.update(context);
                return true;
            }
        });

        //Underline
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideUnderline);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideUnderline());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideUnderline((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + Underline);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }

        CheckBoxPreference isUnderline = new CheckBoxPreference(context);
        isUnderline.setKey(keyPrefix + Underline);
        if(isOverride)
            isUnderline.setEnabled(((TextStyleSettingsOverride)settings).isOverrideUnderline());
        else
            isUnderline.setEnabled(!override.isOverrideUnderline());
        isUnderline.setTitle(R.string.textstyle_titleunderline);
        isUnderline.setSummaryOn(R.string.textstyle_summaryunderlineon);
        isUnderline.setSummaryOff(R.string.textstyle_summaryunderlineoff);
        isUnderline.setPersistent(false);
        isUnderline.setChecked(settings.isUnderline());
        preferenceCategory.addPreference(isUnderline);
        isUnderline.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // Writes only the underline flag before refreshing through the shared handler.
                settings.setUnderline((Boolean)o);
                updateHandler.update(context);
                return true;
            }
        });

        //Size
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideSize);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideSize());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideSize((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + Size);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }

        IntegerInputPreference size = new IntegerInputPreference(context, "dip", 1, 150);
        size.setKey(keyPrefix + Size);
        if(isOverride)
            size.setEnabled(((TextStyleSettingsOverride)settings).isOverrideSize());
        else
            size.setEnabled(!override.isOverrideSize());
        size.setTitle(R.string.textstyle_titlesize);
        size.setSummary(R.string.textstyle_summarysize);
        size.setPersistent(false);
        // The listener casts the new value to Integer, so IntegerInputPreference must deliver an
        // Integer; any other type throws ClassCastException there.
        size.setInteger(settings.getSize());
        preferenceCategory.addPreference(size);
        size.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // The whole-number size goes straight into settings; the update call then
                // refreshes from the changed settings.
                settings.setSize((Integer)o);
                updateHandler.update(context);
                return true;
            }
        });

        //Case
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideCaseStyle);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideCaseStyle());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideCaseStyle((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + CaseStyle);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }
        ListPreference lpCaseStyle = new ListPreference(context);
        lpCaseStyle.setKey(keyPrefix + CaseStyle);
        if(isOverride)
            lpCaseStyle.setEnabled(((TextStyleSettingsOverride)settings).isOverrideCaseStyle());
        else
            lpCaseStyle.setEnabled(!override.isOverrideCaseStyle());
        lpCaseStyle.setTitle(R.string.textstyle_titlecase);
        lpCaseStyle.setSummary(R.string.textstyle_summarycase);
        lpCaseStyle.setPersistent(false);
        // Values and labels come from two resource arrays that must have the same length and line
        // up by index.
        lpCaseStyle.setEntryValues(R.array.casesvalues);
        lpCaseStyle.setEntries(R.array.cases);
        // Case style is an int in settings but a string in the list: style 2, for example, is
        // shown by selecting the entry whose value is "2", and if no value matches, no entry
        // appears selected.
        lpCaseStyle.setValue(Integer.toString(settings.getCaseStyle()));
        preferenceCategory.addPreference(lpCaseStyle);
        lpCaseStyle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // Parsing mirrors the toString above; a non-numeric item in casesvalues would
                // throw NumberFormatException here.
                settings.setCaseStyle(Integer.parseInt((String)o));
                updateHandler.update(context);
                return true;
            }
        });

        //Color
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideColor);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideColor());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideColor((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + Color);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }

        ColorPreference pColor = new ColorPreference(context);
        pColor.setKey(keyPrefix + Color);
        if(isOverride)
            pColor.setEnabled(((TextStyleSettingsOverride)settings).isOverrideColor());
        else
            pColor.setEnabled(!override.isOverrideColor());
        pColor.setTitle(R.string.textstyle_titlecolor);
        pColor.setSummary(R.string.textstyle_summarycolor);
        pColor.setPersistent(false);
        pColor.setColor(settings.getColor());
        preferenceCategory.addPreference(pColor);
        pColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // A full color definition from ColorPreference is stored as it arrives.
                if(o instanceof TextSettingColorDefinition)
                    settings.setColor((TextSettingColorDefinition)o);
                else if(o instanceof Integer) {
                    TextSettingColorDefinition newColor = new TextSettingColorDefinition(PercentageProviderService.getInstance(context));
                    newColor.getStaticColor().setColor((Integer) o);
                    newColor.setActiveColorType(IColorDefinition.ColorType.Static);
                    settings.setColor(newColor);
                }

                // Runs even when the value is neither type, in which case settings are unchanged.
                updateHandler.update(context);
                return true;
            }
        });

        //UseSystemColor
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideUseSystemColor);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideUseSystemColor());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideUseSystemColor((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + UseSystemColor);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }

        CheckBoxPreference isUseSystemColor = new CheckBoxPreference(context);
        isUseSystemColor.setKey(keyPrefix + UseSystemColor);
        if(isOverride)
            isUseSystemColor.setEnabled(((TextStyleSettingsOverride)settings).isOverrideUseSystemColor());
        else
            isUseSystemColor.setEnabled(!override.isOverrideUseSystemColor());
        isUseSystemColor.setTitle(R.string.textstyle_titleusesystemcolor);
        isUseSystemColor.setSummaryOn(R.string.textstyle_summaryusesystemcoloron);
        isUseSystemColor.setSummaryOff(R.string.textstyle_summaryusesystemcoloroff);
        isUseSystemColor.setPersistent(false);
        // Seeded from useSystemColor(); this flag is stored separately from the color above and
        // toggled on its own.
        isUseSystemColor.setChecked(settings.useSystemColor());
        preferenceCategory.addPreference(isUseSystemColor);
        isUseSystemColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // Only the flag changes here; the color definition set by the color preference is
                // left as it is.
                settings.setUseSystemColor((Boolean)o);
                updateHandler.update(context);
                return true;
            }
        });

        //BlurRadius
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideBlurRadius);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideBlurRadius());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideBlurRadius((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + BlurRadius);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }

        IntegerInputPreference blurRadius = new IntegerInputPreference(context, "px", 0, 50);
        blurRadius.setKey(keyPrefix + BlurRadius);
        if(isOverride)
            blurRadius.setEnabled(((TextStyleSettingsOverride)settings).isOverrideBlurRadius());
        else
            blurRadius.setEnabled(!override.isOverrideBlurRadius());
        blurRadius.setTitle(R.string.textstyle_titleblurradius);
        blurRadius.setSummary(R.string.textstyle_summaryblurradius);
        blurRadius.setPersistent(false);
        // If getBlurRadius() returns a fractional type, the cast truncates, e.g. 2.7 shows as 2; a
        // later change then writes back a whole number.
        blurRadius.setInteger((int) settings.getBlurRadius());
        preferenceCategory.addPreference(blurRadius);
        blurRadius.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // Same Integer cast as the size listener; settings receive the whole-number
                // radius.
                settings.setBlurRadius((Integer)o);
                updateHandler.update(context);
                return true;
            }
        });

        //BlurStyle
        if(isOverride) {
            CheckBoxPreference overridePreference = new CheckBoxPreference(context);
            overridePreference.setKey(keyPrefix + OverrideBlurStyle);
            overridePreference.setChecked(((TextStyleSettingsOverride)settings).isOverrideBlurStyle());
            overridePreference.setPersistent(false);
            overridePreference.setTitle(R.string.prefTextOverride);
            overridePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    ((TextStyleSettingsOverride)settings).setOverrideBlurStyle((Boolean)o);
                    Preference bindPreference = preference.getPreferenceManager().findPreference(keyPrefix + BlurStyle);
                    bindPreference.setEnabled((Boolean)o);
                    return true;
                }
            });
            preferenceCategory.addPreference(overridePreference);
        }

        ListPreference lpBlurStyle = new ListPreference(context);
        lpBlurStyle.setKey(keyPrefix + BlurStyle);
        if(isOverride)
            lpBlurStyle.setEnabled(((TextStyleSettingsOverride)settings).isOverrideBlurStyle());
        else
            lpBlurStyle.setEnabled(!override.isOverrideBlurStyle());
        lpBlurStyle.setTitle(R.string.textstyle_titleblurstyle);
        lpBlurStyle.setSummary(R.string.textstyle_summaryblurstyle);
        lpBlurStyle.setPersistent(false);
        // The values array must hold exact BlurMaskFilter.Blur constant names, because the
        // listener converts them with valueOf.
        lpBlurStyle.setEntryValues(R.array.blurstylesvalues);
        lpBlurStyle.setEntries(R.array.blurstyles);
        // The enum's string form is its constant name, e.g. Blur.NORMAL becomes "NORMAL", which
        // must match an entry value to show as selected; getBlurSyle() must not return null here.
        lpBlurStyle.setValue(settings.getBlurSyle().toString());
        preferenceCategory.addPreference(lpBlurStyle);
        lpBlurStyle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // valueOf throws IllegalArgumentException for any string that is no constant name,
                // and matching is case-sensitive, so "normal" would not match NORMAL.
                settings.setBlurStyle(BlurMaskFilter.Blur.valueOf((String) o));
                updateHandler.update(context);
                return true;
            }
        });

        // The caller gets the same handler every listener calls, so it can also call it outside
        // these listeners.
        return updateHandler;
    }
}
