/*
 * Hides the action button and shows the progress area when a download starts. Progress values are
 * set separately by DownloadProgressTask.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;

class DownloadStartedTask implements Runnable {
        final HairStylePackageDetailActivity activity;

        DownloadStartedTask(HairStylePackageDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.actionButton.setVisibility(View.GONE);
            this.activity.progressLayout.setVisibility(View.VISIBLE);
        }
}
