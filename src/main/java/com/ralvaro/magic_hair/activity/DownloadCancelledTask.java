/*
 * Updates the package detail screen after a download is cancelled. It shows a notice, hides the
 * progress area and turns the action button back into the download button with its download
 * background. It changes views, so it must run on the UI thread.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;

import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.util.DialogUtils;

class DownloadCancelledTask implements Runnable {
        final HairStylePackageDetailActivity activity;

        DownloadCancelledTask(HairStylePackageDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            DialogUtils.showMessage(this.activity, R.string.package_detail_download_cancelled);
            this.activity.actionButton.setVisibility(View.VISIBLE);
            this.activity.progressLayout.setVisibility(View.GONE);

            this.activity.actionButton.setText(R.string.package_detail_download);
            this.activity.actionButton.setBackgroundResource(R.drawable.style_center_download);
        }
}
