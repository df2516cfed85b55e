/*
 * Shows download progress on the package detail screen. The first time it runs while the progress
 * area is hidden, it swaps out the action button.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;

class DownloadProgressTask implements Runnable {
        final HairStylePackageDetailActivity activity;
        final int progress;

        DownloadProgressTask(HairStylePackageDetailActivity activity, int progress) {
            this.activity = activity;
            this.progress = progress;
        }

        @Override
        public void run() {
            if (this.activity.progressLayout.getVisibility() != View.VISIBLE) {
                this.activity.actionButton.setVisibility(View.GONE);
                this.activity.progressLayout.setVisibility(View.VISIBLE);
            }

            // Values above 100 are capped, so 130 shows as 100. Smaller values, including negative
            // ones, are passed unchanged.
            this.activity.progressBar.setProgress(this.progress > 100 ? 100 : this.progress);
        }
}
