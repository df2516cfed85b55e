/*
 * Sends a StyleDetailRequest through the app's shared request queue and relays the result to a
 * Handler as a message, so the caller receives it on that handler's thread.
 */
package com.ralvaro.magic_hair.request;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.dao.HairStyleItem;

/**
 * Loads a style's detail for the user and reports it to the handler: msg_get_style_detail_success
 * with the HairStyleItem, or msg_get_style_detail_failure.
 */
public class StyleDetailLoader {

    /**
     * Returns at once; the outcome arrives later.
     */
    public void loadStyleDetail(long styleId, String userId, String token, final Handler handler) {
        MagicHairApp.getRequestQueue().add(new StyleDetailRequest(styleId, userId, token,
                new ResponseListener<HairStyleItem>() {
                    @Override
                    public void onResponse(HairStyleItem response, String url) {
                        // The item rides in msg.obj, and obtainMessage binds the handler as
                        // target.
                        handler.obtainMessage(R.id.msg_get_style_detail_success, response).sendToTarget();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failure carries no error detail, only the what code.
                        handler.sendEmptyMessage(R.id.msg_get_style_detail_failure);
                    }
                }));
    }
}
