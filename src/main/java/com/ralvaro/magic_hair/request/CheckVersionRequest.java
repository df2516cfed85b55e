/*
 * Builds the checkVersion.do call and turns its outcome into exactly one onVersionChecked call on
 * the given callback, passing the parsed response on success.
 */
package com.ralvaro.magic_hair.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralvaro.hair.annotation.ApiName;
import com.ralvaro.magic_hair.UpdateCallback;
import com.ralvaro.magic_hair.api.CheckVersionResponse;

/**
 * Asks for the latest version; the callback gets the answer, or null when there is none.
 */
@ApiName(value="checkVersion.do")
public class CheckVersionRequest extends ApiRequest<CheckVersionResponse> {

    public CheckVersionRequest(final UpdateCallback callback) {
        super(new ResponseListener<CheckVersionResponse>() {
            @Override
            public void onResponse(CheckVersionResponse response, String url) {
                callback.onVersionChecked(response);
            }
        }, CheckVersionResponse.class, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, whether network or parse, is reported as null, so the callback
                // must handle null.
                callback.onVersionChecked(null);
            }
        });
        // Caching is off so each check reaches the server.
        setShouldCache(false);
    }
}
