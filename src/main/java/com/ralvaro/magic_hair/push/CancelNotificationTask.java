/*
 * Runnable that cancels the notification with id 7362 through the helper's shared
 * NotificationManager when run.
 */
package com.ralvaro.magic_hair.push;

class CancelNotificationTask implements Runnable {
    
    final NotificationHelper helper;
    
    CancelNotificationTask(NotificationHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public void run() {
        helper.notificationManager.cancel(7362);  //硬编码
    }
}
