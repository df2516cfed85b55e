/*
 * Starts MainActivity under Robolectric against a local API server, waits for its background
 * loads, and prints the banner size, banner link and any update dialog text instead of asserting.
 */
package com.ralvaro.magic_hair.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;

import com.ralvaro.magic_hair.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ApiServer;

/**
 * The app's start as the README runs it: Android's host here (Robolectric) creates MagicHairApp,
 * then MainActivity, against the stand-in server; prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ApiServer server = TestApp.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's network calls and main-looper work finish before the screen is read.
        TestApp.settle();
        Drawable banner = activity.bannerImageView.getDrawable();
        // Null when no dialog was shown, as when no newer version is offered.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Home screen of " + activity.getString(com.ralvaro.magic_hair.R.string.app_name)
                + "\n  banner picture: " + (banner == null ? "none" : banner.getIntrinsicWidth() + "x" + banner.getIntrinsicHeight())
                + "\n  banner opens: " + activity.bannerUrl
                + "\n  update dialog: " + (dialog == null ? "none" : shadowOf(dialog).getMessage()));
        // Frees the server; it is stopped only if nothing above throws.
        server.stop();
    }
}
