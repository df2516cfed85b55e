/*
 * Receives MiPush SDK callbacks and reacts to two kinds of event. After a successful registration
 * it sets the stored alias when one exists, then subscribes to the broadcast topic. Each incoming
 * message is parsed from JSON as a PushMessage envelope, and the envelope's type picks the
 * handler. Only type 100 is handled: its content string is parsed again as a PushBroadcastMessage.
 * That message either posts a local notification or, when the SDK already showed one, opens
 * MainActivity directly.
 */
package com.ralvaro.magic_hair.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.activity.MainActivity;
import com.ralvaro.magic_hair.util.AliasHelper;
import com.ralvaro.magic_hair.util.AppLog;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushReceiver extends PushMessageReceiver {

    public static final String TOPIC_BROADCAST = "topic_broadcast";

    public static final int TYPE_BROADCAST = 100;
    
    
    private String mReason;
    /**
     * Stays -1 until the first command result arrives, and is then overwritten by every
     * onCommandResult call.
     */
    private long mResultCode = -1L;
    
    /**
     * msg is the inner content JSON, and a null parse result does nothing. When notified is false
     * the SDK showed nothing, so a notification is posted with the fixed id 7000, using title as
     * ticker and description as text. Because the id and request code repeat, a later broadcast
     * replaces the earlier one.
     */
    private void resolveBroadcastMessage(Context context, String msg, boolean notified) {
        PushBroadcastMessage message = JSON.parseObject(msg, PushBroadcastMessage.class);
        if (message != null) {
            Intent notificationIntent = new Intent(context, MainActivity.class);
            if (!notified) {
                NotificationHelper.getInstance(MagicHairApp.getAppContext()).showNotification(7000, message.getTitle(), message.getDescription(), notificationIntent);
            }
            else {
                AppLog.debug("Xiaomi  start activity ---> MainActivity");
                // Starting an activity from a non-Activity context requires NEW_TASK, and
                // CLEAR_TOP brings an existing MainActivity to the top.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(notificationIntent);
            } 
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        mResultCode = message.getResultCode();
        mReason = message.getReason();
        AppLog.debug("Xiaomi " + "onInitializeResult:" + mResultCode + " reason:" + mReason + " success code = " + ErrorCode.SUCCESS);
        // Only registration results trigger alias and topic setup; other commands just update the
        // two fields.
        if ("register".equals(command)) {
            mResultCode = message.getResultCode();
            mReason = message.getReason();
            if (mResultCode == ErrorCode.SUCCESS) {
                // An IllegalStateException from setAlias is swallowed and also skips the subscribe
                // call.
                try {
                    String alias = AliasHelper.getAlias(MagicHairApp.getAppContext());
                    // A null or empty alias skips setAlias but still subscribes.
                    if (!TextUtils.isEmpty(alias)) {
                        AppLog.debug("setAlias=========" + alias);
                        MiPushClient.setAlias(MagicHairApp.getAppContext(), alias, null);
                    }
                    MiPushClient.subscribe(MagicHairApp.getAppContext(), TOPIC_BROADCAST, null);
                } catch (IllegalStateException e) {
                }
            }
        }
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        String msg = miPushMessage.getContent();
        boolean notified = miPushMessage.isNotified();
        PushMessage message;
        // Malformed JSON or a null parse result drops the message silently.
        try {
            message = JSON.parseObject(msg, PushMessage.class);
        } catch (Exception e) {
            return;
        }
        if (message == null) {
            return;
        }
        
        int type = message.getType();
        String content = message.getContent();
        
        // Types other than TYPE_BROADCAST are ignored.
        switch (type) {
            case TYPE_BROADCAST:
                resolveBroadcastMessage(MagicHairApp.getAppContext(), content, notified);
                break;
        }
    }
}
