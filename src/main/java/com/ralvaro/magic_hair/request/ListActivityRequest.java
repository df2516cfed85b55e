/*
 * Request for the listActivity.do endpoint. It sends the type field as a required parameter, 9
 * unless changed, and turns off Volley's response caching.
 */
package com.ralvaro.magic_hair.request;

import com.android.volley.Response;
import com.ralvaro.hair.annotation.ApiName;
import com.ralvaro.hair.annotation.RequiredParam;
import com.ralvaro.magic_hair.api.ListActivityResponse;

@ApiName(value="listActivity.do")
public class ListActivityRequest extends ApiRequest<ListActivityResponse> {
    
    @RequiredParam(name="type")
	Integer type = 9;

	public ListActivityRequest(ResponseListener<ListActivityResponse> listener, Response.ErrorListener errorListener) {
		super(listener, ListActivityResponse.class, errorListener);
		setShouldCache(false);
	}
}
