/*
 * Opens SaveShareActivity for the saved image, passing it as a file Uri built from the saved path.
 * This happens only while the editor activity is still reachable through the weak reference.
 */
package com.ralvaro.magic_hair.activity;

import android.net.Uri;

import java.io.File;

class ShareSavedImageTask implements Runnable {

    final BitmapSaveTask saveTask;
    final String path;

    ShareSavedImageTask(BitmapSaveTask saveTask, String path) {
        this.saveTask = saveTask;
        this.path = path;
    }

    @Override
    public void run() {
        HairStyleEditorActivity activity = this.saveTask.callback.activityRef.get();
        if (activity != null) {
            SaveShareActivity.start(activity, Uri.fromFile(new File(this.path)));
        }
    }
}
