/*
 * Swaps the package detail screen from its progress area back to the action button, now labelled
 * and styled for using the downloaded package. It changes views, so it must run on the UI thread.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;

import com.ralvaro.magic_hair.R;

class DownloadCompleteTask implements Runnable {
        final HairStylePackageDetailActivity activity;

        DownloadCompleteTask(HairStylePackageDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.actionButton.setVisibility(View.VISIBLE);
            this.activity.progressLayout.setVisibility(View.GONE);

            this.activity.actionButton.setText(R.string.package_detail_use);
            this.activity.actionButton.setBackgroundResource(R.drawable.style_center_use);
        }
}
