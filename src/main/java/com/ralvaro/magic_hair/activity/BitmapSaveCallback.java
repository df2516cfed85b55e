/*
 * Receives a bitmap through method a and hands it to BackgroundExecutor as a BitmapSaveTask. The
 * editor activity is held only through a weak reference, so a pending save does not keep it in
 * memory.
 */
package com.ralvaro.magic_hair.activity;

import android.graphics.Bitmap;

import com.ralvaro.magic_hair.executor.BackgroundExecutor;

import java.lang.ref.WeakReference;

class BitmapSaveCallback implements com.aviary.glimageview.f {
    volatile WeakReference<HairStyleEditorActivity> activityRef;

    public BitmapSaveCallback(HairStyleEditorActivity activity) {
        this.activityRef = new WeakReference<HairStyleEditorActivity>(activity);
    }

    @Override
    public void a(Bitmap bitmap) {
        BackgroundExecutor.getInstance().execute(new BitmapSaveTask(this, bitmap));
    }
}
