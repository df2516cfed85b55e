package com.ralvaro.magic_hair.activity;

import android.app.Activity;

/**
 * Base of the app's screens; destroyed tells work that ends late that its screen is gone.
 */
public class BaseActivity extends Activity {

    boolean destroyed = false;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
