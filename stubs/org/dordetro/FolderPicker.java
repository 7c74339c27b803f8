package org.dordetro;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the folder-picker library module, which can't be had here: a small dialog that
 * lists the sub-folders of the current folder. A tap goes into a folder, ".." goes up, and OK
 * calls the listener; getPath() then returns the chosen folder.
 */
public class FolderPicker extends Dialog {

    private static final String PARENT_ENTRY = "..";

    private final ArrayAdapter<String> adapter;
    private File currentFolder;

    /**
     * Starts at initialPath, or at the external storage folder when that is not an existing folder.
     */
    public FolderPicker(Context context, final DialogInterface.OnClickListener onOk, int themeResId, String initialPath) {
        super(context, themeResId);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String entry = adapter.getItem(position);
                if (PARENT_ENTRY.equals(entry))
                    showFolder(currentFolder.getParentFile());
                else
                    showFolder(new File(currentFolder, entry));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk.onClick(FolderPicker.this, DialogInterface.BUTTON_POSITIVE);
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        File start = initialPath == null ? null : new File(initialPath);
        if (start == null || !start.isDirectory())
            start = Environment.getExternalStorageDirectory();
        showFolder(start);
    }

    public String getPath() {
        return currentFolder.getAbsolutePath();
    }

    /**
     * Lists the sub-folders of folder by name, with ".." first unless it is the top folder.
     */
    private void showFolder(File folder) {
        currentFolder = folder;
        setTitle(folder.getAbsolutePath());

        List<String> names = new ArrayList<String>();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory())
                    names.add(child.getName());
            }
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        if (folder.getParentFile() != null)
            names.add(0, PARENT_ENTRY);

        adapter.clear();
        adapter.addAll(names);
    }
}
