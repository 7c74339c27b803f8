/*
 * Pairs a widget's info with a context. From these it builds the intent that opens
 * MinimalTextPreferences for that widget id, reads the widget's name, and renders a preview
 * bitmap. The bitmap is rendered once and cached until refresh clears it. getName reloads the
 * settings on every call.
 */
package de.sellerix.minimaltext.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextPreview;
import de.sellerix.minimaltext.MinimalTextSettings;

class MinimalTextWidgetPreviewInfo {
	private Context context;
	private MinimalTextAppWidgetInfo widgetInfo;
	private Bitmap widgetPreview;
	
	public MinimalTextWidgetPreviewInfo(Context context, MinimalTextAppWidgetInfo widgetInfo) {
		this.context = context;
		this.widgetInfo = widgetInfo;
	}
	
	public Intent getStartConfigurationIntent() {
		Intent configIntent = new Intent(context, MinimalTextPreferences.class);
		configIntent.putExtra("appWidgetId", getWidgetInfo().getAppWidgetId());
		return configIntent;
	}
	
	public void refresh() {
		widgetPreview = null;
	}
	
	public MinimalTextAppWidgetInfo getWidgetInfo() {
		return widgetInfo;
	}

	public Bitmap getWidgetPreview() {
		// The settings are loaded only when rendering, so changes show up after refresh() and the
		// next call.
		if(widgetPreview == null)
		{
			widgetPreview = MinimalTextPreview.getPreview(context, MinimalTextSettings.loadSettings(context, widgetInfo), MinimalTextGlobalSettings.getInstance(context), true);
		}
		return widgetPreview;
	}
	
	/**
	 * There is no caching, so this reflects the currently stored settings each time.
	 */
	public String getName() {
		MinimalTextSettings settings = MinimalTextSettings.loadSettings(context, widgetInfo);
		return settings.getName();
	}
}
