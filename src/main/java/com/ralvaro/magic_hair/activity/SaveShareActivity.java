/*
 * Shows a picture saved as a file and lets the user send it to another app. start passes the file
 * URI as intent data. onCreate decodes the file at its path, and the share button sends the same
 * URI as an image/jpeg stream.
 */
package com.ralvaro.magic_hair.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralvaro.magic_hair.R;

/**
 * Shows a saved picture file and shares it.
 */
public class SaveShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The URI must point to a file, because onCreate reads it through getPath and decodeFile.
     */
    public static void start(Activity activity, Uri picture) {
        activity.startActivity(new Intent(activity, SaveShareActivity.class).setData(picture));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_share);
        ((ImageView) findViewById(R.id.saved_image)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getData().getPath()));
        findViewById(R.id.share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The system lets the user pick the app that receives the stream.
        startActivity(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, getIntent().getData()));
    }
}
