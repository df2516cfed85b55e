/* Stand-in for the WeChat SDK (a sign-in and sharing service that cannot run here): only what the app calls. */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    /**
     * A message to share; scene tells where to.
     */
    public static class Req extends BaseReq {
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        public Req() {
            type = 2;
        }
    }

    public static class Resp extends BaseResp {
    }
}
