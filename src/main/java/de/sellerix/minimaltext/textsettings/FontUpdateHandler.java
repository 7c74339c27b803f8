/*
 * Renders a sample string in a given text style to a cached bitmap and shows it in an ImageView as
 * a font preview. setImageView shows the cached bitmap and renders it first only if none exists
 * yet. update always re-renders, shows the new bitmap, then tells the listener, passing the
 * caller's tag and the settings. The bitmap is state shared by both paths, and the old one is
 * recycled before a replacement is drawn.
 */
package de.sellerix.minimaltext.textsettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.sellerix.common.ui.RenderHelper;

public class FontUpdateHandler {

    /**
     * Called at the end of every update, once the new preview is already in the ImageView.
     */
    public interface OnFontUpdateListener {
        void onFontUpdate(Object tag, TextStyleSettings sender);
    }

    private Object tag;
    private ImageView imageView;
    private OnFontUpdateListener listener;
    private TextStyleSettings settings;
    private String sampleText;

    /**
     * Null until the first render. It stays null when settings is null, so the ImageView is then
     * given a null bitmap.
     */
    private Bitmap cachedSampleBitmap = null;

    public FontUpdateHandler(TextStyleSettings settings, String sampleText) {
        this.settings = settings;
        this.sampleText = sampleText;
    }

    private void ensureSampleBitmap(Context context) {
        if(cachedSampleBitmap == null) {
            refreshSampleBitmap(context);
        }
    }

    /**
     * Measures a fresh TextView with unspecified specs so it takes the text's natural size, lays
     * it out at that size and draws it to a bitmap.
     */
    private void refreshSampleBitmap(Context context) {
        if(settings != null) {

            // The previous bitmap is recycled before its replacement exists, so callers must hand
            // the ImageView the new bitmap right afterwards, as update does through
            // setSampleBitmap.
            if(cachedSampleBitmap != null) {
                cachedSampleBitmap.recycle();
            }

            TextView textView = new TextView(context);

            ContentInfo contentInfo = settings.apply(sampleText, context);
            textView.setText(contentInfo.getContent());

            int widthSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            textView.measure(widthSpecs, heightSpecs);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

            // A preview taller than 600 pixels is replaced by a red error label, which is measured
            // and rendered the same way.
            if(textView.getMeasuredHeight() > 600) {
                //this is probably an error
                textView = new TextView(context);
                textView.setText("!!ERROR!!");
                textView.setTextColor(Color.RED);

                widthSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                heightSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                textView.measure(widthSpecs, heightSpecs);
                textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            }

            cachedSampleBitmap = RenderHelper.renderViewToBitmap(textView);
        }
    }

    private void setSampleBitmap(Context ctx) {
        ensureSampleBitmap(ctx);
        if(imageView != null) {
            imageView.setImageBitmap(cachedSampleBitmap);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * imageView must be non-null, because its context is used for rendering.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        setSampleBitmap(imageView.getContext());
    }

    public void setOnFontUpdateListener(OnFontUpdateListener listener) {
        this.listener = listener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Forces a new render even when a bitmap is cached, so changes made to the settings object
     * show up.
     */
    public void update(Context context) {
        refreshSampleBitmap(context);
        setSampleBitmap(context);
        if(listener != null) {
            listener.onFontUpdate(tag, settings);
        }
    }
}
