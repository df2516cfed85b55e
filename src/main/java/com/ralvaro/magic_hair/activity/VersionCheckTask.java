/*
 * Once posted by VersionCheckCallback, passes a non-null version check response to
 * MainActivity.handleVersionInfo. A null response is only logged.
 */
package com.ralvaro.magic_hair.activity;

import com.ralvaro.magic_hair.api.CheckVersionResponse;
import com.ralvaro.magic_hair.util.AppLog;

class VersionCheckTask implements Runnable{

    final MainActivity activity;
    private CheckVersionResponse versionInfo;

    public VersionCheckTask(MainActivity activity, CheckVersionResponse versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void run() {
        if (versionInfo == null) {
            // The two log messages state that versionInfo is null or is not null.
            AppLog.log("versionInfo 为null");
        } else {
            AppLog.log("versionInfo 不为null");
            activity.handleVersionInfo(versionInfo);
        }
    }
}
