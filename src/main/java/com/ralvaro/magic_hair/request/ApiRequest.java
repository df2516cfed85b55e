/*
 * Volley request base class that turns annotated subclass fields into POST form parameters and
 * parses the JSON body into responseClass with fastjson. A subclass names its endpoint with
 * @ApiName, whose value getUrl appends to a base address. Fields marked @RequiredParam,
 * @OptionalParam or @DefaultParam are read by reflection in getParams, which also adds fixed
 * device fields and a session key according to class-level session annotations. getCacheKey builds
 * a query-string form of the required and optional fields for logging and for the listener's url
 * argument. Both results are computed once and reused, so fields must be set before the request is
 * first used.
 */
package com.ralvaro.magic_hair.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ralvaro.hair.annotation.ApiName;
import com.ralvaro.hair.annotation.DefaultParam;
import com.ralvaro.hair.annotation.OptionalParam;
import com.ralvaro.hair.annotation.OptionalSession;
import com.ralvaro.hair.annotation.RequiredParam;
import com.ralvaro.hair.annotation.SessionRequired;
import com.ralvaro.magic_hair.SessionStore;
import com.ralvaro.magic_hair.util.AppLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T> extends Request<T> {
    /**
     * May be null, in which case successful responses are dropped.
     */
    private final ResponseListener<T> listener;
    
    /**
    * 用来保存要解析成的网络请求的返回值类型
    * 使用JSON框架后，JSON会根据这个类来生成Java对象
    */
    private final Class<T> responseClass;
    /**
     * Filled on the first getCacheKey call and returned unchanged afterwards.
     */
    private String cachedUrl = null;
    
    /**
     * Built on the first getParams call and reused afterwards.
     */
    private HashMap<String, String> params = null;

    /**
     * Always a POST; the empty URL given to super does not matter for the address because getUrl
     * is overridden.
     */
    public ApiRequest(ResponseListener<T> listener, Class<T> responseClass, Response.ErrorListener errorListener) {
        super(Method.POST, "", errorListener);
        this.listener = listener;
        this.responseClass = responseClass;
    }
    
    /**
     * Returns null for no-cache or no-store, which leaves the response without a cache entry. When
     * Cache-Control is present, softTtl comes from max-age, and is simply now if there is no
     * max-age; otherwise it comes from Expires minus Date. ttl is Long.MAX_VALUE, so an entry
     * never hard-expires. Example: "max-age=60" at now=1000000 gives softTtl 1060000.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        final Map<String, String> headers = response.headers;
        long serverDate = 0;
        long serverExpires = 0;
        long maxAge = 0;
        long softExpire = 0;
        boolean hasCacheControl = false;
        String serverEtag = null;
        String headerValue;
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            final String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // substring(8) skips "max-age="; an unparsable number leaves maxAge
                        // unchanged.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.equals("must-revalidate")
                        || token.equals("proxy-revalidate")) {
                    // This zeroes maxAge, but a max-age token appearing later in the header sets
                    // it again.
                    maxAge = 0;
                }
            }
        }
        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        serverEtag = headers.get("ETag");
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = Long.MAX_VALUE;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;
        return entry;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        AppLog.debug("the request is:" + getCacheKey());
        Response<T> r = null;
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            T responseObject = JSON.parseObject(json, responseClass);
            
            /*====================  BEGIN CACHE OPTION =========================*/
            Cache.Entry cache = parseCacheHeaders(response);
            r = Response.success(responseObject, cache);
            /*====================  END CACHE OPTION ===========================*/
        } catch (UnsupportedEncodingException e) {
            r = Response.error(new ParseError(e));
        } catch (JSONException e) {
            r = Response.error(new ParseError(e));
        }
        
        return r;
    }
    
    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            // The cache key is passed as the url, so listeners see the endpoint together with its
            // parameters.
            listener.onResponse(response, getCacheKey());
        }
    }
    
    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
    }
    
    @Override
    public void deliverError(VolleyError error) {
        AppLog.debug("delivering error:" + error.getMessage());
        super.deliverError(error);
    }
    
    @Override
    public String getUrl() {
    	// The base address can be replaced by setting the "salonapp.api" system property.
    	return System.getProperty("salonapp.api", "http://service.salonapp.example/app/") + getApiPath();
    }

    @Override
    public String getOriginUrl() {
        return getUrl();
    }

    /**
     * 拼接带有注解参数的请求地址，用于日志和回调
     */
    @Override
    public String getCacheKey() {
        // Only fields declared on the concrete class are read, not inherited ones. Null values are
        // skipped even for required fields, and values are appended unencoded. For example,
        // ListActivityRequest with type=9 yields the base URL followed by
        // "listActivity.do?type=9".
        if(TextUtils.isEmpty(cachedUrl)) {
            StringBuffer buff = new StringBuffer(getUrl() + "?");
            Field[] sourceFields = this.getClass().getDeclaredFields();
            try {
                for (Field field : sourceFields) {
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(RequiredParam.class)) {
                        RequiredParam param = field.getAnnotation(RequiredParam.class);
                        Object object = field.get(this);
                        if (object != null) {
                            String value = String.valueOf(object);
                            // The separator is "&" unless the buffer still ends with "?", so the
                            // first parameter follows "?" directly.
                            buff.append((buff.charAt(buff.length() - 1) == '?' ? "" : "&") + param.name() + "=" + value);
                        }
                    }else if (field.isAnnotationPresent(OptionalParam.class)) {
                        OptionalParam param = field.getAnnotation(OptionalParam.class);
                        Object object = field.get(this);
                        if (object != null) {
                            String value = String.valueOf(object);
                            buff.append((buff.charAt(buff.length() - 1) == '?' ? "" : "&") + param.name() + "=" + value);
                        }
                    }
                }
            } catch (IllegalAccessException e) {} 

            cachedUrl = buff.toString();
        }
        return cachedUrl;
    }
    
    @Override
    protected Map<String, String> getParams() {
        try {
            if (params == null) {
                params = new HashMap<String, String>();
                params.put("device", "Android");
                params.put("version", String.valueOf(SessionStore.getInstance().getVersionCode()));
                params.put("UDID", SessionStore.getInstance().getDeviceIdentifier());
                params.put("appName", "salonapp");
                params.put("channel", SessionStore.getInstance().getChannelId());
                
                Class<?> cls = this.getClass();
                Field[] sourceFields = cls.getDeclaredFields();
                // SessionRequired takes precedence over OptionalSession, and a null or empty key
                // throws AuthFailureError.
                if (cls.isAnnotationPresent(SessionRequired.class)) {
                    String sessionKey = SessionStore.getInstance().getSessionKey();
                    if (TextUtils.isEmpty(sessionKey)) {
                        throw new AuthFailureError("Parameter Session Key should not be null");
                    } else {
                        params.put("sessionKey", sessionKey);
                    }
                } else if (cls.isAnnotationPresent(OptionalSession.class)) {
                    String sessionKey = SessionStore.getInstance().getSessionKey();
                    // Only null is skipped here, so an empty key is still sent.
                    if (sessionKey != null) {
                        params.put("sessionKey", sessionKey);
                    }
                }
                
                try {
                    for (Field field : sourceFields) {
                        field.setAccessible(true);

                        if (field.isAnnotationPresent(RequiredParam.class)) {
                            RequiredParam param = field.getAnnotation(RequiredParam.class);
                            Object object = field.get(this);
                            if (object == null) {
                                // A null required field aborts parameter building with
                                // AuthFailureError.
                                throw new AuthFailureError("Parameter "+ param.name() + " should not be null");
                            } else {
                                String value = String.valueOf(object);
                                params.put(param.name(), value);
                            }
                        }else if (field.isAnnotationPresent(OptionalParam.class)) {
                            OptionalParam param = field.getAnnotation(OptionalParam.class);
                            Object object = field.get(this);
                            if (object != null) {
                                String value = String.valueOf(object);
                                params.put(param.name(), value);
                            }
                        } else if (field.isAnnotationPresent(DefaultParam.class)) {
                            DefaultParam param = field.getAnnotation(DefaultParam.class);
                            if (param != null) {
                                String paramName = param.name();
                                String defaultValue = param.defaultValue();
                                Object object = field.get(this);
                                if (object != null) {
                                    String value = String.valueOf(object);
                                    // Values equal to the default, compared as strings, are left
                                    // out; for example, a default of "1" with a field value of 1
                                    // sends nothing.
                                    if (!value.equals(defaultValue)) {
                                        params.put(paramName, value);
                                    }
                                }
                            }

                        }
                    }
                } catch (IllegalArgumentException e) {
                } catch (IllegalAccessException e) {
                }

            }
            return params;
        } catch (Throwable thrown) {
            // This override declares no checked exceptions, so sneakyThrow is what lets
            // AuthFailureError reach Volley as is.
            throw sneakyThrow(thrown);
        }
    }

    
    /**
     * 获取此API路径
     */
    public String getApiPath() {
        // Returns null when the class lacks @ApiName.
        Class<?> cls = this.getClass();
        return cls.isAnnotationPresent(ApiName.class) ? cls.getAnnotation(ApiName.class).value() : null;
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to the type variable E is erased and unchecked, so any Throwable is rethrown;
        // the RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (E) thrown;
    }
}
