/*
 * Sends a web page to the WeChat timeline. The page URL goes into a webpage object, which is
 * wrapped in a media message with title, description and thumbnail. The message is then sent as a
 * timeline request through an API object created for each share.
 */
package com.ralvaro.hair.wechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatShare {

    /**
     * Shares a web page, with the bitmap as its thumbnail, to the user's WeChat timeline.
     */
    public static void shareToTimeline(Context context, String title, String description, String url, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id comes from the clock, so two shares in the same millisecond get the
        // same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).sendReq(req);
    }
}
