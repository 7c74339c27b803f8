/*
 * Supplies list rows for widget instances that still have saved settings, each showing a name and
 * a preview image rendered off the UI thread. The constructor and both clearCache methods rebuild
 * the instance list through fillInfos. getView reuses or inflates a row, finds or creates a cache
 * entry keyed by app widget id, and queues a RefreshPreviewRunnable on the given executor while
 * that entry has no bitmap. The runnable renders on a worker thread, then on the UI thread shows
 * the bitmap only if the view's tag still holds its widget id, and stores it in the cache entry.
 */
package de.sellerix.minimaltext.uinext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.sellerix.common.ui.VerticalTextView;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextPreview;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextUpdateService;
import de.sellerix.minimaltext.R;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;

class ListAdapter extends BaseAdapter {
	private Activity context;
	private List<MinimalTextAppWidgetInfo> knownAppWidgetInfos;
	private LayoutInflater inflater = null;
	/**
	 * Preview cache keyed by app widget id: getView creates entries and the UI-thread callback
	 * fills in their bitmaps. Hashtable's own methods lock the map's monitor.
	 */
	Dictionary<Integer, WidgetPreviewItem> widgetIdItemMap = new Hashtable<Integer, WidgetPreviewItem>();

	ExecutorService threadExecutor;

    public ListAdapter(Activity context, ExecutorService threadExecutor) {
            this.context = context;

            // fillInfos uses only context, so it can run before the executor and inflater are
            // assigned.
            fillInfos();

            this.threadExecutor = threadExecutor;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    private void fillInfos() {
        knownAppWidgetInfos = MinimalTextUpdateService.getKnownAppWidgetInstances(context);
        // Walks backwards so that removing index i never shifts entries not yet visited; with ids
        // [3,5,7] and 5 unsaved, removing index 1 leaves index 0 still to check.
        for(int i = knownAppWidgetInfos.size() - 1; i >= 0; i--) {
            if(!MinimalTextSettings.exists(context, knownAppWidgetInfos.get(i).getAppWidgetId())) {
                knownAppWidgetInfos.remove(i);
            }
        }
    }

    @Override
    public int getCount() {
        return knownAppWidgetInfos.size();
    }
    
    public void clearCache() {
        fillInfos();
        // Keys are copied to a list first so the map is not changed while its enumeration is being
        // walked.
        synchronized (widgetIdItemMap) {
            List<Integer> keys = new ArrayList<Integer>();
            for (Enumeration<Integer> keyEnum = widgetIdItemMap.keys(); keyEnum.hasMoreElements();)
                keys.add(keyEnum.nextElement());
            for (Integer k : keys)
                widgetIdItemMap.remove(k);
        }
        ListAdapter.this.notifyDataSetChanged();
    }

    /**
     * Drops only this widget's entry, so the next getView for it renders a fresh preview while
     * other cached bitmaps stay.
     */
    public void clearCache(int widgetId) {
        fillInfos();
        widgetIdItemMap.remove(widgetId);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int location) {
            // location must lie in 0..getCount()-1, otherwise List.get throws.
            return knownAppWidgetInfos.get(location);
    }

    @Override
    public long getItemId(int location) {
        // The app widget id is used as the row id.
        return knownAppWidgetInfos.get(location).getAppWidgetId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        if(convertView != null) {
            result = convertView;
        } else {
            result = inflater.inflate(R.layout.uinext_main_listrow, null);
        }

        VerticalTextView tvName = (VerticalTextView)result.findViewById(R.id.uinext_main_listrow_tvName);
        LinearLayout llName = (LinearLayout)result.findViewById(R.id.uinext_main_listrow_llName);
        ImageView ivPreview = (ImageView)result.findViewById(R.id.uinext_main_listrow_ivPreview);

        MinimalTextSettings settings = MinimalTextSettings.loadSettings(context, knownAppWidgetInfos.get(position));
        MinimalTextGlobalSettings globalSettings = MinimalTextGlobalSettings.getInstance(context);

        WidgetPreviewItem item = widgetIdItemMap.get(settings.getAppWidgetId());
        if(item == null) {
        	item = new WidgetPreviewItem(settings.getAppWidgetId());

        	widgetIdItemMap.put(settings.getAppWidgetId(), item);
        }

        String name = settings.getName();

        tvName.setText(name);
        // An empty name becomes a single space and the name container goes INVISIBLE, which hides
        // it but keeps its layout space.
        if ("".equals(name)) {
            tvName.setText(" ");
            llName.setVisibility(View.INVISIBLE);
        } else
            llName.setVisibility(View.VISIBLE);

        // A null bitmap here clears any image left on a recycled row.
        ivPreview.setImageBitmap(item.getBitmap());
        // The tag records which widget this row now shows; the callback compares it before setting
        // an image, so a recycled row does not get another widget's preview.
        ivPreview.setTag(settings.getWidgetInfo().getAppWidgetId());

        if(item.getBitmap() == null) {

            int width = settings.getWidgetWidth(true);
            int height = settings.getWidgetHeight(true);

            // The placeholder height is the smaller side, e.g. width 320 and height 180 give 180.
            int imageHeight = Math.min(height, width);

            ivPreview.setMinimumHeight(imageHeight);
            ivPreview.setMaxHeight(imageHeight);

            // Each bind while the bitmap is still null queues another render.
            loadPreviewAsync(settings, globalSettings, ivPreview);
        }

        result.setTag(settings);

        return result;
    }

    private void loadPreviewAsync(MinimalTextSettings settings, MinimalTextGlobalSettings globalSettings, ImageView targetImageView) {
        // getView put an entry for this id just before, so the lookup normally finds it.
        WidgetPreviewItem cacheItem = widgetIdItemMap.get(settings.getWidgetInfo().getAppWidgetId());
        RefreshPreviewRunnable runnable = new RefreshPreviewRunnable(context, settings, globalSettings, targetImageView, cacheItem);
        threadExecutor.execute(runnable);
    }

    private static class RefreshPreviewRunnable implements Runnable {

        private Activity context;
        private MinimalTextSettings settings;
        private MinimalTextGlobalSettings globalSettings;
        private ImageView imageView;
        private WidgetPreviewItem cacheItem;

        public RefreshPreviewRunnable(Activity context, MinimalTextSettings settings, MinimalTextGlobalSettings globalSettings, ImageView imageView, WidgetPreviewItem cacheItem) {
            this.context = context;
            this.settings = settings;
            this.globalSettings = globalSettings;
            this.imageView = imageView;
            this.cacheItem = cacheItem;

            imageView.setTag(settings.getWidgetInfo().getAppWidgetId());
        }

        @Override
        public void run() {
            // Prepares a Looper only if this pooled thread has none yet, because Looper.prepare
            // throws when called twice on one thread.
            if(Looper.myLooper() == null)
                Looper.prepare();

            // The render runs on the worker thread with the application context.
            final Bitmap previewBitmap = MinimalTextPreview.getPreview(context.getApplicationContext(), settings, globalSettings, true);

            context.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Views and the cache entry are touched only here, on the UI thread.
                    if(RefreshPreviewRunnable.this.imageView != null && RefreshPreviewRunnable.this.settings != null && RefreshPreviewRunnable.this.settings.getWidgetInfo() != null) {
                        Object widgetId = RefreshPreviewRunnable.this.imageView.getTag();
                        // The tag is a boxed Integer, so equals matches the boxed widget id.
                        if (widgetId != null && widgetId.equals(RefreshPreviewRunnable.this.settings.getWidgetInfo().getAppWidgetId()))
                            RefreshPreviewRunnable.this.imageView.setImageBitmap(previewBitmap);

                        if (RefreshPreviewRunnable.this.cacheItem != null)
                            RefreshPreviewRunnable.this.cacheItem.setBitmap(previewBitmap);
                    }
                    // References are cleared after use so the finished runnable does not keep the
                    // view, entry or settings reachable.
                    RefreshPreviewRunnable.this.imageView = null;
                    RefreshPreviewRunnable.this.cacheItem = null;
                    RefreshPreviewRunnable.this.settings = null;

                }

            });
            // Cleared after posting; the posted callback never reads context.
            context = null;
        }
    }
}
