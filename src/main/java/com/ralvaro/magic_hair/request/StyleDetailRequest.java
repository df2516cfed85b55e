/*
 * Declares the styleDetail.do call for one style as seen by a user, parsed into a single
 * HairStyleItem and never cached.
 */
package com.ralvaro.magic_hair.request;

import com.android.volley.Response;
import com.ralvaro.hair.annotation.ApiName;
import com.ralvaro.hair.annotation.RequiredParam;
import com.ralvaro.magic_hair.dao.HairStyleItem;

@ApiName(value="styleDetail.do")
public class StyleDetailRequest extends ApiRequest<HairStyleItem> {

    /**
     * Each annotation names the request parameter its field is sent as; the constructor fills all
     * three.
     */
    @RequiredParam(name="styleId")
    Long styleId;

    @RequiredParam(name="userId")
    String userId;

    @RequiredParam(name="token")
    String token;

    public StyleDetailRequest(long styleId, String userId, String token,
            ResponseListener<HairStyleItem> listener, Response.ErrorListener errorListener) {
        super(listener, HairStyleItem.class, errorListener);
        this.styleId = styleId;
        this.userId = userId;
        this.token = token;
        setShouldCache(false);
    }
}
