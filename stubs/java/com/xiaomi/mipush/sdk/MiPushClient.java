/* Stand-in for the Xiaomi push SDK (a push service that cannot run here): only what the app calls. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {

    /**
     * What the app told the service, oldest first: "register <appId>", "alias <alias>",
     * "subscribe <topic>".
     */
    public static final List<String> calls = new ArrayList<String>();

    public static void registerPush(Context context, String appId, String appKey) {
        calls.add("register " + appId);
    }

    /** Sets the alias that messages can be sent to. */
    public static void setAlias(Context context, String alias, String category) {
        calls.add("alias " + alias);
    }

    /** Subscribes a topic. */
    public static void subscribe(Context context, String topic, String category) {
        calls.add("subscribe " + topic);
    }
}
