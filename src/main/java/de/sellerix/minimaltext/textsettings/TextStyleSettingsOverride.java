/*
 * Holds a layered text style that reads each property either from its own values or from a
 * separately attached base TextStyleSettings, chosen per property by an override flag. Callers
 * build it through deserialize, which passes the base part of the string to the parent parser and
 * the part after "$" to the flag parser, then attach the base with setOriginalTextStyleSettings.
 * Outside edit mode, each overridable getter returns the base's value unless that property's flag
 * is set. In edit mode, the getters always return the local values. serialize writes the flags
 * back in the same order fill reads them, and applyCurrentlyActiveSettings copies the effective
 * values into the base.
 */
package de.sellerix.minimaltext.textsettings;

import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;

import de.sellerix.minimaltext.textsettings.colors.IPercentageProviderService;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;

public class TextStyleSettingsOverride extends TextStyleSettings {
    /**
     * Base settings consulted for every property whose override flag is false. The constructor and
     * deserialize leave it unset, so it must be assigned before any getter runs outside edit mode,
     * or the getter dereferences null.
     */
    private TextStyleSettings originalTextStyleSettings;

    /**
     * When true, the getters ignore the override flags and the base, and return the local values
     * directly.
     */
    private boolean editMode = false;

    private boolean overrideSize = false;
    private boolean overrideCaseStyle = false;

    private boolean overrideIsBold = false;

    private boolean overrideIsItalic = false;

    private boolean overrideUseSystemColor = false;
    private boolean overrideColor = false;
    private boolean overrideFamily = false;
    private boolean overrideFontFile = false;
    private boolean overrideBlurRadius = false;
    private boolean overrideBlurStyle = false;
    private boolean overrideUnderline = false;

    /**
     * Kept in this class as well as being passed to the parent, so clone can construct a new
     * instance with the same provider.
     */
    private IPercentageProviderService percentageProviderService;

    public static TextStyleSettingsOverride deserialize(String value, IPercentageProviderService percentageProviderService) {
        // Shorthand with fixed fallbacks: size 12, case style 0, color 0, not bold, font id -1,
        // blur radius 0, NORMAL blur, family "Default", no system color. The first argument false
        // means the result is not in edit mode.
        return deserialize(false, value, 12, 0, 0, false, -1, 0, BlurMaskFilter.Blur.NORMAL, "Default", false, percentageProviderService);
    }

    public static TextStyleSettingsOverride deserialize(boolean createEmpty, String value, int defaultFontSize, int defaultCaseStyle, int defaultColor, Boolean isBold, int defaultFontId, float blurRadius, BlurMaskFilter.Blur blurStyle, String serifFamily, boolean useSystemColor, IPercentageProviderService percentageProviderService) {
        // The createEmpty argument becomes the instance's edit-mode flag.
        TextStyleSettingsOverride result = new TextStyleSettingsOverride(createEmpty, percentageProviderService);

        result.fill(value, defaultFontSize, defaultCaseStyle, defaultColor, isBold, defaultFontId, blurRadius, blurStyle, serifFamily, useSystemColor, percentageProviderService);

        return result;
    }

    public TextStyleSettingsOverride(boolean editMode, IPercentageProviderService percentageProviderService) {
        super(percentageProviderService);
        this.editMode = editMode;
        this.percentageProviderService = percentageProviderService;
    }

    @Override
    public void applyCurrentlyActiveSettings() {
        // Every value copied below comes from this object's own getters, so it is the effective
        // value. For a property without an override outside edit mode, that is the base's own
        // value written back unchanged.
        super.applyCurrentlyActiveSettings();

        originalTextStyleSettings.setBlurRadius(getBlurRadius());
        originalTextStyleSettings.setBlurStyle(getBlurSyle());
        originalTextStyleSettings.setCaseStyle(getCaseStyle());
        originalTextStyleSettings.setColor(getColor());
        originalTextStyleSettings.setFamily(getFamily());
        originalTextStyleSettings.setFontFile(getFontFile());
        originalTextStyleSettings.setBold(isBold());
        originalTextStyleSettings.setItalic(isItalic());
        originalTextStyleSettings.setSize(getSize());
        originalTextStyleSettings.setUseSystemColor(this.useSystemColor());
        originalTextStyleSettings.setUnderline(this.isUnderline());
    }

    @Override
    public TextStyleSettingsOverride clone() {
        // The copy always starts outside edit mode, whatever this instance's mode is, because
        // false is passed here rather than editMode.
        TextStyleSettingsOverride result = new TextStyleSettingsOverride(false, percentageProviderService);

        fillClone(result);

        return result;
    }

    @Override
    protected void fill(String value, int defaultFontSize, int defaultCaseStyle, int defaultColor, Boolean isBold, int defaultFontId, float blurRadius, BlurMaskFilter.Blur blurStyle, String serifFamily, boolean useSystemColor, IPercentageProviderService percentageProviderService) {
        // Layout is "<base settings>$<flags>". Everything before the first "$" goes to the parent
        // parser, and the second segment holds the override flags.
        String[] splits = value.split("\\$");

        if(splits.length > 0)
        {
            super.fill(splits[0], defaultFontSize, defaultCaseStyle, defaultColor, isBold, defaultFontId, blurRadius, blurStyle, serifFamily, useSystemColor, percentageProviderService);
        }

        if(splits.length > 1)
        {
            String overrideString = value == null ? "" : splits[1];

            // The flags are "1" or "0" joined by "|", in the same order serialize writes them.
            // Example: "$1|0|1" sets blurRadius and caseStyle, clears blurStyle, and the eight
            // missing positions fall into their catch blocks and become false.
            String[] overrideFlags = overrideString.split("\\|");

            // The index advances after each block, so a short or malformed flag list only clears
            // the remaining flags and does not abort parsing.
            int currentSettingIndex = 0;
            try
            {
                // Only the exact string "1" counts as true. Any other token, such as "true" or "
                // 1", reads as false.
                setOverrideBlurRadius("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideBlurRadius(false); }
            currentSettingIndex++;
            try
            {
                setOverrideBlurStyle("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideBlurStyle(false); }
            currentSettingIndex++;
            try
            {
                setOverrideCaseStyle("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideCaseStyle(false); }
            currentSettingIndex++;
            try
            {
                setOverrideColor("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideColor(false); }
            currentSettingIndex++;
            try
            {
                setOverrideFamily("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideFamily(false); }
            currentSettingIndex++;
            try
            {
                setOverrideFontFile("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideFontFile(false); }
            currentSettingIndex++;
            try
            {
                setOverrideIsBold("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideIsBold(false); }
            currentSettingIndex++;
            try
            {
                setOverrideIsItalic("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideIsItalic(false); }
            currentSettingIndex++;
            try
            {
                setOverrideSize("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideSize(false); }
            currentSettingIndex++;
            try
            {
                setOverrideUseSystemColor("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideUseSystemColor(false); }
            currentSettingIndex++;
            try
            {
                setOverrideUnderline("1".equals(overrideFlags[currentSettingIndex]));
            }catch(Exception ex) { setOverrideUnderline(false); }
        }
    }

    /**
     * Copies the parent's state and then every flag. The clone shares the same base object
     * reference rather than receiving its own copy.
     */
    protected void fillClone(TextStyleSettingsOverride clone)
    {
        super.fillClone(clone);

        // Without this, the clone's getters would have no base to fall back on outside edit mode.
        clone.setOriginalTextStyleSettings(getOriginalTextStyleSettings());

        clone.setOverrideBlurRadius(overrideBlurRadius);
        clone.setOverrideBlurStyle(overrideBlurStyle);
        clone.setOverrideCaseStyle(overrideCaseStyle);
        clone.setOverrideColor(overrideColor);
        clone.setOverrideFamily(overrideFamily);
        clone.setOverrideFontFile(overrideFontFile);
        clone.setOverrideIsBold(overrideIsBold);
        clone.setOverrideIsItalic(overrideIsItalic);
        clone.setOverrideSize(overrideSize);
        clone.setOverrideUnderline(overrideUnderline);
        clone.setOverrideUseSystemColor(overrideUseSystemColor);
    }

    @Override
    public float getBlurRadius() {
        // The same pattern is used by each overridable getter below: the local value wins in edit
        // mode or when the property is flagged as overridden, and otherwise the base's value is
        // returned.
        if(!editMode && !overrideBlurRadius)
            return getOriginalTextStyleSettings().getBlurRadius();

        return super.getBlurRadius();
    }

    @Override
    public BlurMaskFilter.Blur getBlurSyle() {
        if(!editMode && !overrideBlurStyle)
            return getOriginalTextStyleSettings().getBlurSyle();

        return super.getBlurSyle();
    }

    @Override
    public int getCaseStyle() {
        if(!editMode && !overrideCaseStyle)
            return getOriginalTextStyleSettings().getCaseStyle();

        return super.getCaseStyle();
    }

    @Override
    public TextSettingColorDefinition getColor() {
        if(!editMode && !overrideColor)
            return getOriginalTextStyleSettings().getColor();

        return super.getColor();
    }

    public boolean getEditMode()
    {
        return editMode;
    }

    @Override
    public String getFamily() {
        if(!editMode && !overrideFamily)
            return getOriginalTextStyleSettings().getFamily();

        return super.getFamily();
    }

    @Override
    public String getFontFile() {
        // This getter is governed by the family flag, so it falls back to the base unless the
        // family is overridden.
        if(!editMode && !overrideFamily)
            return getOriginalTextStyleSettings().getFontFile();

        return super.getFontFile();
    }

    @Override
    public Integer getFontId() {
        // Also keyed on the family flag, which keeps the font id in step with getFamily and
        // getFontFile.
        if(!editMode && !overrideFamily)
            return getOriginalTextStyleSettings().getFontId();

        return super.getFontId();
    }

    public TextStyleSettings getOriginalTextStyleSettings()
    {
        return originalTextStyleSettings;
    }

    @Override
    public int getSize() {
        if(!editMode && !overrideSize)
            return getOriginalTextStyleSettings().getSize();

        return super.getSize();
    }

    @Override
    public int getStyle() {
        // Builds the Typeface style from the effective bold and italic values. For example, bold
        // and italic give BOLD | ITALIC, which is 1 | 2 = 3, the same as BOLD_ITALIC. Neither
        // gives NORMAL (0).
        return (isBold() ? Typeface.BOLD : Typeface.NORMAL)
                | (isItalic() ? Typeface.ITALIC : Typeface.NORMAL);
    }

    @Override
    public Boolean isBold() {
        if(!editMode && !overrideIsBold)
            return getOriginalTextStyleSettings().isBold();

        return super.isBold();
    }

    @Override
    public Boolean isItalic() {
        if(!editMode && !overrideIsItalic)
            return getOriginalTextStyleSettings().isItalic();

        return super.isItalic();
    }

    public boolean isOverrideBlurRadius() {
        return overrideBlurRadius;
    }

    public boolean isOverrideBlurStyle() {
        return overrideBlurStyle;
    }

    public boolean isOverrideCaseStyle() {
        return overrideCaseStyle;
    }

    public boolean isOverrideColor() {
        return overrideColor;
    }

    public boolean isOverrideFamily() {
        return overrideFamily;
    }

    public boolean isOverrideFontFile() {
        return overrideFontFile;
    }

    public boolean isOverrideIsBold() {
        return overrideIsBold;
    }

    public boolean isOverrideIsItalic() {
        return overrideIsItalic;
    }

    public boolean isOverrideSize() {
        return overrideSize;
    }

    public boolean isOverrideUnderline()
    {
        return overrideUnderline;
    }

    public boolean isOverrideUseSystemColor()
    {
        return overrideUseSystemColor;
    }

    @Override
    public boolean isUnderline() {
        if(!editMode && !overrideUnderline)
            return getOriginalTextStyleSettings().isUnderline();

        return super.isUnderline();
    }

    @Override
    public void overrideSize(int newSize) {
        // Also setting the flag makes the new size visible outside edit mode; setSize alone would
        // be masked by the base's size.
        setSize(newSize);
        setOverrideSize(true);
    }

    @Override
    public String serialize() {
        // Appends the eleven flags after "$" as "1"/"0" tokens joined by "|". For example, only
        // size overridden gives "...$0|0|0|0|0|0|0|0|1|0|0". The order must match the parsing
        // sequence in fill, or flags would be restored onto the wrong properties.
        return super.serialize() + "$" +
                String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                        overrideBlurRadius ? "1" : "0",
                        overrideBlurStyle ? "1" : "0",
                        overrideCaseStyle ? "1" : "0",
                        overrideColor ? "1" : "0",
                        overrideFamily ? "1":"0",
                        overrideFontFile ? "1" : "0",
                        overrideIsBold ? "1" : "0",
                        overrideIsItalic ? "1" : "0",
                        overrideSize ? "1" : "0",
                        overrideUseSystemColor ? "1" : "0",
                        overrideUnderline ? "1" : "0");
    }

    public void setEditMode(boolean editMode)
    {
        // Switching modes does not change any stored value; it only changes which source the
        // getters read from.
        this.editMode = editMode;
    }

    public void setOriginalTextStyleSettings(TextStyleSettings originalTextStyleSettings)
    {
        // Stores the reference as given, so later changes to that object show through every
        // non-overridden getter.
        this.originalTextStyleSettings = originalTextStyleSettings;
    }

    public void setOverrideBlurRadius(boolean overrideBlurRadius) {
        this.overrideBlurRadius = overrideBlurRadius;
    }

    public void setOverrideBlurStyle(boolean overrideBlurStyle) {
        this.overrideBlurStyle = overrideBlurStyle;
    }

    public void setOverrideCaseStyle(boolean overrideCaseStyle) {
        this.overrideCaseStyle = overrideCaseStyle;
    }

    public void setOverrideColor(boolean overrideColor) {
        this.overrideColor = overrideColor;
    }

    public void setOverrideFamily(boolean overrideFamily) {
        this.overrideFamily = overrideFamily;
    }

    public void setOverrideFontFile(boolean overrideFontFile) {
        this.overrideFontFile = overrideFontFile;
    }

    public void setOverrideIsBold(boolean overrideIsBold) {
        this.overrideIsBold = overrideIsBold;
    }

    public void setOverrideIsItalic(boolean overrideIsItalic) {
        this.overrideIsItalic = overrideIsItalic;
    }

    public void setOverrideSize(boolean overrideSize) {
        // Setting this alone does not change the stored size. It only makes getSize return the
        // local size outside edit mode.
        this.overrideSize = overrideSize;
    }

    public void setOverrideUnderline(boolean overrideUnderline)
    {
        this.overrideUnderline = overrideUnderline;
    }

    public void setOverrideUseSystemColor(boolean overrideUseSystemColor)
    {
        this.overrideUseSystemColor = overrideUseSystemColor;
    }

    @Override
    public Boolean useSystemColor() {
        // Falls back to the base's system-color choice unless that choice is overridden or edit
        // mode is on.
        if(!editMode && !overrideUseSystemColor)
            return getOriginalTextStyleSettings().useSystemColor();

        return super.useSystemColor();
    }
}
