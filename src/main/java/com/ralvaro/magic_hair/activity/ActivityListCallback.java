/*
 * Shows the first activity-list entry as the home banner. Its picture is loaded into the banner
 * view through the activity's Volley ImageLoader, and its data URL is stored both on the activity
 * and in SessionStore.
 */
package com.ralvaro.magic_hair.activity;

import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader;
import com.ralvaro.magic_hair.SessionStore;
import com.ralvaro.magic_hair.api.ListActivityResponse;
import com.ralvaro.magic_hair.request.ResponseListener;

class ActivityListCallback implements ResponseListener<ListActivityResponse> {

    final MainActivity activity;

    ActivityListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ListActivityResponse response, String errorMsg) {
        // A null response, a null list or an empty list returns early, so the banner image and any
        // earlier URL stay as they were.
        if (response == null ||
                response.getActivityList() == null||
                response.getActivityList().size() <= 0) {
            return;
        } else {
            if (!TextUtils.isEmpty(response.getActivityList().get(0).getPic())) {
                // Passing 0 for the default and error images means Volley sets no placeholder or
                // error drawable.
                this.activity.imageLoader.get(response.getActivityList().get(0).getPic(),
                        ImageLoader.getImageListener(this.activity.bannerImageView, 0, 0));
            }

            if (response != null &&
                    response.getActivityList().get(0).getData() != null &&
                    !TextUtils.isEmpty(response.getActivityList().get(0).getData().getUrl())) {

                // A missing or empty data URL keeps the previous bannerUrl and session URL.
                this.activity.bannerUrl = response.getActivityList().get(0).getData().getUrl();
                SessionStore.getInstance().setDirectUrl(this.activity.bannerUrl);

            }
        }
    }
}
