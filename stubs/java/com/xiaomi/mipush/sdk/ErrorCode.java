/* Stand-in for the Xiaomi push SDK (a push service that cannot run here): only what the app calls. */
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    /** Success. */
    public static final long SUCCESS = 0L;
}
