/*
 * Reacts to DownloadManager completion broadcasts. For a positive download id it resolves the
 * file's URI and converts it to a filesystem path. When that path ends in .apk, it posts an
 * install notification through NotificationHelper and also launches the package installer
 * immediately. Clicks on the system download notification are received but do nothing.
 */
package com.ralvaro.magic_hair.push;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.util.AppLog;
import com.ralvaro.magic_hair.util.IoUtils;

import java.io.File;

public class UpdateFileLoadOverReceiver extends BroadcastReceiver {

	/**
	 * Builds the notification through buildNotification with an empty body text and posts it under
	 * a random id via postNotification; onReceive ignores the returned object.
	 */
	private Notification buildInstallNotification(Uri uri) {
		
		final Context appContext = MagicHairApp.getAppContext();
		final String ticker = appContext.getString(R.string.magichair_downed);
		final String title = appContext.getString(R.string.magichair_downed);
		final String text = "";
		
		NotificationHelper helper = NotificationHelper.getInstance(appContext);
		
		Intent installIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent pendingIntent = PendingIntent.getActivity(MagicHairApp.getAppContext(), 0, installIntent, 0);

		Notification notification = NotificationHelper.getInstance(MagicHairApp
		        .getAppContext()).buildNotification(ticker, title, text, pendingIntent);
		
		helper.postNotification(notification);
		
		return notification;
	}


	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(
			DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			AppLog.info("下载完成升级了" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));

			// -1 is returned when the extra is missing, and the positivity check below rejects it
			// along with zero.
			long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			if(downloadApkId>0){
				DownloadManager dManager = (DownloadManager) context
						.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri uri = dManager.getUriForDownloadedFile(downloadApkId);
				// getUriForDownloadedFile gives null when the download did not succeed, and then
				// nothing is shown.
				if (uri == null) {
					AppLog.info("下载失败");
					return;
				}

				String path = IoUtils.getPathFromUri(context, uri);
				// A null path, or a path without the .apk suffix, gets neither a notification nor
				// the installer.
				if (path != null && path.endsWith(".apk")) {
					File apkFile = new File(path);
					
					// The notification is posted before the installer activity starts.
					buildInstallNotification(Uri.fromFile(apkFile));
					
					AppLog.info("文件的路径:" + apkFile.getAbsolutePath());
					Intent apkIntent = new Intent(Intent.ACTION_VIEW)
						.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");

					// A receiver's context is not an Activity, so NEW_TASK is required to start
					// the installer.
					apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(apkIntent);
				}
			}

		}
		else if (intent.getAction().equalsIgnoreCase(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

		}

	}

}
