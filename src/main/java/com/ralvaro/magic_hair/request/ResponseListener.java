/*
 * Callback for parsed responses; url receives the request's cache key with its parameters.
 */
package com.ralvaro.magic_hair.request;

public interface ResponseListener<T> {
	public void onResponse(T response, String url);
}
