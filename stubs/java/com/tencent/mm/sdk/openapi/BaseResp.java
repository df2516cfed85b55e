/* Stand-in for the WeChat SDK (a sign-in and sharing service that cannot run here): only what the app calls. */
package com.tencent.mm.sdk.openapi;

/**
 * WeChat's answer to one of the app's requests.
 */
public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
}
