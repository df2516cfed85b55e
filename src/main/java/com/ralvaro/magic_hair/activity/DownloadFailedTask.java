/*
 * After a failed download, shows the failure notice, hides the progress area and relabels the
 * action button for another attempt.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;

import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.util.DialogUtils;

class DownloadFailedTask implements Runnable {
        final HairStylePackageDetailActivity activity;

        DownloadFailedTask(HairStylePackageDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            DialogUtils.showMessage(this.activity, R.string.package_detail_download_failed);
            this.activity.actionButton.setVisibility(View.VISIBLE);
            this.activity.progressLayout.setVisibility(View.GONE);

            // Only the label changes here; the button keeps whatever background it already had.
            this.activity.actionButton.setText(R.string.package_detail_download_again);
        }
}
