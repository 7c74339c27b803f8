/*
 * Lets a plugin host configure an action that either resets one text style (normal, accented,
 * non-accented or a custom one) or applies a partial override to it, with the choice carried in
 * and out through the host's bundle extra. onCreate loads the global settings and calls buildUI.
 * buildUI restores the style position, the reset flag and the serialized override, first from the
 * launching intent and then from saved instance state, then fills the spinner and radio buttons,
 * creates the change handlers and builds the list of setting items. Each item edits one value of a
 * shared override object, and each item's wrapper has an active flag that decides whether that
 * value is overridden at all. Any finish not preceded by Cancel serializes the override, position
 * and flag into the result bundle along with a short blurb.
 */
package de.sellerix.minimaltext.locale;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalisticTextPackage;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.fonts.FontDescriptor;
import de.sellerix.minimaltext.fonts.FontManager;
import de.sellerix.minimaltext.services.PercentageProviderService;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textsettings.TextStyleSettingsOverride;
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
import java.util.concurrent.atomic.AtomicReference;

/**
 * All edit state lives in instance fields shared by setup, the list items and their handlers; the
 * override field is the single object they all write to.
 */
public class EditLocaleTextStyleSettingsActivity extends FragmentActivity {

	/**
	 * Bundle keys written by saveToBundle and read by getFromBundle; a bundle is used only if all
	 * three are present.
	 */
	public static final String KEY_TEXTSTYLESETTINGS = "de.sellerix.minimaltext.locale.textstyles.settings";
	public static final String KEY_SELECTED_TEXTSTYLE = "de.sellerix.minimaltext.locale.textstyles.style";
	public static final String KEY_RESET_TEXTSTYLE = "de.sellerix.minimaltext.locale.textstyles.reset";
	
	/**
	 * Set by the OK and Cancel buttons just before finish; it starts false, so a finish that comes
	 * from anywhere else also saves a result.
	 */
	private boolean cancelled;

	/**
	 * Assigned in onCreate before buildUI, because getCurrentTextStyleSettings reads it during
	 * setup.
	 */
	private MinimalTextGlobalSettings globalSettings;
	private Spinner spinnerTextStyle;
	private RadioButton rbResetTextStyle;
	private RadioButton rbSetTextStyle;
	private ListView lvStyleSettings;
	private Button btnOK;
	private Button btnCancel;
	
	/**
	 * One wrapper per editable setting, in display order; the adapter and the item click listener
	 * both index into it by position, so they must see the same list. It is replaced whole each
	 * time createTextStyleItems runs.
	 */
	private List<SettingsItemWrapper> textStyleSettings;

    /**
     * The items are kept in fields so that updateEnabledStates can tie the color item to the
     * system-color checkbox; they are rebuilt together with the list.
     */
    private ListSettingsItem fontFamilySetting;
    private CheckboxSettingsItem boldSetting;
    private CheckboxSettingsItem italicSetting;
    private CheckboxSettingsItem underlineSetting;
    private IntegerSettingsItem sizeSetting;
    private ListSettingsItem caseSetting;
    private ColorSettingsItem colorSetting;
    private CheckboxSettingsItem useSystemColorSetting;
    private IntegerSettingsItem blurRadiusSetting;
    private ListSettingsItem blurStyleSetting;

    //region "Handler"

    private ISettingsItem.ISettingsItemChangedEventHandler<String> fontFamilyHandler = null;

    /**
     * These handlers are created once by ensureHandler and reused by every rebuild of the items;
     * each one writes the new value into the current override.
     */
    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> boldHandler = null;

    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> italicHandler = null;

    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> underlineHandler = null;

    private ISettingsItem.ISettingsItemChangedEventHandler<Integer> sizeHandler = null;

    private ISettingsItem.ISettingsItemChangedEventHandler<String> caseHandler = null;

    private ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition> colorHandler = null;

    private ISettingsItem.ISettingsItemChangedEventHandler<Boolean> useSystemColorHandler = null;

    private ISettingsItem.ISettingsItemChangedEventHandler<Integer> blurRadiusHandler = null;

    private ISettingsItem.ISettingsItemChangedEventHandler<String> blurStyleHandler = null;

    //endregion
	
	private TextStyleSettingsOverride textStyleSettingsOverride = null;

    /**
     * Restores state, builds the views and wires the listeners, in an order that matters. fillView
     * must select the spinner position before the override's original settings are looked up from
     * it. ensureHandler must run before createTextStyleItems, because each item receives its
     * handler when it is constructed and would otherwise get null.
     */
    private void buildUI(Bundle savedInstanceState)
    {
        setContentView(R.layout.locale_editlocaletextstylesettingsactivity);

        spinnerTextStyle = (Spinner) findViewById(R.id.locale_editlocaletextstylesettingsactivity_spinnerTextStyle);
        rbResetTextStyle = (RadioButton) findViewById(R.id.locale_editlocaletextstylesettingsactivity_rbResetTextStyle);
        rbSetTextStyle = (RadioButton) findViewById(R.id.locale_editlocaletextstylesettingsactivity_rbSetTextStyle);
        lvStyleSettings = (ListView) findViewById(R.id.locale_editlocaletextstylesettingsactivity_lvStyleSettings);
        btnOK = (Button) findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_btnOK);
        btnCancel = (Button) findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_btnCancel);

        // Filled by getFromBundle; the defaults (no override, style 0, set rather than reset)
        // apply when no usable bundle is found. This local shadows the list field of the same
        // name.
        AtomicReference<TextStyleSettingsOverride> textStyleSettings = new AtomicReference<>();
        AtomicReference<Integer> selectedTextStyle = new AtomicReference<>(0);
        AtomicReference<Boolean> resetTextStyle = new AtomicReference<>(false);

        // A saved configuration arrives in the host's bundle extra; a bundle that lacks any of the
        // three keys leaves hasInitBundle false.
        boolean hasInitBundle = (getIntent() != null)
                && getIntent().hasExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");

        if(hasInitBundle)
        {
            Bundle bundle = getIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
            hasInitBundle = getFromBundle(this, bundle, textStyleSettings, selectedTextStyle, resetTextStyle);
        }

        // Saved instance state is read second, so after a recreation its values replace whatever
        // the intent carried.
        if(savedInstanceState != null
                && getFromBundle(this, savedInstanceState, textStyleSettings, selectedTextStyle, resetTextStyle))
            hasInitBundle = true;

        fillView(selectedTextStyle.get(), resetTextStyle.get());

        // Only a restored override is adopted here; otherwise the field stays null and
        // getTextStyleSettings creates a new one on first use. The restored override gets its
        // original settings from the style the spinner now shows.
        if(hasInitBundle)
        {
            textStyleSettingsOverride = textStyleSettings.get();
            textStyleSettingsOverride.setOriginalTextStyleSettings(getCurrentTextStyleSettings());
        }

        ensureHandler();

        createTextStyleItems();

        // OK and Cancel only set the flag; the finish override decides whether a result is saved.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelled = false;
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelled = true;
                finish();
            }
        });

        // Both radio buttons share this listener, so a change to either one refreshes the list's
        // visibility.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateLvStyleSettingsVisibility();
            }
        };

        rbResetTextStyle.setOnCheckedChangeListener(listener);
        rbSetTextStyle.setOnCheckedChangeListener(listener);

        // Applies the initial visibility, since fillView called setChecked before these listeners
        // were attached.
        updateLvStyleSettingsVisibility();
    }

    /**
     * Builds a fresh wrapper list from the current override and installs a new adapter. It runs at
     * setup and again whenever the spinner switches style, after the override has been cleared, so
     * every item starts from the new style's values. Each wrapper's active flag comes from the
     * override's matching override flag, and its listener copies later toggles back into that
     * flag.
     */
    private void createTextStyleItems()
    {
        textStyleSettings = new ArrayList<>();

        Resources res = getResources();

        List<Pair<String, String>> families = getFontFamilies(this);

        List<String> familyNames = new ArrayList<>();
        List<String> familyValues = new ArrayList<>();
        for(Pair<String, String> family : families)
        {
            familyNames.add(family.first);
            familyValues.add(family.second);
        }

        // A font file takes precedence over a family code as the initial value, matching the
        // family handler, which stores only one of the two.
        String fontFamilyValue = getTextStyleSettings().getFontFile();
        if(fontFamilyValue == null) {
            fontFamilyValue = getTextStyleSettings().getFamily();
        }

        Log.d(this, "Font init value: " + fontFamilyValue);

        // Names are what the list shows and values are what the handler receives: family codes,
        // font descriptor ids as strings, or absolute file paths.
        fontFamilySetting = new ListSettingsItem(
                fontFamilyValue,
                res.getString(R.string.textstyle_titlefamily),
                res.getString(R.string.textstyle_summaryfamily),
                familyNames.toArray(new String[0]),
                familyValues.toArray(new String[0]),
                null,
                fontFamilyHandler,
                res.getString(R.string.textstyle_help1family),
                res.getString(R.string.textstyle_help2family)
        );
        // The wrapper starts active when the override already overrides the family; toggling it
        // changes only that flag and leaves the chosen font alone.
        textStyleSettings.add(new SettingsItemWrapper(fontFamilySetting, getTextStyleSettings().isOverrideFamily(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideFamily(wrapper.isActive());
            }
        }));

        boldSetting = new CheckboxSettingsItem(
                getTextStyleSettings().isBold(),
                res.getString(R.string.textstyle_titlebold),
                res.getString(R.string.textstyle_summaryboldon),
                res.getString(R.string.textstyle_summaryboldoff),
                boldHandler
        );
        textStyleSettings.add(new SettingsItemWrapper(boldSetting, getTextStyleSettings().isOverrideIsBold(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideIsBold(wrapper.isActive());
            }
        }));

        italicSetting = new CheckboxSettingsItem(
                getTextStyleSettings().isItalic(),
                res.getString(R.string.textstyle_titleitalic),
                res.getString(R.string.textstyle_summaryitalicon),
                res.getString(R.string.textstyle_summaryitalicoff),
                italicHandler
        );
        textStyleSettings.add(new SettingsItemWrapper(italicSetting, getTextStyleSettings().isOverrideIsItalic(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideIsItalic(wrapper.isActive());
            }
        }));

        underlineSetting = new CheckboxSettingsItem(
                getTextStyleSettings().isUnderline(),
                res.getString(R.string.textstyle_titleunderline),
                res.getString(R.string.textstyle_summaryunderlineon),
                res.getString(R.string.textstyle_summaryunderlineoff),
                underlineHandler
        );
        textStyleSettings.add(new SettingsItemWrapper(underlineSetting, getTextStyleSettings().isOverrideUnderline(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideUnderline(wrapper.isActive());
            }
        }));

        // Sizes are limited to the range 1 through 150 and shown with a dip unit.
        sizeSetting = new IntegerSettingsItem(
                getTextStyleSettings().getSize(),
                1,
                150,
                res.getString(R.string.textstyle_titlesize),
                res.getString(R.string.textstyle_summarysize),
                "dip",
                sizeHandler

        );
        textStyleSettings.add(new SettingsItemWrapper(sizeSetting, getTextStyleSettings().isOverrideSize(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideSize(wrapper.isActive());
            }
        }));

        // The case style is an int in the override but a string in the list, so it is converted
        // here and parsed back in caseHandler. The entries of casesvalues must therefore parse as
        // ints, and the three icons pair with the entries in order.
        caseSetting = new ListSettingsItem(
                Integer.toString(getTextStyleSettings().getCaseStyle()),
                res.getString(R.string.textstyle_titlecase),
                res.getString(R.string.textstyle_summarycase),
                res.getStringArray(R.array.cases),
                res.getStringArray(R.array.casesvalues),
                new int[] { R.drawable.upper_case, R.drawable.normal_case, R.drawable.lower_case },
                caseHandler,
                res.getString(R.string.textstyle_help1case));
        textStyleSettings.add(new SettingsItemWrapper(caseSetting, getTextStyleSettings().isOverrideCaseStyle(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideCaseStyle(wrapper.isActive());
            }
        }));

        colorSetting = new ColorSettingsItem(
                getTextStyleSettings().getColor(),
                res.getString(R.string.textstyle_titlecolor),
                res.getString(R.string.textstyle_summarycolor),
                colorHandler
        );
        textStyleSettings.add(new SettingsItemWrapper(colorSetting, getTextStyleSettings().isOverrideColor(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideColor(wrapper.isActive());
            }
        }));

        // Its value decides whether colorSetting is enabled; see updateEnabledStates.
        useSystemColorSetting = new CheckboxSettingsItem(
                getTextStyleSettings().useSystemColor(),
                res.getString(R.string.textstyle_titleusesystemcolor),
                res.getString(R.string.textstyle_summaryusesystemcoloron),
                res.getString(R.string.textstyle_summaryusesystemcoloroff),
                useSystemColorHandler,
                res.getString(R.string.textstyle_help1usesystemcolor)
        );
        textStyleSettings.add(new SettingsItemWrapper(useSystemColorSetting, getTextStyleSettings().isOverrideUseSystemColor(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideUseSystemColor(wrapper.isActive());
            }
        }));

        // The cast drops any fraction, so a stored radius of 2.7 starts the item at 2; the allowed
        // range is 0 through 50 px.
        blurRadiusSetting = new IntegerSettingsItem(
                (int)getTextStyleSettings().getBlurRadius(),
                0,
                50,
                res.getString(R.string.textstyle_titleblurradius),
                res.getString(R.string.textstyle_summaryblurradius),
                "px",
                blurRadiusHandler,
                res.getString(R.string.textstyle_help1blurradius)
        );
        textStyleSettings.add(new SettingsItemWrapper(blurRadiusSetting, getTextStyleSettings().isOverrideBlurRadius(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideBlurRadius(wrapper.isActive());
            }
        }));

        // The enum constant's name is the list value, and blurStyleHandler turns it back with
        // valueOf, so blurstylesvalues must hold exact constant names such as NORMAL or SOLID.
        blurStyleSetting = new ListSettingsItem(
                getTextStyleSettings().getBlurSyle().toString(),
                res.getString(R.string.textstyle_titleblurstyle),
                res.getString(R.string.textstyle_summaryblurstyle),
                res.getStringArray(R.array.blurstyles),
                res.getStringArray(R.array.blurstylesvalues),
                null,
                blurStyleHandler,
                res.getString(R.string.textstyle_help1blurstyle)
        );
        textStyleSettings.add(new SettingsItemWrapper(blurStyleSetting, getTextStyleSettings().isOverrideBlurStyle(), new SettingsItemWrapper.ActiveChangedListener() {
            @Override
            public void onActiveChanged(SettingsItemWrapper wrapper) {
                TextStyleSettingsOverride textStyleSettings = getTextStyleSettings();
                if(textStyleSettings == null)
                    return;
                textStyleSettings.setOverrideBlurStyle(wrapper.isActive());
            }
        }));

        // Must run after both the color item and the system-color item exist, because it reads the
        // one and sets the other.
        updateEnabledStates();

        // The list view gets a new adapter on every rebuild. The click listener reads the field
        // rather than a copy, so it always resolves positions against the newest list.
        TextStyleSettingsDialogListAdapter adapter = new TextStyleSettingsDialogListAdapter(this, textStyleSettings);
        lvStyleSettings.setAdapter(adapter);

        lvStyleSettings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingsItemWrapper item = textStyleSettings.get(position);
                item.notifyTap(EditLocaleTextStyleSettingsActivity.this);
            }
        });
    }

    /**
     * Creates each handler only if it is still null, so repeated calls keep the instances already
     * handed to items. Every handler fetches the override through getTextStyleSettings at call
     * time, so after a style switch it writes into the new override instead of the one that was
     * current when the handler was made.
     */
    private void ensureHandler() {
        if(fontFamilyHandler == null) {
            fontFamilyHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> settingsItem, String oldValue, String newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // values that are existing files are font files, everything else is a family code
                    boolean isFile = new File(newValue).exists();
                    // A path is accepted only if TypefaceCache can load it. For example, an
                    // existing file that yields no typeface shows a toast and leaves the stored
                    // font file and family untouched, but onSettingsChanged still runs afterwards.
                    if(isFile) {
                        Typeface tf = TypefaceCache.getInstance().getTypeface(newValue);
                        if(tf != null) {
                            textStyleSettings.setFontFile(newValue);
                            textStyleSettings.setFamily(null);
                        } else {
                            Toast.makeText(EditLocaleTextStyleSettingsActivity.this, "Invalid font file", Toast.LENGTH_LONG).show();
                            // The list shows the kept font again, unless that kept file is the one refused.
                            if(!newValue.equals(textStyleSettings.getFontFile()))
                                settingsItem.setValue(oldValue);
                        }
                    } else {
                        // Mirrors the file branch: whichever kind of font is chosen, the other
                        // kind is cleared.
                        textStyleSettings.setFontFile(null);
                        textStyleSettings.setFamily(newValue);
                    }
                    onSettingsChanged();
                }
            };
        }
        if(boldHandler == null) {
            boldHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {

                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> settingsItem, Boolean oldValue, Boolean newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    textStyleSettings.setBold(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(italicHandler == null) {
            italicHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {

                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> settingsItem, Boolean oldValue, Boolean newValue) {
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
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> settingsItem, Boolean oldValue, Boolean newValue) {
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
                public void onSettingsItemValueChanged(ISettingsItem<Integer> settingsItem, Integer oldValue, Integer newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    textStyleSettings.setSize(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(caseHandler == null) {
            caseHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {

                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> settingsItem, String oldValue, String newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // Integer.parseInt throws NumberFormatException if a list value is not a plain
                    // integer.
                    textStyleSettings.setCaseStyle(Integer.parseInt(newValue));
                    onSettingsChanged();
                }
            };
        }
        if(colorHandler == null) {
            colorHandler = new ISettingsItem.ISettingsItemChangedEventHandler<TextSettingColorDefinition>() {

                @Override
                public void onSettingsItemValueChanged(ISettingsItem<TextSettingColorDefinition> settingsItem, TextSettingColorDefinition oldValue, TextSettingColorDefinition newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    textStyleSettings.setColor(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(useSystemColorHandler == null) {
            useSystemColorHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Boolean>() {

                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Boolean> settingsItem, Boolean oldValue, Boolean newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    textStyleSettings.setUseSystemColor(newValue);
                    // Called here so the color item is disabled as soon as system color is
                    // switched on, and enabled again when it is switched off.
                    updateEnabledStates();
                    onSettingsChanged();
                }
            };
        }
        if(blurRadiusHandler == null) {
            blurRadiusHandler = new ISettingsItem.ISettingsItemChangedEventHandler<Integer>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<Integer> settingsItem, Integer oldValue, Integer newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    textStyleSettings.setBlurRadius(newValue);
                    onSettingsChanged();
                }
            };
        }
        if(blurStyleHandler == null) {
            blurStyleHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> settingsItem, String oldValue, String newValue) {
                    TextStyleSettings textStyleSettings = getTextStyleSettings();
                    if(textStyleSettings == null)
                        return;
                    // valueOf throws IllegalArgumentException for any string that is not the name
                    // of a Blur constant.
                    textStyleSettings.setBlurStyle(BlurMaskFilter.Blur.valueOf(newValue));
                    onSettingsChanged();
                }
            };
        }
    }

    /**
     * Fills the spinner with the style names minus the first entry of tv_prop_styles, so spinner
     * position p shows array entry p+1, and an array of n names gives n-1 choices. It then selects
     * the restored position and sets the radio buttons.
     */
    private void fillView(int selectedTextStyle, boolean resetTextStyle)
	{
		String[] textStyles = getResources().getStringArray(R.array.tv_prop_styles);
		
		String[] textStyles1 = new String[textStyles.length - 1];
		
		for(int i = 1; i < textStyles.length; i++)
			textStyles1[i - 1] = textStyles[i];

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, textStyles1);

        spinnerTextStyle.setAdapter(spinnerAdapter);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerTextStyle.setSelection(selectedTextStyle);
        // the tag suppresses the reset caused by the initial selection
        spinnerTextStyle.setTag(selectedTextStyle);
        // When the callback's position equals the tag, the tag is cleared and nothing else
        // happens, which keeps a restored override. Any other selection, and any later one, drops
        // the override and rebuilds the items for the new style. Example: restored at position 2,
        // the first callback at 2 is ignored, and choosing 4 afterwards resets the items to style
        // 4's values.
        spinnerTextStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Integer prevPos = (Integer) parent.getTag();
                if (prevPos != null && prevPos == position) {
                    parent.setTag(null);
                    return;
                } else {
                    textStyleSettingsOverride = null;
                    createTextStyleItems();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Exactly one of the pair ends up checked, according to the restored reset flag.
        rbResetTextStyle.setChecked(resetTextStyle);
        rbSetTextStyle.setChecked(!resetTextStyle);
	}
	
	/**
	 * Maps the spinner position to the matching style in the global settings: 0 normal, 1
	 * accented, 2 non-accented, 3 and 4 the first two custom styles. Every other value, including
	 * 5 and the -1 returned when nothing is selected, falls to custom style 3.
	 */
	private TextStyleSettings getCurrentTextStyleSettings()
	{
		switch(spinnerTextStyle.getSelectedItemPosition())
		{
		case 0:
			return globalSettings.getTextStyleNormalOverride();
		case 1:
			return globalSettings.getTextStyleAccentedOverride();
		case 2:
			return globalSettings.getTextStyleNonAccentedOverride();
		case 3:
			return globalSettings.getTextStyleCustom1Override();
		case 4:
			return globalSettings.getTextStyleCustom2Override();
		default:
			return globalSettings.getTextStyleCustom3Override();
		}
	}

    /**
     * Lists fonts in a fixed order: built-in families from resources, then registered font
     * descriptors keyed by id, then font files in the app's fonts folder and in the package font
     * folder, keyed by absolute path. families and familyvalues are read as parallel arrays, so
     * familyvalues needs at least as many entries as families. Returns null when the context or
     * its resources are missing.
     */
    private List<Pair<String, String>> getFontFamilies(Context context)
    {
        List<Pair<String, String>> resultList = new ArrayList<>();

        if(context == null || context.getResources() == null)
            return null;

        String[] startFamilies = context.getResources().getStringArray(R.array.families);
        String[] startFamilyValues = context.getResources().getStringArray(R.array.familyvalues);

        for(int i = 0; i < startFamilies.length; i++) {
            resultList.add(new Pair<>(startFamilies[i], startFamilyValues[i]));
        }

        for(FontDescriptor fd : FontManager.getAllFontDescriptors(context))
        {
            resultList.add(new Pair<>(context.getString(fd.getDescriptionId()), Integer.toString(fd.getId())));
        }

        for(File internalFile : FontManager.getFontFilesIn(MinimalTextGlobalSettings.getInstance(context).getFontsFolder())) {
            resultList.add(new Pair<>(internalFile.getName(), internalFile.getAbsolutePath()));
        }

        for(File packageFile : FontManager.getFontFilesIn(MinimalisticTextPackage.getPackageFontFolder(context))) {
            resultList.add(new Pair<>(packageFile.getName(), packageFile.getAbsolutePath()));
        }

        return resultList;
    }
	
	/**
	 * Returns false and leaves all three references untouched unless the bundle is non-null and
	 * holds every key. Otherwise it deserializes the override with the context's percentage
	 * provider and stores all three results. buildUI uses it both for the host's extra and for
	 * saved instance state.
	 */
	public static boolean getFromBundle(Context context, Bundle source, 
										AtomicReference<TextStyleSettingsOverride> textStyleSettings, AtomicReference<Integer> selectedTextStyle, AtomicReference<Boolean> reset)
	{
		if(source == null)
			return false;
		
		if(!source.containsKey(KEY_TEXTSTYLESETTINGS))
			return false;
		if(!source.containsKey(KEY_SELECTED_TEXTSTYLE))
			return false;
		if(!source.containsKey(KEY_RESET_TEXTSTYLE))
			return false;
		
		String tssSerialized = source.getString(KEY_TEXTSTYLESETTINGS);
		Integer selTextStyle = source.getInt(KEY_SELECTED_TEXTSTYLE);
		Boolean rst = source.getBoolean(KEY_RESET_TEXTSTYLE);

		TextStyleSettingsOverride tss = TextStyleSettingsOverride.deserialize(tssSerialized, PercentageProviderService.getInstance(context));
		
		textStyleSettings.set(tss);
		selectedTextStyle.set(selTextStyle);
		reset.set(rst);
		
		return true;
	}
	
	/**
	 * Lazily creates an override for the style the spinner shows and keeps it in
	 * textStyleSettingsOverride until a style switch clears that field. All items, wrappers and
	 * handlers share this one instance.
	 */
	private TextStyleSettingsOverride getTextStyleSettings()
	{
		if(textStyleSettingsOverride == null) {
			textStyleSettingsOverride = new TextStyleSettingsOverride(true, PercentageProviderService.getInstance(this));
            textStyleSettingsOverride.setOriginalTextStyleSettings(getCurrentTextStyleSettings());
        }
		return textStyleSettingsOverride;
	}
	
	private void onSettingsChanged()
	{
	}
	
	/**
	 * Writes the host's bundle plus a blurb made of reset or set followed by the spinner label in
	 * quotes. For example, with Set checked and a label of X, the blurb is set "X". Only at this
	 * point is the result switched from RESULT_CANCELED to RESULT_OK.
	 */
	private void saveResult()
	{
        final Intent resultIntent = new Intent();
        final Bundle resultBundle = new Bundle();

        if (saveToBundle(resultBundle)) {
            resultIntent.putExtra(
                    "com.twofortyfouram.locale.intent.extra.BUNDLE",
                    resultBundle);

            final String blurb = String.format("%s \"%s\"", rbResetTextStyle.isChecked() ? "reset" : "set", spinnerTextStyle.getSelectedItem().toString());
            resultIntent
                    .putExtra(
                            "com.twofortyfouram.locale.intent.extra.BLURB",
                            blurb);

            setResult(RESULT_OK, resultIntent);
        }
	}
	
	/**
	 * Stores the serialized override, the spinner position and the reset flag under the three
	 * keys; only a null bundle returns false. The same format serves both the host result and
	 * instance state, so getFromBundle can read either one. It calls getTextStyleSettings, which
	 * creates a new override if none exists yet.
	 */
	private boolean saveToBundle(Bundle bundle)
	{
		if(bundle == null)
			return false;

		String tssSerialized = getTextStyleSettings().serialize();
		int selTextsyle = spinnerTextStyle.getSelectedItemPosition();
		boolean reset = rbResetTextStyle.isChecked();
		
		bundle.putString(KEY_TEXTSTYLESETTINGS, tssSerialized);
		bundle.putInt(KEY_SELECTED_TEXTSTYLE, selTextsyle);
		bundle.putBoolean(KEY_RESET_TEXTSTYLE, reset);
		
		return true;
	}
	
	/**
	 * The color item is editable only while system color is off.
	 */
	private void updateEnabledStates()
	{
		colorSetting.setEnabled(!useSystemColorSetting.getValue());
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the list's layout space while reset is chosen.
	 */
	private void updateLvStyleSettingsVisibility()
	{
		if(rbResetTextStyle.isChecked())
			lvStyleSettings.setVisibility(View.INVISIBLE);
		else
			lvStyleSettings.setVisibility(View.VISIBLE);
	}

    /**
     * Any finish not preceded by Cancel saves a result, including finishes that the OK button did
     * not start.
     */
    @Override
    public void finish() {
        if (!cancelled) {
            saveResult();
        }

        super.finish();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The default result, so leaving without saving reports cancellation to the host.
		setResult(RESULT_CANCELED);

        globalSettings = MinimalTextGlobalSettings.getInstance(this);

        buildUI(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the same keys that buildUI reads back through getFromBundle after a recreation.
		saveToBundle(outState);
	}
}
