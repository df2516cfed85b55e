/*
 * After a background save fails, shows the save-failure message on the editor activity. It does
 * nothing if the activity has already been garbage collected.
 */
package com.ralvaro.magic_hair.activity;

import android.app.Activity;

import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.util.DialogUtils;

class SaveFailureTask implements Runnable {
    final BitmapSaveTask saveTask;

    SaveFailureTask(BitmapSaveTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        Activity activity = this.saveTask.callback.activityRef.get();
        if (activity != null) {
            DialogUtils.showMessage(activity, R.string.save_failure);
        }
    }
}
