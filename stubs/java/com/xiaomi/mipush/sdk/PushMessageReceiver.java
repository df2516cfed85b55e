/* Stand-in for the Xiaomi push SDK (a push service that cannot run here): only what the app calls. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes what the push service broadcasts (action com.xiaomi.mipush.RECEIVE_MESSAGE, the message
 * or command result in the extra "message") to the two callbacks.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract void onReceiveMessage(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        if (message instanceof MiPushMessage) {
            onReceiveMessage(context, (MiPushMessage) message);
        } else if (message instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) message);
        }
    }
}
