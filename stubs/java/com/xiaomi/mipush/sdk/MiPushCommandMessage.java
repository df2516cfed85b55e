/* Stand-in for the Xiaomi push SDK (a push service that cannot run here): only what the app calls. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final long resultCode;
    private final String reason;

    public MiPushCommandMessage(String command, long resultCode, String reason) {
        this.command = command;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    /** The command, such as "register". */
    public String getCommand() {
        return command;
    }

    /** Why it failed, if it did. */
    public String getReason() {
        return reason;
    }

    /** Its result code; ErrorCode.SUCCESS on success. */
    public long getResultCode() {
        return resultCode;
    }
}
