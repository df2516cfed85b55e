package com.ralvaro.magic_hair.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.b.a.a.i;
import com.b.a.aa;
import com.b.a.m;
import com.b.a.o;
import com.b.a.p;
import com.b.a.t;
import com.b.a.u;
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

public class ApiRequest<T> extends p<T> {
    private final ResponseListener<T> listener;
    
    /**
    * 用来保存要解析成的网络请求的返回值类型
    * 使用JSON框架后，JSON会根据这个类来生成Java对象
    */
    private final Class<T> responseClass;
    private String cachedUrl = null;
    
    private HashMap<String, String> params = null;

    public ApiRequest(ResponseListener<T> listener, Class<T> responseClass, u errorListener) {
        super(1, "", errorListener);
        this.listener = listener;
        this.responseClass = responseClass;
    }
    
    public static com.b.a.c parseCacheHeaders(m response) {
        long now = System.currentTimeMillis();
        final Map<String, String> headers = response.c;
        long serverDate = 0;
        long etag = 0;
        long maxAge = 0;
        long softExpire = 0;
        boolean hasCacheControl = false;
        String serverEtag = null;
        String headerValue;
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = i.a(headerValue);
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
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.equals("must-revalidate")
                        || token.equals("proxy-revalidate")) {
                    maxAge = 0;
                }
            }
        }
        headerValue = headers.get("Expires");
        if (headerValue != null) {
            etag = i.a(headerValue);
        }
        serverEtag = headers.get("ETag");
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && etag >= serverDate) {
            softExpire = now + (etag - serverDate);
        }
        com.b.a.c entry = new com.b.a.c();
        entry.a = response.b;
        entry.b = serverEtag;
        entry.e = softExpire;
        entry.d = Long.MAX_VALUE;
        entry.c = serverDate;
        entry.f = headers;
        return entry;
    }

    @Override
    protected t<T> a(m response) {
        AppLog.debug("the request is:" + e());
        t<T> r = null;
        try {
            String json = new String(response.b, i.a(response.c));
            T responseObject = JSON.parseObject(json, responseClass);
            
            /*====================  BEGIN CACHE OPTION =========================*/
            com.b.a.c cache = parseCacheHeaders(response);
            r = t.a(responseObject, cache);
            /*====================  END CACHE OPTION ===========================*/
        } catch (UnsupportedEncodingException e) {
            r = t.a(new o(e));
        } catch (JSONException e) {
            r = t.a(new o(e));
        }
        
        return r;
    }
    
    @Override
    protected void a(T response) {
        if (listener != null) {
            listener.onResponse(response, e());
        }
    }
    
    @Override
    public void a(String tag) {
        super.a(tag);
    }
    
    @Override
    public void b(aa error) {
        AppLog.debug("delivering error:" + error.getMessage());
        super.b(error);
    }
    
    @Override
    public String c() {
    	return "http://service.salonapp.example/app/" + getApiPath();
    }

    @Override
    public String d() {
        return c();
    }

    /**
     * 拼接带有注解参数的请求地址，用于日志和回调
     */
    @Override
    public String e() {
        if(TextUtils.isEmpty(cachedUrl)) {
            StringBuffer buff = new StringBuffer(c() + "?");
            Field[] sourceFields = this.getClass().getDeclaredFields();
            try {
                for (Field field : sourceFields) {
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(RequiredParam.class)) {
                        RequiredParam param = field.getAnnotation(RequiredParam.class);
                        Object object = field.get(this);
                        if (object != null) {
                            String value = String.valueOf(object);
                            buff.append(param.name() + "=" + value);
                        }
                    }else if (field.isAnnotationPresent(OptionalParam.class)) {
                        OptionalParam param = field.getAnnotation(OptionalParam.class);
                        Object object = field.get(this);
                        if (object != null) {
                            String value = String.valueOf(object);
                            buff.append(param.name() + "=" + value);
                        }
                    }
                }
            } catch (IllegalAccessException e) {} 

            cachedUrl = buff.toString();
        }
        return cachedUrl;
    }
    
    @Override
    protected Map<String, String> m() {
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
                if (cls.isAnnotationPresent(SessionRequired.class)) {
                    String sessionKey = SessionStore.getInstance().getSessionKey();
                    if (TextUtils.isEmpty(sessionKey)) {
                        throw new com.b.a.a_2("Parameter Session Key should not be null");
                    } else {
                        params.put("sessionKey", sessionKey);
                    }
                } else if (cls.isAnnotationPresent(OptionalSession.class)) {
                    String sessionKey = SessionStore.getInstance().getSessionKey();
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
                                throw new com.b.a.a_2("Parameter "+ param.name() + " should not be null");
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
            throw sneakyThrow(thrown);
        }
    }

    
    /**
     * 获取此API路径
     */
    public String getApiPath() {
        Class<?> cls = this.getClass();
        return cls.isAnnotationPresent(ApiName.class) ? cls.getAnnotation(ApiName.class).value() : null;
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
