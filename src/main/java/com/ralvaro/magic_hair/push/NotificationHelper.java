/*
 * Lazily created singleton that owns the app's NotificationManager and builds or posts
 * notifications for the push and download receivers. showNotification builds and posts in one call
 * under an id the caller chooses. buildNotification only builds, leaving posting to
 * postNotification, which picks a random id so repeated posts usually sit side by side. The
 * manager field is package-visible so CancelNotificationTask can cancel through it.
 */
package com.ralvaro.magic_hair.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.ralvaro.magic_hair.R;

public class NotificationHelper {

    private static NotificationHelper instance;
    
    /**
     * Monitor for the double-checked creation in getInstance.
     */
    private static Object lock = new byte[1];
    
    NotificationManager notificationManager;
    
    private Context appContext;
    
    private PendingIntent broadcastIntent = null;
    
    private CancelNotificationTask cancelTask;
    
    /**
     * Math.random() is in [0,1), so the result lies in [1073741823, 2147483646] and stays a
     * positive int; for example 0.5 gives 1073741823 + 536870912 = 1610612735.
     */
    public static int nextNotificationId() {
        return (int)(1073741823.0 + Math.random() * 1073741824.0);
    }
    
    /**
     * The first caller's context fixes the instance, and context arguments on later calls are
     * ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }
    
    private NotificationHelper(Context context) {
        // Keeping the application context rather than the caller's means the singleton never holds
        // an Activity.
        this.appContext = context.getApplicationContext();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.broadcastIntent = PendingIntent.getBroadcast(this.appContext, 0, new Intent(), 0);
        this.cancelTask = new CancelNotificationTask(this);
    }
    
    
    /**
     * Unlike showNotification, ticker and title can differ here, and neither auto-cancel nor sound
     * is set, so the notification stays after being tapped.
     */
    public Notification buildNotification(String ticker, String title, String text, PendingIntent pendingIntent) {
        final Notification notification = new Notification(R.drawable.ic_notification, title, System.currentTimeMillis());
        notification.setLatestEventInfo(appContext, title, text, pendingIntent);
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.tickerText = ticker;
        // The LED blinks cyan, 2 s on and 2 s off.
        notification.ledARGB = Color.CYAN;
        notification.ledOffMS = 2000;
        notification.ledOnMS = 2000;
        
        return notification;
    }
    
    /**
     * Replaces the caller's intent flags with NEW_TASK. Using id as the PendingIntent request code
     * with FLAG_UPDATE_CURRENT keeps intents for different ids apart and refreshes the extras when
     * an id is reused.
     */
    public void showNotification(int id, String ticker, String text, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        final Notification notification = new Notification(R.drawable.ic_notification, ticker, System.currentTimeMillis());
        notification.setLatestEventInfo(appContext, ticker, text, pendingIntent);
        // AUTO_CANCEL removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.ledARGB = Color.CYAN;
        notification.ledOffMS = 2000;
        notification.ledOnMS = 2000;
        notification.defaults = Notification.DEFAULT_SOUND;
        notificationManager.notify(id, notification);
    }
    
    public void postNotification(Notification notification) {
        notificationManager.notify(NotificationHelper.nextNotificationId(), notification);
    }
}
