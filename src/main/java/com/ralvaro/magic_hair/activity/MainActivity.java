/*
 * Home screen. It queues two requests on the shared Volley queue, one for the current activities
 * and one for the latest app version, and each is answered through its own callback object. A tap
 * on the banner opens bannerUrl once it is set. A newer version brings up a dialog whose OK button
 * hands the download URL to OpenUrlDialogListener.
 */
package com.ralvaro.magic_hair.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.SessionStore;
import com.ralvaro.magic_hair.api.CheckVersionResponse;
import com.ralvaro.magic_hair.request.CheckVersionRequest;
import com.ralvaro.magic_hair.request.ListActivityRequest;

/**
 * Home: shows the current activity's banner, opens its page on a tap, and offers a newer version.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    static final String bannerImageKey = "banner_image";

    ImageLoader imageLoader;
    ImageView bannerImageView;
    String bannerUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerImageView = (ImageView) findViewById(R.id.banner);
        bannerImageView.setOnClickListener(this);

        // Banner images are cached in memory by BitmapMemoryCache, which is built with this
        // activity.
        imageLoader = new ImageLoader(MagicHairApp.getRequestQueue(), new BitmapMemoryCache(this));
        // The error listener is null, so only a successful answer reaches ActivityListCallback.
        MagicHairApp.getRequestQueue().add(new ListActivityRequest(new ActivityListCallback(this), null));
        MagicHairApp.getRequestQueue().add(new CheckVersionRequest(new VersionCheckCallback(this)));
    }

    void handleVersionInfo(CheckVersionResponse versionInfo) {
        // versionInfo must not be null. A server code of 12 against an installed 11 shows the
        // dialog, and equal codes show nothing. If the installed code cannot be read it is 0, so
        // any positive server code offers an update.
        if (versionInfo.getVersionCode() > SessionStore.getInstance().getVersionCode()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.new_version)
                    .setMessage(versionInfo.getDescription())
                    .setPositiveButton(android.R.string.ok, new OpenUrlDialogListener(this, versionInfo.getUrl()))
                    .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this))
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        // Until bannerUrl holds a non-empty URL, taps do nothing.
        if (!TextUtils.isEmpty(bannerUrl)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl)));
        }
    }
}
