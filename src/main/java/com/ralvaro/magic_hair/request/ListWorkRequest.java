/*
 * Declares the listWork.do call, carrying the OptionalSession annotation, and parses the body into
 * an array of HairStyleItem without caching.
 */
package com.ralvaro.magic_hair.request;

import com.android.volley.Response;
import com.ralvaro.hair.annotation.ApiName;
import com.ralvaro.hair.annotation.OptionalSession;
import com.ralvaro.magic_hair.dao.HairStyleItem;

@ApiName(value="listWork.do")
@OptionalSession
public class ListWorkRequest extends ApiRequest<HairStyleItem[]> {

    public ListWorkRequest(ResponseListener<HairStyleItem[]> listener, Response.ErrorListener errorListener) {
        super(listener, HairStyleItem[].class, errorListener);
        setShouldCache(false);
    }
}
