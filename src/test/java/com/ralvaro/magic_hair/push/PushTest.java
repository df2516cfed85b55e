/*
 * Drives the app's push and download handling through real broadcasts under Robolectric and checks
 * what can be seen afterwards: posted notifications, started activities and the calls recorded in
 * MiPushClient. Each helper sends an intent and then idles the main looper, so the receivers have
 * run before anything is asserted. A fake downloads provider answers every query with one file
 * path, which lets the download test switch a completed download between a text file and an APK.
 * The push helper empties the static call list before each message, so each check sees only that
 * message's effects.
 */
package com.ralvaro.magic_hair.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.ralvaro.magic_hair.Account;
import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.SessionStore;
import com.ralvaro.magic_hair.activity.MainActivity;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.Serializable;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The system's downloads provider: the file of every download is at path. */
    public static class Downloads extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it before
         * each download-complete broadcast to choose which file the app sees.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets one row whose _data column is path, whatever URI, projection or
            // selection is asked for, so any download id resolves to the same file.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context app = MagicHairApp.getAppContext();
    private final ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * The manager that NotificationHelper posts to; its shadow counts and looks up the
     * notifications checked below.
     */
    private final NotificationManager notifications = NotificationHelper.getInstance(app).notificationManager;

    /**
     * Broadcast receivers are dispatched through the main looper; idling it here runs them before
     * the caller asserts anything.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void push(Serializable message) {
        // The list is static and shared across the run, so it is emptied first; afterwards it
        // holds only what the receiver did for this message.
        MiPushClient.calls.clear();
        broadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("message", message));
    }

    private void downloadComplete(long id) {
        broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void finishedApkDownloadOffersInstall() {
        DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://127.0.0.1/magichair-2.apk"));
        // Three downloads are queued, and only the third, finished, is marked successful, so
        // unfinished keeps the shadow's default status.
        downloadManager.enqueue(request);
        long unfinished = downloadManager.enqueue(request);
        long finished = downloadManager.enqueue(request);
        shadowOf(shadowOf(downloadManager).getRequest(finished)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Registers Downloads under the authority downloads, which is where the app's lookup of
        // the downloaded file's path is answered.
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        // Baseline count, since notifications posted earlier may already be present.
        int posted = shadowOf(notifications).size();

        // With a .txt file, neither the successful download nor the unfinished one may post a
        // notification or start an activity.
        Downloads.path = "/sdcard/Download/magichair-2.txt";
        downloadComplete(finished);
        downloadComplete(unfinished);
        assertEquals(posted, shadowOf(notifications).size());
        assertNull(host.getNextStartedActivity());

        Downloads.path = "/sdcard/Download/magichair-2.apk";
        downloadComplete(finished);
        assertEquals(posted + 1, shadowOf(notifications).size());
        boolean titled = false;
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            // Any posted notification may carry the title; the loop needs only one match.
            titled |= app.getString(R.string.magichair_downed).equals(String.valueOf(shadowOf(notification).getContentTitle()));
        }
        assertTrue(titled);
        Intent install = host.getNextStartedActivity();
        assertEquals("file:///sdcard/Download/magichair-2.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void registerResultSetsAliasAndSubscribesBroadcasts() {
        // Registration with the app id must already have happened before any message in this test
        // is sent.
        assertTrue(MiPushClient.calls.contains("register " + MagicHairApp.MIPUSH_APP_ID));
        // A failed register result, here with code 70000001, must lead to no further calls.
        push(new MiPushCommandMessage("register", 70000001, "failed"));
        assertTrue(MiPushClient.calls.isEmpty());
        // Success with no signed-in account subscribes the broadcast topic only; once account u1
        // is stored, the alias is set to u1 first and the topic second.
        push(new MiPushCommandMessage("register", ErrorCode.SUCCESS, null));
        assertEquals(Arrays.asList("subscribe topic_broadcast"), MiPushClient.calls);
        SessionStore.getInstance().setAccount(new Account("u1", "t1"));
        push(new MiPushCommandMessage("register", ErrorCode.SUCCESS, null));
        assertEquals(Arrays.asList("alias u1", "subscribe topic_broadcast"), MiPushClient.calls);
    }

    @Test
    public void broadcastMessageShowsNotificationOrOpensHome() {
        JSONObject message = new JSONObject();
        message.put("type", 1);
        // content is itself a JSON string nested inside the message, and it holds the
        // notification's title and description.
        message.put("content", "{\"title\":\"New styles\",\"description\":\"Twelve of them\"}");
        // Neither unparsable content nor a message of type 1 may post notification 7000.
        push(new MiPushMessage("not json", false));
        push(new MiPushMessage(message.toJSONString(), false));
        assertNull(shadowOf(notifications).getNotification(7000));

        // A broadcast message that the service has not yet shown becomes notification 7000, which
        // opens MainActivity when tapped, and it starts nothing by itself.
        message.put("type", MiPushReceiver.TYPE_BROADCAST);
        push(new MiPushMessage(message.toJSONString(), false));
        Notification notification = shadowOf(notifications).getNotification(7000);
        assertEquals("New styles", shadowOf(notification).getContentTitle());
        assertEquals("Twelve of them", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull(host.getNextStartedActivity());

        // Marked as already notified, the same message instead starts MainActivity directly.
        push(new MiPushMessage(message.toJSONString(), true));
        assertEquals(MainActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());

        NotificationHelper helper = NotificationHelper.getInstance(app);
        // Two intents that differ only in an extra: the first notification's PendingIntent must
        // still carry n = 1 after the second one is posted.
        helper.showNotification(1, "First", "", new Intent(app, MainActivity.class).putExtra("n", 1));
        helper.showNotification(2, "Second", "", new Intent(app, MainActivity.class).putExtra("n", 2));
        Intent first = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(1, first.getIntExtra("n", 0));
    }
}
