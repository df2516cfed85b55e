/*
 * Saves a bitmap with BitmapSaver on the executor thread and then recycles it. It then posts
 * either a ShareSavedImageTask with the saved path or a SaveFailureTask to the main handler.
 */
package com.ralvaro.magic_hair.activity;

import android.graphics.Bitmap;

import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.util.BitmapSaver;

class BitmapSaveTask implements Runnable {
    final BitmapSaveCallback callback;
    final Bitmap bitmap;

    BitmapSaveTask(BitmapSaveCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (this.bitmap != null) {
            String path = BitmapSaver.save(MagicHairApp.getAppContext(), this.bitmap, 0, true);

            // The bitmap is recycled whether or not the save succeeded, so it must not be drawn or
            // reused once this task has been queued.
            this.bitmap.recycle();

            if (path != null) {
                MagicHairApp.getMainHandler().post(new ShareSavedImageTask(this, path));
                // Returning here keeps the failure task from also being posted. A null bitmap or a
                // null path falls through to it.
                return;
            }
        }

        MagicHairApp.getMainHandler().post(new SaveFailureTask(this));
    }
}
