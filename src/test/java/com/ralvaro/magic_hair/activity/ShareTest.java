/*
 * Feeds WXEntryActivity intents built like WeChat's replies to check share counting and sign-in.
 * It also drives the timeline share, back-home and back buttons of UnlockHairStyleActivity.
 */
package com.ralvaro.magic_hair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.SessionStore;
import com.ralvaro.magic_hair.view.TitleBar;
import com.ralvaro.magic_hair.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** WeChat starts WXEntryActivity with its answer, or with a request when errCode is null. */
    private static void answer(int type, Integer errCode) {
        // Type, user name and token always go in as extras; the error code is added only when
        // given.
        Intent intent = new Intent(MagicHairApp.getAppContext(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", type)
                .putExtra("_wxapi_sendauth_resp_userName", "u1")
                .putExtra("_wxapi_sendauth_resp_token", "t1");
        if (errCode != null) {
            intent.putExtra("_wxapi_baseresp_errcode", errCode);
        }
        // The entry activity must finish at once, whatever it receives.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void weChatAnswersCountSharesAndSignIn() {
        // Two share answers, one with code 0 and one with -2, then a request; together they leave
        // the share count at 1.
        answer(2, 0);
        answer(2, -2);
        answer(1, null);
        assertEquals(1, MagicHairApp.getAppContext().getSharedPreferences("share", Context.MODE_PRIVATE).getInt("share_count", 0));
        // A sign-in answer with code -4 stores no session; one with code 0 stores token t1 as the
        // session key and u1 as the user.
        answer(1, -4);
        assertNull(SessionStore.getInstance().getSessionKey());
        answer(1, 0);
        assertEquals("t1", SessionStore.getInstance().getSessionKey());
        assertEquals("u1", SessionStore.getInstance().getAccount().getUserId());
    }

    @Test
    public void unlockScreenSharesToTimelineAndGoesHome() {
        UnlockHairStyleActivity activity = Robolectric.buildActivity(UnlockHairStyleActivity.class).setup().get();
        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.share_title_bar);
        // Child 1 of the title bar is its title text.
        assertEquals(activity.getString(R.string.unlock_share_title_bar), ((TextView) titleBar.getChildAt(1)).getText());

        // Empties the recorded requests so that index 0 is this click's.
        WXAPIFactory.sentRequests.clear();
        activity.findViewById(R.id.share_timeline_layout).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(activity.getString(R.string.unlock_share_title), req.message.title);
        assertEquals(activity.getString(R.string.share_content_hair), req.message.description);
        // The shared page link carries from=app_share.
        assertEquals("http://m.share-site.example/activities/apply/?from=app_share", req.message.mediaObject.webpageUrl);
        assertTrue(req.message.thumbData.length > 0);

        activity.findViewById(R.id.back_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        // Child 0 is the back button, whose goBack finishes this activity.
        titleBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
