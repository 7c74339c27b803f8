/*
 * Renders a bitmap preview of one widget's configured look. It sizes an off-screen wrapper from
 * the settings, inflates the widget layout into it and applies the same updates the live widget
 * gets, including upcoming calendar events. It then measures, lays out and draws the result. If
 * rendering throws, or the measured height exceeds twice the target height, it draws a plain error
 * text at the same size instead.
 */
package de.sellerix.minimaltext;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.sellerix.common.logging.Log;
import de.sellerix.common.ui.RenderHelper;
import de.sellerix.minimaltext.calendar.CalendarAccessor;
import de.sellerix.minimaltext.rendering.WidgetUpdateHelper;

public class MinimalTextPreview {
    /**
     * Returns null when settings is null. Otherwise it returns what the renderer produces for
     * either the preview or the error text.
     */
    public static Bitmap getPreview(Context context,  MinimalTextSettings settings, MinimalTextGlobalSettings globalSettings, boolean isPortrait) {
        if(settings == null) {
            return null;
        }

        int minWidth = settings.getWidgetWidth(true);
        int minHeight = settings.getWidgetHeight(true);

        int realWidth = minWidth;
        int realHeight = minHeight;

        // In portrait, a taller-than-wide size has its two values swapped: width 200 and height
        // 300 become realWidth 300 and realHeight 200. Every other case keeps the size from the
        // settings.
        if(isPortrait) {
            if(minHeight > minWidth) {
                realWidth = minHeight;
                realHeight = minWidth;
            }
        }
        Exception exception = null;

        LinearLayout linearLayoutWrapper = new LinearLayout(context);
        linearLayoutWrapper.setMinimumHeight(realHeight);
        linearLayoutWrapper.setMinimumWidth(realWidth);
        linearLayoutWrapper.setGravity(Gravity.CENTER);
        linearLayoutWrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup parent = (ViewGroup)linearLayoutWrapper;
        // Because a non-null root is passed, inflate attaches the widget layout to the wrapper and
        // returns the root, so layout refers to the wrapper itself.
        View layout = layoutInflater.inflate(R.layout.minimaltextwidget, parent);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The update set is reapplied onto the inflated views so the preview reflects settings,
        // global settings and the next calendar events. It passes 3 and requests full-day events
        // unless the global settings ignore them.
        WidgetUpdateHelper.getUpdates(context, settings, globalSettings, false, isPortrait, CalendarAccessor.getInstance(context, new Handler()).getNextEventInfos(3, !globalSettings.isIgnoreFullDayCalendarEvents()))
                .reapply(context, layout);

        // Exact measure specs force the wrapper to the computed size, and layout has to follow
        // measure before the view can be drawn.
        linearLayoutWrapper.measure(View.MeasureSpec.makeMeasureSpec(realWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(realHeight, View.MeasureSpec.EXACTLY));
        linearLayoutWrapper.layout(0, 0, realWidth, realHeight);

        // a layout that grows beyond twice its height gets the error preview without logging
        if(linearLayoutWrapper.getMeasuredHeight() <= 2*realHeight) {
            try {
                return RenderHelper.renderViewToBitmap(layout);
            } catch (Exception e) {
                exception = e;
            }
        }
        // Only a render exception is logged; the oversize path has no exception to report.
        if(exception != null) {
            Log.e(MinimalTextPreview.class.getSimpleName(), "Error creating preview", exception);
        }
        TextView errorTextView = new TextView(context);
        errorTextView.setText("Error creating Preview");

        // The error text gets the same exact size, so the fallback bitmap matches the preview
        // dimensions.
        errorTextView.measure(View.MeasureSpec.makeMeasureSpec(realWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(realHeight, View.MeasureSpec.EXACTLY));
        errorTextView.layout(0, 0, realWidth, realHeight);
        return RenderHelper.renderViewToBitmap(errorTextView);
    }
}
