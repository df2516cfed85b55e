/*
 * Receives the result of a version check and posts it to the app's main handler as a
 * VersionCheckTask. The activity then handles it there rather than on the thread that delivered
 * the result.
 */
package com.ralvaro.magic_hair.activity;

import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.UpdateCallback;
import com.ralvaro.magic_hair.api.CheckVersionResponse;

class VersionCheckCallback implements UpdateCallback{

    final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionChecked(CheckVersionResponse versionInfo) {

        MagicHairApp.getMainHandler().post(new VersionCheckTask(this.activity, versionInfo));

    }
}
