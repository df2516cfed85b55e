package com.ralvaro.magic_hair;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Hands the new version's APK to the system's DownloadManager; UpdateFileLoadOverReceiver
 * takes over when it is done.
 */
public class DownloadTask implements Runnable {
    private final String url;

    public DownloadTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        DownloadManager downloadManager = (DownloadManager) MagicHairApp.getAppContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive"));
    }
}
