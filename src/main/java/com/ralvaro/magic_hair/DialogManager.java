/*
 * Keeps at most one dialog on screen through one shared instance. showDialog first dismisses the
 * previous dialog, then shows a new one with an icon and a message.
 */
package com.ralvaro.magic_hair;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one progress dialog at a time.
 */
public class DialogManager {

    private static final DialogManager instance = new DialogManager();

    private Dialog dialog;

    public static DialogManager getInstance() {
        return instance;
    }

    public void showDialog(Context context, int icon, String text, boolean cancelable) {
        dismissDialog();
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        dialog = new AlertDialog.Builder(context).setView(iconView).setMessage(text).setCancelable(cancelable).show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes later dismissDialog calls do nothing.
            dialog = null;
        }
    }
}
