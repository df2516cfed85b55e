package com.ralvaro.hair.wechat;

import android.content.Context;

import com.ralvaro.magic_hair.Account;
import com.ralvaro.magic_hair.SessionStore;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendAuth;

/**
 * Signs the user in with the answer WeChat gives to a sign-in request.
 */
public class WeChatAuth {

    private static WeChatAuth instance;

    public static synchronized WeChatAuth getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatAuth();
        }
        return instance;
    }

    /**
     * A successful answer makes its user the signed-in account; any other leaves the session as it is.
     */
    public void handleAuthResponse(SendAuth.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SessionStore.getInstance().setAccount(new Account(resp.userName, resp.token));
        }
    }
}
