/*
 * Backs up and restores one widget's settings as serialized files in a subfolder of external
 * storage. saveWidget asks for a name, serializes the settings' memory copy into a byte buffer,
 * and writes it to a file named from the sanitized name plus ".mtpref". restoreWidget lists the
 * files in that folder sorted by name and confirms the choice. It then deserializes the chosen
 * file with SettingsObjectInputStream, applies it to the target settings and notifies the optional
 * listener. Both paths get the folder from getPreferencesDir and report each outcome with a toast.
 */
package de.sellerix.minimaltext.uinext;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.Toast;

import de.sellerix.common.logging.Log;
import de.sellerix.common.preferences.MemorySettingsStorage;
import de.sellerix.common.preferences.SettingsObjectInputStream;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ExportImportHelper {
    /**
     * Name of the folder under the external storage root that holds both exported and imported
     * files.
     */
    private static final String PREFERENCES_SD_SUBDIR = "MinimalisticTextPreferences";

    /**
     * Returns the export folder, creating it if needed, or null when storage is not usable. With
     * readOnlyAllowed true (restore), a mounted or mounted read-only state is accepted. With false
     * (save), only a fully mounted state is accepted, because saving writes a file.
     */
    private static File getPreferencesDir(boolean readOnlyAllowed) {
        if (!readOnlyAllowed && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        if(readOnlyAllowed &&
                !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                !Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
            return null;
        }

        File sdRoot = Environment.getExternalStorageDirectory();
        File result = new File(sdRoot, PREFERENCES_SD_SUBDIR);
        // The folder is created on first use, so a first restore on a fresh device finds it empty
        // rather than missing.
        if(!result.exists()) {
            try {
                result.mkdir();
            } catch (Exception re) {
                Log.e(ExportImportHelper.class.getSimpleName(), "Error creating directory", re);
                return null;
            }
        }
        return result;
    }

    /**
     * Maps each character to itself if it is an ASCII letter, digit, '_', '-' or '.', and to '_'
     * otherwise, so the result has the same length as the input. Example: "My Widget #1" becomes
     * "My_Widget__1", and a non-ASCII letter such as 'ä' becomes '_'. An empty name gives an empty
     * string, so the file is then called just ".mtpref".
     */
    private static String normalizeFileName(String in) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0;i<in.length();i++) {
            char atI = in.charAt(i);
            if(atI >= 'a' && atI <= 'z') {
                sb.append(atI);
            } else if(atI >= 'A' && atI <= 'Z') {
                sb.append(atI);
            } else if(atI >= '0' && atI <= '9') {
                sb.append(atI);
            } else if(atI == '_' ||
                      atI == '-' ||
                      atI == '.') {
                sb.append(atI);
            } else {
                sb.append('_');
            }
        }

        return sb.toString();
    }

    /**
     * Shows a picker of the saved files and, after confirmation, overwrites targetSettings with
     * the chosen file's contents. resultListener may be null; when given, it is called with two
     * null arguments once the settings have been applied. Callers use that call to persist and
     * refresh.
     */
    public static void restoreWidget(final Context context, final MinimalTextSettings targetSettings, final Preference.OnPreferenceChangeListener resultListener) {
        File sdBase = getPreferencesDir(true);
        if(sdBase == null) {
            Toast.makeText(context, "Media not mounted", Toast.LENGTH_LONG).show();
            return;
        }
        final List<CharSequence> fileNames = new ArrayList<CharSequence>();
        final File[] files = sdBase.listFiles();
        // listFiles returns null when the folder cannot be read, for example without storage
        // permission, so null and empty are handled the same way.
        if(files == null || files.length <= 0) {
            Toast.makeText(context, "No files found! Did you allow Minimalistic Text to access storage?", Toast.LENGTH_LONG).show();
            return;
        }
        // Sorting by name fixes the order. The picker label at position n and files[n] then refer
        // to the same file, which is why the click handler can index files directly with
        // selectedIndex.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        for(File file : files) {
            // Every entry in the folder is listed, not only ".mtpref" files. The suffix is removed
            // only for display, e.g. "clock.mtpref" is shown as "clock".
            fileNames.add(file.getName().replace(".mtpref", ""));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(fileNames.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int selectedIndex) {
                AlertDialog.Builder doitDlgBuilder = new AlertDialog.Builder(context)
                        .setTitle(R.string.preferencerestore_confirm_title)
                        .setMessage(R.string.preferencerestore_confirm_message)
                        .setNegativeButton(R.string.prefCancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.preferencerestore_confirm_doit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FileInputStream inputStream = null;
                                try {
                                    // Any failure here, including a file that is not a serialized
                                    // MemorySettingsStorage (ClassCastException) or a missing
                                    // class, is caught below. targetSettings is then left
                                    // untouched and the listener is not called.
                                    inputStream = new FileInputStream(files[selectedIndex]);
                                    ObjectInputStream objectInputStream = new SettingsObjectInputStream(inputStream);
                                    MemorySettingsStorage restored = (MemorySettingsStorage) objectInputStream.readObject();
                                    // The listener is called only after the settings have been
                                    // replaced, so it sees the restored values.
                                    targetSettings.setFromMemoryCopy(restored);
                                    if(resultListener != null) {
                                        resultListener.onPreferenceChange(null, null);
                                    }
                                    Toast.makeText(context, R.string.preferencerestore_ok, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    Log.e(this, "Error reading preference file", e);
                                    Toast.makeText(context, R.string.preferencerestore_nok, Toast.LENGTH_SHORT).show();
                                } finally {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                }
                            }
                        });
                doitDlgBuilder.create().show();
            }
        }).setTitle(R.string.preferencerestore_title).create().show();
    }

    /**
     * Asks for a file name, prefilled with the widget's name, and writes the settings there when
     * the user confirms. The memory copy is fetched once, before the dialog opens.
     */
    public static void saveWidget(final Context context, MinimalTextSettings settings) {
        final MemorySettingsStorage memStorage = settings.getMemoryCopy();
        final EditText editName = new EditText(context);
        editName.setText(settings.getName());

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.preferencesave_title)
                .setView(editName)
                .setNegativeButton(R.string.prefCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.preferencesave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is sanitized before use, so the user cannot put path separators
                        // or other characters outside the allowed set into the file name.
                        String fileName = normalizeFileName(editName.getText().toString()) + ".mtpref";

                        // The whole object is serialized into memory first, so the file is written
                        // in one write call after the stream has been opened.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            ObjectOutputStream oos = new ObjectOutputStream(baos);
                            oos.writeObject(memStorage);
                            oos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e(this, "Error serializing Preferences", e);
                            Toast.makeText(context, "Warning! Not all preferences could be saved. Please check the saved preference file!", Toast.LENGTH_SHORT).show();
                        }
                        File file = null;
                        FileOutputStream outputStream = null;

                        try {
                            // The folder is looked up only at confirm time, with write access
                            // required.
                            File sdBase = getPreferencesDir(false);
                            if(sdBase == null) {
                                Toast.makeText(context, "Media not mounted", Toast.LENGTH_LONG).show();
                                return;
                            }
                            file = new File(sdBase, fileName);
                            // An existing file of the same name is deleted and recreated, so
                            // saving under a taken name replaces the old export.
                            if(file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            outputStream = new FileOutputStream(file);
                            outputStream.write(baos.toByteArray());
                            outputStream.flush();
                            outputStream.close();
                            Toast.makeText(context, R.string.preferencesave_ok, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Log.e(this, "Error saving preferences" + (file != null ? "(" + file.getAbsolutePath() + ")" : ""), e);
                            Toast.makeText(context, R.string.preferencesave_nok, Toast.LENGTH_SHORT).show();
                        } finally {
                            // The explicit close above runs only on success. This close in finally
                            // also covers a failure between opening the stream and that line.
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }

                        // The dialog is dismissed in every case except missing media, where the
                        // early return above skips this line.
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

}
