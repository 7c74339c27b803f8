/*
 * Builds the rows of a font dialog from the current text style and writes each edit back into that
 * style. getSettingsItems calls ensureHandler first, then creates every item with the style's
 * present value and its handler, and keeps each item in a field. A handler fetches the style anew
 * through getSettings when a value changes, stores the new value and calls onSettingsChanged.
 * updateUI goes the other way, copying stored values into the items. updateEnabledStates ties the
 * colour item to the system colour flag after building, after updates and after that flag changes.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.widget.Toast;

import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalisticTextPackage;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.fonts.FontDescriptor;
import de.sellerix.minimaltext.fonts.FontManager;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textsettings.TypefaceCache;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;
import de.sellerix.minimaltext.uinext.utils.CheckboxSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ColorSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;
import de.sellerix.minimaltext.uinext.utils.IntegerSettingsItem;
import de.sellerix.minimaltext.uinext.utils.ListSettingsItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with the font options of one text style: font, bold, italic, underline, size, case,
 * colour, system colour and blur. Subclasses name the style through getTextStyleSettings; every
 * change is written into that style object and then reported with onSettingsChanged.
 */
public abstract class FontSettingsDialogFragment extends ListSettingsDialogFragment {

    /**
     * Each item field holds the item from the latest getSettingsItems call and is null until the
     * first call, which is why updateUI and updateEnabledStates test every field before use.
     */
    private ListSettingsItem fontFamilySettings = null;
    private CheckboxSettingsItem boldSettings = null;
    private CheckboxSettingsItem italicSettings = null;
    private CheckboxSettingsItem underlineSettings = null;
    private IntegerSettingsItem sizeSettings = null;
    private ListSettingsItem caseSettings = null;
    private ColorSettingsItem colorSettings = null;
    private CheckboxSettingsItem useSystemColorSettings = null;
    private IntegerSettingsItem blurRadiusSettings = null;
    private ListSettingsItem blurStyleSettings = null;

    /**
     * Handler fields start null and are filled by ensureHandler; keeping them as fields lets a
     * rebuilt item list reuse the same handler objects instead of creating new ones per build.
     */
    private ISettingsItem.ISettingsItemChangedEventHandler<String> fontFamilyHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> boldHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> italicHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> underlineHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Integer> sizeHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<String> caseHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition> colorHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> useSystemColorHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<Integer> blurRadiusHandler = null;
    private ISettingsItem.ISettingsItemChangedEventHandler<String> blurStyleHandler = null;

    /**
     * The text style this dialog edits, taken from the given settings; null for null settings.
     */
    public abstract TextStyleSettings getTextStyleSettings(MinimalTextSettings settings);

    /**
     * Fetches the style through getSettings on every call rather than caching it, so a handler
     * edits whatever settings object is current when the change happens, not the one seen when the
     * items were built.
     */
    private TextStyleSettings getTextStyleSettings() {
        return getTextStyleSettings(getSettings());
    }

    /**
     * Builds each handler once, so every item list from getSettingsItems shares the same handler
     * instances. A handler does nothing when there are no settings.
     */
    private void ensureHandler() {
        if(fontFamilyHandler == null) {
            fontFamilyHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> item, String oldValue, String newValue) {
                    // The style is looked up at change time; with no settings the change is
                    // dropped and nothing is reported.
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // values that are existing files are font files, everything else is a family code
                    if(new File(newValue).exists()) {
                        // A null typeface from the cache is taken to mean the file cannot be used
                        // as a font, which leads to the refusal branch below.
                        Typeface tf = TypefaceCache.getInstance().getTypeface(newValue);
                        if(tf != null) {
                            // A font file and a family are kept exclusive: the file is stored and
                            // the family cleared, so only one source describes the font.
                            textStyleSettings.setFontFile(newValue);
                            textStyleSettings.setFamily(null);
                        } else {
                            // On refusal the style keeps its previous font file or family
                            // untouched.
                            Toast.makeText(getActivity(), "Invalid font file", Toast.LENGTH_LONG).show();
                            // The list shows the kept font again, unless that kept file is the one refused.
                            if(!newValue.equals(textStyleSettings.getFontFile()))
                                item.setValue(oldValue);
                        }
                    } else {
                        // Clearing the file matters because getFontFamilyValue prefers the file; a
                        // leftover path would hide the newly chosen family when the items are
                        // rebuilt or updated.
                        textStyleSettings.setFontFile(null);
                        textStyleSettings.setFamily(newValue);
                    }
                    // Reached on both branches, so listeners are told of a change even when a
                    // refused file left the style as it was.
                    onSettingsChanged();
                }
            };
        }
        if(boldHandler == null) {
            boldHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // Each simple handler follows one pattern: look up the style, skip if absent,
                    // store the value, then report the change.
                    textStyleSettings.setBold(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(italicHandler == null) {
            italicHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    textStyleSettings.setItalic(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(underlineHandler == null) {
            underlineHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    textStyleSettings.setUnderline(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(sizeHandler == null) {
            sizeHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Integer>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Integer> item, Integer oldValue, Integer newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // The size value reaches this handler from an item built with the range 1 to
                    // 150.
                    textStyleSettings.setSize(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(caseHandler == null) {
            // The case list sends decimal strings; Integer.parseInt throws NumberFormatException
            // for anything else, so casesvalues must hold only integers.
            caseHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> item, String oldValue, String newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // The case list values are the case style ints as decimal strings.
                    textStyleSettings.setCaseStyle(Integer.parseInt(newValue));
                    onSettingsChanged();
                }
            };
        }
        if(colorHandler == null) {
            colorHandler = new ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<TextSettingColorDefinition> item, TextSettingColorDefinition oldValue, TextSettingColorDefinition newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // The colour definition object from the item is stored as given.
                    textStyleSettings.setColor(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(useSystemColorHandler == null) {
            useSystemColorHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> item, Boolean oldValue, Boolean newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    textStyleSettings.setUseSystemColor(newValue);
                    // Must follow setUseSystemColor, because updateEnabledStates reads the flag
                    // back from the style.
                    updateEnabledStates();
                    // Reported after the enabled state is updated, so listeners see the colour
                    // item already matching the new flag.
                    onSettingsChanged();
                }
            };
        }
        if(blurRadiusHandler == null) {
            blurRadiusHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Integer>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Integer> item, Integer oldValue, Integer newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // The item works in whole numbers, so only whole pixel radii are stored from
                    // here, even though the stored radius is read back with a cast.
                    textStyleSettings.setBlurRadius(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(blurStyleHandler == null) {
            // Blur.valueOf throws IllegalArgumentException for a string that names no constant, so
            // blurstylesvalues must list constant names only; the item's start value is made with
            // toString of the stored constant so both sides agree.
            blurStyleHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> item, String oldValue, String newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // The list values are the names of the BlurMaskFilter.Blur constants.
                    textStyleSettings.setBlurStyle(BlurMaskFilter.Blur.valueOf(newValue));
                    onSettingsChanged();
                }
            };
        }
    }

    /**
     * The colour item is enabled only while the system colour is not used. It is skipped while
     * the items have not been built.
     */
    private void updateEnabledStates() {
        // Reads the flag from the style each time rather than from the checkbox item, so it
        // reflects the stored value whichever path called it: building, updateUI or the system
        // colour handler.
        if(colorSettings != null)
            colorSettings.setEnabled(!getTextStyleSettings().useSystemColor());
    }

    /**
     * The font value of a style: its font file when it has one, otherwise its family.
     */
    private static String getFontFamilyValue(TextStyleSettings textStyleSettings) {
        // The file wins over the family: a style with file "/fonts/a.ttf" and family "serif"
        // yields "/fonts/a.ttf"; with no file it yields "serif".
        String result = textStyleSettings.getFontFile();
        if(result == null)
            result = textStyleSettings.getFamily();
        return result;
    }

    /**
     * Names and values of the fonts to choose from: the built-in families, the app's fonts (value:
     * their id), then the font files of the fonts folder and of the package font folder (value:
     * their path). Both lists have the same order.
     */
    private static void fillFontFamilies(Context context, List<String> names, List<String> values) {
        // The two arrays pair by index, and the loop runs over families.length, so familyvalues
        // needs at least as many entries as families.
        String[] families = context.getResources().getStringArray(R.array.families);
        String[] familyValues = context.getResources().getStringArray(R.array.familyvalues);
        for(int i = 0; i < families.length; i++) {
            names.add(families[i]);
            values.add(familyValues[i]);
        }

        // App fonts get their numeric id as a decimal string; the font handler stores such a value
        // as the family unless it happens to name an existing file.
        for(FontDescriptor fd : FontManager.getAllFontDescriptors(context)) {
            names.add(context.getString(fd.getDescriptionId()));
            values.add(Integer.toString(fd.getId()));
        }

        // Absolute paths are used so that the handler's File.exists test recognises these values
        // as font files.
        for(File fontFile : FontManager.getFontFilesIn(MinimalTextGlobalSettings.getInstance(context).getFontsFolder())) {
            names.add(fontFile.getName());
            values.add(fontFile.getAbsolutePath());
        }

        // Same treatment as the fonts folder; both folders are scanned each time the items are
        // built, so newly added files show up after a rebuild.
        for(File packageFile : FontManager.getFontFilesIn(MinimalisticTextPackage.getPackageFontFolder(context))) {
            names.add(packageFile.getName());
            values.add(packageFile.getAbsolutePath());
        }
    }

    /**
     * Rebuilds all items from the current style and replaces the item fields, so updateUI and
     * updateEnabledStates act on the latest list.
     */
    @Override
    protected List<ISettingsItem<?>> getSettingsItems() {
        // A fresh list is built on every call; the previous items are dropped from the fields as
        // each new one is assigned.
        List<ISettingsItem<?>> result = new ArrayList<ISettingsItem<?>>();

        Resources resources = getResources();
        // Read once here; every item starts with the value the style held at this moment.
        TextStyleSettings textStyleSettings = getTextStyleSettings();

        // Handlers must exist before the items are built, because each item receives its handler
        // here.
        ensureHandler();

        List<String> familyNames = new ArrayList<String>();
        List<String> familyValues = new ArrayList<String>();
        // The activity serves as the context for resources, app fonts and both font folders.
        fillFontFamilies(getActivity(), familyNames, familyValues);

        // Names and values are turned into arrays in the same order, so a row's label and stored
        // value stay paired; no icons are given, and two help texts follow the handler.
        fontFamilySettings = new ListSettingsItem(
                getFontFamilyValue(textStyleSettings),
                resources.getString(R.string.textstyle_titlefamily),
                resources.getString(R.string.textstyle_summaryfamily),
                familyNames.toArray(new String[0]),
                familyValues.toArray(new String[0]),
                null,
                fontFamilyHandler,
                resources.getString(R.string.textstyle_help1family),
                resources.getString(R.string.textstyle_help2family)
        );
        result.add(fontFamilySettings);

        // The checkbox shows the on summary or the off summary depending on its value.
        boldSettings = new CheckboxSettingsItem(
                textStyleSettings.isBold(),
                resources.getString(R.string.textstyle_titlebold),
                resources.getString(R.string.textstyle_summaryboldon),
                resources.getString(R.string.textstyle_summaryboldoff),
                boldHandler
        );
        result.add(boldSettings);

        italicSettings = new CheckboxSettingsItem(
                textStyleSettings.isItalic(),
                resources.getString(R.string.textstyle_titleitalic),
                resources.getString(R.string.textstyle_summaryitalicon),
                resources.getString(R.string.textstyle_summaryitalicoff),
                italicHandler
        );
        result.add(italicSettings);

        underlineSettings = new CheckboxSettingsItem(
                textStyleSettings.isUnderline(),
                resources.getString(R.string.textstyle_titleunderline),
                resources.getString(R.string.textstyle_summaryunderlineon),
                resources.getString(R.string.textstyle_summaryunderlineoff),
                underlineHandler
        );
        result.add(underlineSettings);

        // Size is limited to 1..150 dip.
        sizeSettings = new IntegerSettingsItem(
                textStyleSettings.getSize(),
                1,
                150,
                resources.getString(R.string.textstyle_titlesize),
                resources.getString(R.string.textstyle_summarysize),
                "dip",
                sizeHandler
        );
        result.add(sizeSettings);

        // The three icons follow the order of the cases array.
        caseSettings = new ListSettingsItem(
                Integer.toString(textStyleSettings.getCaseStyle()),
                resources.getString(R.string.textstyle_titlecase),
                resources.getString(R.string.textstyle_summarycase),
                resources.getStringArray(R.array.cases),
                resources.getStringArray(R.array.casesvalues),
                new int[] { R.drawable.upper_case, R.drawable.normal_case, R.drawable.lower_case },
                caseHandler,
                resources.getString(R.string.textstyle_help1case)
        );
        result.add(caseSettings);

        // The colour row is built enabled or not by the updateEnabledStates call at the end of
        // this method.
        colorSettings = new ColorSettingsItem(
                textStyleSettings.getColor(),
                resources.getString(R.string.textstyle_titlecolor),
                resources.getString(R.string.textstyle_summarycolor),
                colorHandler
        );
        result.add(colorSettings);

        // Changing this checkbox also toggles the colour row through its handler.
        useSystemColorSettings = new CheckboxSettingsItem(
                textStyleSettings.useSystemColor(),
                resources.getString(R.string.textstyle_titleusesystemcolor),
                resources.getString(R.string.textstyle_summaryusesystemcoloron),
                resources.getString(R.string.textstyle_summaryusesystemcoloroff),
                useSystemColorHandler,
                resources.getString(R.string.textstyle_help1usesystemcolor)
        );
        result.add(useSystemColorSettings);

        // The stored radius is cut to an int; the allowed range is 0..50 px.
        blurRadiusSettings = new IntegerSettingsItem(
                (int)textStyleSettings.getBlurRadius(),
                0,
                50,
                resources.getString(R.string.textstyle_titleblurradius),
                resources.getString(R.string.textstyle_summaryblurradius),
                "px",
                blurRadiusHandler,
                resources.getString(R.string.textstyle_help1blurradius)
        );
        result.add(blurRadiusSettings);

        // The start value is the stored blur constant's string form, which must match an entry in
        // blurstylesvalues for the list to find it.
        blurStyleSettings = new ListSettingsItem(
                textStyleSettings.getBlurSyle().toString(),
                resources.getString(R.string.textstyle_titleblurstyle),
                resources.getString(R.string.textstyle_summaryblurstyle),
                resources.getStringArray(R.array.blurstyles),
                resources.getStringArray(R.array.blurstylesvalues),
                null,
                blurStyleHandler,
                resources.getString(R.string.textstyle_help1blurstyle)
        );
        result.add(blurStyleSettings);

        // Runs after every item is assigned, so the list opens with the colour item matching the
        // stored flag.
        updateEnabledStates();

        // The caller receives the same item objects the fields now point to, so later updateUI
        // calls change the rows on screen.
        return result;
    }

    /**
     * Pushes the stored values into whichever items exist. Does nothing when there are no
     * settings.
     */
    @Override
    public void updateUI() {
        // Fetched fresh, so values are taken from the settings current now, for instance after
        // they were replaced as a whole.
        TextStyleSettings textStyleSettings = getTextStyleSettings();

        if(textStyleSettings == null)
            return;

        // Values are converted the same way as at build time, using file-before-family for the
        // font, a decimal string for case, an int cast for blur radius and the constant's string
        // for blur style.
        if(fontFamilySettings != null)
            fontFamilySettings.setValue(getFontFamilyValue(textStyleSettings));
        if(boldSettings != null)
            boldSettings.setValue(textStyleSettings.isBold());
        if(italicSettings != null)
            italicSettings.setValue(textStyleSettings.isItalic());
        if(underlineSettings != null)
            underlineSettings.setValue(textStyleSettings.isUnderline());
        if(sizeSettings != null)
            sizeSettings.setValue(textStyleSettings.getSize());
        if(caseSettings != null)
            caseSettings.setValue(Integer.toString(textStyleSettings.getCaseStyle()));
        if(colorSettings != null)
            colorSettings.setValue(textStyleSettings.getColor());
        if(useSystemColorSettings != null)
            useSystemColorSettings.setValue(textStyleSettings.useSystemColor());
        if(blurRadiusSettings != null)
            blurRadiusSettings.setValue((int)textStyleSettings.getBlurRadius());
        if(blurStyleSettings != null)
            blurStyleSettings.setValue(textStyleSettings.getBlurSyle().toString());

        // Runs last so the colour row matches the system colour flag that was just pushed into its
        // checkbox.
        updateEnabledStates();
    }
}
