/*
 * Describes one text style (size, bold/italic bits, case conversion, colour, blur, font,
 * underline) and turns strings into Android spanned text with it. apply builds two
 * SpannableStringBuilders through append and setSpan, one with blur and colour and one without,
 * and wraps them in a ContentInfo. Settings persist as a pipe-separated string: serialize writes
 * ten fields in a fixed order and fill reads them back in that order, with each field falling back
 * to a caller-given default. The temporary case-style and font-file overrides win while rendering
 * but are never serialized.
 */
package de.sellerix.minimaltext.textsettings;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.common.util.Base64;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.fonts.FontManager;
import de.sellerix.minimaltext.textsettings.colors.IPercentageProviderService;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextStyleSettings
{
	private int size;
	private int style;
	private int caseStyle;

    /**
     * -1 means no override. Any value of 0 or above replaces caseStyle in append; for example 1
     * forces upper case even when caseStyle is NORMAL.
     */
    private int temporaryCaseStyleOverride = -1;

	private TextSettingColorDefinition color = null;
	private Boolean useSystemColor = false;
	private float blurRadius = 0;
	private BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.SOLID;
	private String fontFamily;
	private String fontFile;
	private String temporaryFontFileOverride = null;

	/**
	 * Numeric font id that getFontId parses lazily from fontFamily. Null means not yet parsed, and
	 * setFamily resets it to null.
	 */
	private Integer fontId = null;
	
	private boolean underline = false;
	
	public static final int NORMAL = 0;
	public static final int UPPER_CASE = 1;
	public static final int LOWER_CASE = 2;
	
	/**
	 * Delegates with SOLID blur, a null family and no underline. blurRadius stays 0, so no blur is
	 * drawn until it is set.
	 */
	public TextStyleSettings(int size, int style, int caseStyle, Boolean useSystemColor, TextSettingColorDefinition color)
	{
		this(size, style, caseStyle, useSystemColor, color, BlurMaskFilter.Blur.SOLID, null, false);
	}

	public TextStyleSettings(int size, int style, int caseStyle, Boolean useSystemColor, TextSettingColorDefinition color, BlurMaskFilter.Blur blurStyle, String fontFamily, boolean underline)
	{
		super();
		this.size = size;
		this.style = style;
		this.caseStyle = caseStyle;
		this.useSystemColor = useSystemColor;
		this.color = color;
		this.blurStyle = blurStyle;
		this.fontFamily = fontFamily;
        this.fontId = null;
		this.underline = underline;
	}
	
	/**
	 * Leaves the numeric fields at 0 and the family null. deserialize and clone rely on fill or
	 * fillClone to set the rest afterwards.
	 */
	public TextStyleSettings(IPercentageProviderService percentageProviderService)
	{
		super();
		
		this.color = new TextSettingColorDefinition(percentageProviderService);		
	}
	
	public static TextStyleSettings deserialize(String input, int defaultSize, int defaultStyle, int defaultCaseStyle, Boolean defaultUseSystemColor, int defaultTemporaryCaseStyle, float defaultBlurRadius, BlurMaskFilter.Blur defaultBlurStyle, String defaultFontFamily, boolean defaultUnderline, IPercentageProviderService percentageProviderService)
	{
		TextStyleSettings result = new TextStyleSettings(percentageProviderService);
		
		result.fill(input, defaultSize, defaultStyle, defaultCaseStyle, defaultUseSystemColor, defaultTemporaryCaseStyle, defaultBlurRadius, defaultBlurStyle, defaultFontFamily, defaultUnderline, percentageProviderService);
		
		return result;
	}
	
	/**
	 * Defaults for absent fields: size 12, NORMAL style and case, no system colour, no case
	 * override, blur radius 0 with NORMAL blur style, family "Default" and no underline.
	 */
	public static TextStyleSettings deserialize(String input, IPercentageProviderService percentageProviderService)
	{
		return deserialize(input, 12, NORMAL, NORMAL, false, -1, 0f, BlurMaskFilter.Blur.NORMAL, "Default", false, percentageProviderService);
	}
	
	/**
	 * Copies every persisted and temporary field except the cached font id, which setFamily clears
	 * so the copy parses it again. The colour definition object itself is handed over rather than
	 * duplicated, so both settings share it.
	 */
	protected void fillClone(TextStyleSettings toFill)
	{
		toFill.setSize(size);
		toFill.setStyle(style);
		toFill.setCaseStyle(caseStyle);
        toFill.setTemporaryCaseStyleOverride(temporaryCaseStyleOverride);
		toFill.setColor(color);
		toFill.setUseSystemColor(useSystemColor);
		toFill.setBlurRadius(blurRadius);
		toFill.setBlurStyle(blurStyle);
		toFill.setFamily(fontFamily);
		toFill.setFontFile(fontFile);
		toFill.setTemporaryFontFileOverride(temporaryFontFileOverride);
		toFill.setUnderline(underline);
	}
	
	/**
	 * Splits the input on '|' and reads fields by position: size, style, case, system-colour flag,
	 * colour, blur radius, blur style, family, Base64 font file, underline. A null input yields no
	 * parts, so every field keeps its default.
	 */
	protected void fill(String input, int defaultSize, int defaultStyle, int defaultCaseStyle, Boolean defaultUseSystemColor, int defaultTemporaryCaseStyle, float defaultBlurRadius, BlurMaskFilter.Blur defaultBlurStyle, String defaultFontFamily, boolean defaultUnderline, IPercentageProviderService percentageProviderService)
	{
		String[] parts;
		if(input == null)
			parts = new String[0];
		else
			parts = input.split("\\|");

        //first set the defaults, then sort out the actual text parts. That way we can use new fields and don't get errors when loading old data.
        setSize(defaultSize);
        setStyle(defaultStyle);
        setCaseStyle(defaultCaseStyle);
        setTemporaryCaseStyleOverride(defaultTemporaryCaseStyle);
        setUseSystemColor(defaultUseSystemColor);
        setColor(new TextSettingColorDefinition(percentageProviderService));
        setBlurRadius(defaultBlurRadius);
        setBlurStyle(defaultBlurStyle);
        setFamily(defaultFontFamily);
        setFontFile(null);
        setUnderline(defaultUnderline);

        // Each field sits in its own try, so a missing part (index past the array end) or an
        // unparsable one leaves only that field at its default. For example, "14|1" gives size 14
        // and bold style, with everything else at its default.
        int index = 0;
		try { setSize(Integer.parseInt(parts[index])); } catch(Exception e) { }
		index++;
		try { setStyle(Integer.parseInt(parts[index])); } catch(Exception e) { }
		index++;
		try { setCaseStyle(Integer.parseInt(parts[index])); } catch(Exception e) { }
		index++;
		// The flag is stored as 1 or 0; any other number reads as false.
		try { setUseSystemColor(Integer.parseInt(parts[index]) == 1); } catch(Exception e) { }
		index++;
		try
		{ 
			TextSettingColorDefinition newColor = new TextSettingColorDefinition(percentageProviderService);
			newColor.deserialize(parts[index]);
			setColor(newColor);
		}
		catch(Exception e) {  }
		index++;
		try { setBlurRadius(Float.parseFloat(parts[index])); } catch(Exception e) { }
		index++;
		try { setBlurStyle(BlurMaskFilter.Blur.valueOf(parts[index])); } catch(Exception e) { }
		index++;
		try { setFamily(parts[index]); } catch(Exception e) { }
		index++;
		// The literal "null", which String.format writes when toBase64 returned null, maps back to
		// null. Any other text is Base64-decoded to a String.
		try { setFontFile("null".equals(parts[index]) ? null : fromBase64(parts[index])); } catch(Exception e) { }
		index++;
		try { setUnderline(Integer.parseInt(parts[index]) == 1); } catch(Exception e) { }
	}

    /**
     * Decodes a Base64 string into a serialized object and casts it to String. Any failure,
     * including an object that is not a String, returns null.
     */
    private static String fromBase64(String base64Str) {
        try {
            return (String) Base64.decodeToObject(base64Str);
        } catch (Exception e) {
        }
        return null;
    }
	
	/**
	 * Writes the ten fields in the order fill reads them. Booleans become 1 or 0, the blur radius
	 * prints as a float such as 0.0, and a null argument prints as "null". Temporary overrides are
	 * left out.
	 */
	public String serialize()
	{
		return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
				size,
				style,
				caseStyle,
				useSystemColor ? 1 : 0,
				color.serialize(),
				blurRadius,
				blurStyle.toString(),
				fontFamily,
				toBase64(fontFile),
				underline ? 1 : 0);
	}

    /**
     * Encodes the font path as a Base64 serialized object and returns null if encoding throws.
     */
    private static String toBase64(String obj) {
        try {
            return Base64.encodeObject(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public void append(SpannableStringBuilder builder, String text, Context context, int maxSize)
	{
		append(builder, text, true, context, maxSize);
	}
	
	/**
	 * With applyVisualEffects false, blur and foreground colour are left out, but the size, style,
	 * typeface and underline spans are still set.
	 */
	public void append(SpannableStringBuilder builder, String text, boolean applyVisualEffects, Context context, int maxSize)
	{
        int caseStyleValue = getCaseStyle();
        if(temporaryCaseStyleOverride >= 0)
            caseStyleValue = temporaryCaseStyleOverride;

		String casedText;
		// Case conversion uses the device's default locale, so the same text can convert
		// differently on devices with different locales.
		if(caseStyleValue == UPPER_CASE)
			casedText = text.toUpperCase(Locale.getDefault());
		else if(caseStyleValue == LOWER_CASE)
			casedText = text.toLowerCase(Locale.getDefault());
		else
			casedText = text;
		builder.append(casedText);
		//case conversion may change the length, so the span uses the appended text
		setSpan(builder, builder.length() - casedText.length(), casedText.length(), applyVisualEffects, context, maxSize);
	}
	
	public ContentInfo apply(String text, Context context)
	{
		return apply(text, context, -1);
	}
	
	/**
	 * maxSize is a pixel cap on the text size. Values of 0 or less, such as the -1 passed by the
	 * two-argument overload, mean no cap.
	 */
	public ContentInfo apply(String text, Context context, int maxSize)
	{
		SpannableStringBuilder result = new SpannableStringBuilder();
		SpannableStringBuilder dummyResult = new SpannableStringBuilder();
		
		//We need to add a blank here to handle italic correctly.
		String textWithWorkaround = text + (isItalic() && text.length() > 0 ? " " : "");
		
		append(result, textWithWorkaround, context, maxSize);
		// The second builder gets the same text and metrics but no blur or colour; ContentInfo
		// keeps it as the raw content.
		append(dummyResult, textWithWorkaround, false, context, maxSize);
				
		// The suggested spacing is the blur radius truncated to an int; for example 2.7 gives 2.
		return new ContentInfo(result, dummyResult, (int)(getBlurRadius()));
	}

	public void applyCurrentlyActiveSettings()
	{
		//nothing to do at the moment
	}
	
	/**
	 * Sets every span with flags 0 over [start, start + length). The size is converted from dip to
	 * pixels first and then capped: with maxSize 40 and a converted size of 48, the span uses 40.
	 */
	private void setSpan(SpannableStringBuilder builder, int start, int length, boolean applyVisualEffects, Context context, int maxSize)
	{
		ForegroundColorSpan foregroundColor = new ForegroundColorSpan(getColor().getColor());
        int size = UnitCalculations.dipToPx(context, getSize());
        if(maxSize > 0 && size > maxSize) {
            size = maxSize;
        }
		AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(size);
		StyleSpan sizeSpan = new StyleSpan(getStyle());
		
		builder.setSpan(textSize, start, start + length, 0);
		builder.setSpan(sizeSpan, start, start + length, 0);
		
		MetricAffectingSpan typefaceSpan = getTypefaceSpan(context);
		if(typefaceSpan != null)
			builder.setSpan(typefaceSpan, start, start + length, 0);
		
		// Blur is added only when visual effects are on and the radius is positive.
		if(applyVisualEffects && getBlurRadius() > 0)
		{
			BlurMaskFilter blurMaskFilter = new BlurMaskFilter(getBlurRadius(), getBlurSyle());
			
			MaskFilterSpan maskFilter = new MaskFilterSpan(blurMaskFilter);
			
			builder.setSpan(maskFilter, start, start + length, 0);
		}
		// With system colour on, no foreground span is set, so the view's own text colour shows.
		if(!useSystemColor() && applyVisualEffects)
			builder.setSpan(foregroundColor, start, start + length, 0);
		if(isUnderline())
			builder.setSpan(new UnderlineSpan(), start, start + length, 0);
	}

	/**
	 * Picks a typeface in this order. First the temporary font-file override, or else the stored
	 * font file, if that file exists. Then, for a family whose name parses to an id of 0 or more,
	 * the FontManager font file if it exists. Otherwise a plain TypefaceSpan by family name.
	 * Returns null when there is no family or anything throws, and setSpan then adds no typeface
	 * span.
	 */
	private MetricAffectingSpan getTypefaceSpan(Context context) {
		try {
            String fileName = getFontFile();
            if(temporaryFontFileOverride != null) {
                fileName = temporaryFontFileOverride;
            }
            if(fileName != null) {
                File file = new File(fileName);
                if(file.exists()) {
                    return new FontFileTypefaceSpan(file);
                }
            }
			String family = getFamily();
			if(family != null) {
                if(getFontId() >= 0) {
                    File file = FontManager.getFontDescriptor(getFontId()).getFontFile(context);
                    if(file.exists()) {
                        return new FontFileTypefaceSpan(file);
                    }
                }
				return new TypefaceSpan(family);
            }
		} catch(Exception ex) {
		}
		return null;
	}

    public int getSize()
	{
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getStyle()
	{
		return style;
	}

	/**
	 * Style is a bit mask of Typeface flags, so style 3 reports both bold and italic.
	 */
	public Boolean isBold()
	{		
		return (style & Typeface.BOLD) == Typeface.BOLD;
	}

	public Boolean isItalic()
	{		
		return (style & Typeface.ITALIC) == Typeface.ITALIC;
	}
	
	public boolean isUnderline()
	{
		return this.underline;
	}
	
	/**
	 * Sets or clears only the BOLD bit and leaves ITALIC as it is; for example, style 2 with
	 * setBold(true) becomes 3.
	 */
	public void setBold(Boolean bold)
	{
		if(isBold() == bold)
			return;
		
		if(bold)
		{
			setStyle(style | Typeface.BOLD);
		}
		else
		{
			setStyle(style & ~Typeface.BOLD);
		}
	}
	
	public void setItalic(Boolean italic)
	{
		if(isItalic() == italic)
			return;
		
		if(italic)
		{
			setStyle(style | Typeface.ITALIC);
		}
		else
		{
			setStyle(style & ~Typeface.ITALIC);
		}
	}
	
	public void setUnderline(boolean underline)
	{
		this.underline = underline;
	}

	public void setStyle(int style)
	{
		this.style = style;
	}

	public void setTemporaryCaseStyleOverride(int temporaryCaseStyle) {
        this.temporaryCaseStyleOverride = temporaryCaseStyle;
    }

	public int getCaseStyle()
	{
		return caseStyle;
	}

	public void setCaseStyle(int caseStyle)
	{
		this.caseStyle = caseStyle;
	}
	
	public TextSettingColorDefinition getColor()
	{
		return color;
	}

	public void setColor(TextSettingColorDefinition color)
	{
		this.color = color;
	}

	public void setUseSystemColor(Boolean useSystemColor)
	{
		this.useSystemColor  =  useSystemColor;
	}

	
	public Boolean useSystemColor()
	{
		return useSystemColor;
	}
	
	public float getBlurRadius()
	{
		return blurRadius;
	}
	
	public void setBlurRadius(float blurRadius)
	{
		this.blurRadius = blurRadius;
	}
	
	public BlurMaskFilter.Blur getBlurSyle()
	{
		return blurStyle;
	}
	
	public String getFamily()
	{
		return fontFamily;
	}

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    /**
     * Parses the family name once and caches the result: "7" gives 7, while a non-numeric name
     * such as "Default" or a null family gives -1.
     */
    public Integer getFontId() {
        if(fontId == null) {
            try {
                int id = Integer.parseInt(getFamily());
                fontId = id;
            } catch(Exception ex) {
                fontId = -1;
            }
        }
        return fontId;
    }

	public void setTemporaryFontFileOverride(String temporaryFontFile) {
		this.temporaryFontFileOverride = temporaryFontFile;
	}
	
	public void setFamily(String family)
	{
		this.fontFamily = family;
        this.fontId = null;
	}
	
	public void setBlurStyle(BlurMaskFilter.Blur blurStyle)
	{
		this.blurStyle = blurStyle;
	}
	
	/**
	 * Returns what the colour definition reports when a colour is set, otherwise a new empty list.
	 */
	public List<UpdateMode> getUpdateModes()
	{
		List<UpdateMode> result = new ArrayList<UpdateMode>();

        if(color != null) {
            result = color.getUpdateModes();
        }

		return result;
	}
	
	/**
	 * Builds the copy with this colour's percentage provider, then copies the fields through
	 * fillClone, so the colour object ends up shared by both. A null colour makes this throw.
	 */
	@Override
	public TextStyleSettings clone()
	{
		TextStyleSettings result = new TextStyleSettings(color.getPercentageProviderService());
		fillClone(result);		
		return result;
	}

	/**
	 * Changes the stored size itself, so serialize also writes the new size.
	 */
	public void overrideSize(int overridenSize) {
		setSize(overridenSize);
	}
}
