/* Stand-in for the WeChat SDK (a sign-in and sharing service that cannot run here): only what the app calls. */
package com.tencent.mm.sdk.openapi;

/**
 * A request, from the app to WeChat or from WeChat to the app.
 */
public class BaseReq {
    public String transaction;
    int type;

    public int getType() {
        return type;
    }
}
