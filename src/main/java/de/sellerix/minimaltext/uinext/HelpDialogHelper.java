/*
 * Shows a help dialog built from a list of text lines, and allows at most one such dialog at a
 * time. A static flag is set just before showing the dialog and cleared by its dismiss listener;
 * further calls while it is set do nothing.
 */
package de.sellerix.minimaltext.uinext;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import de.sellerix.minimaltext.R;

import java.util.List;

public abstract class HelpDialogHelper {
    /**
     * Shared by all callers in the process. It is set in showHelp and cleared only when the dialog
     * is dismissed.
     */
    private static boolean helpDialogShowing = false;

    /**
     * Joins the lines with a blank line between them and none at the ends. Example: ["a", "b"]
     * gives "a\r\n\r\nb". An empty list gives an empty message.
     */
    private static CharSequence getHelpMessage(List<CharSequence> lines) {
        StringBuilder result = new StringBuilder();

        for(CharSequence line : lines) {
            if(result.length() > 0) {
                result.append("\r\n\r\n");
            }
            result.append(line);
        }
        return result;
    }

    public static void showHelp(Context context, CharSequence title, List<CharSequence> content) {
        // A second tap while a help dialog is open is ignored instead of stacking another dialog.
        if(helpDialogShowing) {
            return;
        }
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(context);

        helpBuilder.setTitle(title);
        helpBuilder.setIcon(R.drawable.help);

        CharSequence helpMessage = getHelpMessage(content);
        helpBuilder.setMessage(helpMessage);
        helpBuilder.setPositiveButton(R.string.prefOK, null);

        AlertDialog helpDlg = helpBuilder.create();
        helpDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                helpDialogShowing = false;
            }
        });
        // The flag is set before show so that any call made after this point returns early.
        helpDialogShowing = true;
        helpDlg.show();
    }
}
