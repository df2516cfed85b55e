/* Stand-in for the Xiaomi push SDK (a push service that cannot run here): only what the app calls. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MiPushMessage implements Serializable {
    private final String content;
    private final boolean notified;

    public MiPushMessage(String content, boolean notified) {
        this.content = content;
        this.notified = notified;
    }

    /** The message's content. */
    public String getContent() {
        return content;
    }

    /** Whether the service has already shown it as a notification. */
    public boolean isNotified() {
        return notified;
    }
}
