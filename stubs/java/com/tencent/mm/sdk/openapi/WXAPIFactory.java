/* Stand-in for the WeChat SDK (a sign-in and sharing service that cannot run here): only what the app calls. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    /**
     * The requests sent to WeChat, oldest first; here nothing takes them.
     */
    public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            /**
             * Reads what WeChat put in the intent: an answer when it holds an error code, else a
             * request of the given command type (1 sign-in, 2 message).
             */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra("_wxapi_command_type", 0);
                if (!intent.hasExtra("_wxapi_baseresp_errcode")) {
                    BaseReq req = new BaseReq();
                    req.type = type;
                    handler.onReq(req);
                    return true;
                }
                BaseResp resp;
                if (type == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.userName = intent.getStringExtra("_wxapi_sendauth_resp_userName");
                    auth.token = intent.getStringExtra("_wxapi_sendauth_resp_token");
                    resp = auth;
                } else {
                    resp = new SendMessageToWX.Resp();
                }
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sentRequests.add(req);
                return true;
            }
        };
    }
}
