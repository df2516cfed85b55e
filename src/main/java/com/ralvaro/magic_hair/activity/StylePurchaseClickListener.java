/*
 * A thumbnail click handler that shows a message when the package on the detail screen has not
 * been downloaded yet. Once the package is downloaded, the click does nothing here.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;

import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.data.StyleRepository;
import com.ralvaro.magic_hair.util.DialogUtils;

class StylePurchaseClickListener implements View.OnClickListener {
    final StyleGridAdapter adapter;

    StylePurchaseClickListener(StyleGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The package id is read at click time, so it follows whatever package the activity holds
        // at that moment.
        if (!StyleRepository.getInstance(this.adapter.activity)
                .isPackageDownloaded(this.adapter.activity.stylePackage.getPackageId())) {

            DialogUtils.showMessage(this.adapter.activity, R.string.package_detail_cannot_user_before_download);
        }
    }
}
