/*
 * Lets the user start a widget's layout either from a bundled preset or from an existing widget's
 * settings, shown on two tabs in one dialog. A preset click applies the preset's definition to the
 * provider's settings and resizes the fonts. A click on an existing widget copies its settings,
 * keeps the current rotation angle, and resizes the fonts to the source widget's grid. Both paths
 * then notify the provider and close the dialog, and dismissing the dialog releases the
 * existing-widget adapter.
 */
package de.sellerix.minimaltext.uinext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import de.sellerix.minimaltext.MinimalTextAppWidgetInfo;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.presets.PresetDefinition;
import de.sellerix.minimaltext.presets.PresetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is used for showing the initial layout dialog
 */
public class IntialLayoutDialog {

    /**
     * Shows the dialog for the initial layout selection.
     * @param context The context that shall be used for displaying the dialog
     * @param settingsProvider A {@link ISettingsProvider} that provides access to the
     *                                {@link MinimalTextSettings} object that should be modified
     */
    public static void showInitialLayoutDialog(final Activity context, final ISettingsProvider settingsProvider) {
        //Preset definitions
        final PresetDefinition[] additionalPresets = PresetManager.getInstance().getPresets().toArray(new PresetDefinition[0]);
        // The dialog is created after the tab setup below but before the item listeners are added,
        // because those listeners need dlg in order to dismiss it.
        final AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context);
        dlgBuilder.setTitle(R.string.preset_title);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.init_frame, null);
        dlgBuilder.setView(view);

        final TabHost tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
        // setup must be called before addTab when the TabHost is found by findViewById rather than
        // hosted by a TabActivity.
        tabHost.setup();

        String tabPresets = context.getResources().getString(R.string.preset_tab_presets);
        String tabExisting = context.getResources().getString(R.string.preset_tab_existing);

        TabHost.TabSpec tabSpecPresets = tabHost.newTabSpec(tabPresets);
        tabSpecPresets.setContent(R.id.init_frame_tabPresets);
        tabSpecPresets.setIndicator(tabPresets);
        tabHost.addTab(tabSpecPresets);

        TabHost.TabSpec tabSpecExistingLayouts = tabHost.newTabSpec(tabExisting);
        tabSpecExistingLayouts.setContent(R.id.init_frame_tabExisting);
        tabSpecExistingLayouts.setIndicator(tabExisting);
        tabHost.addTab(tabSpecExistingLayouts);

        final ListView lvPresets = (ListView) view.findViewById(R.id.init_frame_lvPresets);

        final ListView lvExisting = (ListView) view.findViewById(R.id.init_frame_lvExisting);

        final PresetLayoutAdapter adapterPresets = new PresetLayoutAdapter(context, additionalPresets);
        lvPresets.setAdapter(adapterPresets);

        final ExistingWidgetListAdapter adapterExisting = new ExistingWidgetListAdapter(context);
        lvExisting.setAdapter(adapterExisting);

        final AlertDialog dlg = dlgBuilder.create();

        lvPresets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each step is guarded on its own. A null provider or settings skips applying the
                // preset, but onSettingsChanged and the dismiss still run when the provider
                // exists.
                if(context != null && adapterPresets != null && adapterPresets.getItem(i) != null && settingsProvider != null && settingsProvider.getSettings() != null) {
                    adapterPresets.getItem(i).apply(context, settingsProvider.getSettings());
                }
                if(settingsProvider != null && settingsProvider.getSettings() != null) {
                    // The no-argument overload is used here, unlike the existing-widget path,
                    // which passes the source widget's column and row count.
                    settingsProvider.getSettings().adjustFontSizes();
                }
                if(settingsProvider != null) {
                    settingsProvider.onSettingsChanged();
                    settingsProvider.invalidateSettingsView();
                }
                if(dlg != null) {
                    dlg.dismiss();
                }
            }
        });

        lvExisting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MinimalTextSettings settingsToCopy = adapterExisting.loadSettingsForItem(i);
                // The rotation angle of the widget being edited is saved and restored around the
                // copy, so copying another widget's layout does not change this widget's
                // orientation.
                int oldAngle = settingsProvider.getSettings().getRotateAngle();
                settingsProvider.getSettings().setFromMemoryCopy(settingsToCopy.getMemoryCopy());
                settingsProvider.getSettings().setRotateAngle(oldAngle);
                MinimalTextAppWidgetInfo widgetInfo = settingsToCopy.getWidgetInfo();
                // The fonts are scaled using the source widget's grid size, taken from
                // settingsToCopy and not from the widget being edited.
                settingsProvider.getSettings().adjustFontSizes(widgetInfo.getCols(), widgetInfo.getRows());
                settingsProvider.onSettingsChanged();
                settingsProvider.invalidateSettingsView();
                dlg.dismiss();
            }
        });

        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The existing-widget adapter is released only when the dialog closes, whichever
                // way it closes.
                if(adapterExisting != null) {
                    adapterExisting.onDestroy();
                }
            }
        });

        dlg.show();
    }

    /**
     * Lists the presets, each row showing a screenshot loaded from the app's assets and a name
     * taken from a string resource.
     */
    static class PresetLayoutAdapter extends ArrayAdapter<PresetDefinition> {
        private LayoutInflater inflater;

        public PresetLayoutAdapter(Context context, PresetDefinition[] objects) {
            super(context, R.layout.uinext_initiallayout_dialog_row, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are recycled. A new row is inflated and its child views are cached in a
            // ViewHolder tag, so a reused row skips the findViewById lookups.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.uinext_initiallayout_dialog_row, null);
                vh = new ViewHolder();
                vh.imgPreview = (ImageView)convertView.findViewById(R.id.uinext_initiallayout_dialog_imgPreview);
                vh.txtName = (TextView)convertView.findViewById(R.id.uinext_initiallayout_dialog_txtName);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            PresetDefinition item = getItem(position);
            try {
                // The screenshot is decoded from assets each time a row is bound. If opening
                // fails, the image view is left as it was.
                InputStream imgStream = getContext().getAssets().open(item.getScreenshotPresetFileName());
                Bitmap bmp = BitmapFactory.decodeStream(imgStream);
                imgStream.close();
                vh.imgPreview.setImageBitmap(bmp);
            } catch(IOException ioe) {
            }
            // getNameId is passed as a string resource id, so the label is resolved from
            // resources.
            vh.txtName.setText(item.getNameId());

            return convertView;
        }

        static class ViewHolder {
            ImageView imgPreview;
            TextView txtName;
        }
    }
}
