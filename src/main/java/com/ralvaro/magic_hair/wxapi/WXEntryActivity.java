/*
 * Receives callbacks from the WeChat SDK. onCreate builds the API handle and passes it the
 * launching intent, and onNewIntent does the same for intents that arrive while the activity
 * already exists. The SDK then calls onReq or onResp. Share responses count successful shares,
 * auth responses go to WeChatAuth, and both callbacks end in finish, so the activity shows no
 * screen of its own.
 */
package com.ralvaro.magic_hair.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvaro.hair.wechat.WeChatAuth;
import com.ralvaro.magic_hair.ShareRecorder;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements	IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the newest one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	// Requests coming from WeChat are not handled; the activity just closes.
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			finish();
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendMessageToWX.Resp) {
			handleShareResponse((SendMessageToWX.Resp) resp);
		} else if (resp instanceof SendAuth.Resp) {
			WeChatAuth.getInstance(this.getApplicationContext())
					.handleAuthResponse((SendAuth.Resp) resp);
		}
		finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void handleShareResponse(SendMessageToWX.Resp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Only ERR_OK records a share; cancelled or failed shares fall to the default case and
			// are not counted.
			ShareRecorder.getInstance().record(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
	}

}
