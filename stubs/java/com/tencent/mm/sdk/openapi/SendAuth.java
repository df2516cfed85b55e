/* Stand-in for the WeChat SDK (a sign-in and sharing service that cannot run here): only what the app calls. */
package com.tencent.mm.sdk.openapi;

public class SendAuth {
    /**
     * The answer to a sign-in request: the user and the token of the session.
     */
    public static class Resp extends BaseResp {
        public String userName;
        public String token;
    }
}
