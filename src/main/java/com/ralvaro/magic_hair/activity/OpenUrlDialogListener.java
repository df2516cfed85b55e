/*
 * A dialog button handler that dismisses the dialog and then runs a DownloadTask for the stored
 * URL.
 */
package com.ralvaro.magic_hair.activity;

import android.content.DialogInterface;

import com.ralvaro.magic_hair.DownloadTask;

class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    final String url;
    final MainActivity activity;

    OpenUrlDialogListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        DownloadTask downloadTask = new DownloadTask(this.url);
        // Calling run() directly executes the task on the thread that delivers the click, not on a
        // new thread.
        downloadTask.run();

    }
}
