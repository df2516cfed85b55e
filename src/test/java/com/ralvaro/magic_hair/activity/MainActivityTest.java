/*
 * Checks MainActivity's home screen against a fresh local API server for each test. It covers the
 * banner from the first listed activity, with its stored link and image, and the update dialog
 * that a newer server version brings up, or its absence.
 */
package com.ralvaro.magic_hair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        return activity;
    }

    @Test
    public void homeShowsFirstActivityBannerAndOpensItsUrl() throws Exception {
        MainActivity activity = start();
        // The link of the first activity in the server's default data.
        String url = "http://m.share-site.example/activities/spring/";
        assertEquals(320, activity.bannerImageView.getDrawable().getIntrinsicWidth());
        assertEquals(url, activity.bannerUrl);
        // The link is also kept in the session preferences under direct_url, and the banner image
        // in the files dir.
        assertEquals(url, activity.getSharedPreferences("session", Context.MODE_PRIVATE).getString("direct_url", null));
        assertTrue(new File(activity.getFilesDir(), MainActivity.bannerImageKey).length() > 0);
        activity.bannerImageView.performClick();
        // Clicking the banner starts an activity whose data is that link.
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyActivityListLeavesBannerEmpty() throws Exception {
        // With no activities there is no banner, and a click starts nothing.
        server.data.getJSONArray("activities").clear();
        MainActivity activity = start();
        assertNull(activity.bannerImageView.getDrawable());
        activity.bannerImageView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newerVersionOffersDownload() throws Exception {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The default data offers version 2 with this note.
        assertEquals("Version 2: twelve new hair styles.", shadowOf(dialog).getMessage());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) MagicHairApp.getAppContext()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        // The negative button only closes the dialog; idling the looper runs the dismissal before
        // the check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && downloads.getRequestCount() == 0);

        // A second start shows the dialog again, and accepting it queues one download.
        start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The apk url comes from the API url by replacing its /app/ segment with
        // /files/magichair-2.apk.
        assertEquals(server.getApiUrl().replace("/app/", "/files/magichair-2.apk"),
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void sameVersionOrNoAnswerShowsNoDialog() throws Exception {
        // A server versionCode of 1 is treated as no newer version.
        server.data.getJSONObject("version").put("versionCode", 1);
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With the server gone the check errors, the callback gets null, and no dialog opens.
        server.stop();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
