/*
 * Supplies the main screen's list of widget instances, one row per known widget id that still has
 * stored settings. The constructor builds the list and registers the adapter with the default
 * EventBus; onDestroy unregisters it, so the owner has to call it when finished. Non-temporary
 * WidgetUpdatedEvents redraw the rows. Each getView reloads that widget's settings and loads its
 * rendered preview through Picasso from WidgetImageContentProvider.
 */
package de.sellerix.minimaltext.uinext;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import de.sellerix.common.ui.VerticalTextView;
import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.WidgetImageContentProvider;
import de.sellerix.minimaltext.events.WidgetUpdatedEvent;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.greenrobot.event.EventBus;

import java.util.List;

public class ExistingWidgetListAdapter extends BaseAdapter
{
    private Activity context;
    private LayoutInflater inflater = null;
    
    /**
     * Rebuilt only by fillInfos; positions index into it, and each item id is its app widget id.
     */
    private List<MinimalTextAppWidgetInfo> knownAppWidgetInfos;
    
    public ExistingWidgetListAdapter(Activity context)
    {
        this.context = context;
        fillInfos();
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        EventBus.getDefault().register(this);
    }
    
    private void fillInfos()
    {
        knownAppWidgetInfos = WidgetIdHelper.getPreparedKnownAppWidgetInstances(this.context);
        
        // Walks backwards so that remove(i) only shifts entries already checked. For example,
        // removing index 3 of 5 leaves indexes 0 to 2 unchanged for the remaining checks. The
        // returned list must allow removal.
        for(int i = knownAppWidgetInfos.size() - 1; i >= 0; i--)
        {
            if(!MinimalTextSettings.exists(this.context, knownAppWidgetInfos.get(i).getAppWidgetId()))
            {
                knownAppWidgetInfos.remove(i);
            }
        }
    }
    
    /**
     * Re-reads the widget list from storage, so widgets added or deleted since construction show
     * up, then asks the attached list view to redraw.
     */
    public void clearCache()
    {
        fillInfos();
        notifyDataSetChanged();
    }

    /**
     * Performs the same full rebuild as clearCache().
     */
    public void clearCache(int widgetId)
    {
        fillInfos();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return knownAppWidgetInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return knownAppWidgetInfos.get(position);
    }

    /**
     * Uses the app widget id rather than the position, so an item keeps its id when the list is
     * rebuilt.
     */
    @Override
    public long getItemId(int position)
    {
        return knownAppWidgetInfos.get(position).getAppWidgetId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        // Recycled rows are reused, and each field below is set again for the current position, so
        // no earlier widget's name, size or image stays visible.
        if(vi == null)
            vi = inflater.inflate(R.layout.uinext_main_listrow, null);

        VerticalTextView tvName = (VerticalTextView)vi.findViewById(R.id.uinext_main_listrow_tvName);
        LinearLayout llName = (LinearLayout)vi.findViewById(R.id.uinext_main_listrow_llName);
        ImageView ivPreview = (ImageView)vi.findViewById(R.id.uinext_main_listrow_ivPreview);

        MinimalTextSettings curSettings = MinimalTextSettings.loadSettings(context, knownAppWidgetInfos.get(position));

        String name = curSettings.getName();

        tvName.setText(name);
        
        // An empty name keeps a single space in the text view and hides the name area with
        // INVISIBLE, which still keeps its space in the layout, unlike GONE.
        if("".equals(name)) {
        	tvName.setText(" ");
        	llName.setVisibility(LinearLayout.INVISIBLE);
        } else {
        	llName.setVisibility(LinearLayout.VISIBLE);
        }

        int rotateAngle = curSettings.getRotateAngle();
        int previewHeight = curSettings.getWidgetWidth(true);
        int previewWidth = curSettings.getWidgetHeight(true);

        // For a rotation of 90 or 270, the preview size takes the getWidgetWidth value; otherwise
        // it takes the getWidgetHeight value. For example, a rotation of 90 with 200 and 100 gives
        // 200, and a rotation of 0 gives 100. Min and max height are both set to it, which fixes
        // the row's preview height.
        int previewSize = (rotateAngle == 90) || (rotateAngle == 270) ? previewHeight : previewWidth;

        ivPreview.setMinimumHeight(previewSize);
        ivPreview.setMaxHeight(previewSize);
        Uri widgetPreviewUri = WidgetImageContentProvider.getWidgetUri(curSettings.getAppWidgetId(), true, false, false);
        Picasso.with(this.context).load(widgetPreviewUri).into(ivPreview);
        
        // The view tag holds the settings already loaded for this row, so code that has the view
        // can read them without loading them again.
        vi.setTag(curSettings);

        return vi;
    }
    
    /**
     * Loads fresh settings from storage on each call, with no caching.
     */
    public MinimalTextSettings loadSettingsForItem(int position) {
    	return MinimalTextSettings.loadSettings(context, knownAppWidgetInfos.get(position));
    }

    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
    }

    /**
     * By EventBus naming this handler runs on the main thread. Temporary updates are ignored; any
     * other update redraws the rows, so getView requests the previews again.
     */
    public void onEventMainThread(WidgetUpdatedEvent ev)
    {
        if(ev.getTemporary())
            return;

        notifyDataSetChanged();
    }
}
