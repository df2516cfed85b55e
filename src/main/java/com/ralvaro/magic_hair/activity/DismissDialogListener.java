/*
 * A dialog button handler that only dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package com.ralvaro.magic_hair.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final MainActivity activity;

    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
