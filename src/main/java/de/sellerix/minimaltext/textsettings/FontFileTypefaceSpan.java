package de.sellerix.minimaltext.textsettings;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.io.File;

/**
 * Applies the typeface of a font file to the spanned text. The typeface comes from the
 * TypefaceCache; a file that cannot be loaded leaves the paint unchanged.
 */
public class FontFileTypefaceSpan extends MetricAffectingSpan {

    private File fontFile;

    public FontFileTypefaceSpan(File fontFile) {
        this.fontFile = fontFile;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        Typeface typeface = TypefaceCache.getInstance().getTypeface(fontFile.getAbsolutePath());
        if(typeface == null) {
            return;
        }
        // Like TypefaceSpan: a bold or italic style already on the paint that the font file lacks
        // is faked, so bold and italic settings still show with a custom font.
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        int fake = oldStyle & ~typeface.getStyle();
        if((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
